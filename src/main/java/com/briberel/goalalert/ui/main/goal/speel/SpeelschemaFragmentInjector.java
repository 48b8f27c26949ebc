package com.briberel.goalalert.ui.main.goal.speel;

import com.briberel.goalalert.data.speel.SpeelRepository;

import e.b;

/**
 * Static setters that hand the injected repository and adapter to the fragment's fields.
 */
public final class SpeelschemaFragmentInjector implements b<SpeelschemaFragment> {

    public static void injectRepository(SpeelschemaFragment receiver, SpeelRepository repository) {
        receiver.repository = repository;
    }


    public static void injectAdapter(SpeelschemaFragment receiver, SpeelschemaAdapter adapter) {
        receiver.adapter = adapter;
    }


}
