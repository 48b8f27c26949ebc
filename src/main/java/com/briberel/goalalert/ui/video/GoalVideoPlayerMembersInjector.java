package com.briberel.goalalert.ui.video;

import android.content.Context;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.callback.AppComponentImpl;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.support.ReviewPrompter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * Fills the player's injected fields by direct assignment; each setter overwrites earlier values.
 */
public final class GoalVideoPlayerMembersInjector implements MembersInjector<GoalVideoPlayer> {
  public static void injectTimeRepository(GoalVideoPlayer instance, TimeManager timeRepository) {
    instance.timeRepository = timeRepository;
  }

  public static void injectApiService(GoalVideoPlayer instance, ApiKPNService apiService) {
    instance.apiService = apiService;
  }

  public static void injectVideoData(GoalVideoPlayer instance, UserPreferences videoData) {
    instance.videoData = videoData;
  }

  public static void injectAppContext(GoalVideoPlayer instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectPicasso(GoalVideoPlayer instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectAnalytics(GoalVideoPlayer instance, ReviewPrompter analytics) {
    instance.analytics = analytics;
  }

  public static void injectEventBus(GoalVideoPlayer instance, org.greenrobot.eventbus.EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /** Fills every member through the app component, as the player's own initUi does. */
  @Override
  public void injectMembers(GoalVideoPlayer instance) {
    ((AppComponentImpl) GoalApplication.getAppComponent()).injectVideoPlayer(instance);
  }
}
