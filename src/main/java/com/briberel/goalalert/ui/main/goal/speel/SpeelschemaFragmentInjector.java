/*
 * Assigns the repository and adapter fields of a SpeelschemaFragment directly, one static method
 * for each of its two @Inject fields.
 */
package com.briberel.goalalert.ui.main.goal.speel;

import com.briberel.goalalert.data.speel.SpeelRepository;


public final class SpeelschemaFragmentInjector {

    public static void injectRepository(SpeelschemaFragment receiver, SpeelRepository repository) {
        receiver.repository = repository;
    }


    public static void injectAdapter(SpeelschemaFragment receiver, SpeelschemaAdapter adapter) {
        receiver.adapter = adapter;
    }

}
