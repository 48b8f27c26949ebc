package com.briberel.goalalert.ui.main.goal;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.ui.main.MainPresenter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * Puts injected dependencies straight into MainFragment's fields; each setter only assigns, with
 * no checks.
 */
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  public static void injectPresenter(MainFragment instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppPreferences(MainFragment instance,
      UserPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectImageLoader(MainFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

    /**
     * Does nothing: the component fills the fields through the static setters above.
     */
    @Override
    public void injectMembers(MainFragment instance) {
    }
}
