/*
 * Static setters that write the presenter, user preferences and Picasso image loader straight into
 * a MainFragment's fields, so those fields must be reachable from this package; each call
 * overwrites the earlier value.
 */
package com.briberel.goalalert.ui.main.goal;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.ui.main.MainPresenter;

import com.squareup.picasso.Picasso;


public final class MainFragment_MembersInjector {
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

}
