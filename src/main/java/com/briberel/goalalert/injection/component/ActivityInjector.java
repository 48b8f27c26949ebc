/*
 * Declares the injection entry points for activities and one service. Each method fills the given
 * instance's dependencies in place and returns nothing. AppComponentImpl.activityComponent returns
 * an implementation, and each implementation keeps its own PushEventPresenter for the activities
 * it injects.
 */
package com.briberel.goalalert.injection.component;

import com.briberel.goalalert.RegistrationIntentService;
import com.briberel.goalalert.ui.base.BaseActivity;
import com.briberel.goalalert.ui.baheer.view.BaheerActivityNew;
import com.briberel.goalalert.ui.detail.DetailMatchActivity;
import com.briberel.goalalert.ui.main.MainActivity;
import com.briberel.goalalert.ui.main.VideoViewActivity;
import com.briberel.goalalert.ui.onboarding.OnBoardingActivity;
import com.briberel.goalalert.ui.sharing.SharingActivity;
import com.briberel.goalalert.ui.splash.SplashScreenActivity;

public interface ActivityInjector {

  /**
   * RegistrationIntentService goes through this interface even though it is a service; its
   * implementation sets only the KPN service, event bus and preferences.
   */
  void injectRegistrationService(RegistrationIntentService instance);

  void injectBaseActivity(BaseActivity instance);

  void injectBaheerActivity(BaheerActivityNew instance);

  void injectDetailMatchActivity(DetailMatchActivity detailMatchActivity);

  void injectMainActivity(MainActivity mainActivity);

  void injectVideoViewActivity(VideoViewActivity videoViewActivity);

  void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);

  void injectSharingActivity(SharingActivity sharingActivity);

  void injectSplashActivity(SplashScreenActivity splashScreenActivity);

}
