/*
 * Common base for the app's activities. It builds or reuses an injection component, sets the
 * content view from a class-level LayoutId annotation and binds views, and applies a Dutch locale
 * on resume and on configuration changes. While resumed it is attached to the push-event
 * presenter, which calls one of the show...Push methods. Each of these shows a confirm dialog
 * whose positive button logs a tracking event, finishes the task's activities and opens a league
 * screen or the main screen. On stop it clears subscriptions and dismisses the listed dialogs, and
 * rotation changes from the tracker are forwarded to the current video player.
 */
package com.briberel.goalalert.ui.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.adobe.mobile.Config;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.cast.framework.CastContext;
import com.briberel.goalalert.AppConstants;
import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.SyncAllHelper;
import com.briberel.goalalert.data.SyncService;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.injection.component.ActivityInjector;
import com.briberel.goalalert.support.DateUtils;
import com.briberel.goalalert.support.DialogUtils;
import com.briberel.goalalert.support.RotationTracker;
import com.briberel.goalalert.layoutid.LayoutIdResolver;
import com.briberel.goalalert.ui.detail.DetailMatchActivity;
import com.briberel.goalalert.ui.main.MainActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

public class BaseActivity extends AppCompatActivity implements PushNotificationView,RotationTracker.Listener {

    private boolean finishingAfterTransition;
    /**
     * Subscriptions owned by this screen; emptied in onStop and again in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Dialogs closed in onStop; null entries and dialogs that are not showing are skipped.
     */
    public ArrayList<Dialog> dialogs = new ArrayList<>();
    public BaseFragment router;
    /**
     * Injected in onCreate through the activity component, before any of these fields is used.
     */
    @Inject
    ApiCDNService cdnService;
    @Inject
    SyncAllHelper dataStore;
    @Inject
    PushEventPresenter pushEventPresenter;
    @Inject
    public UserPreferences userPreferences;
    public Dialog dialog;
    /**
     * Built from the application component on a first launch, and handed over through the
     * non-configuration instance on a configuration restart, so the same component is reused
     * across the restart.
     */
    private ActivityInjector activityComponent;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Writes only when the league differs; getCurrentLeague must not return null, because equals
     * is called on its result.
     */
    public void setPreferredLeague(String preferredLeague) {
        if (!userPreferences.getCurrentLeague().equals(preferredLeague))
            userPreferences.setCurrentLeague(preferredLeague);
    }

    /**
     * Positive button: track the goal, finish every activity of this task's affinity, store the
     * league and open its detail for the event; the negative button only dismisses.
     */
    @Override
    public void showJupilerLeaguePush(String title, final long eventId) {

        DialogUtils.createConfirmDialog(BaseActivity.this, title,
                (dialog, which) -> {

                    trackEvent(title, "JL", "goal");

                    ActivityCompat.finishAffinity(this);

                    setPreferredLeague("jupilerleague");

                    startActivity(DetailMatchActivity.createLeagueIntent(BaseActivity.this, eventId, "JL"));

                }, (dialog, which) -> {

                    dialog.dismiss();
                }).show();
    }

    /**
     * Same flow as showJupilerLeaguePush, with category KB and league knvbbeker.
     */
    @Override
    public void showKnvbBekerPush(String title,final long eventId) {

        DialogUtils.createConfirmDialog(BaseActivity.this, title,
                (dialog, which) -> {

                    trackEvent(title, "KB", "goal");

                    ActivityCompat.finishAffinity(this);

                    setPreferredLeague("knvbbeker");

                    startActivity(DetailMatchActivity.createLeagueIntent(BaseActivity.this, eventId, "KB"));

                }, (dialog, which) -> {

                    dialog.dismiss();

                }).show();
    }

