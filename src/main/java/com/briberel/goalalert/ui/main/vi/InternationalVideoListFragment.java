/*
 * Shows the videos of one category in a vertical list inside the category pager. newInstance
 * stores the category id and title as arguments, and onCreateView injects dependencies, binds the
 * list and reads those arguments back. onStart subscribes to the repository only for a positive id
 * and pushes each result into the adapter. Adapter callbacks report errors, flag full-screen mode
 * and ask the parent VideoInternationalFragment to re-track its category, while a noticeable
 * vertical scroll releases all playing videos. The full-screen flag survives recreation through
 * the saved-state key "fs".
 */
package com.briberel.goalalert.ui.main.vi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.ScoreItem;
import com.briberel.goalalert.data.sync.schedule.VideoRepository;
import com.briberel.goalalert.ui.base.BaseActivity;
import com.briberel.goalalert.ui.base.BaseFragment;
import com.briberel.goalalert.ui.main.ScoreListener;
import com.briberel.goalalert.ui.main.vi.international.InternationalVideoAdapter;

import app.util.Utils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.Map;

import javax.inject.Inject;
import timber.log.Timber;

public class InternationalVideoListFragment extends BaseFragment {

    protected RecyclerView recyclerView;
    @Inject
    InternationalVideoAdapter adapter;
    @Inject
    VideoRepository         videoRepository;
    @Inject
    UserPreferences screenTracker;

    /**
     * Stays -1 when no "id" argument is present, which keeps onStart from loading anything.
     */
    private long    categoryId;
    private String  catTitle;
    private boolean fullScreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_international_video_list, container, false);
        // Injection has to come before the adapter and preferences are used below, and ButterKnife
        // then fills recyclerView from the layout's cardList view.
        getComponent().injectInternationalVideoListFragment(this);
        ButterKnife.bind(this, rootView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter.hasStableIds();
        // A click reported by the adapter acts like the back button of the hosting activity.
        adapter.setClickListener((v) -> getActivity().onBackPressed());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Missing arguments give an empty title and id -1; the keys match those written by
        // newInstance.
        catTitle = getArguments() != null? getArguments().getString("catTitle", ""):"";
        categoryId = getArguments() != null? getArguments().getLong("id", -1):-1;
        adapter.setCurrentCategory(catTitle);
        if(savedInstanceState != null){
            fullScreen  = savedInstanceState.getBoolean("fs", false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView rv, final int newState) {

            }

            @Override
            public void onScrolled(final RecyclerView rv, final int dx, final int dy) {
                Timber.d("onScrolled dx '%d' dy '%d' dx", dx, dy);
                // A noticeable vertical scroll releases the playing videos
                if (Math.abs(dy) > 10) {
                    // With the threshold of 10, a dy of 12 or -12 releases playback, while a drift
                    // of 5 pixels does not.
                    Timber.d("onScrolled should Release");
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
        return rootView;

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Casts the host on each resume, so this fragment must live in a BaseActivity or the cast
        // throws.
        adapter.setHost((BaseActivity) getActivity());
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Read back with false as the default in both onCreateView and onViewStateRestored.
        outState.putBoolean("fs", this.fullScreen);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Ids of zero or below, including the -1 default, skip loading and leave the list empty.
        if(categoryId > 0 ){
        // The subscription joins the inherited disposables so it is cleared together with the
        // fragment's others; errors are only logged.
        disposables.add(videoRepository.getInternationalVideos(categoryId)
                .subscribe((vList) -> {
                            adapter.setVideos(vList);
                        },
                        throwable -> {
                            Timber.e("getVI items: '%s'", throwable.toString());
                        }));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reuses the ScoreListener interface for video events, and only the error-with-extras,
        // full-screen, exit and watch-tracking callbacks do work.
        adapter.setCallback(new ScoreListener() {
            @Override
            public void onError(final ErrorResponse error) {
            }

            @Override
            public void onErrorWithExtras(final ErrorResponse error, final Map<String, Object> extras) {
                // Errors that carry extras are reported as a popup under the video screen key.
                Utils.trackPopup("video:" + screenTracker.getAddConfigKey(), error, extras);
            }

            @Override
            public void onScoreUpdated(final ScoreItem score) {

            }

            @Override
            public void onScoreUpdatedWithFlags(final ScoreItem score, final boolean positionChanged, final int size) {

            }

            @Override
            public void onScoreDismissed(final ScoreItem score) {
                Timber.d("onVideoFullScreen");
                // Marks full-screen playback; the flag is saved under "fs" when the state is
                // saved.
                fullScreen = true;
            }

            @Override
            public void onScoreLoaded(final ScoreItem score) {
                // Only a VideoInternationalFragment parent is asked to re-track; any other parent,
                // or none, just logs.
                if(getParentFragment() != null  && getParentFragment() instanceof VideoInternationalFragment) {
                    ((VideoInternationalFragment)getParentFragment()).trackCurrentCategory();
                }
                Timber.d("onVideoExitFullScreen");
            }

            @Override
            public void onScoreSelected(final ScoreItem score) {

            }

            @Override
            public void onScoreLoadedWithFlag(final ScoreItem score, final boolean reset) {
                // Always asks the adapter to track with true, whatever the reset flag is.
                adapter.trackWatchPercentage(true);

            }
        });
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState != null){
            // Restores the same "fs" value that onCreateView also reads.
            fullScreen  = savedInstanceState.getBoolean("fs", false);
        }
    }

    /**
     * The pager uses this factory: id 42 with the title "Goals" becomes the arguments id=42 and
     * catTitle="Goals", which onCreateView reads back.
     */
    public static InternationalVideoListFragment newInstance(long id , final String title ){
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("catTitle", title);
        InternationalVideoListFragment fragment = new InternationalVideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
