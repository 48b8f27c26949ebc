/*
 * Keeps DetailMatchActivity.transitionEnded in step with a window transition: start, pause and
 * resume set it false, while end and cancel set it true.
 */
package com.briberel.goalalert.ui.detail;

import android.transition.Transition;

import timber.log.Timber;

class DetailTransitionListener implements Transition.TransitionListener {

    final DetailMatchActivity activity;

    DetailTransitionListener(DetailMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        activity.transitionEnded = false;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        Timber.d("onTransitionEnd");
        activity.transitionEnded = true;
        // Only a transition that runs to its end applies the locale; a cancelled one just marks
        // itself ended.
        activity.applyDutchLocale();
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        activity.transitionEnded = true;
    }

    @Override
    public void onTransitionPause(Transition transition) {
        activity.transitionEnded = false;
    }

    @Override
    public void onTransitionResume(Transition transition) {
        activity.transitionEnded = false;
    }

}
