/*
 * Full-screen player for a match's highlights video. The Match arrives as the "score" Parcelable
 * extra, set by start. onCreate injects dependencies, binds the player view, wires playerListener,
 * opens a timed analytics action and starts playback. Leaving through onDestroy or the home button
 * reports the percentage watched, which also ends that timed action. The event bus is subscribed
 * only between onResume and onPause; a VideoCompleteEvent flags the match and closes the screen.
 * Turning the device to a landscape angle enters fullscreen unless a cast session has media.
 */
package com.briberel.goalalert.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.google.android.gms.cast.framework.CastContext;
import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.VideoCompleteEvent;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.Match;
import com.briberel.goalalert.support.DateUtils;
import com.briberel.goalalert.support.ReviewPrompter;
import com.briberel.goalalert.layoutid.LayoutId;
import com.briberel.goalalert.ui.base.BaseActivity;
import com.briberel.goalalert.ui.video.GoalVideoPlayer;
import com.briberel.goalalert.injection.module.NetworkModule;

import app.util.Utils;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import timber.log.Timber;

@LayoutId(R.layout.activity_video_view)
public class VideoViewActivity extends BaseActivity {

    @Inject
    UserPreferences preferences;
    @Inject
    EventBus eventBus;
    /**
     * Read from the "chromescore" extra, default false. It is used only when playback is restarted
     * in onPlayClick, while onCreate uses preferences.isChromecastAllowed(2) instead.
     */
    boolean chromecastScore;
    /**
     * Assigned by VideoViewActivity_ViewBinding during ButterKnife.bind in onCreate, and null
     * before that.
     */
    GoalVideoPlayer goalVideoPlayer;
    @Inject
    ReviewPrompter videoCompleteTracker;
    /**
     * Stays null when the intent has no "score" extra; onCreate then configures and plays nothing.
     */
    private Match match;
    /**
     * Kept as a field so that onFullScreenEntered can attach this same listener to the fullscreen
     * player.
     */
    private final GoalVideoPlayer.PlayerListener playerListener = new GoalVideoPlayer.PlayerListener() {
        @Override public void onStop() {
            Timber.d("onExitFull");
        }

        @Override public void onPlaybackChanged(boolean isPlaying) {
            Timber.d("onVideoCompelte");
            // The favourite flag is updated when playback starts, not when it stops.
            if (isPlaying) {
                videoCompleteTracker.updateFavouriteFlag(match);
            }
        }

        @Override public void onBack() {
            Timber.d("onBackPressed");
            finish();
        }

        @Override public void onPlayClick() {
            // Same image URL as in onCreate: the host from cdnHost, then "image/", the league,
            // "/highlights/", the match id and ".jpg". For example, league "eredivisie" and id 42
            // give "image/eredivisie/highlights/42.jpg" after the host. Locale.ENGLISH keeps %d in
            // ASCII digits.
            String imageUrl = String.format(Locale.ENGLISH, "%simage/%s/highlights/%d.jpg",
                    NetworkModule.cdnHost("https://cdn.highlights.example/"), match.league, match.matchId);
            goalVideoPlayer.startPlayback(VideoViewActivity.this, match.matchId, "eredivisie", 2, true,
                    chromecastScore, getHighlightsTitle(), imageUrl);
        }

        @Override public void onFullScreenEntered() {

            Timber.d("onFullScreen");
            // This shadows the bound field; it sets up the player from getCurrentJcvd(), not the
            // one in the layout.
            GoalVideoPlayer goalVideoPlayer = (GoalVideoPlayer) JCVideoPlayerManager.getCurrentJcvd();
            if (goalVideoPlayer != null) {
                // Tapping the fullscreen player's top bar closes the whole screen.
                goalVideoPlayer.topContainer.setOnClickListener(view -> finish());
                goalVideoPlayer.setHost(VideoViewActivity.this);
                goalVideoPlayer.setPlayerListener(playerListener);
                goalVideoPlayer.startDismissControlViewTimer();
            }
        }

        @Override public void onCastDeviceChanged(String deviceName) {
            // No analytics are sent when no match was loaded.
            if (match != null)
                sendChromecastAnalytics(match);
        }

        @Override public void onReset() {
        }

        @Override public void onError(ErrorResponse error, Map<String, Object> data) {
            String omnitureState = preferences.getCurrentLeague() + "_samenvattingen";
            // The extra data map is not forwarded; only the match parameters go with the error.
            Utils.trackPopup(omnitureState, error, buildAnalyticsParams(match));
        }
    };

    /**
     * Nothing is sent unless a media player exists and the current player reports a positive
     * duration. The timed update is sent before trackTimedEnd, so the percentage is attached to
     * the action opened in onCreate.
     */
    private void sendWatchProgress(Match match) {

        // The getDuration() > 0 test guards the division below against zero.
        if (JCMediaManager.instance().mediaPlayer != null && JCVideoPlayerManager.getCurrentJcvd() != null && JCVideoPlayerManager.getCurrentJcvd().getDuration() > 0) {
            int duration = JCVideoPlayerManager.getCurrentJcvd().getDuration();
            // Integer percentage; multiplying before dividing keeps precision, e.g. 45 of 90
            // gives 50.
            int progress = JCVideoPlayerManager.getCurrentJcvd().getCurrentPositionWhenPlaying() * 100 / duration;
            Timber.d("progress '%d'", progress);
            HashMap<String, Object> params = new HashMap<>();
            params.put("video_percentage_watched", String.valueOf(progress));
            params.put("away_team", match.teamName2);
            params.put("home_team", match.teamName1);
            String title = Utils.matchSummaryKey(match);
            params.put("video_title", title);
            params.put("video_type", "samenvatting");
            params.put("home_team_score", match.team1_score);
            params.put("away_team_score", match.team2_score);
            params.put("match_date", DateUtils.formatDisplayDateTime(match.start));

            Utils.trackTimedUpdate("eredivisie_samenvattingen", params);
            Utils.trackTimedEnd("eredivisie_samenvattingen");
        }
    }

