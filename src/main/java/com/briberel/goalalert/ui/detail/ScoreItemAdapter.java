/*
 * Binds a list of score items to video cards in a RecyclerView, choosing for each card whether the
 * inline player or a static thumbnail is shown, based on user preferences and item flags, and
 * which player screen state to show from the current Chromecast session. setItems supplies the
 * list, setListener routes player and like events outward, and setHostActivity must be called
 * before the first bind because strings, resources and colors are read from the host activity
 * without a null check. refreshCastSession attaches a RemoteMediaClient callback that writes the
 * receiver's player state into playbackState and triggers a full rebind, which onBindViewHolder
 * then uses to pick the casting screen state.
 */
package com.briberel.goalalert.ui.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.ScoreItem;
import com.briberel.goalalert.ui.base.BaseActivity;
import com.briberel.goalalert.ui.main.ScoreListener;
import com.briberel.goalalert.ui.video.GoalVideoPlayer;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.BlurTransformation;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * This adapter class provide
 * 1. The video list to show in the recyclerview
 * 2. Registers the play request for video item in the list
 * 3. Item's detail view layout default implementation - ScoreItemViewHolder
 * 4. Manage video cast session - for video streaming to chromecast
 */
public class ScoreItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setItems is called; getItemCount then reports 0, so no bind happens before a list
     * exists. The list is held by reference, and like clicks and cast events change its items in
     * place.
     */
    private List<ScoreItem> items;

    /**
     * User action listener for
     * a. Video play
     * b. Reset the player
     * c. Full screen button click
     * d. Player's playback change
     */
    private ScoreListener listener;

    /**
     * Image loader service to download image video thumb in background
     */
    Picasso picasso;

    /**
     * The host activity reference, which adapter uses
     * a. Start the player
     */
    private BaseActivity hostContext;

    /**
     * User permissions for watching and casting goals, highlights and interviews
     */
    UserPreferences permissions;

    /**
     * The video cast session
     */
    CastSession castSession;

    /**
     * The current cast player state
     */
    public int playbackState = 0;

    /**
     * Remote media client of the current cast session
     */
    private RemoteMediaClient remoteMediaClient;

    /**
     * Injected constructor; it registers the media callback on any cast session already active at
     * creation time, so receiver status updates reach this adapter even before a host activity is
     * set.
     */
    @Inject
    ScoreItemAdapter(UserPreferences prefs, Picasso picassoService) {
        super();
        //inject the services
        picasso = picassoService;
        permissions = prefs;

        refreshCastSession();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Position comes from RecyclerView and is within getItemCount, and null entries are
        // skipped without touching the recycled holder.
        final ScoreItem scoreItem = items.get(position);
        if (scoreItem != null) {
            // set the view content

            ScoreItemViewHolder itemHolder = (ScoreItemViewHolder) holder;
            // Highlight cards show a fixed localized header instead of the item's own title; goals
            // and interviews use the title.
            String HeaderTitle;
            if (scoreItem.isHighLight()) {
                HeaderTitle = hostContext.getString(R.string.semenvattingen_detail);
            } else {
                HeaderTitle = scoreItem.getTitle();
            }
            itemHolder.headerLeftTitleTextView.setText(HeaderTitle);

            itemHolder.headerRightTitleTextView.setText(scoreItem.getScore());

            // The plural form is picked by the like count (for example 1 gives the singular form,
            // 3 the plural), and the count is prefixed, giving text like "3 " plus the plural
            // word.
            String likeDescriber = hostContext.getResources().getQuantityString(R.plurals.like, scoreItem.getLikes());
            itemHolder.footerRightTitleTextView.setText(scoreItem.getLikes() + " " + likeDescriber);

            // hide/show like title for highlight and interview videos
            int visibility = (scoreItem.isHighLight() || scoreItem.isInterview()) ? View.GONE : View.VISIBLE;
            // One visibility value drives the footer, checkbox and like title: highlights and
            // interviews hide all three, goals show them.
            itemHolder.mFooterLayout.setVisibility(visibility);
            itemHolder.mCheckBox.setVisibility(visibility);

            // Share button and its title are always hidden, and the player is hidden here and only
            // re-shown further down when play is allowed, so a recycled holder never keeps the
            // previous item's visibility.
            itemHolder.mShareBtn.setVisibility(View.GONE);
            itemHolder.mDelenTitle.setVisibility(View.GONE);
            itemHolder.mPlayer.setVisibility(View.GONE);
            itemHolder.mLikeTitle.setVisibility(visibility);

            // A new listener is set on every bind so each callback captures the item now bound; a
            // recycled holder's player therefore reports to its current item, not the earlier one.
            itemHolder.mPlayer.setPlayerListener(new GoalVideoPlayer.PlayerListener() {
                @Override
                public void onStop() {
                    if (listener != null) {
                        listener.onScoreLoaded(scoreItem);
                    }
                }

                @Override
                public void onBack() {
                    // not implemented
                }

                @Override
                public void onCastDeviceChanged(String deviceName) {
                    Timber.d("cast started");
                    // Marks this card as casting and re-runs refreshCastSession so the media
                    // callback moves to the new session's client before the listener is told.
                    scoreItem.isCasting = true;
                    scoreItem.castingDevice = deviceName;
                    refreshCastSession();
                    if (listener != null) {
                        listener.onScoreSelected(scoreItem);
                    }

                }

                @Override
                public void onReset() {
                    Timber.d("cast stopped");
                    scoreItem.isCasting = false;
                    // Stopping the cast returns the player to screen state 0, the same state used
                    // below for cards that are not casting.
                    itemHolder.mPlayer.setUiWitStateAndScreen(0);
                    if (listener != null) {
                        listener.onScoreSelected(scoreItem);
                    }
                }

                @Override
                public void onPlayClick() {
                    if (listener != null) {
                        listener.onScoreUpdated(scoreItem);
                    }

                    // start the video
                    if (hostContext != null) {

                        // content type: 1 goal, 2 highlight, 3 interview
                        boolean isChromeCastAllowed = false;
                        if (scoreItem.isHighLight()) {
                            // Casting needs both the user preference for the content type and the
                            // item's own flag; for example, a highlight whose item flag allows
                            // casting still cannot be cast when the preference for type 2 is off.
                            isChromeCastAllowed = permissions.isChromecastAllowed(2) && scoreItem.isChromeCastAllowed();
                        } else if (scoreItem.isInterview()) {
                            isChromeCastAllowed = permissions.isChromecastAllowed(3) && scoreItem.isChromeCastAllowed();
                        } else {
                            isChromeCastAllowed = permissions.isChromecastAllowed(1) && scoreItem.isChromeCastAllowed();
                        }

                        itemHolder.mPlayer.playScoreVideo(hostContext, scoreItem, scoreItem.getTitle(), isChromeCastAllowed);
                        // isPlaying is set only after playback is requested, and onPlaybackChanged
                        // puts it back to false.
                        scoreItem.isPlaying = true;
                    }
                }

                @Override
                public void onFullScreenEntered() {
                    if (listener != null) {
                        listener.onScoreDismissed(scoreItem);
                    }
                }

                @Override
                public void onPlaybackChanged(boolean isPlayAllowed) {
                    Timber.d("video complete");
                    scoreItem.isPlaying = false;

                    if (listener != null) {
                        listener.onScoreLoadedWithFlag(scoreItem, isPlayAllowed);
                    }
                }

                @Override
                public void onError(ErrorResponse errorResponse, Map<String, Object> analyticsData) {
                    if (listener != null) {
                        listener.onError(errorResponse);
                    }
                }
            });
            // image for the video thumb
            String vidthumb = scoreItem.getImageUrl();


            //set video playing status
            castSession = CastContext.getSharedInstance().getSessionManager().getCurrentCastSession();
            // Each step of the chain down to the media metadata is null-checked before it is
            // dereferenced; when any step is missing the card is treated as not casting.
            if (castSession != null && castSession.getRemoteMediaClient() != null && castSession.getRemoteMediaClient().getMediaInfo() != null && castSession.getRemoteMediaClient().getMediaInfo().getMetadata() != null) {

                // The card counts as casting only when the first image URL of the media loaded on
                // the receiver equals this item's image URL and the client has a media session, so
                // the thumbnail URL is what links a card to the remote playback.
                scoreItem.isCasting = (castSession.getRemoteMediaClient().getMediaInfo().getMetadata().getImages().get(0).getUrl().toString().equals(scoreItem.getImageUrl()))
                        && castSession.getRemoteMediaClient().hasMediaSession();
                // playbackState is overwritten on every casting bind with the receiver's live
                // state, replacing whatever the status callback last stored.
                playbackState = castSession.getRemoteMediaClient().getPlayerState();
                scoreItem.castingDevice = castSession.getCastDevice().getFriendlyName();
            } else
                scoreItem.isCasting = false;


            // verify for the permission whether to allow playing the video or not
            boolean isPlayAllowed = false;
            // When the interview check fails, control falls through to the goal check, so an
            // interview can still become playable through the goal preference and goal flag.
            if (scoreItem.isInterview() && permissions.isInterviewWatchForLeague() && scoreItem.isInterViewWatchingAllowed()) {
                // interview and allowed
                isPlayAllowed = true;
            } else if (permissions.isGoalWatchForLeague() && scoreItem.isGoalWatchingAllowed()) {
                // goal watching allowed
                isPlayAllowed = true;
            }

            // Playable cards show the player; the rest show the large thumbnail instead, loaded
            // with a dark placeholder color.
            if (isPlayAllowed) {
                itemHolder.mPlayer.setVisibility(View.VISIBLE);
                itemHolder.thumbImgViewBig.setVisibility(View.GONE);
            } else {
                itemHolder.mPlayer.setVisibility(View.GONE);
                itemHolder.thumbImgViewBig.setVisibility(View.VISIBLE);
                RequestCreator requestCreator = picasso.load(vidthumb);

                requestCreator.placeholder(R.color.cardview_dark_background);
                requestCreator.into(itemHolder.thumbImgViewBig, null);
            }
            // isCasting is recomputed above on every bind, so here it is true only when
            // playbackState was just read from the receiver; the thumbnail is blurred, and loading
            // maps to screen state 10, paused to 9 and any other state to 8.
            if (scoreItem.isCasting) {
                // set thumb based on the player state change
                if(!TextUtils.isEmpty(vidthumb)) {
                    RequestCreator requestCreator = picasso.load(vidthumb);
                    requestCreator.placeholder(R.color.cardview_dark_background);
                    requestCreator.transform(new BlurTransformation(itemHolder.itemView.getContext()));
                    requestCreator.into(itemHolder.mPlayer.thumbImageView, null);
                }
                if (playbackState == MediaStatus.PLAYER_STATE_LOADING) {
                    itemHolder.mPlayer.setUiWitStateAndScreen(10);
                } else if (playbackState == MediaStatus.PLAYER_STATE_PAUSED) {
                    itemHolder.mPlayer.setUiWitStateAndScreen(9);
                } else {
                    itemHolder.mPlayer.setUiWitStateAndScreen(8);
                }
            } else {
                // Non-casting cards get the plain thumbnail without blur and screen state 0; an
                // empty URL skips the load and leaves the previous image in place.
                if(!TextUtils.isEmpty(vidthumb)) {
                    RequestCreator requestCreator = picasso.load(vidthumb);
                    requestCreator.placeholder(R.color.cardview_dark_background);
                    requestCreator.into(itemHolder.mPlayer.thumbImageView, null);
                }
                itemHolder.mPlayer.setUiWitStateAndScreen(0);
            }

            // Each tap flips the checkbox and moves the count by one; for example, 4 likes while
            // unchecked become 5 and liked, and a second tap returns them to 4 and not liked.
            itemHolder.likelayout.setOnClickListener((v) -> {
                itemHolder.mCheckBox.setChecked(!itemHolder.mCheckBox.isChecked());
                boolean likeChecked = itemHolder.mCheckBox.isChecked();
                if (scoreItem != null) {
                    int likeCount = scoreItem.getLikes();
                    if (likeChecked) {
                        likeCount++;
                    } else {
                        likeCount--;
                    }
                    scoreItem.setLikes(likeCount);
                    scoreItem.setUserLiked(likeChecked);
                    String likedescr = hostContext.getResources().getQuantityString(R.plurals.like, likeCount);
                    itemHolder.footerRightTitleTextView.setText(likeCount + " " + likedescr);
                    itemHolder.mLikeTitle.setTextColor(likeChecked ? ContextCompat.getColor(hostContext, R.color.kpn_green) : ContextCompat.getColor(hostContext, R.color.kpn_gray_footer));
                }
                if (listener != null) {
                    // Sends the new checkbox state and the position captured when this card was
                    // bound.
                    listener.onScoreUpdatedWithFlags(scoreItem, itemHolder.mCheckBox.isChecked(), position);
                }
            });
            // Checkbox and like color are restored from the item on every bind; the tap handler
            // sits on the surrounding layout, so this setChecked call does not count as a like.
            itemHolder.mCheckBox.setChecked(scoreItem.isUserLiked());
            itemHolder.mLikeTitle.setTextColor(scoreItem.isUserLiked() ? ContextCompat.getColor(hostContext, R.color.kpn_green) : ContextCompat.getColor(hostContext, R.color.kpn_gray_footer));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_score_video_item, parent, false);
        return new ScoreItemViewHolder(view);
    }

    public void setListener(ScoreListener updatelistener) {
        listener = updatelistener;
    }

    public void setItems(List<ScoreItem> lisitems){
        // Rebinds every visible card, which also re-reads the cast session for each of them.
        items = lisitems;
        notifyDataSetChanged();
    }

    void setHostActivity(BaseActivity activity) {
        // Must run before the first bind, since binding reads strings, plural resources and colors
        // from this activity.
        hostContext = activity;
        // get the cast session
        refreshCastSession();
    }

    /**
     * Called from the constructor, from setHostActivity and after each cast device change; when
     * CastContext is null, castSession keeps its earlier value.
     */
    private void refreshCastSession() {
        // check for the casting session
        CastContext mCastContext = CastContext.getSharedInstance();
        if (mCastContext != null) {
            castSession = mCastContext.getSessionManager().getCurrentCastSession();
        }
        if (castSession != null) {
            remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                // Unregistering first keeps repeated calls from registering the same callback
                // twice on one client; the client is also stored in the field that onStatusUpdated
                // reads.
                remoteMediaClient.unregisterCallback(remoteMediaCallback);
                remoteMediaClient.registerCallback(remoteMediaCallback);
            }
        }
    }

    /**
     * Implement this callback to catch updates from the RemoteMediaClient.
     */
    private RemoteMediaClient.Callback remoteMediaCallback = new RemoteMediaClient.Callback() {

        @Override
        public void onStatusUpdated() {
            // The status handler reads the client of the most recent refresh, not the client that
            // raised the event.
            if (remoteMediaClient == null) {
                return;
            }
            final MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
            if (mediaStatus == null) {
                return;
            }
            int playerState = mediaStatus.getPlayerState();
            if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
                Timber.d("player state playing");
                // The value is set back to IDLE right after the rebind is requested; the rebind
                // reads the live state from the session anyway when the media has metadata.
                playbackState = MediaStatus.PLAYER_STATE_PLAYING;
                notifyDataSetChanged();
                playbackState = MediaStatus.PLAYER_STATE_IDLE;

            } else if (playerState == MediaStatus.PLAYER_STATE_LOADING
                    || playerState == MediaStatus.PLAYER_STATE_BUFFERING) {
                // Loading and buffering both map to LOADING, which bind shows as screen state 10.
                Timber.d("player state loading");
                playbackState = MediaStatus.PLAYER_STATE_LOADING;
                notifyDataSetChanged();
            } else if (playerState == MediaStatus.PLAYER_STATE_PAUSED) {
                playbackState = MediaStatus.PLAYER_STATE_PAUSED;
                notifyDataSetChanged();
            } else if (playerState == MediaStatus.PLAYER_STATE_PAUSED) {
                playbackState = MediaStatus.PLAYER_STATE_IDLE;
                notifyDataSetChanged();
            } else if (playerState == MediaStatus.PLAYER_STATE_BUFFERING) {
                playbackState = MediaStatus.PLAYER_STATE_IDLE;
                notifyDataSetChanged();

            } else if (playerState == MediaStatus.PLAYER_STATE_IDLE) {
                // Only an idle state caused by the media finishing triggers a rebind; other idle
                // reasons leave playbackState and the views unchanged.
                int idleReason = mediaStatus.getIdleReason();
                if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                    playbackState = MediaStatus.PLAYER_STATE_IDLE;
                    notifyDataSetChanged();

                }
            }
        }

        // The remaining callbacks only log; nothing else in the adapter reacts to them.
        @Override
        public void onMetadataUpdated() {
            Timber.d("onMetadataUpdated: ");
        }

        @Override
        public void onQueueStatusUpdated() {
            Timber.d("onQueueStatusUpdated: ");
        }

        @Override
        public void onPreloadStatusUpdated() {
            Timber.d("onPreloadStatusUpdated: ");
        }

        @Override
        public void onSendingRemoteMediaRequest() {
            Timber.d("onSendingRemoteMediaRequest: ");
        }

        @Override
        public void onAdBreakStatusUpdated() {
            Timber.d("onAdBreakStatusUpdated: ");
        }
    };
}
