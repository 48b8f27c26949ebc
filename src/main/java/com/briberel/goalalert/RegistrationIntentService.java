package com.briberel.goalalert;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.briberel.goalalert.data.events.TokenUpdateEvent;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.callback.AppComponentImpl;

import g.a.A.a;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * handles tokenUpdate.
 */
public class RegistrationIntentService extends IntentService  {

    private static final String[] TOPICS = {"global"};
    /**
     * Holds subscriptions owned by this service; they are cleared in onDestroy so none outlive it.
     */
    private a disposables = new a();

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
     * Starts the service with the token sync action. If the platform refuses the start with
     * IllegalStateException, it is logged and no sync runs, so the caller never sees the
     * exception.
     */
    public static void startTokenSync(Context context) {
        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.setAction("com.briberel.goalalert.ACTION.SYNC_TOKEN");
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            l.a.a.a(e);
        }
    }

    @Override
    public void onCreate() {
        // Fields must be injected here, before onHandleIntent reads preferences, apiService and
        // eventBus.
        super.onCreate();
        l.a.a.a("onCreate");
        ((AppComponentImpl) GoalApplication.getAppComponent()).activityComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.a();
        l.a.a.a("onDestroy");

    }

    /**
     * Runs on the IntentService worker thread, so the blocking network call below is allowed. A
     * null or empty stored token does nothing and posts no event.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        l.a.a.a("onHandleIntent");
        try {

            String token = preferences.getRegId();

            if (!TextUtils.isEmpty(token)) {
                // The app version and token are stored before the server update. A failure here
                // skips the update.
                storeVersionAndToken(this, token);
                l.a.a.a("FCM Registration Token stored");

                updateDeviceRegistration();
            }
        } catch (Exception e) {
            // Any exception, including the RuntimeException from storeVersionAndToken, ends up
            // here and posts a failed TokenUpdateEvent.
            l.a.a.b("Failed to complete token refresh '%s'", e);
            eventBus.b(new TokenUpdateEvent(e));
            boolean tokenSent = false;
            l.a.a.b("Token sent :  " + tokenSent);
        }
    }

    /**
     * Blocks the calling thread until the request ends. Success and failure each post a
     * TokenUpdateEvent. A request error goes to the error callback rather than being thrown to the
     * caller.
     */
    public void updateDeviceRegistration() {
        String token = preferences.getRegId();

        HashMap<String, String> params = new HashMap<>();

        params.put("token", token);

        apiService.updateDeviceRegistration(params).subscribeOn(g.a.H.b.b()).observeOn(g.a.z.b.a.a())
                .blockingSubscribe(updateRegistrationResponse -> {
                    l.a.a.a("onTokenUpdated");
                    eventBus.b(new TokenUpdateEvent(true));
                }, throwable -> {
                    l.a.a.b(throwable.toString());
                    eventBus.b(new TokenUpdateEvent(throwable));
                });
    }


    /**
     * With a null context nothing is saved. A missing package is rethrown unchecked so that
     * onHandleIntent's catch reports it.
     */
    private void storeVersionAndToken(Context context, String refreshedToken) {
        if (context != null) {

            int appVersion;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException("Could not get package name: " + e);
            }

            // The version is written before the token.
            preferences.setAppVersion(appVersion);
            preferences.saveRegId(refreshedToken);
        }
    }
}
