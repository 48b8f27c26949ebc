/*
 * Builds the app's networking and support objects, which the factory classes request one at a
 * time. The objects chain together: the Application yields the Context and UserPreferences, and
 * each OkHttpClient passes them to its HeaderInterceptor. A client plus the Gson instance feed a
 * Retrofit service, and the image loader takes a client named "cdn". The "kpn" and "cdn" clients
 * differ only in their hostname verifier, and system properties can override both service base
 * URLs. The only state is the constructor's Application; every provide method builds new objects
 * except the context and the event bus.
 */
package com.briberel.goalalert.injection.module;

import android.app.Application;
import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.briberel.goalalert.BooleanConstants;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.data.remote.HeaderInterceptor;
import com.briberel.goalalert.support.NotificationChannels;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import io.realm.RealmObject;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

public class NetworkModule {

    /**
     * Held for the module's lifetime; it backs the preferences, the Context and the image loader's
     * base context.
     */
    private final Application application;

    public NetworkModule(Application application) {
        this.application = application;
    }

    UserPreferences providePreferences() {
        // A new UserPreferences wrapping the Application is created on each call.
        return new UserPreferences(application);
    }

    Context provideContext() {
        return application;
    }

    EventBus provideEventBus() {
        // The library's process-wide default bus, so every caller posts to and subscribes on one
        // shared instance.
        return EventBus.getDefault();
    }

    Gson provideGson() {
        GsonBuilder builder = new com.google.gson.GsonBuilder();
        // Null fields are written as explicit JSON nulls, and Date fields are read and written
        // with this pattern, whose Z part is a numeric zone offset such as +0100.
        builder.serializeNulls().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        builder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Skips every field declared by RealmObject, whatever its name or type; fields of other
                // classes are kept.
                return f.getDeclaringClass().equals(RealmObject.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                // No class is excluded outright; only the RealmObject field rule above applies.
                return false;
            }
        });
        return builder.create();
    }

    @Named("kpn")
    OkHttpClient provideKpnClient(Context context, UserPreferences preferences) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE this interceptor passes requests through and logs nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(context, preferences);
        // Application interceptors run in the order they are added, so logging runs before the
        // header interceptor on each request.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                .hostnameVerifier(KpnHostnameVerifier.INSTANCE)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(headerInterceptor)
                .connectTimeout(10L, TimeUnit.SECONDS);

        if (BooleanConstants.DEBUG) {
            // As a network interceptor, Stetho sees each request after the application
            // interceptors, added headers included; builds without DEBUG leave it out.
            httpBuilder.addNetworkInterceptor(new StethoInterceptor());
        }

        return httpBuilder.build();
    }

    @Named("cdn")
    OkHttpClient provideCdnClient(Context context, UserPreferences preferences) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(context, preferences);
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                .hostnameVerifier(CdnHostnameVerifier.INSTANCE)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(headerInterceptor)
                .connectTimeout(10L, TimeUnit.SECONDS);

        if (BooleanConstants.DEBUG) {
            httpBuilder.addNetworkInterceptor(new StethoInterceptor());
        }

        return httpBuilder.build();
    }

    ApiCDNService provideCdnService(@Named("cdn") OkHttpClient client, Gson gson) {
        // Retrofit requires a base URL that ends in "/", so a goalalert.cdn.url override without
        // the trailing slash makes baseUrl throw IllegalArgumentException. Response bodies are
        // converted with the Gson above, and service methods may return RxJava 2 types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(cdnHost("https://cdn.scores.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(ApiCDNService.class);
    }

    /**
     * The CDN and image hosts the code names: the given one, unless the goalalert.cdn.url setting
     * points them at another server (the stub server on this machine).
     */
    public static String cdnHost(String host) {
        return System.getProperty("goalalert.cdn.url", host);
    }

    ApiKPNService provideKpnService(@Named("kpn") OkHttpClient client, Gson gson) {
        // Same chain as the CDN service; the goalalert.api.url property replaces the default base
        // URL, and the same trailing-slash rule applies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("goalalert.api.url", "https://scores.example/api/v5/android/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(ApiKPNService.class);
    }

    Picasso provideImageLoader(@Named("cdn") OkHttpClient client) {
        Picasso.Builder builder = new Picasso.Builder(application.getBaseContext());
        // Images download through the "cdn" client, so they share its headers, hostname verifier
        // and 10-second connect timeout.
        builder.downloader(new OkHttp3Downloader(client));
        // Load failures are only logged at debug level with the failing URI; callers are not told.
        builder.listener((p, uri, exception) -> Timber.d(exception, "Failed to load image: %s", uri));
        return builder.build();
    }

    NotificationChannels provideNotificationChannels(Context context, TeamRepository team, UserPreferences preferences) {
        // A new NotificationChannels is built on each call.
        return new NotificationChannels(context, team, preferences);
    }

}
