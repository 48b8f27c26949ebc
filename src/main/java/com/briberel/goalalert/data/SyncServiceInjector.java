/*
 * Writes dependencies into SyncService through one static method per dependency; each method
 * stores the given object in the matching field of the given instance and returns. The methods
 * write the fields directly, so those fields must be visible within this package. No method checks
 * for null, so a null argument leaves the field null, and calling a method again replaces the
 * earlier value. Since no method reads any other field, the calls can come in any order.
 */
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
 * Assigns each dependency straight into a field of SyncService.
 */
public final class SyncServiceInjector {
  public static void injectSpeelRepository(SyncService instance, SpeelRepository speelRepository) {
    instance.speelRepository = speelRepository;
  }

  /**
   * The ConfigRepository goes into the field named teamConfigRepository.
   */
  public static void injectTeamConfigRepository(SyncService instance, ConfigRepository teamConfigRepository) {
    instance.teamConfigRepository = teamConfigRepository;
  }

  public static void injectMatchRepository(SyncService instance, MatchRepository matchRepository) {
    instance.matchRepository = matchRepository;
  }

  /**
   * The target field is named highlightRepository, in the singular, while the parameter type is
   * HighlightsRepository.
   */
  public static void injectHighlightsRepository(SyncService instance, HighlightsRepository highlightRepository) {
    instance.highlightRepository = highlightRepository;
  }

  public static void injectScoreRepository(SyncService instance, ScoreRepository scoreRepository) {
    instance.scoreRepository = scoreRepository;
  }

  public static void injectVideoRepository(SyncService instance, VideoRepository videoRepository) {
    instance.videoRepository = videoRepository;
  }

  public static void injectRankingRepository(SyncService instance, RankingRepository rankingRepository) {
    instance.rankingRepository = rankingRepository;
  }

  public static void injectPreferences(SyncService instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The ApiKPNService goes into the field named apiService, so code in SyncService refers to it by
   * that name.
   */
  public static void injectApiKpnService(SyncService instance, ApiKPNService apiService) {
    instance.apiService = apiService;
  }

  /**
   * The ApiCDNService goes into the field named cdnService.
   */
  public static void injectApiCdnService(SyncService instance, ApiCDNService cdnService) {
    instance.cdnService = cdnService;
  }

  public static void injectEventBus(SyncService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNotificationChannels(SyncService instance, NotificationChannels notificationChannels) {
    instance.notificationChannels = notificationChannels;
  }
}
