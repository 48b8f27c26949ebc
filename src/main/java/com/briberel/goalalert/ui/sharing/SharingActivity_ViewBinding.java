/*
 * ButterKnife binding that copies the pager and root views of the inflated layout into
 * SharingActivity's public fields. findRequiredView fails at bind time if either id is missing.
 */
package com.briberel.goalalert.ui.sharing;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class SharingActivity_ViewBinding implements Unbinder {
    public SharingActivity_ViewBinding(SharingActivity object, View view) {
        object.mPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mPager'", ViewPager.class);
        object.mRoot = Utils.findRequiredView(view, R.id.root, "field 'mRoot'");
    }

    @Override
    public void unbind() {
    }
}
