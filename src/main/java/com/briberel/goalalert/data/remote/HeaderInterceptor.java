/*
 * An OkHttp interceptor adds fixed device and app headers to every outgoing request. It also sets
 * a "call" header naming the request. That name comes from the ANAL_URL template with its
 * "<league>" and "<videoType>" placeholders filled from the matching helper headers, or from the
 * URL minus its base URL. Any failure while building or sending the request is rethrown as a
 * PresenterException carrying that call name.
 */
package com.briberel.goalalert.data.remote;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.briberel.goalalert.AppConstants;
import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.ui.base.presenter.PresenterException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

public class HeaderInterceptor implements Interceptor {
    private final Context context;


    public HeaderInterceptor(Context context, UserPreferences userPreferences) {

        this.context = context;

    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String analUrl = chain.request().header("ANAL_URL");
        // fallback call name: request url without the base url
        String header = request.url().toString();
        // Strips either base URL prefix, so a CDN request for the team ranking file is named
        // "json/ranking/teams.json".
        if (!TextUtils.isEmpty(header))
            header = header.replace("https://cdn.matchfeed.example/", "").replace("https://api.matchfeed.example/api/v5/android/", "");

        try {
            // The device's android_id goes out as the "uuid" header.
            String uuid = Settings.System.getString(context.getContentResolver(), "android_id");

            // header() replaces any value already set under the same name rather than adding a
            // second one.
            Request.Builder builder = request.newBuilder()
                    .header("uuid", uuid)
                    .header("api", String.valueOf(5))
                    .header("appbuild", String.valueOf(772))
                    .header("appversion", GoalApplication.versionName)
                    .header("android_version", String.valueOf(Build.VERSION.SDK_INT))
                    .header("bundle", AppConstants.bundleId)
                    .header("platform", "android");

            if (!TextUtils.isEmpty(analUrl)) {
                if (analUrl.contains("<league>") && null != chain.request().header("league")) {
                    analUrl = analUrl.replace("<league>", chain.request().header("league"));
                }
                // The replacement starts from analUrl after league substitution: template
                // "<videoType>-video" with videoType "vi" gives "vi-video".
                if (analUrl.contains("<videoType>") && null != chain.request().header("videoType")) {
                    header = analUrl.replace("<videoType>", chain.request().header("videoType"));
                } else header = analUrl;

                // Helper headers are removed only when a template was present, so they never reach
                // the server alongside it.
                builder.removeHeader("ANAL_URL");
                builder.removeHeader("league");
                builder.removeHeader("videoType");
            }
            request = builder.header("call", header)

                    .build();

            Timber.d("headers : '%s'", request.headers().toString());
            return chain.proceed(request);
        } catch (Exception e) {
            Timber.e("error Url analUrl '%s'", header);
            throw new PresenterException(header, e);
        }
    }
}
