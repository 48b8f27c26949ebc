package com.briberel.goalalert.ui.main.vi;

import androidx.viewpager.widget.ViewPager;

import f.a.a.c_2;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final VideoInternationalFragment fragment;

    PageChangeListener(VideoInternationalFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void a(final int state) {

    }

    /**
     * Called on page selection; an index outside the loaded categories skips the update, and
     * playback stops on every page change.
     */
    @Override
    public void b(final int position) {
        l.a.a.a("onPageSelected");
        if(this.fragment.categories != null  && this.fragment.categories.size()>position) {
            this.fragment.setCurrentCategory(this.fragment.categories.get(position));
        }
        c_2.y();
    }

}
