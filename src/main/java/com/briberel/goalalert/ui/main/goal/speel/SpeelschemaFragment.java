/*
 * Shows the current league's match schedule in a list with sticky date headers, fed from
 * SpeelRepository. loadMatches subscribes on each resume and reload, passes a non-empty result to
 * the adapter's updateItems, and otherwise requests a sync at most once until reload resets the
 * counter. Scrolling near the end fetches the next page while the repository reports a next URL,
 * shows the adapter's spinner row, and loads the list again once the page arrives.
 */
package com.briberel.goalalert.ui.main.goal.speel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberel.goalalert.R;
import com.briberel.goalalert.data.SyncService;
import com.briberel.goalalert.data.speel.SpeelRepository;
import com.briberel.goalalert.ui.main.goal.EndlessScrollListener;
import com.briberel.goalalert.ui.main.goal.base.TeamListFragment;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import javax.inject.Inject;
import timber.log.Timber;

public class SpeelschemaFragment extends TeamListFragment {

    @Inject SpeelRepository repository;

    @Inject
    SpeelschemaAdapter adapter;

    private StickyRecyclerHeadersDecoration headerDecoration;

    /**
     * Counts syncs requested for an empty result; loadMatches keeps it at 1 at most and reload
     * sets it back to 0.
     */
    int retryCount =0;

    private void loadMatches() {
        // Drops the subscriptions held so far before adding the new one.
        disposables.clear();
        Timber.d("loadMatches for league '%s'", appPreferences.getCurrentLeague());
        disposables.add(
            repository.loadSpeel(appPreferences.getCurrentLeague())
                .subscribe(
                    speelItems -> {
                        // The list is shown only when at least one match is stored.
                        setListVisible(speelItems.size() > 0);
                        Timber.d("SpeelSchema total '%d' for league '%s", speelItems.size(),
                            appPreferences.getCurrentLeague());
                        if (speelItems.size() > 0) {
                            // The current team id is passed along so the adapter highlights that
                            // team in every row.
                            adapter.updateItems(headerDecoration, speelItems, appPreferences.getCurrentTeamId().intValue());
                        } else {
                            // Nothing stored yet: request one sync for this league
                            if (retryCount < 1){
                                Timber.d("trying to load again for league '%s'", appPreferences.getCurrentLeague());

                                SyncService.startSyncWithId(getActivity(),  4 , -1L);

                                // Once this reaches 1, further empty results request no sync until
                                // reload.
                                retryCount++;
                            }
                        }
                    }, throwable ->
                    {
                        // Every failed load requests the same sync, with no limit from retryCount.
                        SyncService.startSyncWithId(getActivity(),  4 , -1L);
                        Timber.e(throwable.toString());
                    }
                )
        );
    }

    public static SpeelschemaFragment newInstance() {
        Bundle args = new Bundle();
        SpeelschemaFragment fragment = new SpeelschemaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void reload() {
        // Another league or team may ask for its own sync when it has nothing stored.
        retryCount = 0;
        loadMatches();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_speelschema, container, false);
        // Injection must run before setAdapter below, since adapter is an injected field.
        getComponent().injectSpeelFragment(this);

        setupViews(view);

        recyclerView.setAdapter(adapter);

        // The decoration takes its headers from the adapter; updateItems gets it so cached headers
        // are dropped when the data changes.
        headerDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headerDecoration);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so coming back to the screen refreshes the list.
        loadMatches();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Fetches a page only while the repository holds a next URL for the current
                // league.
                if (!TextUtils.isEmpty(repository.getNextUrl(appPreferences.getCurrentLeague()))) {
                    clearDisposables();
                    // The check stops a second marker row being added when onLoadMore fires again
                    // during a load.
                    if (!adapter.isLoading()) adapter.setLoading(true);

                    disposables.add(
                        repository.loadNextPage().subscribe(
                            eventDetails -> loadMatches(), throwable -> {
                                adapter.setLoading(false);
                                Timber.e(throwable.toString());
                            }));
                }
            }
        });
    }
}