    /**
     * Formats highlights_title with the home team name first, then the away team name.
     */
    private String getHighlightsTitle() {
        String simpleName = getResources().getString(R.string.highlights_title, match.teamName1, match.teamName2);
        Timber.d("highlight title %s", simpleName);
        return simpleName;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 8765 close this screen.
        if (requestCode == 8765) {
            onBackPressed();
        }
    }

    public void onBackBtnClicked() {
        onBackPressed();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before binding and setup, because the code below uses preferences and the
        // bound player.
        getActivityComponent().injectVideoViewActivity(this);

        ButterKnife.bind(this);
        Timber.d("onActivityCreated");
        if (getIntent() != null && getIntent().getParcelableExtra("score") != null) {
            match = getIntent().getParcelableExtra("score");
            chromecastScore = getIntent().getBooleanExtra("chromescore", false);
            // Puts the player in UI state 1 and full-screen mode before its listeners are set and
            // playback starts.
            goalVideoPlayer.setUiWitStateAndScreen(1);
            goalVideoPlayer.setFullScreen(true);

            goalVideoPlayer.setPlayerListener(playerListener);
            goalVideoPlayer.setOnDismissListener(dialog -> finish());

            // Starts the timed action that sendWatchProgress later updates and ends.
            Utils.trackTimedStart("eredivisie_samenvattingen", buildAnalyticsParams(match));
            String imageUrl = String.format(Locale.ENGLISH, "%simage/%s/highlights/%d.jpg",
                    NetworkModule.cdnHost("https://cdn.highlights.example/"), match.league, match.matchId);
            Timber.d("highlights imageUrl %s", imageUrl);
            goalVideoPlayer.startPlayback(this, match.matchId, "eredivisie", 2, true,
                    preferences.isChromecastAllowed(2), getHighlightsTitle(),
                    imageUrl);
        }
    }

    @Override protected void onDestroy() {
        // Progress is read before super.onDestroy and before the players are released.
        sendWatchProgress(match);
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            sendWatchProgress(match);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onPause() {
        // Players are released on every pause, so playback does not continue behind another
        // screen.
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
        eventBus.unregister(this);
    }

    @Override protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits VideoCompleteEvent delivery to the
        // time this screen is in the foreground.
        eventBus.register(this);
    }

    @Override public void onRotationChanged(int rotation) {

        CastContext castContext = CastContext.getSharedInstance();
        // Becomes true only when the current cast session's remote media client reports a media
        // session; any missing link in that chain leaves it false.
        boolean playerReady = false;
        if (castContext != null
                && castContext.getSessionManager() != null
                && castContext.getSessionManager().getCurrentCastSession() != null
                && castContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient() != null) {
            //player casting
            playerReady = castContext.getSessionManager()
                    .getCurrentCastSession()
                    .getRemoteMediaClient()
                    .hasMediaSession();
        }

        // Rotation is passed on only for landscape angles, when not casting and in currentState 2.
        if (JCVideoPlayerManager.getCurrentJcvd() != null
                && !playerReady
                && JCVideoPlayerManager.getCurrentJcvd().currentState == 2
                && (rotation == 90 || rotation == 270)) {
            JCVideoPlayerManager.getCurrentJcvd().enterFullscreen(rotation);
        }
    }

    /**
     * Delivered by EventBus only while registered, which is between onResume and onPause.
     */
    @Subscribe public void onVideoCompleteEvent(VideoCompleteEvent videoCompleteEvent) {
        videoCompleteTracker.updateFavouriteFlag(match);
        finish();
    }

    /**
     * Reported as an action with the "external:" prefix and playback_device "chromecast", without
     * the video title and type that buildAnalyticsParams adds.
     */
    private void sendChromecastAnalytics(Match match) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("away_team", match.teamName2);
        params.put("home_team", match.teamName1);
        params.put("home_team_score", match.team1_score);
        params.put("away_team_score", match.team2_score);
        params.put("match_date", DateUtils.formatDisplayDateTime(match.start));
        params.put("playback_device", "chromecast");
        String omnitureState = "external:" + preferences.getCurrentLeague() + "_samenvattingen";
        Utils.trackAction(omnitureState, params);
    }

    /**
     * The intent is built in any case, but it is started only when a context is given.
     */
    public static void start(Context context, Match match, boolean chromeCast) {
        Intent intent = new Intent(context, VideoViewActivity.class);
        intent.putExtra("score", match);
        intent.putExtra("chromescore", chromeCast);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Returns an empty map for a null match. Otherwise it has the same keys as sendWatchProgress,
     * without the percentage.
     */
    private HashMap<String, Object> buildAnalyticsParams(Match match) {
        HashMap<String, Object> params = new HashMap<>();
        if (match != null) {
            params.put("away_team", match.teamName2);

            params.put("home_team", match.teamName1);
            String videoTitle = Utils.matchSummaryKey(match);
            params.put("video_title", videoTitle);
            params.put("video_type", "samenvatting");
            params.put("home_team_score", match.team1_score);
            params.put("away_team_score", match.team2_score);
            params.put("match_date", DateUtils.formatDisplayDateTime(match.start));
        }
        return params;
    }
}
