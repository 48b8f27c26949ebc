/*
 * Background worker that runs one sync job per intent, chosen by the intent action, and reports
 * the result on the EventBus. IntentService queues intents and handles them one at a time on a
 * single worker thread, and each job uses blockingSubscribe so that thread waits until the job
 * finishes. Failures are stored on the affected repositories and posted as update events built
 * from the Throwable. The static starters translate a numeric item position into an action plus
 * optional extras. When the long extra "id" is above zero, the team-config jobs and SYNC_VI post a
 * PushEvent on success instead of their usual update event.
 */
package com.briberel.goalalert.data;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.Utils;

import com.briberel.goalalert.AppConstants;
import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.PushEvent;
import com.briberel.goalalert.data.events.syncEvents.HighLightUpdateEvent;
import com.briberel.goalalert.data.events.syncEvents.MatchUpdateEvent;
import com.briberel.goalalert.data.events.syncEvents.OnBoardingUpdateEvent;
import com.briberel.goalalert.data.events.syncEvents.RankingUpdateEvent;
import com.briberel.goalalert.data.events.syncEvents.VideoCategoriesUpdateEvent;
import com.briberel.goalalert.data.local.TeamConfigModel;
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
import com.briberel.goalalert.support.UiUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Background service that runs the sync job named by the intent action.
 */
public class SyncService extends IntentService {

    @Inject
    UserPreferences preferences;
    @Inject
    ApiKPNService apiService;
    @Inject
    ApiCDNService cdnService;
    @Inject
    EventBus eventBus;
    @Inject
    SpeelRepository speelRepository;
    @Inject
    ConfigRepository teamConfigRepository;
    @Inject
    MatchRepository matchRepository;
    @Inject
    HighlightsRepository highlightRepository;
    @Inject
    ScoreRepository scoreRepository;
    @Inject
    VideoRepository videoRepository;
    @Inject
    RankingRepository rankingRepository;
    @Inject
    NotificationChannels notificationChannels;
    CompositeDisposable disposables = new CompositeDisposable();

    public SyncService() {
        super("SyncService");
    }

