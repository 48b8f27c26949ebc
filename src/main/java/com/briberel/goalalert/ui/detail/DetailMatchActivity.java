/*
 * Shows one match's header (logos, names, score or kickoff time, likes, status badge) and a list
 * of score items with video playback. Data arrives from DetailMatchPresenter through the
 * DetailMatchView callbacks, and user actions arrive from the score adapter through ScoreListener.
 * onCreate reads the match id and league from the intent, and the presenter is attached only while
 * transitionEnded is true; onStop detaches it. Video analytics share analyticsParams and
 * currentScoreItem: onScoreUpdated opens timed tracking for a new item after closing the previous
 * one, and reportWatchProgress or onScoreLoadedWithFlag closes it and clears both. EventBus
 * delivers video-complete events between onResume and onPause.
 */
package com.briberel.goalalert.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.VideoCompleteEvent;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.Match;
import com.briberel.goalalert.data.model.ScoreItem;
import com.briberel.goalalert.layoutid.LayoutId;
import com.briberel.goalalert.support.DateUtils;
import com.briberel.goalalert.support.DialogUtils;
import com.briberel.goalalert.support.MatchEventType;
import com.briberel.goalalert.support.ReviewPrompter;
import com.briberel.goalalert.support.SharedElementCallbacks;
import com.briberel.goalalert.support.TypefaceCache;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.base.BaseActivity;
import com.briberel.goalalert.ui.main.MainActivity;
import com.briberel.goalalert.ui.main.ScoreListener;
import com.briberel.goalalert.ui.video.GoalVideoPlayer;

import app.util.Utils;

import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

@LayoutId(R.layout.activity_detail_match)
public class DetailMatchActivity extends BaseActivity implements ScoreListener, DetailMatchView {

    /**
     * Bound by DetailMatchActivity_ViewBinding when ButterKnife.bind runs in onCreate; all of them
     * are null before that call.
     */
    public TextView                               matchDateTextView;
    public TextView                               matchScoreTextView;
    public TextView                               matchLikesTextView;
    public ImageView                              firstTeamLogoImageView;
    public ImageView                              secondTeamLogoImageView;
    public TextView                               secondTeamNameTextView;
    public TextView                               firstTeamNameTextView;
    public MaterialRippleLayout                   rippleView;
    public View                                   card;
    public ImageView                              mBannerView;
    Toolbar                                       mToolbar;
    RecyclerView     mRecyclerView;
    /**
     * Injected by injectDetailMatchActivity in onCreate, so none of these may be used earlier in
     * that method.
     */
    @Inject ScoreItemAdapter              scoreAdapter;
    @Inject DetailMatchPresenter          presenter;
    @Inject Picasso                     imageLoader;
    @Inject UserPreferences               appConfig;
    @Inject TypefaceCache                 textStyler;
    /**
     * reviewPrompter is enabled for external-player playback in onScoreLoadedWithFlag, while
     * completionReviewPrompter is used when a video-complete event arrives.
     */
    @Inject ReviewPrompter                 reviewPrompter;
    @Inject  ReviewPrompter completionReviewPrompter;
    @Inject EventBus            eventBus;
    /**
     * Inflated only when Google Play services are available on the device.
     */
    ViewStub castMiniController;
    /**
     * Video fields collected by putVideoParams for the timed-tracking calls; it is cleared
     * whenever a video's tracking is closed.
     */
    private HashMap<String, Object> analyticsParams = new HashMap<>();
    /**
     * The item whose timed tracking is open; null means no video tracking is running.
     */
    private ScoreItem               currentScoreItem;
    /**
     * Set by bindMatch; while it is null, match views are not tracked and the analytics maps get
     * no match fields.
     */
    private Match                   currentMatch;
    public static String tracking = "detail:wedstrijden";

    /**
     * Gate for attaching the presenter, kept across recreation through onSaveInstanceState.
     */
    boolean transitionEnded = false;
    /**
     * The tab MainActivity is opened on when leaving a screen launched with "tas"; it defaults to
     * 1.
     */
    private int selectedTab = 1;

