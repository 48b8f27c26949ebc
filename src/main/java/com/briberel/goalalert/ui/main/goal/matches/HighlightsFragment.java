/*
 * Shows the league's highlight matches in a paged list. Each resume registers for update events,
 * reloads the list from the repository and may ask for a review; the endless scroll listener
 * fetches the next page, whose completion calls loadHighlights again, replacing the adapter's data
 * and clearing its loading row. A banner above the list shows a configurable message for a filled
 * or empty list, opens its tagged URL on tap and is dismissed with the close icon.
 */
package com.briberel.goalalert.ui.main.goal.matches;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.syncEvents.HighLightUpdateEvent;
import com.briberel.goalalert.data.model.TeamConfig;
import com.briberel.goalalert.data.sync.HighlightsRepository;
import com.briberel.goalalert.support.DateUtils;
import com.briberel.goalalert.support.MatchEventType;
import com.briberel.goalalert.support.ReviewPrompter;
import com.briberel.goalalert.ui.main.VideoViewActivity;
import com.briberel.goalalert.ui.main.goal.EndlessScrollListener;
import com.briberel.goalalert.ui.main.goal.base.TeamListFragment;

import app.util.Utils;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class HighlightsFragment extends TeamListFragment {

    @Inject
    HighlightsRepository repository;

    @Inject
    MatchesAdapter matchesAdapter;

    @Inject
    ReviewPrompter tracker;

    /**
     * Filled by the injector's injectAppPreferences; the appPreferences read in this class is the
     * inherited field.
     */
    @Inject
    UserPreferences userPreferences;

    TextView messageTextView;
    View messageLayout;

    public static HighlightsFragment newInstance() {
        Bundle args = new Bundle();
        HighlightsFragment fragment = new HighlightsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void reload() {
        loadHighlights();
    }

    /**
     * Clearing first cancels any pending load or next-page fetch, so an older result cannot
     * overwrite a newer one.
     */
    public void loadHighlights() {
        disposables.clear();
        disposables.add(repository.loadMatches()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(matches -> {
                    setListVisible(matches.size() > 0);

                    boolean oldShown = matches.size() <= 0;
                    TeamConfig config = appPreferences.getEredivisieConfig();

                    // A message shows only if its config id exceeds the stored id: with 2 matches,
                    // the available message enabled, config id 3 and stored id 2, the available
                    // text and its URL tag appear. An empty list with no newer empty message
                    // leaves the panel as it was.
                    if (config != null) {
                        if (!oldShown && config.isHighlightShowHighlightMessage()
                                && config.getHighlightAvailableMessageId() > appPreferences.getEredivisieHighlightAvailableMessageId()) {
                            messageTextView.setText(config.getHighlightAvailableMessage());
                            messageTextView.setTag(config.getHighlightAvailableMessageUrl());
                            messageLayout.setVisibility(View.VISIBLE);
                        } else if (oldShown) {
                            if (config.isHighlightShowEmptyMessage() && config.getHighlightEmptyMessageId() > appPreferences.getEredivisieHighlightEmptyMessageId()) {
                                messageTextView.setText(config.getHighlightEmptyMessage());
                                messageTextView.setTag(config.getHighlightEmptyMessageUrl());
                                messageLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            messageLayout.setVisibility(View.GONE);
                        }
                    } else {
                        messageLayout.setVisibility(View.GONE);
                    }

                    // An empty result keeps the old rows in the adapter; the list is hidden by
                    // setListVisible instead.
                    if (matches.size() > 0) {
                        matchesAdapter.setMatches(matches);
                    }
                }, throwable -> Timber.e(throwable.toString())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_highlights, container, false);
        // Injects this subclass's own fields, after the base class injected its fields in
        // onCreate.
        getComponent().injectGoalListFragment(this);

        setupViews(rootView);
        recyclerView.setAdapter(matchesAdapter);

        // Null entries, such as the loading row, are ignored; otherwise the match is logged for
        // analytics and the video opens only while the activity is alive.
        matchesAdapter.setOnMatchClickListener((match, view1) -> {
            if (match != null) {
                HashMap<String, Object> track = new HashMap<>();
                track.put("away_team", match.teamName2);
                track.put("home_team", match.teamName1);
                track.put("home_team_score", match.team1_score);
                track.put("away_team_score", match.team2_score);
                track.put("video_title", Utils.matchSummaryKey(match));
                track.put("video_type", "samenvatting");
                track.put("match_date", DateUtils.formatDisplayDateTime(match.start));
                Utils.trackAction("eredivisie_samenvattingen", track);

                if (getActivity() != null && !getActivity().isFinishing()) {
                    VideoViewActivity.start(getActivity(), match, match.chromeCastAllowed);
                }
            }
        });
        return rootView;
    }

    /**
     * Delivered on the main thread and only between onResume's register and onPause's unregister;
     * failed updates are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHighlightsUpdated(HighLightUpdateEvent event) {
        if (event.isSuccess()) {
            loadHighlights();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackState("eredivisie_samenvattingen");
        eventBus.register(this);

        loadHighlights();
        tracker.requestReview(getActivity(), MatchEventType.HIGHLIGHT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loading row is added once, the fetch runs on an io thread, and its success calls
        // loadHighlights, whose setMatches replaces the list and drops the row.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // load more только если будет следующая страница
                if (!TextUtils.isEmpty(repository.getNextUrl(appPreferences.getCurrentLeague()))) {
                    // Cancels any running load so it cannot replace the list while the loading row
                    // is shown.
                    clearDisposables();
                    if (!matchesAdapter.isLoadingMore()) {
                        matchesAdapter.setLoadingMore(true);
                    }

                    disposables.add(repository.fetchNextHighlights().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(highlights -> loadHighlights(), throwable -> Timber.e(throwable.toString())));
                }
            }
        });

        messageTextView = (TextView) view.findViewById(R.id.messageTextView);
        messageTextView.setOnClickListener(view1 -> {
            Object tag = messageTextView.getTag();
            String url = tag != null ? tag.toString() : null;
            if (!TextUtils.isEmpty(url)) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });


        // Passes whether the adapter holds any items to updateHighlightMessageIds, then slides the
        // panel up 1000 pixels and hides it when the animation ends.
        view.findViewById(R.id.ic_close).setOnClickListener(view1 -> {
            appPreferences.updateHighlightMessageIds(matchesAdapter.getItems() != null && matchesAdapter.getItems().size() > 0);
            messageLayout.animate().translationY(-1000).withEndAction(() -> messageLayout.setVisibility(View.GONE)).start();
        });
        // Assigned after the listeners are set; they read it only when clicked, and loadHighlights
        // first runs from onResume, after this method.
        messageLayout = view.findViewById(R.id.messageLayout);
    }
}
