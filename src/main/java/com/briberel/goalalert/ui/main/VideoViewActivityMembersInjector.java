package com.briberel.goalalert.ui.main;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.SyncAllHelper;
import com.briberel.goalalert.data.sync.HighlightsRepository;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.sync.schedule.VideoRepository;
import com.briberel.goalalert.support.NotificationChannels;
import com.briberel.goalalert.support.ReviewPrompter;

import d.f.a.t;

import e.b;

import org.greenrobot.eventbus.EventBus;

/**
 * Static field setters that fill injected members of VideoViewActivity and MainActivity.
 */
public final class VideoViewActivityMembersInjector implements b<MainActivity> {

    /**
     * Each overload assigns one field; overloads differ only by parameter type, so two parameters
     * of the same type would clash.
     */
    public static void a(VideoViewActivity instance, UserPreferences prefs) {
        instance.preferences = prefs;
    }
    public static void a(VideoViewActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
    public static void a(VideoViewActivity instance, ReviewPrompter videoCompleteTracker) {
        instance.videoCompleteTracker = videoCompleteTracker;
    }

    public static void a(MainActivity instance, t imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void a(MainActivity instance, UserPreferences leagueChecker) {
        instance.appSettings = leagueChecker;
    }

    public static void a(MainActivity instance, ConfigRepository leagueSettings) {
        instance.leagueSettings = leagueSettings;
    }

    public static void a(MainActivity instance, VideoRepository summaryState) {
        instance.summaryState = summaryState;
    }

    public static void a(MainActivity instance, HighlightsRepository sessionState) {
        instance.sessionState = sessionState;
    }

    public static void a(MainActivity instance, SyncAllHelper syncScheduler) {
        instance.syncScheduler = syncScheduler;
    }

    public static void a(MainActivity instance, NotificationChannels notificationChannels) {
        instance.notificationChannels = notificationChannels;
    }
}
