/*
 * Sets up app-wide services when the process starts and exposes them through static getters. The
 * dependency component is built in attachBaseContext, which runs before onCreate. onCreate then
 * sets the locale, the Adobe config context, lifecycle callbacks, the singleton, version info,
 * Realm, vector support, typefaces, Stetho and Cast. Resume and pause callbacks flip one shared
 * visibility flag. Google Analytics trackers are created lazily and cached per TrackerId.
 */
package com.briberel.goalalert;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.multidex.MultiDexApplication;

import com.adobe.mobile.Config;
import com.facebook.stetho.Stetho;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.cast.framework.CastContext;
import com.briberel.goalalert.injection.component.AppComponentImpl;
import com.briberel.goalalert.injection.component.AppComponent;
import com.briberel.goalalert.injection.module.NetworkModule;
import com.briberel.goalalert.support.TypefaceCache;
import com.briberel.goalalert.ui.base.BaseActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;
import java.util.Locale;
import timber.log.Timber;

public class GoalApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * The typeface fields are filled by initTypefaces during onCreate and are null before that.
     */
    private static Typeface  primaryTypeface;

    private static Typeface  secondaryTypeface;

    private static Typeface  tertiaryTypeface;

    private static Typeface  boldTypeface;
    /**
     * Read from PackageInfo in onCreate; if that lookup fails they stay null and 0.
     */
    public static String versionName;

    public static int versionCode;
    /**
     * This is a single flag, not a count, so it reflects whichever activity was paused or resumed
     * last.
     */
    private static boolean activityVisible;

    /**
     * Assigned in onCreate, so getInstance returns null before then.
     */
    private static GoalApplication instance;


    /**
     * Built in attachBaseContext, so it is already available while onCreate runs.
     */
    private static AppComponent appComponent;
    /**
     * Only touched inside the synchronized getTracker.
     */
    HashMap<TrackerId, Tracker> trackers = new HashMap<>();
    private BaseActivity uiComponent;



    /**
     * Set by initRealm and also installed as Realm's default configuration.
     */
    static RealmConfiguration realmConfiguration;



    public static void markActivityHidden() {
        Timber.d("activity NOT Visible");
        activityVisible = false;
    }

    public static void markActivityVisible() {
        Timber.d("activity Visible");
        activityVisible = true;
    }


    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static Typeface getPrimaryTypeface() {
        return primaryTypeface;
    }

    public static Typeface getSecondaryTypeface() {
        return secondaryTypeface;
    }

    public static Typeface getTertiaryTypeface() {
        return tertiaryTypeface;
    }

    /**
     * Returns the same font as getSecondaryTypeface, as getLightTypeface also does.
     */
    public static Typeface getRegularTypeface() {
        return secondaryTypeface;
    }

    public static Typeface getBoldTypeface() {
        return boldTypeface;
    }

    public static Typeface getLightTypeface() {
        return secondaryTypeface;
    }

    public static GoalApplication getInstance() {
        return instance;
    }
    public static boolean isActivityVisible() {
        return activityVisible;
    }
    public BaseActivity getUiComponent() {
        return uiComponent;
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);





        // The NetworkModule receives this application as its context.
        AppComponentImpl.Builder builder = AppComponentImpl.builder();
        builder.module(new NetworkModule(this));
        appComponent = builder.build();
    }


    /**
     * Realm.init must run before the builder is used. Because deleteRealmIfMigrationNeeded is set,
     * a schema version mismatch wipes the stored data instead of migrating it.
     */
    public void initRealm() {
        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("goalApp.realm");
        builder.schemaVersion(2L);
        builder.deleteRealmIfMigrationNeeded();
        realmConfiguration=builder.build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }


    public void initStetho() {
        // Stetho is only initialised when this constant is true.
        if (BooleanConstants.DEFAULT_VALUE) {
            Stetho.initializeWithDefaults(this); //Init Stetho library
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume and pause mark visibility; the other lifecycle callbacks do nothing.
        markActivityVisible();

    }

    @Override
    public void onActivityPaused(Activity activity) {
        markActivityHidden();

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }




    @Override
    public void onCreate() {
        // Forces the Dutch locale (language nl, country NL) before super.onCreate so resources
        // loaded during startup are already resolved in that locale; the else branch never runs
        // because the literal is never empty.
        Configuration config = new Configuration();
        if (!TextUtils.isEmpty("nl_NL")) {
            config.locale = new Locale("nl", "NL");
        } else {
            config.locale = Locale.getDefault();
        }
        // Passing null keeps the current display metrics and changes only the configuration.
        getResources().updateConfiguration(config, null);

        super.onCreate();
        Config.setContext(getApplicationContext());
        // Registering here is what makes the resume and pause callbacks below update the
        // visibility flag.
        registerActivityLifecycleCallbacks(this);
        instance=this;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
            // The whole version name, e.g. "4.2.10": the config is asked for this version.
            versionName = info.versionName;
            Log.d("checkConfig", "versionName :"+versionName+"versionCode"+versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("BaseActivity", e.getMessage());
        }




        // Runs after the locale change, so the Realm database and typefaces are set up with Dutch
        // resources already in place.
        initRealm();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        initTypefaces();
        initStetho();
        CastContext.getSharedInstance(getApplicationContext());


    }




    public void initTypefaces() {
        // The app's fonts, in the order TypefaceCache keeps them.
        TypefaceCache typefaces = new TypefaceCache(this);
        primaryTypeface = typefaces.getTypeface(0);
        secondaryTypeface = typefaces.getTypeface(1);
        tertiaryTypeface = typefaces.getTypeface(2);
        boldTypeface = typefaces.getTypeface(3);
    }




    public void sendScreenView(TrackerId trackerId, String screenName){
        Tracker t = getTracker(trackerId);
        // The screen name stays set on the cached tracker, so later hits from the same tracker
        // carry it too.
        t.setScreenName(screenName);
        t.send(new HitBuilders.AppViewBuilder().build());

    }

    /* GoogleAnalytics */
    synchronized public Tracker getTracker(TrackerId trackerId) {
        // A tracker is built only the first time an id is asked for. The method is synchronized so
        // two threads can't each build one for the same id.
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;

            if (trackerId == TrackerId.APP_TRACKER) {
                t = analytics.newTracker("UA-XXXXXXXX-X");
            }
            else if (trackerId == TrackerId.GLOBAL_TRACKER) {
                // GLOBAL_TRACKER and ECOMMERCE_TRACKER use the same global_tracker XML config but
                // get separate Tracker objects.
                t = analytics.newTracker(R.xml.global_tracker);
            }
            else {
                t = analytics.newTracker(R.xml.global_tracker);
            }

            trackers.put(trackerId, t);

        }
        return trackers.get(trackerId);
    }
    /**
     * These values are the keys of the trackers cache.
     */
    public enum TrackerId {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }
}
