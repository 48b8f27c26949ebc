/*
 * Tab layout that gives the text in each tab the typeface held by the app's typeface cache. Every
 * constructor calls initialize, which has the app component inject the cache and then reads
 * typeface 1 from it into a field. addTab then applies that stored typeface to each tab's text
 * views right after the base class inserts the tab.
 */
package com.briberel.goalalert.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.support.TypefaceCache;

import javax.inject.Inject;

public class CustomTabLayout extends com.google.android.material.tabs.TabLayout {

    @Inject
    TypefaceCache typefaceCache;

    Typeface typeface;

    public CustomTabLayout(Context context) {
        super(context);
        initialize();
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        GoalApplication.getAppComponent().injectTabLayout(this);
        // Must run after injection, because typefaceCache is only set by injectTabLayout.
        typeface = typefaceCache.getTypeface(1);

    }

    @Override
    public void addTab(TabLayout.Tab tab, boolean setSelected) {
        super.addTab(tab, setSelected);
        // Child 0 is the strip holding one view per tab, and tab.getPosition() indexes it once
        // super.addTab has placed the tab; only direct TextView children of that tab view are
        // restyled.
        ViewGroup mTabStrip = (ViewGroup) getChildAt(0);
        ViewGroup child = (ViewGroup) mTabStrip.getChildAt(tab.getPosition());
        int tabChildCount = child.getChildCount();
        for (int n = 0; n < tabChildCount; n++) {
            View tabViewChild = child.getChildAt(n);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(typeface, Typeface.NORMAL);
            }
        }
    }
}
