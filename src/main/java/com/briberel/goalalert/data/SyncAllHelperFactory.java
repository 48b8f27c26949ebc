/*
 * Implements Dagger's Factory to build a SyncAllHelper. It holds one Provider per constructor
 * parameter, and on each get call it resolves every provider and passes the results by position
 * into a new SyncAllHelper. Because it implements the raw Factory type, get returns Object and
 * callers must cast the result. Providers for repositories that SyncAllHelper ignores are still
 * resolved on every call.
 */
package com.briberel.goalalert.data;

import android.content.Context;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.sync.HighlightsRepository;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.sync.matches.MatchRepository;
import com.briberel.goalalert.data.ranking.RankingRepository;
import com.briberel.goalalert.data.sync.schedule.VideoRepository;
import com.briberel.goalalert.data.score.ScoreRepository;
import com.briberel.goalalert.data.speel.SpeelRepository;
import com.briberel.goalalert.data.stand.StandRepository;
import com.briberel.goalalert.data.team.TeamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SyncAllHelperFactory implements Factory{

    private final Provider<Context> contextProvider;

    private final Provider<EventBus> eventBusProvider;

    /**
     * Go by the type parameter, not the name: this one supplies TeamRepository,
     * scheduleRepositoryProvider supplies ScoreRepository, articleRepositoryProvider supplies
     * StandRepository, highlightRepositoryProvider supplies VideoRepository,
     * teamMatchRepositoryProvider supplies HighlightsRepository and scheduleRepositoryProviderB
     * supplies SpeelRepository.
     */
    private final Provider<TeamRepository> videoRepositoryProvider;

    private final Provider<ConfigRepository> teamConfigRepositoryProvider;

    private final Provider<MatchRepository> matchRepositoryProvider;

    private final Provider<ScoreRepository> scheduleRepositoryProvider;

    private final Provider<RankingRepository> rankingRepositoryProvider;

    private final Provider<StandRepository> articleRepositoryProvider;

    private final Provider<VideoRepository> highlightRepositoryProvider;

    private final Provider<HighlightsRepository> teamMatchRepositoryProvider;

    private final Provider<SpeelRepository> scheduleRepositoryProviderB;

    private final Provider<UserPreferences> preferencesProvider;

    /**
     * Only stores the providers; nothing is resolved until get, so a provider that throws only
     * does so when a helper is built.
     */
    public SyncAllHelperFactory(Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<TeamRepository> videoRepositoryProvider,Provider<ConfigRepository> teamConfigRepositoryProvider, Provider<MatchRepository> matchRepositoryProvider, Provider<ScoreRepository> scheduleRepositoryProvider, Provider<RankingRepository> rankingRepositoryProvider, Provider<StandRepository> articleRepositoryProvider, Provider<VideoRepository> highlightRepositoryProvider, Provider<HighlightsRepository> teamMatchRepositoryProvider, Provider<SpeelRepository> scheduleRepositoryProviderB, Provider<UserPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
        this.videoRepositoryProvider = videoRepositoryProvider;
        this.teamConfigRepositoryProvider = teamConfigRepositoryProvider;
        this.matchRepositoryProvider = matchRepositoryProvider;
        this.scheduleRepositoryProvider = scheduleRepositoryProvider;
        this.rankingRepositoryProvider = rankingRepositoryProvider;
        this.articleRepositoryProvider = articleRepositoryProvider;
        this.highlightRepositoryProvider = highlightRepositoryProvider;
        this.teamMatchRepositoryProvider = teamMatchRepositoryProvider;
        this.scheduleRepositoryProviderB = scheduleRepositoryProviderB;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {

      // Each call resolves all twelve providers again, so whether repeated helpers share
      // repositories depends on the providers passed in.
      Context context = this.contextProvider.get();
      EventBus eventBus = this.eventBusProvider.get();
      TeamRepository videoRepository = this.videoRepositoryProvider.get();
      ConfigRepository hmRepository = this.teamConfigRepositoryProvider.get();
      MatchRepository matchesRepository = this.matchRepositoryProvider.get();
      ScoreRepository scheduleRepository = this.scheduleRepositoryProvider.get();
      RankingRepository articleRepository = this.rankingRepositoryProvider.get();
      StandRepository navRepository = this.articleRepositoryProvider.get();
      VideoRepository videoCategoriesRepository = this.highlightRepositoryProvider.get();
      HighlightsRepository highlightsRepository = this.teamMatchRepositoryProvider.get();
      SpeelRepository scheduleRepositoryB = this.scheduleRepositoryProviderB.get();
      UserPreferences userPreferences = this.preferencesProvider.get();

      // Arguments follow the SyncAllHelper constructor order: context and bus, then
      // TeamRepository, ConfigRepository, MatchRepository, ScoreRepository, RankingRepository,
      // StandRepository, VideoRepository, HighlightsRepository, SpeelRepository and preferences.
      // Every parameter type is distinct, so a swapped pair fails to compile rather than silently
      // miswiring.
      return new SyncAllHelper(context,
              eventBus,
              videoRepository,
              hmRepository,
              matchesRepository,
              scheduleRepository,
              articleRepository,
              navRepository,
              videoCategoriesRepository,
              highlightsRepository,
              scheduleRepositoryB,
              userPreferences);


    }
}
