/*
 * Base for list screens nested in a parent fragment: setupViews wires a vertical RecyclerView with
 * dividers, onCreate injects dependencies and starts listening to shared preferences, and a change
 * of team or league calls the subclass's reload and scrolls to the top. The listener is registered
 * in onCreate and removed in onDestroy, so a reload can be triggered at any point in between.
 */
package com.briberel.goalalert.ui.main.goal.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.ui.base.BaseFragment;
import com.briberel.goalalert.ui.main.MainMarker;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class TeamListFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    public ImageView progressImage; //progress image
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    @Inject
    public EventBus eventBus;
    @Inject
    public UserPreferences appPreferences;

    public TeamListFragment() {
        // Starts the progress animation; created but never scheduled
        new Runnable() {
            @Override
            public void run() {
                AnimationDrawable frameAnimation = (AnimationDrawable) progressImage.getBackground();
                if (!frameAnimation.isRunning()) {
                    frameAnimation.start();
                }
            }
        };
    }

    public abstract void reload();


    protected void setListVisible(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run before recyclerView or layoutManager is used; HighlightsFragment calls it from
     * onCreateView and later reads layoutManager in onViewCreated.
     */
    public void setupViews(View rootView) {
        TextView emptyTextView = (TextView) rootView.findViewById(R.id.emptyTextView);
        progressImage = (ImageView) rootView.findViewById(R.id.progressImageView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_decorator));
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Skips the clear when the container is already disposed; otherwise clears it so new
     * subscriptions can be added to the same container.
     */
    public void clearDisposables() {
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the parent fragment implements MainMarker, so
        // this fragment must be nested in such a parent.
        MainMarker listener = (MainMarker) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: appPreferences is null until this call fills it, and the next
        // line reads it.
        getComponent().injectGoalFragment(this);
        appPreferences.getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appPreferences.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only these two keys trigger a reload, so other preference writes leave the list alone;
        // scrolling to position 0 shows the new list from its start.
        if (key.equals("current_team_id")
                || key.equals("current_league")) {
            reload();
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
