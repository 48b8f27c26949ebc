/*
 * Passes every broadcast this receiver gets, along with its context, straight to Adobe Analytics'
 * referrer processing and does nothing else.
 */
package com.briberel.goalalert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.mobile.Analytics;

public class GBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Analytics.processReferrer(context, intent);
    }
}
