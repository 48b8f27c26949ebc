/*
 * Shows the current league's top scorer ranking, loaded from RankingRepository into
 * RankingAdapter. loadTopScorers replaces the adapter's items on each resume and reload, and shows
 * the list only when it has at least one entry. Scrolling near the end loads the next ranking page
 * while the repository has a next URL, marks the adapter as loading more, and loads the full
 * ranking again once the page arrives.
 */
package com.briberel.goalalert.ui.main.goal.topScorers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberel.goalalert.R;
import com.briberel.goalalert.data.ranking.RankingRepository;
import com.briberel.goalalert.ui.main.goal.EndlessScrollListener;
import com.briberel.goalalert.ui.main.goal.base.TeamListFragment;
import com.briberel.goalalert.ui.main.goal.topScorers.adapter.RankingAdapter;

import javax.inject.Inject;
import timber.log.Timber;

public class TopScorersFragment extends TeamListFragment {

    @Inject
    RankingAdapter adapter;

    @Inject
    RankingRepository repository;

    private void loadTopScorers() {
        // Clears the subscriptions held so far before adding the new query.
        clearDisposables();
        disposables.add(
            repository.queryRankingItems(appPreferences.getCurrentLeague())
                .subscribe(
                    rankingItems -> {
                        setListVisible(rankingItems.size() > 0);
                        Timber.d("TopScoreres total '%d'", rankingItems.size());
                        // The full ranking replaces the adapter's items, so a next page appears
                        // through this reload.
                        adapter.setItems(rankingItems);
                    }, throwable -> Timber.e(throwable.toString())
                )
        );
    }

    @Override
    public void reload() {
        Timber.d("updateAdapter");
        loadTopScorers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_topscorers, container, false);
        // Injection must come before setAdapter, since adapter is an injected field.
        getComponent().injectRankingFragment(this);
        setupViews(view);
        recyclerView.setAdapter(adapter);

        Timber.d("onCreateView");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        loadTopScorers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.addOnScrollListener(
            new EndlessScrollListener(layoutManager) {
                @Override public void onLoadMore(int page) {
                    // A page is fetched only while the repository holds a next URL for the current
                    // league.
                    if (!TextUtils.isEmpty(repository.getNextUrl(appPreferences.getCurrentLeague()))) {
                        clearDisposables();
                        // The check skips setting the flag again while a page is still loading.
                        if (!adapter.isLoadingMore()) adapter.setLoadingMore(true);
                        disposables.add(
                            repository.loadNextRankings().subscribe(
                                aVoid -> loadTopScorers(),
                                throwable -> Timber.e(throwable.toString())));
                    }
                }
            });
    }
}
