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


import org.greenrobot.eventbus.EventBus;

/**
 * Assigns each dependency straight into a field of SyncService. Some parameter names do not match
 * their types, for example SpeelRepository goes into matchRepository and NotificationChannels into
 * articleRepository.
 */
public final class SyncServiceInjector {
  /**
   * Stores the SpeelRepository in the field named matchRepository.
   */
  public static void injectSyncMetrics(SyncService instance, SpeelRepository matchRepository) {
    instance.matchRepository = matchRepository;
  }

  public static void injectTeamConfigConverter(SyncService instance, ConfigRepository teamConfigRepository) {
    instance.teamConfigRepository = teamConfigRepository;
  }

  public static void injectMatchRepository(SyncService instance, MatchRepository teamMatchRepository) {
    instance.teamMatchRepository = teamMatchRepository;
  }

  public static void injectHighlightsRepository(SyncService instance, HighlightsRepository highlightRepository) {
    instance.highlightRepository = highlightRepository;
  }

  /**
   * Stores the ScoreRepository in the field named scheduleRepository.
   */
  public static void injectSyncStore(SyncService instance, ScoreRepository scheduleRepository) {
    instance.scheduleRepository = scheduleRepository;
  }

  public static void injectSyncScheduler(SyncService instance, VideoRepository videoRepository) {
    instance.videoRepository = videoRepository;
  }

  public static void injectSyncCache(SyncService instance, RankingRepository rankingRepository) {
    instance.rankingRepository = rankingRepository;
  }

  public static void injectPreferences(SyncService instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectApiKpnService(SyncService instance, ApiKPNService apiService) {
    instance.apiService = apiService;
  }

  public static void injectApiCdnService(SyncService instance, ApiCDNService cdnService) {
    instance.cdnService = cdnService;
  }

  public static void injectEventBus(SyncService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Stores the NotificationChannels instance in the field named articleRepository.
   */
  public static void injectApiHelper(SyncService instance, NotificationChannels articleRepository) {
    instance.articleRepository = articleRepository;
  }
}
