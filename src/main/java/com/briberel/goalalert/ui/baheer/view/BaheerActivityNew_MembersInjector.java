package com.briberel.goalalert.ui.baheer.view;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.callback.AppComponentImpl;
import com.briberel.goalalert.ui.mutevideo.MutedVideoPresenter;
import dagger.MembersInjector;

/**
 * Sets the injected presenter field, which is why that field cannot be private.
 */
public final class BaheerActivityNew_MembersInjector implements MembersInjector<BaheerActivityNew> {
  public static void injectPresenter(BaheerActivityNew instance, MutedVideoPresenter presenter) {
    instance.presenter = presenter;
  }

  /** Fills every member through the app component, as the activity's own onCreate does. */
  @Override
  public void injectMembers(BaheerActivityNew instance) {
    ((AppComponentImpl) GoalApplication.getAppComponent()).activityComponent().injectBaheerActivity(instance);
  }
}
