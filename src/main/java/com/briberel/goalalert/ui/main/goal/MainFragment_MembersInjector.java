package com.briberel.goalalert.ui.main.goal;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.ui.main.MainPresenter;

import d.f.a.t;

import e.b;

/**
 * Puts injected dependencies straight into MainFragment's fields; each setter only assigns, with
 * no checks.
 */
public final class MainFragment_MembersInjector implements b<MainFragment> {
  public static void injectPresenter(MainFragment instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppPreferences(MainFragment instance,
      UserPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectImageLoader(MainFragment instance, t imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
