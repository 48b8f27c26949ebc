/*
 * IntentService that takes the registration token already saved in UserPreferences, saves it again
 * together with the current app version code, and then sends it to the API under the key "token".
 * Its dependencies come from the app component in onCreate, which runs before onHandleIntent.
 * Results go out on the EventBus as a TokenUpdateEvent, built with true on success or with the
 * Throwable on failure.
 */
package com.briberel.goalalert;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.briberel.goalalert.data.events.TokenUpdateEvent;
import com.briberel.goalalert.data.remote.ApiKPNService;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * handles tokenUpdate.
 */
public class RegistrationIntentService extends IntentService  {

    private static final String[] TOPICS = {"global"};
    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    UserPreferences preferences;
    @Inject
    ApiKPNService apiService;
    @Inject
    EventBus eventBus;

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    /**
     * Fire-and-forget start. An IllegalStateException from startService, which Android raises when
     * the app may not start a service, is logged and dropped, so no event is posted in that case.
     */
    public static void startTokenSync(Context context) {
        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.setAction("com.briberel.goalalert.ACTION.SYNC_TOKEN");
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            Timber.d(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate");
        // Fills preferences, apiService and eventBus; onHandleIntent would hit null fields without
        // this call.
        GoalApplication.getAppComponent().activityComponent().injectRegistrationService(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        Timber.d("onDestroy");

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("onHandleIntent");
        try {

            String token = preferences.getRegId();

            // A null or empty token skips both the store and the request, and no TokenUpdateEvent
            // is posted at all.
            if (!TextUtils.isEmpty(token)) {
                storeVersionAndToken(this, token);
                Timber.d("FCM Registration Token stored");

                updateDeviceRegistration();
            }
        } catch (Exception e) {
            // Catches failures from reading preferences or from storeVersionAndToken, including
            // its wrapped NameNotFoundException, and reports them as a failed TokenUpdateEvent.
            Timber.e("Failed to complete token refresh '%s'", e);
            eventBus.post(new TokenUpdateEvent(e));
            boolean tokenSent = false;
            Timber.e("Token sent :  " + tokenSent);
        }
    }

    public void updateDeviceRegistration() {
        String token = preferences.getRegId();

        HashMap<String, Object> params = new HashMap<>();

        params.put("token", token);

        // blockingSubscribe holds the worker thread until the call ends, so the service does not
        // finish before the result arrives. Request errors go to the error callback rather than to
        // the catch in onHandleIntent.
        apiService.updateDeviceRegistration(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .blockingSubscribe(updateRegistrationResponse -> {
                    Timber.d("onTokenUpdated");
                    eventBus.post(new TokenUpdateEvent(true));
                }, throwable -> {
                    Timber.e(throwable.toString());
                    eventBus.post(new TokenUpdateEvent(throwable));
                });
    }


    private void storeVersionAndToken(Context context, String refreshedToken) {
        if (context != null) {

            int appVersion;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException("Could not get package name: " + e);
            }

            preferences.setAppVersion(appVersion);
            preferences.saveRegId(refreshedToken);
        }
    }
}
