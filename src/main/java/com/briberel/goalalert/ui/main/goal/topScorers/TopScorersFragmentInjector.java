/*
 * Sets the adapter and repository fields of a TopScorersFragment directly, one static method for
 * each of its two @Inject fields.
 */
package com.briberel.goalalert.ui.main.goal.topScorers;

import com.briberel.goalalert.data.ranking.RankingRepository;
import com.briberel.goalalert.ui.main.goal.topScorers.adapter.RankingAdapter;


public final class TopScorersFragmentInjector {

    public static void injectAdapter(TopScorersFragment receiver, RankingAdapter adapter) {
        receiver.adapter = adapter;
    }

    public static void injectRepository(TopScorersFragment receiver, RankingRepository repository) {
        receiver.repository = repository;
    }

}
