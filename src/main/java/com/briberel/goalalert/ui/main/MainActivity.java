/*
 * Runs the app's main screen: a start-side navigation drawer of league items, an end-side
 * notification drawer, and one content fragment swapped into the container by index. onCreate
 * injects dependencies, may create notification channels and start a full sync, and builds both
 * drawers from preference flags. It then shows the team screen and applies the launching intent's
 * extras. Drawer clicks store the current league in UserPreferences and choose a fragment through
 * showFragment, which records it in router and currentItem; back presses, badge events and later
 * intents read that shared state. The event bus is registered only between onResume and onPause,
 * so badge refreshes arrive only while the activity is in the foreground.
 */
package com.briberel.goalalert.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.briberel.goalalert.AppConstants;
import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.SyncAllHelper;
import com.briberel.goalalert.data.SyncService;
import com.briberel.goalalert.data.events.syncEvents.BadgeUpdateEvent;
import com.briberel.goalalert.data.local.BadgeModel;
import com.briberel.goalalert.data.local.InternationalVideoModel;
import com.briberel.goalalert.data.sync.HighlightsRepository;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.sync.schedule.VideoRepository;
import com.briberel.goalalert.support.DialogUtils;
import com.briberel.goalalert.support.NotificationChannels;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.base.BaseActivity;
import com.briberel.goalalert.ui.base.BaseFragment;
import com.briberel.goalalert.ui.main.drawerItems.BottomImageDrawerItem;
import com.briberel.goalalert.ui.main.drawerItems.PrimaryDrawerItem;
import com.briberel.goalalert.ui.main.drawerItems.SecondaryDrawerItem;
import com.briberel.goalalert.ui.main.drawerItems.TopHeaderDrawerItem;
import com.briberel.goalalert.ui.main.drawerItems.expandable.ExpandableDrawerItem;
import com.briberel.goalalert.ui.main.goal.InfoFragment;
import com.briberel.goalalert.ui.main.goal.MainFragment;
import com.briberel.goalalert.ui.main.goal.matches.HighlightsFragment;
import com.briberel.goalalert.ui.main.vi.VideoInternationalFragment;
import com.briberel.goalalert.ui.onboarding.OnBoardingActivity;
import com.briberel.goalalert.ui.views.NotificationHeaderView;
import com.briberel.goalalert.injection.module.NetworkModule;

import app.util.Utils;

import com.mikepenz.materialdrawer.model.BaseDrawerItem;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * Serves as the click and open/close listener for the start drawer only; the notification drawer
 * gets a separate listener object.
 */
public class MainActivity extends BaseActivity implements Drawer.OnDrawerItemClickListener, Drawer.OnDrawerListener {
    @Inject
    Picasso imageLoader;

    @Inject
    UserPreferences appSettings;

    @Inject
    ConfigRepository leagueSettings;

    @Inject
    VideoRepository videoRepository;

    @Inject
    HighlightsRepository highlightsRepository;

    @Inject
    SyncAllHelper syncAllHelper;

    @Inject
    NotificationChannels notificationChannels;

    @Inject
    EventBus eventBus;

    /**
     * Tab index handed to MainFragment.newInstance whenever index 0 or 7 is shown; starts at 1 and
     * is replaced by a "selectedTab" intent extra.
     */
    int selectedTab = 1;

