/*
 * Runs app start-up through SplashPresenter, which is attached in onStart and detached in onStop,
 * then routes the user to the next screen. The SplashView callbacks decide where to go. Error
 * dialogs retry checkConfig or loadConfigs, a block model opens BlockActivity, and an onboarding
 * step opens OnBoardingActivity. onOnboardingLoaded runs applyDutchLocale, which turns
 * push-notification extras into an intent for MainActivity or DetailMatchActivity. showLoading
 * requests the Firebase instance token when Play services are available, saves it and starts token
 * sync; a failure brings up the retry dialog from hideLoading. Each routing method finishes the
 * splash.
 */
package com.briberel.goalalert.ui.splash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.briberel.goalalert.AppConstants;
import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;
import com.briberel.goalalert.RegistrationIntentService;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.model.BlockScreenModel;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.store.RealmHelper;
import com.briberel.goalalert.layoutid.LayoutId;
import com.briberel.goalalert.support.DateUtils;
import com.briberel.goalalert.support.NotificationChannels;
import com.briberel.goalalert.support.TypefaceCache;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.base.BaseActivity;
import com.briberel.goalalert.ui.block.BlockActivity;
import com.briberel.goalalert.ui.detail.DetailMatchActivity;
import com.briberel.goalalert.ui.main.MainActivity;
import com.briberel.goalalert.ui.onboarding.OnBoardingActivity;

import app.util.Utils;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;
import timber.log.Timber;

@LayoutId(R.layout.activity_splash_screen)
public class SplashScreenActivity extends BaseActivity implements SplashView {
    private static final String LOG_TAG = SplashScreenActivity.class.getSimpleName();

    @Inject
    UserPreferences preferences;
    @Inject
    SplashPresenter presenter;
    @Inject
    TypefaceCache fontProvider;
    @Inject
    NotificationChannels tracker;


    /**
     * Splash spinner whose background must be an AnimationDrawable for spinnerRunnable;
     * hideLoading hides it and Try again shows it again.
     */
    private View spinnerView;

    /**
     * Background animator spinner.
     */
    private Runnable spinnerRunnable = new Runnable() {

        @Override
        public void run() {
            // The cast throws ClassCastException if the background is any other kind of drawable.
            AnimationDrawable spinnerDrawable = (AnimationDrawable) spinnerView.getBackground();
            if (!spinnerDrawable.isRunning()) {
                spinnerDrawable.start();
            }
        }
    };

    @Override
    public void showError(ErrorResponse error) {
        // Each error popup is tracked before it is shown.
        Utils.trackPopup("splashscreen", error);
        dialog = UiUtils.showErrorDialog(this, error, (dialog, which) -> {
            dialog.dismiss();
            // Try again reruns the config check with the app's version name.
            presenter.checkConfig(GoalApplication.versionName);
        });
        dialog.show();
    }

    @Override
    public void showOnboardingError(ErrorResponse error) {
        Utils.trackPopup("splashscreen", error);
        // Any open dialog is closed first, so the new one replaces it.
        dismissDialogs();
        dialog = UiUtils.showErrorDialog(this, error,(dialog, which) -> {
            dialog.dismiss();
            // Here the retry calls loadConfigs instead of checkConfig.
            presenter.loadConfigs();
        });
        dialog.show();
    }