    /**
     * Records that the exit runs through a transition; isFinishingAfterTransition reports the
     * flag, and onCreate resets it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void finishAfterTransition() {
        finishingAfterTransition = true;
        super.finishAfterTransition();
    }

    public void clearDisposables() {
        // Clears rather than disposes, so the container takes new subscriptions after a restart.
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
    }

    public void dismissDialogs() {

        for (Dialog d : dialogs) {

            if (d != null && d.isShowing()) {
                d.dismiss();
            }

        }
    }

    public BaseFragment getRouter() {
        return router;
    }

    protected ActivityInjector getActivityComponent() {
        return activityComponent;
    }

    public Listener getListener() {
        return listener;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyDutchLocale();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns -1 when the class has no LayoutId, which the layoutId > 0 check below treats as
        // no layout.
        final int layoutId = LayoutIdResolver.getLayoutId(this);

        // Non-null only after a configuration restart, when it is the component returned by
        // onRetainCustomNonConfigurationInstance.
        Object lastInstance = getLastCustomNonConfigurationInstance();

        if (lastInstance == null) {

            activityComponent = GoalApplication.getAppComponent().activityComponent();

        } else {

            activityComponent = (ActivityInjector) lastInstance;
        }

        // Injection runs before subclasses continue their own onCreate, so userPreferences, the
        // presenter and the services are already set for them.
        activityComponent.injectBaseActivity(this);

        if (layoutId > 0) {
            setContentView(layoutId);
            Log.d(getSimpleClassName(), "Layout injected");
            // ButterKnife.bind needs the content view to be set first, so it runs only when a
            // layout was applied.
            ButterKnife.bind(this);

            Log.d(getSimpleClassName(), "ButterKnife bind");
        } else {
            Log.d(getSimpleClassName(), "Layout NOT injected");
        }
        finishingAfterTransition = false;
    }

    @Override
    protected void onDestroy() {
        // Same guard as clearDisposables.
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with attachView in onResume: push dialogs appear only while this activity is in
        // the foreground, and the presenter leaves the event bus here.
        pushEventPresenter.detachView();
        Config.pauseCollectingLifecycleData();
        GoalApplication.markActivityHidden();
        // Removed here and added again in onResume, so only a resumed activity receives rotation
        // changes.
        RotationTracker.getInstance().removeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 878 is handled, and both grant and denial call onPermissionResult, so
        // a subclass must check the grant state itself.
        switch (requestCode) {
            case 878: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionResult();
                } else {
                    // permission denied,
                    onPermissionResult();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pushEventPresenter.attachView(this);
        applyDutchLocale();
        // Collect lifecycle data when the application is visible
        Config.collectLifecycleData(this);
        GoalApplication.markActivityVisible();

        // Starts a full sync when more than two minutes have passed since the last update, e.g. 3
        // minutes triggers it and exactly 2 does not.
        if (userPreferences.getMinutesSinceLastUpdate() > 2) {
            Timber.d("updated by time");
            SyncService.startSyncAll(this);
        }
        RotationTracker.getInstance().addListener(this);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return activityComponent;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop the analytics tracking
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        // Subscriptions added before onStop are dropped here, not only when the activity is
        // destroyed.
        clearDisposables();
        dismissDialogs();
    }

    public boolean isFinishingAfterTransition() {
        return finishingAfterTransition;
    }

    /**
     * Calls onReady only when a listener was set through setListener.
     */
    public void notifyListener() {
        if (getListener() != null) {
            getListener().onReady();
        }
    }

    /**
     * Empty hook for subclasses, called for request code 878 whatever the outcome.
     */
    public void onPermissionResult() {
    }

