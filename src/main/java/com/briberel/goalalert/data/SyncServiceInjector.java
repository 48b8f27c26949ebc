package com.briberel.goalalert.data;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.data.sync.HighlightsRepository;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.sync.matches.MatchRepository;
import com.briberel.goalalert.data.ranking.RankingRepository;
import com.briberel.goalalert.data.sync.schedule.VideoRepository;
import com.briberel.goalalert.data.score.ScoreRepository;
import com.briberel.goalalert.data.speel.SpeelRepository;
import com.briberel.goalalert.support.NotificationChannels;

import e.b;

import org.greenrobot.eventbus.EventBus;

/**
 * Assigns each dependency straight into a field of SyncService. Every method is named a and is
 * told apart only by its parameter type, so passing a value of the wrong type picks a different
 * overload. Some parameter names do not match their types, for example SpeelRepository goes into
 * matchRepository and NotificationChannels into articleRepository.
 */
public final class SyncServiceInjector implements b<SyncService> {
  /**
   * Stores the SpeelRepository in the field named matchRepository.
   */
  public static void a(SyncService instance, SpeelRepository matchRepository) {
    instance.matchRepository = matchRepository;
  }

  public static void a(SyncService instance, ConfigRepository teamConfigRepository) {
    instance.teamConfigRepository = teamConfigRepository;
  }

  public static void a(SyncService instance, MatchRepository teamMatchRepository) {
    instance.teamMatchRepository = teamMatchRepository;
  }

  public static void a(SyncService instance, HighlightsRepository highlightRepository) {
    instance.highlightRepository = highlightRepository;
  }

  /**
   * Stores the ScoreRepository in the field named scheduleRepository.
   */
  public static void a(SyncService instance, ScoreRepository scheduleRepository) {
    instance.scheduleRepository = scheduleRepository;
  }

  public static void a(SyncService instance, VideoRepository videoRepository) {
    instance.videoRepository = videoRepository;
  }

  public static void a(SyncService instance, RankingRepository rankingRepository) {
    instance.rankingRepository = rankingRepository;
  }

  public static void a(SyncService instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void a(SyncService instance, ApiKPNService apiService) {
    instance.apiService = apiService;
  }

  public static void a(SyncService instance, ApiCDNService cdnService) {
    instance.cdnService = cdnService;
  }

  public static void a(SyncService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Stores the NotificationChannels instance in the field named articleRepository.
   */
  public static void a(SyncService instance, NotificationChannels articleRepository) {
    instance.articleRepository = articleRepository;
  }
}
