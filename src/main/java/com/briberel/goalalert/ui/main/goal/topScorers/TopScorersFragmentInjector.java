package com.briberel.goalalert.ui.main.goal.topScorers;

import com.briberel.goalalert.data.ranking.RankingRepository;
import com.briberel.goalalert.ui.main.goal.topScorers.adapter.RankingAdapter;

import dagger.MembersInjector;

/**
 * Static setters that hand the injected adapter and repository to the fragment's package-private
 * fields.
 */
public final class TopScorersFragmentInjector implements MembersInjector<TopScorersFragment> {

    public static void injectAdapter(TopScorersFragment receiver, RankingAdapter adapter) {
        receiver.adapter = adapter;
    }

    public static void injectRepository(TopScorersFragment receiver, RankingRepository repository) {
        receiver.repository = repository;
    }

    /**
     * Does nothing: the component fills the fields through the static setters above.
     */
    @Override
    public void injectMembers(TopScorersFragment instance) {
    }
}
