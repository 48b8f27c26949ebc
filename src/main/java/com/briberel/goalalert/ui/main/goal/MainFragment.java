package com.briberel.goalalert.ui.main.goal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.SyncService;
import com.briberel.goalalert.data.local.TeamModel;
import com.briberel.goalalert.layoutid.LayoutId;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.base.BaseFragment;
import com.briberel.goalalert.ui.main.MainMarker;
import com.briberel.goalalert.ui.main.MainPagerAdapter;
import com.briberel.goalalert.ui.main.MainPresenter;
import com.briberel.goalalert.ui.main.MainView;
import com.briberel.goalalert.ui.main.goal.speel.SpeelschemaFragment;
import com.briberel.goalalert.ui.main.goal.stand.StandFragment;
import com.briberel.goalalert.ui.main.goal.topScorers.TopScorersFragment;
import com.briberel.goalalert.ui.main.goal.wedstrijden.MatchesFragment;
import com.briberel.goalalert.ui.views.CustomTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;

import app.util.Utils;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The team screen of the current league: a collapsing header with the chosen team's logo and
 * header image, a bar with the one or two chosen teams, the league message and the team's tabs.
 * Knvbbeker, a cup, has only the matches and schedule tabs, in the second pager.
 */
@LayoutId(R.layout.fragment_main)
public class MainFragment extends BaseFragment implements MainView, MainMarker {

    /**
     * Null until injectMainFragment runs in onCreate; every use below comes after that.
     */
    @Inject
    MainPresenter presenter;
    @Inject
    UserPreferences appPreferences;
    @Inject
    Picasso imageLoader;

    AppBarLayout mBarLayout;
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    CustomTabLayout mTabLayout;
    TextView mTeamTitle1;
    TextView mTeamTitle2;
    ViewPager viewPager;
    ViewPager twoTabsViewPager;
    Toolbar mToolbar;
    TextView mToolbarTitle;
    TextView messageTextView;
    LinearLayout mBottomBar;
    ImageView mHeaderLogo;
    View messageLayout;
    ImageView mHeaderImageView;

    /**
     * The team tab shown, 1 or 2. Kept in a field: MainActivity replaces the arguments.
     */
    private int selectedTab = 1;