    /**
     * Skips starting when Utils.isServiceRunning reports this service already running, so a run in
     * progress is not followed by a queued second SYNC_ALL. Any exception from startService is
     * logged and dropped.
     */
    public static void startSyncAll(Context context) {
        boolean serviceRunning = Utils.isServiceRunning(context, SyncService.class);
        if (!serviceRunning) {
            try {
                Intent intent = new Intent(context, SyncService.class);
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_ALL");
                context.startService(intent);
            } catch (Exception e) {
                Timber.d(e);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come before onHandleIntent; every repository and the event bus are null
        // until this call.
        GoalApplication.getAppComponent().injectSyncService(this);
        Timber.d("OnCreate");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("OnDestroy");
        disposables.clear();

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("onHandleIntent action : '%s'", intent.getAction());

        // A missing id reads as -1, which fails the greater-than-zero tests just as 0 does, so no
        // PushEvent follows. Only starters that put a positive id turn success into a PushEvent.
        long id = intent.getLongExtra("id", -1);
        String source = null;
        String msg = null;

        // source holds PARAM_MSG and msg holds PARAM_MSG_TYPE; each stays null when there are no
        // extras or its key is absent.
        if (intent.getExtras() != null) {
            source = intent.getStringExtra(AppConstants.PARAM_MSG);
        }
        if (intent.getExtras() != null) {
            msg = intent.getStringExtra(AppConstants.PARAM_MSG_TYPE);
        }
        Timber.d("onHandleIntent msgType: '%s'", msg);

        String syncType;

        // A null action, which some starter positions produce, makes the service start and finish
        // without work; ACTION.SYNC likewise falls to default.
        if (intent.getAction() != null) {
            switch (intent.getAction()) {

                case "com.briberel.goalalert.ACTION.SYNC_HIGHLIGHTS":

                    // source and msg are assigned more than once, so they are not effectively
                    // final and lambdas cannot capture them; these final copies are what the
                    // callbacks read.
                    String extraMessage=source;
                    String extraMsgType=msg;
                    // Completion chooses the event by PARAM_MSG: null or empty posts
                    // HighLightUpdateEvent(true), otherwise a PushEvent with type "HI" and id -1.
                    // startSyncWithExtras position 11 puts no PARAM_MSG_TYPE, so the PushEvent's
                    // third argument is null from that path. An error stores the error on the
                    // repository and posts HighLightUpdateEvent with the Throwable.
                    highlightRepository.fetchHighlights().blockingSubscribe(itemData -> {
                        Timber.d("SYNC_JP onNext");
                    }, throwable -> {
                        highlightRepository.setErrorState(true, UiUtils.toErrorResponse(SyncService.this, throwable));
                        eventBus.post(new HighLightUpdateEvent(throwable));

                    }, () -> {
                        if (TextUtils.isEmpty(extraMessage)) {
                            eventBus.post(new HighLightUpdateEvent(true));
                        } else {
                            eventBus.post(new PushEvent(extraMessage, "HI", extraMsgType,-1));
                        }

                    });
                    break;
                case "com.briberel.goalalert.ACTION.ONBOARDING":
                    // Pairs the speel list with the video sync plus its mute update. Without
                    // subscribeOn, subscription starts on this worker thread, which
                    // blockingSubscribe keeps busy anyway. An error marks the video sync, video
                    // mute and speel repositories and posts a failed OnBoardingUpdateEvent;
                    // completion posts OnBoardingUpdateEvent(true).
                    Observable.zip(speelRepository.syncSpeel().toList().toObservable(),videoRepository.syncInternationalVideos().flatMap(v -> videoRepository.updateMutedVideoCategories()),(speelData,videoCats)-> true).blockingSubscribe((b) -> Timber.d("syncOnBoarding: '%s'", b), throwable -> {
                          eventBus.post(new OnBoardingUpdateEvent(throwable));
                          videoRepository.setSyncState(true, UiUtils.toErrorResponse(SyncService.this, throwable));
                          videoRepository.setMuteState(true, UiUtils.toErrorResponse(SyncService.this, throwable));
                          speelRepository.setError(true, UiUtils.toErrorResponse(SyncService.this, throwable));
                          Timber.e("syncOnBoarding ERROR");
                      }
                    , () -> {
                        eventBus.post(new OnBoardingUpdateEvent(true));
                    });
                    break;
                case "com.briberel.goalalert.ACTION.SYNC_SCHEMA":
                    // Subscribes on io and delivers through trampoline while blockingSubscribe
                    // still waits here. Success is only logged, so no event reports the finished
                    // schedule; an error is stored through setError.
                    speelRepository.syncSpeel().subscribeOn(Schedulers.io()).observeOn(Schedulers.trampoline()).blockingSubscribe(scheduleData -> Timber.d("SPEELSCHEMA onNext"), throwable -> {
                        speelRepository.setError(true, UiUtils.toErrorResponse(SyncService.this, throwable));
                        Timber.e("syncSPEEL ERROR");
                    }, () -> Timber.d("syncSPEELComplete"));
                    break;
                case "com.briberel.goalalert.ACTION.SYNC_DW":
                    syncType = "dutchwomen";
                    // A null config for the key skips the sync entirely, and neither a success nor
                    // a failure event is posted. Example: startSyncWithId(ctx, 14, 42) leads here
                    // with id 42, so success posts PushEvent(null, "dutchwomen", null, 42), since
                    // that starter adds no message extras; with id 0, success posts
                    // MatchUpdateEvent(true, "dutchwomen"). An error in this branch posts
                    // MatchUpdateEvent with the Throwable.
                    TeamConfigModel teamConfig = teamConfigRepository.getTeamConfig(syncType);
                    if (teamConfig != null) {
                        long finalId = id;
                        String finalSource = source;
                        String finalMsg = msg;
                        String finalSyncType = syncType;
                        matchRepository.syncTeamConfig(teamConfig, true).blockingSubscribe(itemData -> Timber.d("SYNC_DW onNext"), throwable -> eventBus.post(new MatchUpdateEvent(throwable)), () -> {
                            if (finalId > 0) {
                                eventBus.post(new PushEvent(finalSource, finalSyncType, finalMsg,finalId));
                            } else {
                                eventBus.post(new MatchUpdateEvent(true, finalSyncType));
                            }
                        });
                    }
                    break;
                case "com.briberel.goalalert.ACTION.SYNC_JP":
                    syncType = "jupilerleague";
                    // Same flow as SYNC_DW with the "jupilerleague" config; a null config again
                    // means no event.
                    TeamConfigModel teamConfigJP = teamConfigRepository.getTeamConfig(syncType);
                    if (teamConfigJP != null) {
                        long finalId = id;
                        String finalSource = source;
                        String finalMsg = msg;
                        String finalSyncType = syncType;
                        matchRepository.syncTeamConfig(teamConfigJP, true).blockingSubscribe(itemData -> Timber.d("SYNC_JP onNext"), throwable -> eventBus.post(new MatchUpdateEvent(throwable)), () -> {
                            if (finalId > 0) {
                                eventBus.post(new PushEvent(finalSource, finalSyncType, finalMsg,finalId));
                            } else {
                                eventBus.post(new MatchUpdateEvent(true, finalSyncType));
                            }
                        });
                    }
                    break;
                case "com.briberel.goalalert.ACTION.SYNC_ER":
                    syncType = "eredivisie";
                    // Looks up the literal "eredivisie", the same value as syncType, then follows
                    // the SYNC_DW flow.
                    TeamConfigModel teamConfigER = teamConfigRepository.getTeamConfig("eredivisie");
                    if (teamConfigER != null) {
                        long finalId = id;
                        String finalSource = source;
                        String finalMsg = msg;
                        String finalSyncType = syncType;
                        matchRepository.syncTeamConfig(teamConfigER, true).blockingSubscribe(itemData -> Timber.d("SYNC_ER onNext"), throwable -> eventBus.post(new MatchUpdateEvent(throwable)), () -> {
                            if (finalId > 0) {
                                eventBus.post(new PushEvent(finalSource, finalSyncType, finalMsg,finalId));
                            } else {
                                eventBus.post(new MatchUpdateEvent(true, finalSyncType));
                            }
                        });
                    }
                    break;
                case "com.briberel.goalalert.ACTION.SYNC_RANK":
                    // Ranking errors store the result and post RankingUpdateEvent with the
                    // Throwable, but success posts no ranking event. Execution then enters
                    // SYNC_KNV whatever the outcome, so the cup sync runs even after a ranking
                    // failure, and its MatchUpdateEvent is the only success signal.
                    rankingRepository.syncRankings().blockingSubscribe(standData -> {
                        Timber.d("SYNC_RANKING onNext");
                    }, throwable -> {
                        rankingRepository.setResult(true, UiUtils.toErrorResponse(SyncService.this, throwable));
                        eventBus.post(new RankingUpdateEvent(throwable));
                        Timber.e("syncRanking ERROR :'%s'", throwable.toString());
                    }, () -> {
                        Timber.d("syncRanking COMPLETE");
                    });
                    // no break: continues with the KNVB cup sync below
                case "com.briberel.goalalert.ACTION.SYNC_KNV":
                    syncType = "knvbbeker";
                    // When reached from SYNC_RANK, the id extra is normally absent because
                    // startSyncWithId position 5 puts none, so success posts
                    // MatchUpdateEvent(true, "knvbbeker").
                    TeamConfigModel teamConfigKNV = teamConfigRepository.getTeamConfig(syncType);
                    if (teamConfigKNV != null) {
                        long finalId = id;
                        String finalSource = source;
                        String finalMsg = msg;
                        String finalSyncType = syncType;
                        matchRepository.syncTeamConfig(teamConfigKNV, true).blockingSubscribe(itemData -> Timber.d("SYNC_RANKING onNext"), throwable -> eventBus.post(new MatchUpdateEvent(throwable)), () -> {
                            if (finalId > 0) {
                                eventBus.post(new PushEvent(finalSource, finalSyncType, finalMsg,finalId));
                            } else {
                                eventBus.post(new MatchUpdateEvent(true, finalSyncType));
                            }
                        });
                    }
                    break;
                case "com.briberel.goalalert.ACTION.SYNC_VI_MUTE":
                    // Completion clears the mute state with setMuteState(false, null). No event is
                    // posted either way, so listeners learn the result only through the repository
                    // state.
                    videoRepository.updateMutedVideoCategories().blockingSubscribe(v -> Timber.d("syncViMute onNext"), throwable -> {
                        videoRepository.setMuteState(true, UiUtils.toErrorResponse(SyncService.this, throwable));
                        Timber.e("syncVI ERROR");
                    }, () -> {
                        videoRepository.setMuteState(false, null);
                    });
                    break;
                case "com.briberel.goalalert.ACTION.SYNC_VI":
                    long finalId1 = id;
                    String finalSource1 = source;
                    String finalMsg1 = msg;
                    // flatMap runs updateMutedVideoCategories once per item the video sync emits
                    // and merges the outputs: three items mean three mute updates, and none means
                    // no mute update while completion still fires. Completion posts a PushEvent of
                    // type "VI" when id is above zero, otherwise VideoCategoriesUpdateEvent(true).
                    // An error only records the sync state and posts no event.
                    videoRepository.syncInternationalVideos().flatMap(v -> videoRepository.updateMutedVideoCategories()).blockingSubscribe(v -> Timber.d("syncVi onNext"), throwable -> {
                        videoRepository.setSyncState(true, UiUtils.toErrorResponse(SyncService.this, throwable));
                        Timber.e("syncVI ERROR");
                    }, () -> {
                        Timber.d("syncVI Complete");

                      if (finalId1 > 0) {
                            eventBus.post(new PushEvent(finalSource1, "VI", finalMsg1, finalId1));
                        } else {
                            eventBus.post(new VideoCategoriesUpdateEvent(true));
                        }
                    });
                    break;
                case "com.briberel.goalalert.ACTION.SYNC_ALL":
                    Timber.d("synchronizeAll");
                    // Same zip rules as SyncAllHelper.updateAll2: at most one combined value,
                    // completion once a source finishes with nothing left to pair, and the first
                    // error ends all four syncs. On error, five repository setters mark every
                    // involved repository. Unlike updateAll2, completion posts success without
                    // saving a last-update time. blockingSubscribe keeps the worker thread until
                    // the end despite observeOn.
                    Observable.zip(speelRepository.syncSpeel().toList().toObservable(), videoRepository.syncInternationalVideos().flatMap(v -> videoRepository.updateMutedVideoCategories()), rankingRepository.syncRankings().toList().toObservable(), highlightRepository.fetchHighlights(), (speelData, onBoardingItems, rankingItems, highlightItems) -> true)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).blockingSubscribe(b -> {
                                Timber.d("syncAll success : '%s'", b);
                            }, throwable -> {
                                eventBus.post(new OnBoardingUpdateEvent(throwable));
                                videoRepository.setSyncState(true, UiUtils.toErrorResponse(SyncService.this, throwable));
                                videoRepository.setMuteState(true, UiUtils.toErrorResponse(SyncService.this, throwable));
                                speelRepository.setError(true, UiUtils.toErrorResponse(SyncService.this, throwable));
                                rankingRepository.setResult(true, UiUtils.toErrorResponse(SyncService.this, throwable));
                                highlightRepository.setErrorState(true, UiUtils.toErrorResponse(SyncService.this, throwable));
                                Timber.e("syncOnBoarding ERROR");
                            }, () -> eventBus.post(new OnBoardingUpdateEvent(true)));
                    break;
                case "com.briberel.goalalert.ACTION.NOTIFICATIONS":
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds an action and extras from itemPos and starts the service without the running check in
     * startSyncAll. Positions 3 and 12 add id and PARAM_MSG; 8, 9, 10 and 14 add id, PARAM_MSG and
     * PARAM_MSG_TYPE; 11 adds only PARAM_MSG; 2 and 4 add no extras. Positions 1, 5 to 7, 15 to 18
     * and any other value leave the action null, so onHandleIntent does no work. Example: itemPos
     * 9 with id 7 runs SYNC_ER and, if the eredivisie config exists, success posts
     * PushEvent(source, "eredivisie", msg, 7).
     */
    public static void startSyncWithExtras(Context context, int itemPos, long id, String source, String msg) {

        Intent intent = new Intent(context, SyncService.class);

        switch (itemPos) {
            case 1:
                break;
            case 2:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC");
                break;
            case 3:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_VI");
                intent.putExtra("id", id);
                intent.putExtra(AppConstants.PARAM_MSG, source);
                break;
            case 4:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_SCHEMA");
                break;
            case 12:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_VI_MUTE");
                intent.putExtra("id", id);
                intent.putExtra(AppConstants.PARAM_MSG, source);
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_JP");
                intent.putExtra("id", id);
                intent.putExtra(AppConstants.PARAM_MSG, source);
                intent.putExtra(AppConstants.PARAM_MSG_TYPE, msg);
                break;
            case 9:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_ER");
                intent.putExtra("id", id);
                intent.putExtra(AppConstants.PARAM_MSG, source);
                intent.putExtra(AppConstants.PARAM_MSG_TYPE, msg);
                break;
            case 10:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_KNV");
                intent.putExtra("id", id);
                intent.putExtra(AppConstants.PARAM_MSG, source);
                intent.putExtra(AppConstants.PARAM_MSG_TYPE, msg);
                break;
            case 11:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_HIGHLIGHTS");
                intent.putExtra(AppConstants.PARAM_MSG, source);
                break;
            case 14:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_DW");
                intent.putExtra("id", id);
                intent.putExtra(AppConstants.PARAM_MSG, source);
                intent.putExtra(AppConstants.PARAM_MSG_TYPE, msg);
                break;
            case 15:
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                break;
            default:
                break;
        }

        // Not wrapped in try, so an exception from startService reaches the caller.
        context.startService(intent);
    }

    /**
     * Same mapping style, with id as the only possible extra, put for positions 8, 9, 10 and 14.
     * On success those post a PushEvent whose source and message type are null, unless id is 0 or
     * below. Positions 1, 5 and 7 map to SYNC_ALL, SYNC_RANK and ONBOARDING, which only this
     * starter sets; 6, 12, 13, 15 to 17 and any other value set no action.
     */
    public static void startSyncWithId(Context context, int itemPos, long id) {

        Intent intent = new Intent(context, SyncService.class);

        switch (itemPos) {
            case 1:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_ALL");
                break;
            case 2:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC");
                break;
            case 3:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_VI");
                break;
            case 4:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_SCHEMA");
                break;
            case 11:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_HIGHLIGHTS");
                break;
            case 5:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_RANK");
                break;
            case 6:
                break;
            case 7:
                intent.setAction("com.briberel.goalalert.ACTION.ONBOARDING");
                break;
            case 8:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_JP");
                intent.putExtra("id", id);
                break;
            case 9:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_ER");
                intent.putExtra("id", id);
                break;
            case 10:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_KNV");
                intent.putExtra("id", id);
                break;
            case 12:
                break;
            case 13:
                break;
            case 14:
                intent.setAction("com.briberel.goalalert.ACTION.SYNC_DW");
                intent.putExtra("id", id);
            // Case 14 reaches here without a break; cases 15 and 16 only break, so it ends the
            // same as an explicit break.
            case 15:
            case 16:
                break;
            case 17:
                break;
            default:
                break;
        }

        context.startService(intent);
    }
}
