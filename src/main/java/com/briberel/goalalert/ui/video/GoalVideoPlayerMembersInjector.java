/*
 * Static setters that each assign one dependency straight to the matching field of a
 * GoalVideoPlayer instance. They do no checks, so a null argument is stored as it is, and each
 * call touches only its own field.
 */
package com.briberel.goalalert.ui.video;

import android.content.Context;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.support.ReviewPrompter;

import com.squareup.picasso.Picasso;


public final class GoalVideoPlayerMembersInjector {
  public static void injectTimeRepository(GoalVideoPlayer instance, TimeManager timeRepository) {
    instance.timeRepository = timeRepository;
  }

  public static void injectApiService(GoalVideoPlayer instance, ApiKPNService apiService) {
    instance.apiService = apiService;
  }

  /**
   * The preferences object lands in the player's field named videoData.
   */
  public static void injectVideoData(GoalVideoPlayer instance, UserPreferences videoData) {
    instance.videoData = videoData;
  }

  public static void injectAppContext(GoalVideoPlayer instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectPicasso(GoalVideoPlayer instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectReviewPrompter(GoalVideoPlayer instance, ReviewPrompter reviewPrompter) {
    instance.reviewPrompter = reviewPrompter;
  }

  public static void injectEventBus(GoalVideoPlayer instance, org.greenrobot.eventbus.EventBus eventBus) {
    instance.eventBus = eventBus;
  }

}