    /**
     * Built in onCreate and null before it, so every method that dereferences it depends on
     * onCreate having run first.
     */
    private Drawer drawer = null;
    /**
     * End-side drawer whose lock mode is set to locked closed, so only code can open it.
     */
    private Drawer notificationDrawer = null;
    /**
     * Index last passed to showFragment, also for indexes that create no fragment;
     * showMainFragment compares it with 0.
     */
    private int currentItem = 0;
    /**
     * Copied from the "change" extra on every processIntent call (false when absent) and consumed
     * by onResume.
     */
    private boolean changeLeague = false;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a running instance, so the extra arrives through
     * onNewIntent, where processIntent shows the team screen again on that tab.
     */
    public static void startWithTab(final Context context, final int tab) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("selectedTab", tab);
        context.startActivity(intent);
    }

    /**
     * Identifier 5 is handled in onItemClick by showing InfoFragment (index 1); this item is
     * always the last one added to the drawer.
     */
    private SecondaryDrawerItem createOverItem() {
        return new SecondaryDrawerItem().withName(R.string.drawer_item_over)
        .withSelectable(true)
        .withTextColor(ContextCompat.getColor(this, R.color.kpn_blue)).withIdentifier(5L);
    }

    //Exposed methods----------------------------------------------------------------

    @Override
    public void onDrawerClosed(View drawerView) {
        // Id 123 exists only when the eredivisie item is built as the expandable variant, hence
        // the null check; collapsing on close makes the drawer reopen with its sub items hidden.
        if (drawer.getDrawerItem(123L) != null && drawer.getDrawerItem(123L).isExpanded()) {
            drawer.getExpandableExtension().collapse(true);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    public void setSelectedTab(final int selectedTab) {
        this.selectedTab = selectedTab;
    }

    /**
     * Called from showFragment with the index it was given.
     */
    public void setCurrentItem(final int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first; when it reports handling it (for example
        // leaving full screen), nothing else happens.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        // Order matters: an open drawer is closed first, then any non-team screen returns to the
        // team screen with the league reset to eredivisie, and only the team screen lets the
        // activity finish.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else if (router != null && !(router instanceof MainFragment)) {
            appSettings.setCurrentLeague("eredivisie");
            showFragment(0, false, null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The event's contents are not read: every event reloads all badges from ConfigRepository,
     * observed on the main thread and kept in disposables. Each league maps to the drawer id used
     * by the selection switch in onCreate, and eredivisie's badge goes to 123 in the expandable
     * layout or to 7 otherwise. For example, a bean for "knvbbeker" with count "3" calls
     * updateBadge(3L, "3"); leagues not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadgeUpdated(final BadgeUpdateEvent event) {
        disposables.add(leagueSettings.getBadges().observeOn(AndroidSchedulers.mainThread()).subscribe(b -> {
            for (final BadgeModel bean : b) {
                switch (bean.getLeague()) {
                    case "eredivisie":
                        drawer.updateBadge(appSettings.isHighlightsWatchEnabled() ? 123L : 7L, new StringHolder(bean.getBadgeCount()));
                        // continue moves straight to the next bean, which has the same effect as
                        // break inside this switch.
                        continue;

                    case "jupilerleague":
                        drawer.updateBadge(2L, new StringHolder(bean.getBadgeCount()));
                        continue;

                    case "knvbbeker":
                        drawer.updateBadge(3L, new StringHolder(bean.getBadgeCount()));
                        continue;

                    case "dutchwomen":
                         drawer.updateBadge(101L, new StringHolder(bean.getBadgeCount()));
                }
            }

        }, e -> Timber.e("updateBadge '%s'", e.toString())));

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate MainActivity");
        setContentView(R.layout.activity_main);
        // Every @Inject field stays null until this call, so each use of them below has to come
        // after it.
        getActivityComponent().injectMainActivity(this);

        //Creating notification channels (Android O and up)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !notificationChannels.hasChannels()) {
                // Channels exist only on Android O and later, and are built from the league
                // settings only when none exist yet, so later launches keep the user's channel
                // changes.
                notificationChannels.applyLeagueSettings(leagueSettings);

        }

        //Run sync service
        if (! Utils.isServiceRunning(this, SyncService.class)) {
            // A full sync starts only when SyncService is not already running, so recreating the
            // activity does not start a second run.
            syncAllHelper.updateAll2();
        }
        //----------------------------------------------------------------------------------------------------------------------------
        final RelativeLayout customHeaderLayout = new TopHeaderDrawerItem(this);
        // The lambda may run before the drawer field is assigned by build below, hence the null
        // check.
        customHeaderLayout.setOnClickListener(v -> {
                if (drawer != null) {
                    drawer.closeDrawer();
                }
        });

        final DrawerBuilder drawerBuilder = new DrawerBuilder();
        drawerBuilder.withActivity(this);
        drawerBuilder.withHeader(customHeaderLayout);
        drawerBuilder.withHeaderDivider(false);
        drawerBuilder.withHeaderPadding(false);
        drawerBuilder.withCloseOnClick(true);
        // Fixed part of the menu: divider, eredivisie, divider, jupiler league, divider, KNVB;
        // optional items are appended after these further down.
        drawerBuilder.addDrawerItems(new DividerDrawerItem(),
                //eredivisie, expandable when highlights are enabled
                getEredivisieItem(),

                new DividerDrawerItem(),
                getJupilerLeagueItem(), //jupiler league

                new DividerDrawerItem(),
                getKnvbItem());


        drawerBuilder.withStickyFooterDivider(false);
        drawerBuilder.withStickyFooter(new BottomImageDrawerItem(this, imageLoader, appSettings));
        drawerBuilder.withStickyFooterShadow(false);
        drawerBuilder.withActionBarDrawerToggle(false);
        drawerBuilder.withTranslucentStatusBar(false);
        drawerBuilder.withCloseOnClick(true);
        drawerBuilder.withOnDrawerListener(this);
        drawerBuilder.withOnDrawerItemClickListener(this);
        // Waits 200 ms after a close before the drawer reports it.
        drawerBuilder.withDelayOnDrawerClose(200);
        // Restores drawer selection and expansion after recreation; this pairs with
        // drawer.saveInstanceState in onSaveInstanceState(Bundle).
        drawerBuilder.withSavedInstance(savedInstanceState);
        drawerBuilder.withDrawerGravity(GravityCompat.START);

        //add if needed
        if (appSettings.isDutchWomenConfigEnabled()) {
           // The dutch women item (id 101) is added only when its config flag is on.
           drawerBuilder.addDrawerItems(new DividerDrawerItem(), getDutchWomenLeagueItem());
        } else {
            //Fall back to the eredivisie
            if (appSettings.getCurrentLeague().equals("dutchwomen")) {
                // Without that item, a stored "dutchwomen" league falls back to eredivisie, so the
                // selection switch at the end of onCreate never targets an id that is not in the
                // drawer.
                appSettings.setCurrentLeague("eredivisie");
            }
        }
        // With the banner flag on, the video banner (id 4) is placed before the info item; in both
        // branches the info item ends the list.
        if (appSettings.isAddBannerConfigEnabled()) {
            drawerBuilder.addDrawerItems(new DividerDrawerItem(),
                    getVIBanner(),
                    createOverItem()
                    );
        } else {
            drawerBuilder.addDrawerItems(new DividerDrawerItem(),
                    createOverItem());
        }
        // From here on drawer is non-null, which later lifecycle methods rely on.
        drawer = drawerBuilder.build();

        //create and apply notification drawer
        final NotificationHeaderView notificationHeaderView = new NotificationHeaderView(this);
        // The custom view's footer only closes the notification drawer, and only when it is open.
        notificationHeaderView.setFooterClickListener(v -> {
            if (notificationDrawer.isDrawerOpen()) {
                notificationDrawer.closeDrawer();
            }
        });

        final DrawerBuilder notificationDrawerBuilder = new DrawerBuilder();
        notificationDrawerBuilder.withActivity(this);
        notificationDrawerBuilder.withCustomView(notificationHeaderView);
        notificationDrawerBuilder.withDrawerGravity(GravityCompat.END);
        // Open and close callbacks of the notification drawer go to a separate listener object
        // that is given this activity.
        notificationDrawerBuilder.withOnDrawerListener(new MainActivityClickListener(this));
        notificationDrawer = notificationDrawerBuilder.build();
        // Locking closed blocks opening by swipe; openNotificationSettings still opens it with
        // openDrawer on versions before O.
        notificationDrawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Sets the drawer library's global image loader, which loads the icons given to drawer
        // items as URL strings.
        DrawerImageLoader.init(new MainActivityImageLoader(this));


        // The team screen is shown first so that processIntent can replace it with another
        // fragment requested by the intent.
        showFragment(0, false, null);

        // Must run before the selection switch below, because it can change the current league
        // that the switch reads.
        processIntent(getIntent());

        // The league stored in preferences picks the highlighted drawer item; the ids match those
        // given to the league items below (123 or 7 for eredivisie, 2, 3 and 101), and an unknown
        // league selects id 0.
        switch (appSettings.getCurrentLeague()) {
            case "eredivisie":
                //Now select it so that's clear to the user
                //where he current is located
                drawer.setSelection(appSettings.isHighlightsWatchEnabled() ? 123L : 7L);
                break;
            case "jupilerleague":

                drawer.setSelection(2L);
                break;
            case "knvbbeker":
                drawer.setSelection(3L);
                break;
            case "dutchwomen":
                drawer.setSelection(101L);
                break;
            default:
                drawer.setSelection(0L);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the start drawer; the View parameter matches the signature of a view click callback.
     */
    public void onHamburgerClicked(final View view) {
        drawer.openDrawer();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Timber.d("onNewIntent()");
        // With SINGLE_TOP launches this is how later extras arrive; the intent is passed in
        // directly because getIntent still returns the earlier one.
        processIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with register in onResume, so @Subscribe methods run only while the activity is
        // resumed.
        eventBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventBus.register(this);
        // After a league-change launch the drawer opens once if the current league has no data.
        // The flag is cleared only in this branch, so if the league has data it stays set and is
        // checked again on the next resume.
        if (changeLeague && leagueSettings.isLeagueEmpty(appSettings.getCurrentLeague())) {
            changeLeague = false;
            drawer.openDrawer();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState, final PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Written under the same key that the launch intents use.
        outState.putInt("selectedTab", selectedTab);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //close both drawers
        drawer.closeDrawer();
        notificationDrawer.closeDrawer();
    }

    public void showMainFragment() {
        // Only index 0 is skipped: index 7 also shows MainFragment, but a currentItem of 7 still
        // leads to showFragment(0) and a new fragment.
        if (getCurrentItem() != 0) {
            showFragment(0, false, null);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The shown fragment when it is the team screen, which the notification drawer tells when it
     * closes; null for any other screen.
     */
    public MainFragment getCurrentFragment() {
        // router holds whatever showFragment last stored, so this is null after an unknown index
        // as well.
        return router instanceof MainFragment ? (MainFragment) router : null;
    }

    public void openNotificationSettings() {
        // From O on, the system's per-app notification settings screen is opened for this package;
        // older versions fall back to the in-app notification drawer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            startActivity(intent);
        } else {
            notificationDrawer.openDrawer();
        }
    }

    //Video summary.
    // called in onItemClicked
    public void showWeeklySummaryDialog() {
        // When the last highlights sync failed, the popup is tracked and an error dialog is shown.
        // Its button dismisses the dialog, starts SyncService with id 11 and reopens the drawer so
        // the user can pick the item again.
        if (highlightsRepository.isFailed()) {
            Utils.trackPopup("eredivisie_samenvattingen", highlightsRepository.getError());
            UiUtils.showErrorDialog(this,
                    UiUtils.toErrorResponse(this, null),
                    (dialog, which) -> {
                dialog.dismiss();
                SyncService.startSyncWithId(this, 11, -1L);
                drawer.openDrawer();
            });
        } else {
            // A HighlightsFragment already on screen is not replaced by a new one.
            if (!(router instanceof HighlightsFragment)) {
                showFragment(6, false, null);
            }
        }
    }

    public void showTeamSwitchingErrorDialog() {
        // One-button dialog whose button only dismisses it; shown when switching to a league that
        // has no matches and its switch flag is off.
        DialogUtils.createOneButtonDialog(this,
                getString(R.string.error_dialog_teamswitching_close_title),
                getString(R.string.error_dialog_teamswitching_close_text),
                getString(R.string.error_dialog_teamswitching_close_btn),
                (dialog, which) -> dialog.dismiss());
    }


    public void showNotificationSummaryDialog() {
        // Same pattern as showWeeklySummaryDialog, using the video repository and SyncService id
        // 3. Unlike that method, a successful state always shows index 2, even when the video
        // screen is already on screen.
        if (videoRepository.isSyncFailed()) {
            Utils.trackPopup(appSettings.getBannerTrackingName(), videoRepository.getError());
                UiUtils.showErrorDialog(this,
                        UiUtils.toErrorResponse(this, null),
                        (dialog, which) -> {
                            dialog.dismiss();
                            SyncService.startSyncWithId(this, 3, -1L);
                            drawer.openDrawer();
                        });
        } else {
            showFragment(2, false, null);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        drawer.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    //----INTENT LAUNCHING----------------------------------------------------------------------------------------------------

    public static void startWithChange(final Context context, final boolean change) {
        // The "change" extra is read by processIntent into changeLeague, which onResume then
        // checks.
        final Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("change", change);
        context.startActivity(intent);
    }

    /**
     * code must not be null, because a switch on a null String throws NullPointerException. Known
     * codes add a "league" extra for processIntent, for example "KB" gives "knvbbeker"; an unknown
     * code leaves only the code extra. Unlike the two start methods, no launch flags are set.
     */
    public static Intent createLeagueIntent(final Context context, final String code) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(AppConstants.EXTRA_LEAGUE_CODE, code);
        switch (code) {

            case "JL":
                intent.putExtra("league", "jupilerleague");
                break;
            case "GO":
                intent.putExtra("league", "eredivisie");
                break;
            case "KB":
                intent.putExtra("league", "knvbbeker");
                break;
            case "DW":
                intent.putExtra("league", "dutchwomen");
                break;
        }
        return intent;
    }
    //SHOOWS FRAGMENT FROM drawerItems ---------------------------------------------------------------------------------------------------

    public void showFragment(final int index, final boolean addToBackStack, final Bundle bundle) {
        // Index map: 0 and 7 create MainFragment with selectedTab, 1 and 3 create InfoFragment, 2
        // creates VideoInternationalFragment, and 6 creates HighlightsFragment. Any other index
        // leaves fragment null, so nothing is committed, but currentItem still changes. Every call
        // in this class passes false for addToBackStack.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        BaseFragment fragment = null;
        switch (index) {
            case 0:
                fragment = MainFragment.newInstance(selectedTab);
                break;
            case 1:
                fragment = new InfoFragment();
                break;

            case 2:
                fragment = new VideoInternationalFragment();
                break;

            case 3:
                fragment = new InfoFragment();
                break;
            case 6:
                fragment = HighlightsFragment.newInstance();
                break;
            case 7:
                fragment = MainFragment.newInstance(selectedTab);
                break;
        }


        //remember the shown fragment, null for unknown indexes
        router = fragment;
        setCurrentItem(index);

        if (fragment != null) {
            // The "DRAWER" tag is given to every fragment placed in the container.
            transaction.replace(R.id.container, fragment, "DRAWER");
            // Arguments are set before commit so they are in place when the fragment is created; a
            // null bundle leaves it with none.
            fragment.setArguments(bundle);

            if (addToBackStack){
                transaction.addToBackStack(null);
            }
            transaction.commit();
        }
    }

    //Handles the extras of a launching or notification intent
    private void processIntent(final Intent intent) {
        // A Realm instance is opened only for the "VI" check and always closed in finally. Any
        // exception is logged and swallowed, so a bad intent does not crash the activity.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            Timber.d("ProcessIntent");
            if (intent != null) {
                changeLeague = intent.getBooleanExtra("change", false);
                // A requested team tab shows the main screen again on that tab.
                if (intent.hasExtra("selectedTab")) {
                    // A missing value keeps the current tab, although hasExtra already ensures it
                    // is present here.
                    selectedTab = intent.getIntExtra("selectedTab", selectedTab);
                    showFragment(0, false, null);
                }

                // The same extra holds either a league code or one of the screen codes "VI" and
                // "HI".
                final String leagueCodeOrAds = intent.getStringExtra(AppConstants.EXTRA_LEAGUE_CODE);

                if (!TextUtils.isEmpty(leagueCodeOrAds)) {
                    switch (leagueCodeOrAds) {

                        case "JL":
                        case "GO":
                        case "KB":
                        case "DW":
                            // A missing notification id defaults to -1, which shows a problem
                            // dialog; the league from the "league" extra is still applied
                            // afterwards.
                            final long notificationId = intent.getLongExtra(AppConstants.EXTRA_NOTIFICATION_ID, -1L);
                            if (notificationId < 0) {
                                //Create a dialog
                                DialogUtils.createDialogWithAction(MainActivity.this,
                                        getString(R.string.notification_problem),
                                        getString(R.string.error_occurred_while_retrieving),
                                        getString(R.string.close)).show();
                            }
                            if (!TextUtils.isEmpty(intent.getStringExtra("league"))) {
                                appSettings.setCurrentLeague(intent.getStringExtra("league"));
                            }
                            break;
                        case "VI":
                            // Video id above 0 with stored InternationalVideoModel rows opens the
                            // video screen with the id in its bundle. A negative id shows a
                            // dialog. Id 0 (absent) with the open flag shows the video screen
                            // without a bundle; for example videoId 0 and openVideo true lead to
                            // showFragment(2, false, null).
                            final long videoId = intent.getLongExtra(AppConstants.EXTRA_VIDEO_ID, 0L);
                            final boolean openVideo = intent.getBooleanExtra(AppConstants.EXTRA_OPEN_VIDEO, false);
                            if (videoId > 0
                                    && realm != null && !realm.isClosed()
                                    && realm.where(InternationalVideoModel.class).findAll().size() > 0) {
                                final Bundle bundle = new Bundle();
                                bundle.putLong(AppConstants.EXTRA_VIDEO_ID, videoId);
                                showFragment(2, false, bundle);
                            } else if (videoId < 0) {
                                DialogUtils.createDialogWithAction(MainActivity.this,
                                        getString(R.string.notification_problem),
                                        getString(R.string.no_videos_found),
                                        getString(R.string.close)).show();
                            } else if (openVideo) {
                                showFragment(2, false, null);
                            }
                            //reset
                            appSettings.resetLeague();
                            break;

                        case "HI":
                            Timber.d("ProcessIntent HIGH");
                            // Highlights are opened directly here, with no check of the sync
                            // failure state that showWeeklySummaryDialog performs.
                            showFragment(6, false, null);
                            //reset
                            appSettings.resetLeague();
                            break;

                        default:
                            break;
                    }
                }
                // Clears the activity's stored intent, so later getIntent calls return null
                // instead of these extras.
                setIntent(null);
            }
        } catch (Exception e) {
            Timber.e(e.toString());
        } finally {
            // The instance may be null if getDefaultInstance threw, hence the check before
            // closing.
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
        }
    }


    //------------------------ drawer creation ---------------------------------------------------------------------

    private PrimaryDrawerItem getVIBanner() {
        // Logs the banner icon URL built from cdnHost and a fixed image path, the same string used
        // for the icon below.
        Timber.d("url for menu '%s'", String.format("%s/image/vi/menu.png", NetworkModule.cdnHost("https://cdn.sportsfeed.example/")));
        final PrimaryDrawerItem vi = new PrimaryDrawerItem();
        // Identifier 4 makes onItemClick route this item to showNotificationSummaryDialog; its
        // title comes from preferences.
        vi.withIdentifier(4L);
        vi.withSelectable(true);
        vi.withName(appSettings.getBannerTitle());
        vi.withIcon(String.format("%s/image/vi/menu.png", NetworkModule.cdnHost("https://cdn.sportsfeed.example/")));
        return vi;
    }

    private PrimaryDrawerItem getJupilerLeagueItem() {
        final PrimaryDrawerItem leagueItem;

        leagueItem = new PrimaryDrawerItem();

        leagueItem.withName(R.string.drawer_jp_drawer);
        // Id 2 matches the badge update, selection and click code for this league.
        leagueItem.withIdentifier(2L);
        final BadgeStyle imgStyle = new BadgeStyle();
        imgStyle.withBadgeBackground(ContextCompat.getDrawable(this, R.drawable.ic_badge_green));
        imgStyle.withTextColorRes(R.color.kpn_white);
        leagueItem.withBadgeStyle(imgStyle);
        leagueItem.withSelectable(true);
        leagueItem.withIcon(String.format("%s/image/leagues/%s.png", NetworkModule.cdnHost("https://cdn.sportsfeed.example/"), "jupilerleague"));
        //live count
        if (!leagueSettings.getBadgeCount("jupilerleague").equals("0")) {
            leagueItem.withBadge(leagueSettings.getBadgeCount("jupilerleague"));
        }
        return leagueItem;
    }

    private PrimaryDrawerItem getKnvbItem() {
        final PrimaryDrawerItem leagueItem;

        leagueItem = new PrimaryDrawerItem();
        leagueItem.withName(R.string.drawer_knv_drawer);
        // Id 3 ties this item to the "knvbbeker" badge, selection and click handling; its badge
        // follows the same "0" rule as the jupiler item.
        leagueItem.withIdentifier(3L);

        final BadgeStyle imgStyle = new BadgeStyle();
        imgStyle.withBadgeBackground(ContextCompat.getDrawable(this, R.drawable.ic_badge_green));
        imgStyle.withTextColorRes(R.color.kpn_white);
        leagueItem.withBadgeStyle(imgStyle);
        leagueItem.withSelectable(true);
        leagueItem.withIcon(String.format("%s/image/leagues/%s.png", NetworkModule.cdnHost("https://cdn.sportsfeed.example/"), "knvbbeker"));
        //live count
        if (! leagueSettings.getBadgeCount("knvbbeker").equals("0")) {
            leagueItem.withBadge(leagueSettings.getBadgeCount("knvbbeker"));
        }
        return leagueItem;
    }

    private BaseDrawerItem getEredivisieItem() {
        BaseDrawerItem leagueItem;
        // With highlights watch enabled, eredivisie becomes expandable item 123 with two
        // non-selectable children, 7 for clubs and 6 for summaries. Otherwise it is a plain item
        // with id 7. The return type is BaseDrawerItem so both shapes fit, which is why the plain
        // branch casts to PrimaryDrawerItem.
        if (appSettings.isHighlightsWatchEnabled()) {
            final ExpandableDrawerItem leagueBadge;
            leagueBadge = new ExpandableDrawerItem();
            leagueItem = leagueBadge;
            leagueBadge.withIcon(String.format("%s/image/leagues/%s.png", NetworkModule.cdnHost("https://cdn.sportsfeed.example/"), "eredivisie"));

            final BadgeStyle badgeStyle = new BadgeStyle();
            badgeStyle.withBadgeBackground(ContextCompat.getDrawable(this, R.drawable.ic_badge_green));
            badgeStyle.withTextColorRes(R.color.kpn_white);
            leagueBadge.withBadgeStyle(badgeStyle);
            leagueBadge.withIdentifier(123L);
            leagueBadge.withSelectable(true);
            leagueBadge.withName(R.string.drawer_eredvisie_drawer);
            leagueBadge.withIsExpanded(false);
            PrimaryDrawerItem subItem = new PrimaryDrawerItem();
            subItem.withName(R.string.my_clubs);
            subItem.withTextColorRes(R.color.kpn_gray);
            subItem.withSelectable(false);
            subItem.withIdentifier(7L);

            PrimaryDrawerItem subItem2 = new PrimaryDrawerItem();
            subItem2.withSelectable(false);
            subItem2.withTextColorRes(R.color.kpn_gray);
            subItem2.withName(R.string.semenvattingen);
            subItem2.withIdentifier(6L);
            leagueBadge.withSubItems(subItem, subItem2);
            if (! leagueSettings.getBadgeCount("eredivisie").equals("0")) {
                leagueBadge.withBadge(leagueSettings.getBadgeCount("eredivisie"));
            }
        } else {
            leagueItem = new PrimaryDrawerItem();
            leagueItem.withName(R.string.drawer_eredvisie_drawer);
            leagueItem.withIdentifier(7L);
            final BadgeStyle imgStyle = new BadgeStyle();
            imgStyle.withBadgeBackground(ContextCompat.getDrawable(this, R.drawable.ic_badge_green));
            imgStyle.withTextColorRes(R.color.kpn_white);
            ((PrimaryDrawerItem) leagueItem).withBadgeStyle(imgStyle);
            leagueItem.withSelectable(true);
            ((PrimaryDrawerItem) leagueItem).withIcon(String.format("%s/image/leagues/%s.png", NetworkModule.cdnHost("https://cdn.sportsfeed.example/"), "eredivisie"));
            //live count
            if (! leagueSettings.getBadgeCount("eredivisie").equals("0")) {
                ((PrimaryDrawerItem) leagueItem).withBadge(leagueSettings.getBadgeCount("eredivisie"));
            }
        }
        return leagueItem;

    }

    private PrimaryDrawerItem getDutchWomenLeagueItem() {
        final PrimaryDrawerItem leagueItem;

        leagueItem = new PrimaryDrawerItem();
        leagueItem.withName(R.string.drawer_dutch_women_drawer);
        // Id 101 links this item to the "dutchwomen" badge, selection and click handling.
        leagueItem.withIdentifier(101L);
        final BadgeStyle imgStyle = new BadgeStyle();
        imgStyle.withBadgeBackground(ContextCompat.getDrawable(this, R.drawable.ic_badge_green));
        imgStyle.withTextColorRes(R.color.kpn_white);
        leagueItem.withBadgeStyle(imgStyle);
        leagueItem.withSelectable(true);
        leagueItem.withIcon(String.format("%s/image/leagues/%s.png", NetworkModule.cdnHost("https://cdn.sportsfeed.example/"), "dutchwomen"));
        //live count
        if (! leagueSettings.getBadgeCount("dutchwomen").equals("0")) {
            leagueItem.withBadge(leagueSettings.getBadgeCount("dutchwomen"));
        }
        return leagueItem;
    }

    //---------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean onItemClick(View v, int position, IDrawerItem drawerItem) {
        // A null view means nothing is done; the method returns false either way, so the drawer
        // keeps its own click handling, which includes closing on click.
        if (v != null) {
            Timber.d("onItem Clicked '%d'", position);
            final AbstractDrawerItem item = (AbstractDrawerItem) drawerItem;
            final long id = item.getIdentifier();
            Timber.d("onItem Clicked id: '%d'", id);

            final TextView tvName = (TextView) v.findViewById(R.id.material_drawer_name);
            // The name of a clicked item is made bold when item.isSelected() is true.
            if (item.isSelected()) {
                if (tvName != null) {
                    tvName.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }

            if (item.getIdentifier() == 1L) {
                showMainFragment();
                appSettings.setCurrentLeague("eredivisie");

            } else if (id == 2) {

                // The team screen is shown before the league is stored. With the switch flag on, a
                // league without matches starts onboarding for it; with the flag off, it shows the
                // team-switching error dialog instead.
                showMainFragment();
                appSettings.setCurrentLeague("jupilerleague");

                if (appSettings.isJupilerSwitchEnabled()) {
                    if (! leagueSettings.hasJupilerMatches()) {
                        OnBoardingActivity.start(this, "jupilerleague");
                    }
                } else {
                    if (! leagueSettings.hasJupilerMatches()) {
                        showTeamSwitchingErrorDialog();
                    }
                 }

            } else if (id == 3) {
                showMainFragment();
                appSettings.setCurrentLeague("knvbbeker");

                if (appSettings.isKnvbSwitchEnabled()) {
                    if (! leagueSettings.hasKnvbbekerMatches()) {
                        OnBoardingActivity.start(this, "knvbbeker");
                    }
                } else {
                    if (!leagueSettings.hasKnvbbekerMatches()) {
                        showTeamSwitchingErrorDialog();
                    }
                }
            } else if (id == 101L) {
                // The dutch women league is stored before the team screen is shown, and no match
                // check or onboarding follows.
                appSettings.setCurrentLeague("dutchwomen");
                showMainFragment();
            } else if (id == 4) {
                // That method chooses between the error dialog and the video screen.
                showNotificationSummaryDialog(); //this will handle the navigation
            } else if (id == 5) {
                showFragment(1, false, null);
            } else if (id == 6) { //weekly sammenvatting
                appSettings.setCurrentLeague("eredivisie");
                showWeeklySummaryDialog();
            } else if (id == 7) {
                showMainFragment();
                appSettings.setCurrentLeague("eredivisie");
                if (appSettings.isEredivisieSwitchEnabled()) {
                    if (! leagueSettings.hasEredivisieMatches()) {
                        OnBoardingActivity.start(this, "eredivisie");
                    }
                } else {
                    if (! leagueSettings.hasEredivisieMatches()) {
                        showTeamSwitchingErrorDialog();
                    }
                }
            }
        }
        return false;
    }
}
