/*
 * Shows the standings list for the current league. Each resume or reload fetches the league's
 * teams sorted by the "rankingSeq" key, turns them into Stand objects through the repository, and
 * hands the result to the injected StandAdapter. Injection has to happen in onCreateView before
 * the adapter is attached.
 */
package com.briberel.goalalert.ui.main.goal.stand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberel.goalalert.R;
import com.briberel.goalalert.data.model.Stand;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.ui.main.goal.base.TeamListFragment;

import java.util.List;

import javax.inject.Inject;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class StandFragment extends TeamListFragment {

    @Inject
    StandAdapter adapter;
    @Inject
    TeamRepository repository;

    @Override
    public void reload() {
        loadStands();
    }

    public void loadStands() {
        // Clears the subscriptions held from earlier loads before adding the new one.
        disposables.clear();
        disposables.add(repository
                .getTeamsSorted(appPreferences.getCurrentLeague(), "rankingSeq")
                .flatMap(teams -> (ObservableSource<List<Stand>>) repository.toStands(teams))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(stands -> {
                            // An empty result marks the list as not visible, and the empty list is
                            // still passed to the adapter.
                            setListVisible(stands.size() > 0);
                            adapter.setStands(stands);
                        },
                        error -> Timber.e(error.toString())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stands, container, false);
        // Must come before setAdapter, because adapter stays null until it is injected.
        getComponent().injectStandFragment(this);
        setupViews(rootView);

        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStands();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
