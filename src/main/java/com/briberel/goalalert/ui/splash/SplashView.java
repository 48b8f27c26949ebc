/*
 * Callbacks the splash presenter drives: onboarding step 1 or 2, the block screen, error dialogs,
 * the loading indicator and onboarding completion.
 */
package com.briberel.goalalert.ui.splash;

import com.briberel.goalalert.data.model.BlockScreenModel;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.ui.base.view.MvpView;

public interface SplashView extends MvpView {
    void showStep(int step);

    void showBlockScreen(BlockScreenModel mBlockScreenModel);

    void showError(ErrorResponse errorResponse);

    void showOnboardingError(ErrorResponse errorResponse);

    void showLoading();

    void hideLoading();

    void onOnboardingLoaded();
}
