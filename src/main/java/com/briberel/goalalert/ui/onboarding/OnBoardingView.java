/*
 * Marker contract for the onboarding presenter's view, adding nothing to MvpView.
 */
package com.briberel.goalalert.ui.onboarding;

import com.briberel.goalalert.ui.base.view.MvpView;

public interface OnBoardingView extends MvpView {
}
