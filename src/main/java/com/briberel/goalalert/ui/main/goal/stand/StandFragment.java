package com.briberel.goalalert.ui.main.goal.stand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberel.goalalert.R;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.ui.main.goal.base.TeamListFragment;

import javax.inject.Inject;

/**
 * Lists the standings of the current league, reloaded on each resume.
 */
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
        // Clears earlier subscriptions first so an older load cannot overwrite the newer result.
        disposables.a();
        disposables.c(repository
                .getTeamsSorted(preferences.getCurrentLeague(), "rankingSeq")
                .flatMap(teams -> repository.toStands(teams))
                .subscribeOn(g.a.z.b.a.a())
                .subscribe(stands -> {
                            // The list is shown only when at least one stand came back; an empty
                            // result hides it.
                            setListVisible(stands.size() > 0);
                            adapter.setStands(stands);
                        },
                        error -> l.a.a.b(error.toString())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stands, container, false);
        // Injection must run before the adapter is attached below, or the adapter field is still
        // null.
        getComponent().inject(this);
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
