/*
 * Keeps the host fragment's selected category in step with the pager, and stops all video playback
 * whenever a page is selected.
 */
package com.briberel.goalalert.ui.main.vi;

import androidx.viewpager.widget.ViewPager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import timber.log.Timber;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final VideoInternationalFragment fragment;

    PageChangeListener(VideoInternationalFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    @Override
    public void onPageSelected(final int position) {
        Timber.d("onPageSelected");
        // Skips the update when categories are not loaded yet or the position is past their end,
        // but playback is still released.
        if(this.fragment.categories != null  && this.fragment.categories.size()>position) {
            this.fragment.setCurrentCategory(this.fragment.categories.get(position));
        }
        JCVideoPlayer.releaseAllVideos();
    }

}
