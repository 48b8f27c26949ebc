/*
 * Attaches an enter shared-element callback to a BaseActivity. When the activity is finishing
 * after its transition, the callback empties both the shared-element name list and the view map,
 * so no elements are matched; at other times the mapping is left untouched.
 */
package com.briberel.goalalert.support;

import android.annotation.TargetApi;
import android.view.View;

import androidx.core.app.SharedElementCallback;

import com.briberel.goalalert.ui.base.BaseActivity;

import java.util.List;
import java.util.Map;

@TargetApi(21)
public final class SharedElementCallbacks {

    public static void installSharedElementCallback(final BaseActivity activity) {
        activity.setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names,
                          Map<String, View> sharedElements) {
                // Drop all shared elements while the activity is finishing after its transition
                if (activity.isFinishingAfterTransition()) {
                    names.clear();
                    sharedElements.clear();
                }
            }
        });
    }
}
