/*
 * Static setters that assign injected dependencies directly to the fields of VideoViewActivity and
 * MainActivity; those fields must therefore be reachable from this package. injectPreferences and
 * injectEventBus are overloaded, and the compile-time type of the instance decides which field is
 * set. None of the setters checks for null, and each call overwrites the field.
 */
package com.briberel.goalalert.ui.main;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.SyncAllHelper;
import com.briberel.goalalert.data.sync.HighlightsRepository;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.sync.schedule.VideoRepository;
import com.briberel.goalalert.support.NotificationChannels;
import com.briberel.goalalert.support.ReviewPrompter;

import com.squareup.picasso.Picasso;


import org.greenrobot.eventbus.EventBus;

public final class VideoViewActivityMembersInjector {

    public static void injectPreferences(VideoViewActivity instance, UserPreferences prefs) {
        instance.preferences = prefs;
    }
    public static void injectEventBus(VideoViewActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
    public static void injectVideoCompleteTracker(VideoViewActivity instance, ReviewPrompter videoCompleteTracker) {
        instance.videoCompleteTracker = videoCompleteTracker;
    }

    /**
     * This Picasso instance is the imageLoader that MainActivityImageLoader uses to load and
     * cancel drawer images.
     */
    public static void injectPicasso(MainActivity instance, Picasso imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectPreferences(MainActivity instance, UserPreferences appSettings) {
        // appSettings is where MainActivityClickListener reads the current league for drawer
        // tracking.
        instance.appSettings = appSettings;
    }

    public static void injectConfigRepository(MainActivity instance, ConfigRepository leagueSettings) {
        instance.leagueSettings = leagueSettings;
    }

    public static void injectVideoRepository(MainActivity instance, VideoRepository videoRepository) {
        instance.videoRepository = videoRepository;
    }

    public static void injectHighlightsRepository(MainActivity instance, HighlightsRepository highlightsRepository) {
        instance.highlightsRepository = highlightsRepository;
    }

    public static void injectSyncAllHelper(MainActivity instance, SyncAllHelper syncAllHelper) {
        instance.syncAllHelper = syncAllHelper;
    }

    public static void injectNotificationChannels(MainActivity instance, NotificationChannels notificationChannels) {
        instance.notificationChannels = notificationChannels;
    }

    public static void injectEventBus(MainActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

}