    /**
     * Fills the header from a match and ignores null. The status code from matchStatusCode picks
     * the layout: 3 (scheduled) puts the kickoff time in place of the score, 2 (live) shows a
     * green badge in the date view, and anything else keeps the date. For example, scores 2 and 1
     * show as "2-1".
     */
    private void bindMatch(Match match) {
        if (match == null) {return;}
        int status = matchStatusCode(match);

        imageLoader.load(match.team1_logo).into(firstTeamLogoImageView,null);
        imageLoader.load(match.team2_logo).into(secondTeamLogoImageView,null);
        firstTeamNameTextView.setText(match.teamName1);
        secondTeamNameTextView.setText(match.teamName2);
        matchDateTextView.setText(match.startDD_MM);
        matchScoreTextView.setText(match.team1_score + "-" + match.team2_score);
        // The plural form is chosen from the like count, so a count of 1 and a count of 5 can use
        // different words.
        String likeString = getResources().getQuantityString(R.plurals.like, match.likes);
        matchLikesTextView.setText(match.likes+" "+likeString);
        matchScoreTextView.setText(match.team1_score + "-" + match.team2_score);
        textStyler.applyFont(matchScoreTextView, 3);
        if (status == 3) {
            matchScoreTextView.setText(match.startHH_MM);
            matchLikesTextView.setVisibility(View.VISIBLE);
            matchLikesTextView.setText(R.string.uur);
            matchDateTextView.setVisibility(View.VISIBLE);
            matchDateTextView.setTextColor(Color.BLACK);
            matchDateTextView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        } else if (status == 2) {
            matchLikesTextView.setVisibility(View.VISIBLE);
            matchDateTextView.setVisibility(View.VISIBLE);
            matchDateTextView.setTextColor(Color.WHITE);
            matchDateTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.kpn_green));
            final String live = getResources().getString(R.string.live);
            matchDateTextView.setText(live);
        }
        else {
            matchLikesTextView.setVisibility(View.VISIBLE);
            matchDateTextView.setVisibility(View.VISIBLE);
            matchDateTextView.setTextColor(Color.BLACK);
            matchDateTextView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
        // Set only after the views are filled; showMatch uses its null state to detect the first
        // bind.
        currentMatch = match;

    }

    /**
     * Writes match and video fields into analyticsParams, overwriting same-named keys and leaving
     * others such as playback_device in place. Nothing changes when the item or the current match
     * is null.
     */
    private void putVideoParams(ScoreItem scoreItem) {

        if (scoreItem == null || currentMatch == null) {return;}

        // For a highlight, the title is derived from the match rather than taken from the item.
        analyticsParams.put("video_title", scoreItem.isHighLight() ?
                        Utils.matchSummaryKey(currentMatch) : scoreItem.getTitle());
        analyticsParams.put("match_date", DateUtils.formatServerDateTime(currentMatch.start));
        analyticsParams.put("home_team_score", currentMatch.team1_score);
        analyticsParams.put("home_team", currentMatch.teamName1);
        analyticsParams.put("away_team", currentMatch.teamName2);
        analyticsParams.put("away_team_score", currentMatch.team2_score);

            // Interview is checked before highlight here, so an item that is both is typed
            // "interview".
            if (scoreItem.isInterview()) {
                analyticsParams.put("video_type", "interview");
            } else if (scoreItem.isHighLight()) {
                analyticsParams.put("video_type", "samenvatting");
            } else {
                analyticsParams.put("video_type", "goal");
            }

    }

    /**
     * Builds the tracking key from the item kind and the current league; highlight wins over
     * interview here. For example, a goal item in league "eredivisie" gives
     * "video:detail:wedstrijden:eredivisie_goals", and a null item also gets the goal key.
     */
    private String videoTrackingKey(ScoreItem scoreItem) {
        String trackingKey;
        if (scoreItem != null && scoreItem.isHighLight()) {
            trackingKey = "samenvatting_video:detail:wedstrijden:" + appConfig.getCurrentLeague() + "_goals";
        } else if (scoreItem != null && scoreItem.isInterview()) {
            trackingKey = "interview_video:detail:wedstrijden:" + appConfig.getCurrentLeague() + "_goals";
        } else trackingKey = "video:detail:wedstrijden:" + appConfig.getCurrentLeague() + "_goals";
        return trackingKey;
    }

    /**
     * Reports the watched percentage of the playing video and ends its timed tracking.
     */
    private void reportWatchProgress(ScoreItem scoreItem) {
        // Without a media player, a current player or a positive duration, nothing is reported and
        // currentScoreItem stays set.
        if (scoreItem == null || JCMediaManager.instance().mediaPlayer == null) {
            return;
        }
        if (JCVideoPlayerManager.getCurrentJcvd() != null && JCVideoPlayerManager.getCurrentJcvd()
                .getDuration() > 0) {
            int duration = JCVideoPlayerManager.getCurrentJcvd()
                    .getDuration();
            // Multiplying before dividing keeps integer precision: a position of 45000 in a
            // duration of 60000 gives 75, not 0.
            int watchedRatio = JCVideoPlayerManager.getCurrentJcvd()
                    .getCurrentPositionWhenPlaying() * 100 / duration;
            analyticsParams.put("video_percentage_watched", String.valueOf(watchedRatio));
            Utils.trackTimedUpdate(videoTrackingKey(scoreItem), analyticsParams);

            // The update and the end use the same key; clearing the map and the item afterwards
            // makes a second call return early.
            Utils.trackTimedEnd(videoTrackingKey(scoreItem));
            analyticsParams.clear();
            currentScoreItem = null;
        }
    }

    /**
     * Attaches the presenter only when it is not attached yet and the transition has ended; called
     * from onStart and after state restore.
     */
    final void applyDutchLocale() {
        if (!presenter.isViewAttached() && transitionEnded) {
            Timber.d("attachPresenter");
            presenter.attachView(this);
        }
    }

    /**
     * Builds a separate map so error tracking leaves the video state in analyticsParams untouched;
     * the map is empty when no match is bound.
     */
    private HashMap<String, Object> buildMatchParams() {
        HashMap<String, Object> analyticsParams = new HashMap();
        if (currentMatch != null) {
            analyticsParams.put("away_team", currentMatch.teamName2);
            analyticsParams.put("home_team", currentMatch.teamName1);
            analyticsParams.put("home_team_score", currentMatch.team1_score);
            analyticsParams.put("away_team_score", currentMatch.team2_score);
            analyticsParams.put("match_date", DateUtils.formatDisplayDateTime(currentMatch.start));
        }
        return analyticsParams;
    }

    /**
     * For example, league "eredivisie" gives "detail:wedstrijden:eredivisie_goals".
     */
    private String analyticsKey() {
        return tracking + ":" + appConfig.getCurrentLeague() + "_goals";
    }


    /**
     * Maps "live" to 2, "scheduled" to 3 and "finished" to 4; any other status, or a null match,
     * gives -1.
     */
    public int matchStatusCode(Match mMatch){
        if (mMatch != null){
            switch (mMatch.status){
                case "live":
                    return 2;
                case "scheduled":
                    return 3;
                case "finished":
                    return 4;
            }

        }
        return  -1;
    }

    @Override public void showError(ErrorResponse error) {
        HashMap<String, Object> gParams = buildMatchParams();
        Utils.trackPopup(analyticsKey(), error, gParams);
        // The only button dismisses the dialog.
        dialog = UiUtils.showErrorDialog(this, error, (dialogInterface, integer) -> dialogInterface.dismiss());
        dialog.show();

    }

    @Override public void onBackPressed() {
        // The video player gets the back press first, for example to leave full screen, and
        // consumes it when it returns true.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        // Goes on unless both finishing checks are true.
        if (!isFinishing() || !isFinishingAfterTransition()) {
            reportWatchProgress(currentScoreItem);
            // A screen opened with "tas" true finishes and opens MainActivity on selectedTab
            // instead of taking the normal back path.
            if (getIntent() != null && getIntent().getBooleanExtra("tas", false)) {
                finish();
                MainActivity.startWithTab(this, selectedTab);
                reportWatchProgress(currentScoreItem);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Runs on a banner click through the view binding.
     */
    public void onBannerView(){
        String bannerLink = appConfig.getBannerLink();
        Intent bannerIntent = new Intent(Intent.ACTION_VIEW);
        // A link without a scheme, e.g. "www.example.org", opens as a web page.
        bannerIntent.setData(Uri.parse(Uri.parse(bannerLink).getScheme() == null ? "http://" + bannerLink : bannerLink));
        startActivity(bannerIntent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedElementCallbacks.installSharedElementCallback(this);

        // setContentView must come before injection and binding, and injection must come before
        // scoreAdapter is used.
        setContentView(R.layout.activity_detail_match);
        getActivityComponent().injectDetailMatchActivity(this);

        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        castMiniController = (ViewStub) findViewById(R.id.cast_minicontroller);
        scoreAdapter.setHostActivity(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(scoreAdapter);
        scoreAdapter.setListener(this);
        // A zero change duration makes notifyItemChanged updates, such as those in onLikeError2,
        // take effect without a change animation.
        mRecyclerView.getItemAnimator().setChangeDuration(0L);
        if(appConfig.isBannerEnabled()) {
            imageLoader.load(appConfig.getBannerImageUrl()).into(mBannerView,null);
            Timber.d("bannerEnabled");
        }
        // Without the banner flag the image is never loaded and the view is hidden.
        mBannerView.setVisibility(appConfig.isBannerEnabled() ? View.VISIBLE:View.GONE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent intent = getIntent();
        // Needs a non-empty league and a positive id. An intent from createLeagueIntent with an
        // unknown league code has no "match_l", so the presenter gets no match id and the header
        // stays empty.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("match_l")) && intent.getLongExtra("match_id", -1) > 0) {
            presenter.setMatchId(intent.getLongExtra("match_id", -1));
            selectedTab = intent.getIntExtra("selectedTab",1);
            presenter.setLeagueId(intent.getStringExtra("match_l"));
            appConfig.setCurrentLeague(intent.getStringExtra("match_l"));
            // Launches with "tas" count as already transitioned, so onStart attaches the presenter
            // at once.
            transitionEnded = intent.getBooleanExtra("tas", false);
            // A parcelled match fills the header before the presenter delivers data; bindMatch
            // returns early when it is absent.
            Match m = intent.getParcelableExtra("match");
            bindMatch(m);
            getSupportActionBar().setTitle(appConfig.getLeagueTitle());
        }
        // From API 22 the shared-element enter transition gets a DetailTransitionListener; older
        // devices mark the transition ended at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().getSharedElementEnterTransition().addListener(new DetailTransitionListener(this));
        } else {
            transitionEnded = true;
        }
        boolean hasGM = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
        if(hasGM){
            castMiniController.inflate();
        }

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // reportWatchProgress reads the current player's position, so it runs before the players
        // are released.
        reportWatchProgress(currentScoreItem);
        JCVideoPlayer.releaseAllVideos();
    }

    @Override public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        Timber.d("onEnterAnimationComplete");
        SharedElementCallbacks.installSharedElementCallback(this);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Another match's league intent, delivered to this screen on top: that match is loaded.
        setIntent(intent);
        presenter.setMatchId(intent.getLongExtra("match_id", -1));
        presenter.setLeagueId(intent.getStringExtra("match_l"));
        // Attaches directly, without the transitionEnded gate used by onStart.
        presenter.attachView(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SharedElementCallbacks.installSharedElementCallback(this);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow takes the same path as a back press, including its video and "tas"
                // handling.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onPause() {
        super.onPause();
        Timber.d("onPause");
        SharedElementCallbacks.installSharedElementCallback(this);
        JCVideoPlayer.releaseAllVideos();
        // Balances the register call in onResume.
        eventBus.unregister(this);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Runs after onStart, so the attach gate is checked again with the restored flag.
            transitionEnded = savedInstanceState.getBoolean("transitionEnded");

            applyDutchLocale();
        }
    }


    @Override protected void onResume() {
        super.onResume();
        Timber.d("onResume");

        // Tracks a page view on every resume while a match is bound.
        trackMatchView(tracking, currentMatch);
        eventBus.register(this);
        scoreAdapter.setListener(this);
        scoreAdapter.setHostActivity(this);
    }


    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity attach the presenter without waiting for a transition.
        outState.putBoolean("transitionEnded", transitionEnded);
    }

    @Override protected void onStart() {
        super.onStart();
        Timber.d("onStart");
        applyDutchLocale();

    }

    @Override protected void onStop() {
        super.onStop();
        Timber.d("onStop");
        // Paired with the attach in onStart.
        presenter.detachView();
        if( JCVideoPlayerManager.getCurrentJcvd() != null){
            // The current player must be a GoalVideoPlayer; any other type would throw here.
            GoalVideoPlayer goalVideoPlayer = (GoalVideoPlayer) JCVideoPlayerManager.getCurrentJcvd();
            goalVideoPlayer.detachManually();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCompleteEvent(VideoCompleteEvent messageWrapper) {
        // Only acts while a video is tracked, and the prompter is enabled only when the presenter
        // judges the score winning.
        if (currentScoreItem != null) {
            completionReviewPrompter.setEnabled(presenter.isWinningScore(currentScoreItem));
            completionReviewPrompter.requestReview(this, MatchEventType.GOAL);
        }
    }


    @Override public void notifyListener() {
        Timber.d("BASE onVideoExitFull");
        trackMatchView(tracking, currentMatch);
    }

    @Override public void showScores(List<ScoreItem> scoreItems) {
        // Replaces the adapter's items with the presenter's list.
        scoreAdapter.setItems(scoreItems);
    }

    /**
     * Writes the extras that onCreate checks, so the match needs a non-empty league and a positive
     * id; there is no "tas" extra, so back behaves normally.
     */
    public static void startWithMatch(Context context, Match match, int selectedTab) {
        Intent intent = new Intent(context, DetailMatchActivity.class);
        intent.putExtra("match_id", match.matchId);
        intent.putExtra("match_l", match.league);
        intent.putExtra("selectedTab", selectedTab);
        intent.putExtra("match", match);
        context.startActivity(intent);
    }

    @Override public void onScoreLoadedWithFlag(ScoreItem item, boolean isExternalPlr) {
        Timber.d("onVideoCompleted");
        // Only external-player playback changes whether reviewPrompter is enabled.
        if (isExternalPlr) {
            reviewPrompter.setEnabled(presenter.isWinningScore(item));
        }

        // Closes the open tracking as fully watched: the percentage is always 100.
        if (currentScoreItem != null) {
            analyticsParams.put("video_percentage_watched", String.valueOf(100));
            Utils.trackTimedUpdate(videoTrackingKey(item), analyticsParams);
            Utils.trackTimedEnd(videoTrackingKey(item));
            analyticsParams.clear();
            currentScoreItem = null;
        }
    }

    @Override public void onScoreLoaded(ScoreItem item) {
        Timber.d("onVideoExitFull");
        trackMatchView(tracking, currentMatch);
    }

    /**
     * The previous item's tracking is closed before currentScoreItem is replaced; in the other
     * order the old timed tracking would never end.
     */
    @Override public void onScoreUpdated(ScoreItem scoreItem) {
        reportWatchProgress(currentScoreItem);
        currentScoreItem = scoreItem;
        putVideoParams(scoreItem);
        // The action and the timed start share the same key and parameter map.
        Utils.trackAction(videoTrackingKey(scoreItem), analyticsParams);
        Utils.trackTimedStart(videoTrackingKey(scoreItem), analyticsParams);
    }

    @Override public void onError(ErrorResponse error) {
        Utils.trackPopup(analyticsKey(), error, buildMatchParams());
    }

    @Override public void showVideosUnavailable() {
        Timber.e("onVideoItemsError");
        dialog = DialogUtils.createTwoButtonDialog(this, getString(R.string.error_dialog_cdn_retry_title),
                getString(R.string.error_dialog_cdn_retry_text), getString(R.string.error_dialog_cdn_retry_btn),
                getString(R.string.close), (dialogInterface, integer) -> {
                    dialogInterface.dismiss();
                    // Retry dismisses the dialog and asks the presenter to load the videos again;
                    // Close only dismisses.
                    presenter.loadMatchVideos();
                }, (dialogInterface, integer) -> dialogInterface.dismiss());
        dialog.show();

    }

    /**
     * Does nothing without a match; otherwise it tracks the match fields under the given type and
     * the league with "_goals" appended.
     */
    private void trackMatchView(String type, Match match) {
        if (match != null) {
            HashMap<String, Object> gParams = new HashMap();
            gParams.put("away_team", match.teamName2);
            gParams.put("home_team", match.teamName1);
            gParams.put("home_team_score", match.team1_score);
            gParams.put("away_team_score", match.team2_score);
            gParams.put("match_date", DateUtils.formatDisplayDateTime(match.start));

            Utils.trackActionWithGoals(type, appConfig.getCurrentLeague() + "_goals", gParams);
        }
    }

    @Override public void showMatchError() {
        Timber.e("onMatchLoadingError()");
    }

    @Override public void onLikeError2(ScoreItem item, boolean isLiked, int currentPosition, ErrorResponse error) {
        Timber.e("onLikeError()");
        putVideoParams(item);
        Utils.trackPopup(analyticsKey(), error, buildMatchParams());
        // Redraws the row at currentPosition from the adapter's data.
        scoreAdapter.notifyItemChanged(currentPosition);
        dialog = UiUtils.showErrorDialog(this, error, (dialogInterface, integer) -> dialogInterface.dismiss());
        dialog.show();
    }


    @Override public void onLikeSuccess(final int currentPosition, ScoreItem item, boolean isLiked, int likeCount) { }

    @Override public void onLikeComplete(ScoreItem item, boolean isLiked, int likeCount) { }

    @Override public void onErrorWithExtras(ErrorResponse error, Map<String, Object> extras) { }

    @Override public void onScoreUpdatedWithFlags(ScoreItem scoreItem, boolean isLiked, int likeCount) {
        putVideoParams(scoreItem);
        // Strips the video fields before like tracking; this call passes the bare league, without
        // the "_goals" suffix.
        analyticsParams.remove("video_category");
        analyticsParams.remove("video_type");
        analyticsParams.remove("video_category");
        analyticsParams.remove("score_title");
        Utils.trackActionWithGoals("like:detail:wedstrijden", appConfig.getCurrentLeague(),analyticsParams);
        presenter.toggleLike(scoreItem,isLiked,likeCount);
    }

    @Override public void onScoreSelected(ScoreItem scoreItem) {

        putVideoParams(scoreItem);
        // Tags the event as cast playback and tracks it under the "external:" key prefix.
        analyticsParams.put("playback_device", "chromecast");
        Utils.trackAction("external:" + videoTrackingKey(scoreItem), analyticsParams);
        // Posted so the full refresh runs on a later pass of the main loop, not inside this
        // callback.
        mRecyclerView.post(() -> scoreAdapter.notifyDataSetChanged());
    }

    @Override public void showMatch(Match match) {
        // A page view is tracked only on the first bind; later updates only rebind the header.
        if (currentMatch == null) {
            bindMatch(match);
            trackMatchView(tracking, currentMatch);
        } else {
            bindMatch(match);
        }
    }

    @Override public void onScoreDismissed(ScoreItem scoreItem) {
        // Always uses the goal key, whatever the item kind, with whatever analyticsParams
        // currently hold.
        Utils.trackState("video:detail:wedstrijden:" + appConfig.getCurrentLeague() + "_goals", analyticsParams);
    }


    /**
     * Maps a league code to the league name onCreate expects; for example, "JL" becomes
     * "jupilerleague". An unknown code adds no "match_l", which makes onCreate skip loading.
     */
    public static Intent createLeagueIntent(Context to, long matchId, String league) {

        Intent intent = new Intent(to,DetailMatchActivity.class);

        switch (league){

            case "GO":
                intent.putExtra("match_l","eredivisie");
                break;
            case "JL":
                intent.putExtra("match_l","jupilerleague");
                break;
            case "KB":
                intent.putExtra("match_l","knvbbeker");
                break;
            case "DW":
                intent.putExtra("match_l","dutchwomen");
                break;

        }

        intent.putExtra("match_id", matchId);
        // Marks the launch as already transitioned and routes back presses to MainActivity.
        intent.putExtra("tas", true);
        // SINGLE_TOP hands the intent to an instance already on top through onNewIntent instead of
        // creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

}
