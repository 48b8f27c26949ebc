/*
 * Binds the activity's toolbar and title text view by resource id. Each lookup fails if its view
 * is missing or of another type, and unbind clears nothing.
 */
package com.briberel.goalalert.ui.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class OnBoardingActivity_ViewBinding implements Unbinder
{

    public OnBoardingActivity_ViewBinding(OnBoardingActivity target, View source)
    {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        target.mTitleToolbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleToolbar'", TextView.class);

    }

    @Override
    public void unbind()
    {
    }
}
