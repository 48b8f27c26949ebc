/*
 * Shows a static info screen: on view creation it applies the app fonts and enables the options
 * menu, whose callback then clears every item, and each resume reports the screen state for
 * tracking.
 */
package com.briberel.goalalert.ui.main.goal;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.briberel.goalalert.R;
import com.briberel.goalalert.layoutid.LayoutId;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.base.BaseFragment;

import app.util.Utils;

@LayoutId(R.layout.fragment_info)
public class InfoFragment extends BaseFragment {


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear(); // Show no menu items on this page
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.trackState("over_deze_app");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UiUtils.applyFonts(view);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // Enabling the options menu is what makes onCreateOptionsMenu run; without it the clearing
        // there would not happen.
        setHasOptionsMenu(true);
    }

}
