/*
 * Starts four syncs together and reduces them to one outcome: the speel schedule and the rankings,
 * each collected into a single list; highlights; and the international video sync followed by the
 * muted-category update. Observable.zip combines them, the combined value is just true, and only
 * the terminal callback matters. An error marks the speel and ranking repositories as failed and
 * posts a failed OnBoardingUpdateEvent, while completion saves the last-update time and posts
 * success. The chain subscribes on the io scheduler and returns at once.
 */
package com.briberel.goalalert.data;

import android.content.Context;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.syncEvents.OnBoardingUpdateEvent;
import com.briberel.goalalert.data.sync.HighlightsRepository;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.sync.matches.MatchRepository;
import com.briberel.goalalert.data.ranking.RankingRepository;
import com.briberel.goalalert.data.sync.schedule.VideoRepository;
import com.briberel.goalalert.data.score.ScoreRepository;
import com.briberel.goalalert.data.speel.SpeelRepository;
import com.briberel.goalalert.data.stand.StandRepository;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.support.UiUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.Calendar;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Runs a combined sync of schedule, rankings, highlights and video categories.
 */

public class SyncAllHelper {

  EventBus eventBus;
  Context context;
  RankingRepository rankingRepository;
  VideoRepository videoRepository;
  SpeelRepository speelRepository;
  HighlightsRepository highlightRepository;
  UserPreferences preferences;

  /**
   * Only the event bus, context, preferences and four repositories are kept; the other arguments
   * are accepted and ignored.
   */
  @Inject
  public SyncAllHelper(Context context, EventBus eventBus, TeamRepository teamRepository, ConfigRepository teamConfigRepository, MatchRepository matchRepository, ScoreRepository scoreRepository, RankingRepository rankingRepository, StandRepository standRepository, VideoRepository videoRepository, HighlightsRepository highlightRepository, SpeelRepository speelRepository, UserPreferences preferences) {
    this.eventBus = eventBus;
    this.rankingRepository = rankingRepository;
    this.videoRepository = videoRepository;
    this.highlightRepository = highlightRepository;
    this.speelRepository = speelRepository;
    this.preferences = preferences;
    this.context=context;
  }

  public void updateAll2() {
    Timber.d("updateAll();");

    // zip pairs items by index, and the two toList sources emit exactly once, so it emits at most
    // one value. It completes as soon as a source completes with nothing left to pair, disposing
    // the others, and any source error ends the whole chain. Example: if highlights completes
    // empty, nothing is emitted and the completion branch still reports success.
    Observable.zip(speelRepository.syncSpeel().toList().toObservable(), rankingRepository.syncRankings().toList().toObservable(), highlightRepository.fetchHighlights(), videoRepository.syncInternationalVideos().flatMap(videos -> videoRepository.updateMutedVideoCategories()),
            (v, ac, h, s) -> true)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(NoOpBooleanConsumer.INSTANCE, throwable -> {
              eventBus.post(new OnBoardingUpdateEvent(throwable));
              speelRepository.setError(true, UiUtils.toErrorResponse(context, throwable));
              rankingRepository.setResult(true, UiUtils.toErrorResponse(context, throwable));
              Timber.e("syncAlll ERROR '%s'", UiUtils.toErrorResponse(context, throwable).toString());
            }, () -> {
              // Reached only on completion, so a failed run keeps the previous timestamp.
              preferences.setLastUpdateAt(Calendar.getInstance().getTimeInMillis());
              Timber.d("success");
              eventBus.post(new OnBoardingUpdateEvent(true));
            });
  }
}
