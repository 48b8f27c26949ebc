/*
 * Static setters that assign dependencies to the package-private fields of the drawer view, the
 * host fragment and the list fragment, one dependency per method. They sit in this package because
 * the fields they write have package access. Each call simply overwrites the target field with the
 * given value.
 */
package com.briberel.goalalert.ui.main.vi;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.data.sync.schedule.VideoRepository;
import com.briberel.goalalert.ui.main.vi.international.InternationalVideoAdapter;


import org.greenrobot.eventbus.EventBus;

public final class VideoMembersInjector {
	  public static void injectDrawerVideoRepository(NotificationVideoDrawerView instance, VideoRepository videoRepository) {

		  instance.videoRepository = videoRepository;
	  }

	  public static void injectFragmentVideoRepository(VideoInternationalFragment instance, VideoRepository videoRepository) {

		  instance.videoRepository = videoRepository;
	  }

	  public static void injectListVideoRepository(InternationalVideoListFragment instance, VideoRepository videoRepository) {

		  instance.videoRepository = videoRepository;
	  }

	  /**
	   * The host fragment registers and unregisters with this bus, so it must be set before
	   * onResume.
	   */
	  public static void injectFragmentEventBus(VideoInternationalFragment instance, EventBus eventBus) {

		  instance.eventBus = eventBus;
	  }

	  /**
	   * The drawer posts the mute states through this service in onResult.
	   */
	  public static void injectApiService(NotificationVideoDrawerView instance, ApiKPNService apiService) {

		  instance.apiService = apiService;
	  }

	  /**
	   * The list fragment configures this adapter in onCreateView, so it must be set by then.
	   */
	  public static void injectListAdapter(InternationalVideoListFragment instance, InternationalVideoAdapter adapter) {

		  instance.adapter = adapter;
	  }

	  public static void injectFragmentScreenTracker(VideoInternationalFragment instance, UserPreferences screenTracker) {

		  instance.screenTracker = screenTracker;
	  }

	  public static void injectDrawerScreenTracker(NotificationVideoDrawerView instance, UserPreferences screenTracker) {

		  instance.screenTracker = screenTracker;
	  }

	  public static void injectListScreenTracker(InternationalVideoListFragment instance, UserPreferences screenTracker) {

		  instance.screenTracker = screenTracker;
	  }

}