    @Override
    public void showLoading() {
        // Without Play services no token is requested; getPlayServicesAvailable has already shown
        // a dialog or finished the activity.
        if (getPlayServicesAvailable()) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnFailureListener(e -> {

                        Timber.w("getInstanceId failed", e.toString());
                        hideLoading();
                    })
                    .addOnCompleteListener(task -> {
                        // A failed task shows the retry dialog and returns before getResult, which
                        // throws on a failed task.
                        if (!task.isSuccessful()) {

                            Timber.w("getInstanceId failed", task.getException());
                            hideLoading();
                            return;
                        }

                        Timber.w("getInstanceId task result '%s'", task.getResult().getToken());


                        // The new token is stored before token sync is started.
                        preferences.saveRegId(task.getResult().getToken());
                        RegistrationIntentService.startTokenSync(this);

                    });
        }
    }

    @Override
    public void hideLoading() {
        // Hides the spinner and asks the user to retry or leave.
        if (getApplicationContext() != null) {
            spinnerView.setVisibility(View.GONE);
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lollipop and later use the Material light alert theme; older versions use the
                // default dialog theme.
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(this);
            }
            // The dialog is not cancelable, so the user must choose Try again, which shows the
            // spinner and calls refreshView, or Cancel, which finishes the activity.
            builder.setMessage(R.string.sorry_error)
                    .setCancelable(false)
                    .setPositiveButton(R.string.try_again, (dialog, which) -> {
                        spinnerView.setVisibility(View.VISIBLE);
                        presenter.refreshView();
                    })
                    .setNegativeButton(R.string.cancel, (dialog, id) -> {
                        dialog.cancel();
                        finish();
                    });
            AlertDialog alert = builder.create();
            // A dialog shown on a finishing activity may fail to attach its window, so in that
            // case it is skipped.
            if (!isFinishing())
                alert.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(LOG_TAG, "onCreate");
        // Injection must come first because preferences is used just below.
        getActivityComponent().injectSplashActivity(this);
        int flags = 0;
        if (getIntent() != null) {
            getIntent().getExtras();
            flags = getIntent().getFlags();

        }
        // A launch from the recent-apps list resets the current league to "eredivisie".
        if ((flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            preferences.setCurrentLeague("eredivisie");
        }


        spinnerView = findViewById(R.id.splashSpinner);
        TextView description = (TextView) findViewById(R.id.description);

        TextView titleBold = (TextView) findViewById(R.id.title_alert_bold);
        TextView title = (TextView) findViewById(R.id.title_alert);
        Window w = getWindow();
        // Clearing translucent status and drawing system bar backgrounds lets setStatusBarColor
        // take effect on Lollipop and later.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.kpn_white));
        }

        description.setTypeface(GoalApplication.getTertiaryTypeface());
        title.setTypeface(GoalApplication.getTertiaryTypeface());
        titleBold.setTypeface(fontProvider.getTypeface(3));


        View image = findViewById(R.id.gate_imageview);


        // Each animator grows the gate image from its current scale to 1.5 over 500 ms, and the
        // AnimatorSet plays the X and Y animators together.
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(image, "scaleX", 1.5f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(image, "scaleY", 1.5f);


        scaleDown.setDuration(500);
        scaleDownY.setDuration(500);

        AnimatorSet scaleDownS = new AnimatorSet();
        scaleDownS.play(scaleDown).with(scaleDownY);

        scaleDownS.start();
    }

    @Override
    protected void onDestroy() {
        Log.d(LOG_TAG, "OnDestoy");
        super.onDestroy();
        // Dismissing the dialog here keeps it from leaking the destroyed window, and pending
        // spinnerRunnable posts are dropped.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (spinnerView != null) {
            spinnerView.removeCallbacks(spinnerRunnable);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaching here and detaching in onStop means the presenter updates this view only while
        // it is visible.
        presenter.attachView(this);
    }


    @Override
    public void onOnboardingLoaded() {
        // Detaching before routing stops further presenter calls while this activity starts the
        // next one and finishes.
        presenter.detachView();
        applyDutchLocale();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    public boolean getPlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS returns false. A resolvable problem shows Google's error
        // dialog with request code 9000, and an unsupported device closes the splash.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 9000)
                        .show();
            } else {
                Timber.i(
                        "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    public void applyDutchLocale() {
        Timber.d("startMainActivity");
        // Pending subscriptions are cleared before the splash is left.
        clearDisposables();
        if (null != getIntent().getAction()) {
            final String action = getIntent().getAction();
            switch (action) {
                // The video quick-start action becomes a VI push with QUICK_START set, so the
                // extras switch below handles it like a video notification.
                case "com.briberel.goalalert.VideoQuickStart":
                    getIntent().putExtra(AppConstants.PUSH_TYPE, "VI");
                    getIntent().putExtra(AppConstants.QUICK_START, true);
                    break;
            }
        }
        Intent intent = null;
        if (getIntent() != null && null != getIntent().getExtras()) {
            // Opening the app with extras clears the stored notifications, and the Realm instance
            // is closed right after.
            io.realm.Realm mRealm = io.realm.Realm.getDefaultInstance();
            RealmHelper.clearNotifications(mRealm);
            mRealm.close();
            Bundle extras = getIntent().getExtras();
            String type = extras.getString(AppConstants.PUSH_TYPE);
            String msg = extras.getString(AppConstants.PUSH_MESSAGE, "");
            String channel = extras.getString(AppConstants.PUSH_CHANNEL, "");
            String id = extras.getString(AppConstants.PUSH_ID, "");
            // All tracking calls below use the current time as formatted by DateUtils.
            Date now = Calendar.getInstance().getTime();
            String time = DateUtils.formatDisplayDate(now);
            if (!TextUtils.isEmpty(type)) {

                // Each known type picks a target and tracks the notification. An unknown type
                // leaves intent null, so nothing is started and the splash only finishes.
                switch (type) {
                    case "JL":
                    case "KB":
                    case "DW":
                    case "GO":
                        UiUtils.getPushTitle(this, type);
                        Utils.trackNotification(msg, channel, id, time);

                        // Without MATCH_ID, the default -1 opens the league in MainActivity;
                        // MATCH_ID 7, for example, opens DetailMatchActivity for match 7. The
                        // league string passed in is the PUSH_TYPE extra itself.
                        long matchId = getIntent().getLongExtra(AppConstants.MATCH_ID, -1);
                        String league = extras.getString(AppConstants.PUSH_TYPE, "");
                        if(matchId<0) {
                            intent = MainActivity.createLeagueIntent(this, league);
                        } else {
                            intent = DetailMatchActivity.createLeagueIntent(this, matchId, league);
                        }
                        break;
                    case "HI":
                        UiUtils.getPushTitle(this, type);
                        intent = new Intent(this, MainActivity.class);
                        intent.putExtra(AppConstants.PUSH_TYPE, "HI");
                        // This is tracked with the fixed channel "samenvatting" rather than the
                        // push's channel.
                        Utils.trackNotification(msg, "samenvatting", id, time);
                        break;
                    case "VI":
                        intent = new Intent(this, MainActivity.class);
                        String type_vi = extras.getString(AppConstants.PUSH_TYPE);
                        long eventId = extras.getLong(AppConstants.EVENT_ID, 0);
                        Log.d(LOG_TAG, "processInternationalPush : " + type_vi);
                        // EVENT_ID is copied only when positive; the default 0 means there is
                        // none.
                        if (eventId > 0) {
                            intent.putExtra(AppConstants.EVENT_ID, Long.valueOf(eventId));
                        }
                        if (extras.getBoolean(AppConstants.QUICK_START)) {
                            intent.putExtra(AppConstants.QUICK_START, true);
                        }
                        intent.putExtra(AppConstants.PUSH_TYPE, type_vi);
                        UiUtils.getPushTitle(this, type);
                        Utils.trackNotification(msg, ScoreCategories.getVideoChannel(), id, time);
                        break;
                    default:
                        break;
                }
                // Emptying the extras means a later pass over this intent finds no push left to
                // handle.
                getIntent().replaceExtras(new Bundle());
            } else {
                // Extras without a push type open the main screen.
                intent = new Intent(this, MainActivity.class);
            }
        } else {

            intent = new Intent(this, MainActivity.class);

        }
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Log.d(LOG_TAG, "start master activity");
            startActivity(intent);
        }
        // The splash finishes on every path, including when no intent was built.
        finish();
    }

    @Override
    public void showBlockScreen(BlockScreenModel model) {
        // Finishing removes the splash, so the block screen replaces it.
        startActivity(BlockActivity.createIntent(this, model));
        finish();
    }

    @Override
    public void showStep(int step) {
        Intent intent = new Intent(this, OnBoardingActivity.class);
        // The step from the presenter reaches OnBoardingActivity as the extra "step", and then the
        // splash finishes.
        intent.putExtra("step", step);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
