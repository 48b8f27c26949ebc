/*
 * Shows the matches of the team stored in app preferences and opens a match's detail screen on
 * tap. onCreateView injects dependencies, attaches the adapter and loads the list when the adapter
 * is still empty; reload and a MatchUpdateEvent from the event bus load it again. Each load either
 * scrolls to the team's next match or restores the saved scroll position. loadMatches clears
 * earlier subscriptions first, so an older result cannot overwrite a newer one, and clickHandled
 * blocks repeat taps until onResume clears it.
 */
package com.briberel.goalalert.ui.main.goal.wedstrijden;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;

import com.briberel.goalalert.R;
import com.briberel.goalalert.data.events.syncEvents.MatchUpdateEvent;
import com.briberel.goalalert.data.model.Match;
import com.briberel.goalalert.data.sync.matches.MatchRepository;
import com.briberel.goalalert.ui.detail.DetailMatchActivity;
import com.briberel.goalalert.ui.main.MainActivity;
import com.briberel.goalalert.ui.main.goal.MainFragment;
import com.briberel.goalalert.ui.main.goal.base.TeamListFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public class MatchesFragment extends TeamListFragment {

    /**
     * Bundle holding the layout manager state under "recycler.layout"; set on save and on view
     * restore, read by restoreScrollPosition.
     */
    private Bundle savedRecyclerState;

    /**
     * Set on the first tap so a second tap cannot start another detail screen; onResume clears it.
     */
    private boolean clickHandled = false;
    /**
     * Tab passed to the detail screen; starts at 1 and keeps its last value when there is no
     * parent fragment.
     */
    int selectedTab = 1;


    @Inject MatchesAdapter matchesAdapter;
    @Inject MatchRepository matchRepository;


    public MatchesFragment() {
    }

    public static MatchesFragment newInstance(int teamId) {
        Timber.d("newInstance ()");

        Bundle args = new Bundle();
        MatchesFragment matchesFragment = new MatchesFragment();
        args.putInt("team_id", teamId);
        matchesFragment.setArguments(args);
        return matchesFragment;
    }

    /**
     * Reloads for the team currently in preferences and scrolls to its next match.
     */
    @Override
    public void reload() {
        Timber.d("updateAdapter current teamId '%d'", appPreferences.getTeamId());
        loadMatches(appPreferences.getTeamId(), true);
    }

    /**
     * Does nothing until a state bundle has been saved or restored.
     */
    public void restoreScrollPosition() {
        if (savedRecyclerState != null) {
            Parcelable savedRecyclerViewState = savedRecyclerState.getParcelable("recycler.layout");
            recyclerView.getLayoutManager().onRestoreInstanceState(savedRecyclerViewState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; while registered, onMatchUpdated runs on the main
        // thread for each update event.
        eventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wedstrijden, container, false);
        // Injection must run before the adapter is used, since matchesAdapter and matchRepository
        // are null until then.
        getComponent().injectMatchFragment(this);
        setupViews(view);
        recyclerView.setAdapter(matchesAdapter);
        matchesAdapter.setOnMatchClickListener((match, rootView) -> {
            if (!clickHandled) {
                if (getParentFragment() != null) {
                    // The parent is cast to MainFragment to read the tab that is selected at tap
                    // time.
                    selectedTab = ((MainFragment) getParentFragment()).getSelectedTab();
                }
                clickHandled = true;
                // On API 22 and above the detail screen opens with a shared-element transition
                // from the tapped row, named by the goal string; older versions use the helper
                // without that transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), rootView, getString(R.string.goal));

                    Intent intent = new Intent(getContext(), DetailMatchActivity.class);
                    intent.putExtra("match_id", match.matchId);
                    intent.putExtra("match_l", match.league);
                    intent.putExtra("match", match);
                    intent.putExtra("selectedTab", selectedTab);
                    startActivity(intent, optionsCompat.toBundle());
                } else {
                    DetailMatchActivity.startWithMatch(getActivity(), match, selectedTab);
                }
                ((MainActivity) getActivity()).setSelectedTab(selectedTab);
            }
        });

        // Skips loading when the adapter already has rows; a fresh start with no saved state
        // scrolls to the next match, while a recreation restores the saved position.
        if (!matchesAdapter.hasMatches()) {
            loadMatches(appPreferences.getTeamId(), savedInstanceState == null);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchUpdated(MatchUpdateEvent event) {
        Timber.d("onMatchUpdate : '%s'", event.isSuccess());
        loadMatches(appPreferences.getTeamId(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables taps after returning from the detail screen.
        clickHandled = false;
        Timber.d("onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
        outState.putParcelable("recycler.layout", recyclerViewState);
        // Also kept in the field so a later load in this instance can restore the position.
        savedRecyclerState = outState;

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Timber.d("viewStateRestored");
        if (savedInstanceState != null) {
            savedRecyclerState = savedInstanceState;
        }
    }

    /**
     * A teamId of 0 or less clears the list and hides the RecyclerView while keeping its space;
     * otherwise the repository result replaces the adapter contents. Errors are only logged and
     * leave the previous rows in place.
     */
    public void loadMatches(int teamId, boolean scrollToFirst) {
        Timber.d("load matches '%d' scrollTofirst '%s'", teamId, scrollToFirst);
        Timber.d("load matches current Id :'%d' ", appPreferences.getTeamId());
        // Disposes any load or scroll still running so its result cannot arrive after this one.
        disposables.clear();
        if (teamId > 0) {
            disposables.add(matchRepository
                    .getMatchesForTeam(appPreferences.getTeamId(), appPreferences.getMatchFilter())
                    .subscribe(matches -> {
                                matchesAdapter.setMatches(matches);
                                setListVisible(true);
                                if (scrollToFirst) {
                                    // The scroll starts only after the list is set, because
                                    // findMatchIndex searches the adapter's current list.
                                    scrollToMatch(teamId);
                                } else if (savedRecyclerState != null) {
                                    restoreScrollPosition();
                                }
                            }, throwable -> {
                                Timber.e(throwable.toString());
                            }
                    ));
        } else {
            matchesAdapter.setMatches((List<Match>) null);
        }
        recyclerView.setVisibility(teamId > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Finds the team's next match, looks up its index in the shown list and scrolls to it with a
     * 1-pixel offset from the top, e.g. the fourth row gives index 3. Errors are only logged.
     */
    public void scrollToMatch(int teamId) {
        if (teamId > 0) {
            disposables.add(matchRepository
                    .getNextMatchForTeam(teamId, appPreferences.getMatchFilter())
                    .flatMap(this::findMatchIndex)
                    .subscribe(
                            index -> {
                                if (index != null && matchesAdapter.getMatches().size() > 0) {
                                    layoutManager.scrollToPositionWithOffset(index, 1);
                                }
                            },
                            throwable -> {
                                Timber.e(throwable.toString());
                            }));
        }
    }

    /**
     * Observable.just takes the adapter list at call time; indexOf, which relies on Match.equals,
     * runs on the computation scheduler, and the index is delivered on the main thread, where
     * scrolling is allowed.
     */
    public Observable<Integer> findMatchIndex(Match match) {
        return Observable.just(matchesAdapter.getMatches())
                .map(matches -> matches.indexOf(match))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