    /**
     * A fragment that the system re-creates through its empty constructor starts again at tab 1.
     */
    public static MainFragment newInstance(int selectedTab) {
        MainFragment fragment = new MainFragment();
        fragment.selectedTab = selectedTab;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().injectMainFragment(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page indexes are those of MainPresenter.loadTabData: 1 stand, 2 schedule, 3 top scorers.
        MainPagerAdapter tabs = new MainPagerAdapter(getChildFragmentManager());
        // The team id is read once, when the view is built, so a later team change does not reach
        // this fragment.
        tabs.addFragment(MatchesFragment.newInstance(appPreferences.getTeamId()), getString(R.string.tab_matches));
        tabs.addFragment(new StandFragment(), getString(R.string.tab_stand));
        tabs.addFragment(SpeelschemaFragment.newInstance(), getString(R.string.tab_schedule));
        tabs.addFragment(new TopScorersFragment(), getString(R.string.tab_top_scorers));
        viewPager.setAdapter(tabs);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.loadTabData(position);
            }
        });
        // Each pager gets its own fragments from the same child manager, but setTeams shows only
        // one pager.
        MainPagerAdapter cupTabs = new MainPagerAdapter(getChildFragmentManager());
        cupTabs.addFragment(MatchesFragment.newInstance(appPreferences.getTeamId()), getString(R.string.tab_matches));
        cupTabs.addFragment(SpeelschemaFragment.newInstance(), getString(R.string.tab_schedule));
        twoTabsViewPager.setAdapter(cupTabs);
        twoTabsViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // the schedule is page 1 here and index 2 of the four tabs
                presenter.loadTabData(position * 2);
            }
        });
        messageTextView.setOnClickListener(v -> {
            Object tag = messageTextView.getTag();
            String url = tag != null ? tag.toString() : null;
            if (!TextUtils.isEmpty(url)) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        // Tab 2 is restored only if team 2's title is already visible when this returns. In this
        // class only setTeams changes that visibility.
        presenter.attachView(this);
        if (selectedTab == 2 && mTeamTitle2.getVisibility() == View.VISIBLE) {
            onTeam2Click();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so each view gets one attach and one detach.
        presenter.detachView();
    }

    /**
     * Shows the teams of the current league; without a second team the first is shown.
     */
    public void setTeams(TeamModel team1, TeamModel team2) {
        mTeamTitle1.setText(team1 != null ? team1.getName() : "");
        mTeamTitle2.setText(team2 != null ? team2.getName() : "");
        mTeamTitle2.setVisibility(team2 != null ? View.VISIBLE : View.GONE);
        // A stored 2 would otherwise select a hidden title, so the tab falls back to 1.
        if (team2 == null) {
            selectedTab = 1;
        }
        mTeamTitle1.setSelected(selectedTab == 1);
        mTeamTitle2.setSelected(selectedTab == 2);
        // Exact, case-sensitive match. A null league counts as not the cup.
        boolean cup = "knvbbeker".equals(appPreferences.getCurrentLeague());
        viewPager.setVisibility(cup ? View.GONE : View.VISIBLE);
        twoTabsViewPager.setVisibility(cup ? View.VISIBLE : View.GONE);
        mTabLayout.setupWithViewPager(cup ? twoTabsViewPager : viewPager);
    }

    public void setLogo(String url) {
        loadImage(url, mHeaderLogo);
    }

    public void setHeader(String url) {
        loadImage(url, mHeaderImageView);
    }

    private void loadImage(String url, ImageView target) {
        // A null or empty url clears the image, so the previous image is not left showing.
        if (TextUtils.isEmpty(url)) {
            target.setImageDrawable(null);
        } else {
            imageLoader.load(url).into(target);
        }
    }

    public void setLeague(String league) {
        mToolbarTitle.setText(league);
    }

    /**
     * Shows or hides the league message; a tap on it opens url.
     */
    public void showMessage(boolean show, String message, String url) {
        messageTextView.setText(message);
        messageTextView.setTag(url);
        // Clears any vertical offset left on the layout before it is shown again.
        messageLayout.setTranslationY(0);
        messageLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the closed message and stores its id, so it comes back only when a newer one does.
     */
    public void hideMessageLayout() {
        messageLayout.setVisibility(View.GONE);
        appPreferences.updateLeagueMessageRegId();
    }

    /**
     * Error pop-up for a failed sync; which is the SyncService id to run again.
     */
    public void showPopup(int which) {
        // The error text is built without a response. A tap dismisses the dialog and restarts sync
        // which with -1L.
        dialog = UiUtils.showErrorDialog(getActivity(), UiUtils.toErrorResponse(getActivity(), null), (d, w) -> {
            d.dismiss();
            SyncService.startSyncWithId(getActivity(), which, -1L);
        });
    }

    /**
     * Tracks the shown tab, named by its title, for the league and the team shown.
     */
    public void updateOmnitureState() {
        // The tracked name is the visible tab's title in lower case, so it follows the device
        // language. For example, cup page 1 gives the schedule title under knvbbeker_goals.
        ViewPager pager = twoTabsViewPager.getVisibility() == View.VISIBLE ? twoTabsViewPager : viewPager;
        HashMap<String, Object> data = new HashMap<>();
        data.put("team", presenter.getCurrentTeamName());
        String tab = String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem())).toLowerCase();
        Utils.trackState(tab, appPreferences.getCurrentLeague() + "_goals", data);
    }

    /**
     * The notification drawer was closed over this screen: its state is tracked again.
     */
    public void onDrawerClosed() {
        updateOmnitureState();
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void onTeam1Click() {
        selectTeam(1);
    }

    public void onTeam2Click() {
        selectTeam(2);
    }

    /**
     * Stores the tab and reports it to the presenter even when it is already selected.
     */
    private void selectTeam(int tab) {
        selectedTab = tab;
        mTeamTitle1.setSelected(tab == 1);
        mTeamTitle2.setSelected(tab == 2);
        presenter.selectTab(tab);
    }
}