    /*
     * Replace this app locale with dutch
     */
    private void applyDutchLocale() {
        // Locale.setDefault also changes the locale process-wide.
        Locale locale = new Locale("nl", "NL");
        Locale.setDefault(locale);
        // A fresh Configuration carrying only the locale is applied to the base context's
        // resources, so strings and formats resolve in Dutch.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Same flow as the other league handlers with category GO, except that the tracked action is
     * the type passed in rather than goal.
     */
    @Override
    public void showEredivisiePush(String title, final long eventId, String yoursport) {


        DialogUtils.createConfirmDialog(BaseActivity.this, title,
                (dialog, which) -> {

                    trackEvent(title, "GO", yoursport);

                    ActivityCompat.finishAffinity(this);

                    setPreferredLeague("eredivisie");

                    startActivity(DetailMatchActivity.createLeagueIntent(BaseActivity.this, eventId, "GO"));

                }, (dialog, which) -> {

                    dialog.dismiss();

                }).show();

    }

    @Override
    public void showInternationalPush(String title,final long eventId) {

        DialogUtils.createConfirmDialog(BaseActivity.this, title,
                (dialog, which) -> {

                    // Opens the main screen with league HI instead of a detail screen.
                    Intent intent = new Intent(BaseActivity.this, MainActivity.class);

                    trackEvent(title, "HI", "samenvatting");

                    Log.d("BaseActivity", "processInternationalPush : " + "HI");

                    intent.putExtra(AppConstants.EXTRA_LEAGUE, "HI");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    ActivityCompat.finishAffinity(this);
                    startActivity(intent);

                }, (dialog, which) -> {

                    dialog.dismiss();

                }).show();
    }


    @Override
    public void showVoetbalInternationalPush(String title, final long eventId) {

        DialogUtils.createConfirmDialog(BaseActivity.this, title,
                (dialog, which) -> {

                    Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);

                    // The tracked action here is the add-config key from preferences.
                    trackEvent(title, "VI", userPreferences.getAddConfigKey());

                    Log.d("BaseActivity", "processInternationalPush : " + "VI");
                    // The event id and league extras are added only for a positive id, so for an
                    // id of 0 or less MainActivity gets neither.
                    if (eventId > 0) {
                        intent.putExtra(AppConstants.EXTRA_EVENT_ID, eventId);
                        intent.putExtra(AppConstants.EXTRA_LEAGUE, "VI");
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    ActivityCompat.finishAffinity(BaseActivity.this);

                    startActivity(intent);

                }, (dialog, which) -> {

                    dialog.dismiss();

                }).show();
    }

    /**
     * Builds a label from the current date with DateUtils.formatDisplayDate and passes it twice,
     * with the title and action, to the notification tracker.
     */
    public void trackEvent(String title, String category, String action) {

        Date date = Calendar.getInstance().getTime();
        String label = DateUtils.formatDisplayDate(date);

        app.util.Utils.trackNotification(title, action, label, label);
    }

    /**
     * Same flow as showJupilerLeaguePush, with category DW and league dutchwomen.
     */
    @Override
    public void showDutchWomenPush(String title, final long eventId) {

        DialogUtils.createConfirmDialog(BaseActivity.this, title,
                (dialog, which) -> {

                    trackEvent(title, "DW", "goal");

                    ActivityCompat.finishAffinity(this);

                    setPreferredLeague("dutchwomen");

                    startActivity(DetailMatchActivity.createLeagueIntent(BaseActivity.this, eventId, "DW"));

                }, (dialog, which) -> {

                    dialog.dismiss();
                }).show();
    }

    /**
     * Callback fired by notifyListener.
     */
    public interface Listener {
        void onReady();
    }

    /**
     * Acts only when a video player is current, no cast session has a remote media session, and
     * the player's state is 2.
     */
    @Override
    public void onRotationChanged(int rotation) {

        CastContext castContext = CastContext.getSharedInstance();

        // Each link of the chain is null-checked before the next call, so a missing cast session
        // gives false instead of an exception.
        boolean isSessionActive = castContext != null &&
                castContext.getSessionManager() != null &&
                castContext.getSessionManager().getCurrentCastSession() != null &&
                castContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient() != null &&
                castContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient().hasMediaSession();

        if (JCVideoPlayerManager.getCurrentJcvd() != null && !isSessionActive ) {

            if (JCVideoPlayerManager.getCurrentJcvd().currentState == 2) {

                // Only landscape rotations, 90 or 270, are forwarded; any other rotation triggers
                // fullscreenButton's click.
                if (rotation == 90 || rotation == 270) {
                    JCVideoPlayerManager.getCurrentJcvd().enterFullscreen(rotation);
                } else {
                    JCVideoPlayerManager.getCurrentJcvd().fullscreenButton.performClick();
                }
            }
        }
    }

}
