/*
 * Shows a list of international video items in a RecyclerView, one layout_video_list_item row per
 * item, and reports playback analytics through Utils. setVideos supplies the list and redraws the
 * rows. onBindViewHolder fills each row's texts and thumbnail, and gives the row a player listener
 * that forwards playback, stop and error events to the ScoreListener callback. The selectedVideo
 * field is shared state: onPlayClick and castVideo set it, onFullScreenEntered reads it, and
 * reportWatchProgress and trackWatchPercentage report how far the active player got. setHost must
 * be called before a play click does anything, and setCurrentCategory supplies the category added
 * to each event.
 */
package com.briberel.goalalert.ui.main.vi.international;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.R;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.InternationaVideoItem;
import com.briberel.goalalert.data.model.ScoreItem;
import com.briberel.goalalert.data.sync.schedule.VideoRepository;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.ui.base.BaseActivity;
import com.briberel.goalalert.ui.main.ScoreListener;
import com.briberel.goalalert.ui.main.viewholder.VideoItemViewHolder;
import com.briberel.goalalert.ui.video.GoalVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import timber.log.Timber;
import app.util.Utils;

public class InternationalVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Loads the row thumbnails; it is injected through the constructor.
     */
    Picasso imageLoader;

    /**
     * Supplies the config key used in event names and data, and the flag that decides whether
     * casting is offered.
     */
    UserPreferences typeProvider;
    /**
     * Activity passed to the player when a video starts; while it is null, play clicks are
     * ignored.
     */
    private BaseActivity host;

    /**
     * Backing list; it is null until setVideos is called, and getItemCount reports zero until
     * then.
     */
    private List<InternationaVideoItem> videos;

    /**
     * Receiver of playback, stop and error events from the rows; every use is guarded against
     * null.
     */
    private ScoreListener callback;

    /**
     * Created by dependency injection; only the preferences and the image loader are kept.
     */
    @Inject
    public InternationalVideoAdapter(VideoRepository repository, UserPreferences typeProvider, Picasso imageLoader)
    {
        this.imageLoader = imageLoader;
        this.typeProvider = typeProvider;
    }


    /**
     * Every row uses the same layout and VideoItemViewHolder, whatever the view type; attachToRoot
     * is false so RecyclerView can attach the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.layout_video_list_item, parent, false);
        VideoItemViewHolder viewHolder = new VideoItemViewHolder(view);
        return viewHolder;
    }

    /**
     * A null entry in the list leaves the recycled row showing its previous contents.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final InternationaVideoItem item = videos.get(position);

        if (item != null)
        {
            // The cast holds because onCreateViewHolder only creates VideoItemViewHolder.
            final VideoItemViewHolder viewHolder = (VideoItemViewHolder) holder;
            viewHolder.mPlayer.setVideoItem(item);
            viewHolder.headerLeftTitleTextView.setText(item.getTitle());
            viewHolder.footerLeftTitleTextView.setText(item.getCategoryTitle());
            viewHolder.footerRightTitleTextView.setText(item.getPublicationDate());
            // A new listener replaces the row's previous one on each bind, so its events refer to
            // the item the row now shows.
            viewHolder.mPlayer.setPlayerListener(new GoalVideoPlayer.PlayerListener()
            {
                @Override
                public void onPlaybackChanged(boolean isInPlayback)
                {
                    // No score is passed, only whether the player is in playback.
                    if (callback != null)
                    {
                        callback.onScoreLoadedWithFlag(null, isInPlayback);
                    }
                }

                @Override
                public void onPlayClick()
                {
                    if (getHost() != null)
                    {
                        viewHolder.mPlayer.setFullScreen(true);
                        Timber.d("onLocationAvailable");


                        // On the first play click there is no earlier video, so the clicked item
                        // itself is reported.
                        if (selectedVideo == null)
                            selectedVideo = item;

                        // Report how far the previous video got before starting this one
                        reportWatchProgress(selectedVideo);
                        selectedVideo = item;
                        // Starts a timed event and logs an action, both named "video:" plus the
                        // config key, carrying the category and the video's details.
                        HashMap<String, Object> data = new HashMap<>();
                        String tracking_event = "video:" + typeProvider.getAddConfigKey();
                        data.put("current_category", currentCategory);

                        data.put("video_title", item.getTitle());
                        data.put("video_type", typeProvider.getAddConfigKey());
                        data.put("video_category", item.getCategoryTitle());
                        data.put("video_date", item.getPublicationFull());


                        Utils.trackTimedStart(tracking_event, data);
                        Utils.trackAction(tracking_event, data);


                        viewHolder.mPlayer.playInternationalVideo(host, item, typeProvider.isChromecastAllowed(3));
                    }
                }

                @Override
                public void onFullScreenEntered()
                {
                    // The callback is told to dismiss with no score before the full-screen state
                    // is logged.
                    if (callback != null)
                    {
                        callback.onScoreDismissed(null);
                    }

                    InternationaVideoItem video = selectedVideo;
                    selectedVideo = video;


                    // Logs a state event for the selected video set by onPlayClick or castVideo.
                    HashMap<String, Object> data = new HashMap<>();
                    String tracking_event = "video:" + typeProvider.getAddConfigKey();
                    data.put("current_category", currentCategory);

                    data.put("video_title", video.getTitle());
                    data.put("video_type", typeProvider.getAddConfigKey());
                    data.put("video_category", video.getCategoryTitle());
                    data.put("video_date", video.getPublicationFull());

                    Utils.trackState(tracking_event, data);
                }

                @Override
                public void onBack()
                {

                }

                // A device change is logged as a cast of this row's item, which also becomes the
                // selected video.
                @Override
                public void onCastDeviceChanged(String deviceId)
                {
                    castVideo(item);
                }

                @Override
                public void onStop()
                {
                    if (callback != null)
                    {
                        // Signals the stop with no score.
                        callback.onScoreLoaded((ScoreItem) null);
                    }
                }

                @Override
                public void onError(ErrorResponse errorResponse, Map<String, Object> data)
                {
                    if (callback != null)
                    {
                        // The category is added to the player's own data map in place before it is
                        // passed on.
                        data.put("current_category", getCurrentCategory());
                        callback.onErrorWithExtras(errorResponse, data);
                    }
                }

                @Override
                public void onReset()
                {
                    // Casting ended: the row leaves the casting state, as in the match detail list
                    viewHolder.mPlayer.setUiWitStateAndScreen(0);
                }
            });

            // Only items with a non-empty image URL load a thumbnail; the dark card color shows
            // while it loads.
            if (!TextUtils.isEmpty(item.getImageUrl()))
            {
                RequestCreator requestCreator = imageLoader.load(item.getImageUrl());

                requestCreator.placeholder(R.color.cardview_dark_background);
                requestCreator.into(viewHolder.mPlayer.thumbImageView, null);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return this.videos != null ? this.videos.size() : 0;
    }

    /**
     * Video whose progress is reported; set by play clicks and castVideo, and read by the tracking
     * methods.
     */
    InternationaVideoItem selectedVideo;

    public String getCurrentCategory()
    {
        return currentCategory;
    }

    /**
     * Reports progress only when an item is given and a player with a positive duration is active;
     * the positive check also keeps the division from dividing by zero. Integer math truncates,
     * e.g. 45000 of 60000 gives 100*45000/60000 = 75.
     */
    private void reportWatchProgress(InternationaVideoItem item)
    {
        if (item != null)
            if (JCMediaManager.instance().mediaPlayer != null)
                if (JCVideoPlayerManager.getCurrentJcvd() != null)
                    if (JCVideoPlayerManager.getCurrentJcvd().getDuration() > 0)
                    {
                        int totalDuration = JCVideoPlayerManager.getCurrentJcvd().getDuration();
                        int percentage = 100 * JCVideoPlayerManager.getCurrentJcvd().getCurrentPositionWhenPlaying() / totalDuration;
                        Timber.d("progressD : '%d'", Double.valueOf(percentage));

                        HashMap<String, Object> data = new HashMap<>();
                        String tracking_event = "video:" + typeProvider.getAddConfigKey();
                        data.put("current_category", currentCategory);

                        data.put("video_title", item.getTitle());
                        data.put("video_type", typeProvider.getAddConfigKey());
                        data.put("video_category", item.getCategoryTitle());
                        data.put("video_date", item.getPublicationFull());
                        data.put("video_percentage_watched", String.valueOf(percentage));


                        // Updates the timed event started in onPlayClick with the watched
                        // percentage, then ends it.
                        Utils.trackTimedUpdate(tracking_event, data);
                        Utils.trackTimedEnd(tracking_event);
                        data.clear();
                    }
    }

    /**
     * Category label added to every tracked event; it is null until setCurrentCategory is called.
     */
    private String currentCategory;

    public void setCurrentCategory(String currentCategory)
    {
        this.currentCategory = currentCategory;
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setVideos(List<InternationaVideoItem> videos)
    {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public BaseActivity getHost()
    {
        return host;
    }

    public void setHost(BaseActivity host)
    {
        this.host = host;
    }

    public void setCallback(ScoreListener callback)
    {
        this.callback = callback;
    }

    /**
     * Same report as reportWatchProgress but for selectedVideo, for callers outside the adapter. A
     * reading of 0 percent with hasFinishedPlaying true is reported as 100, e.g. position 0 of a
     * 60000 duration gives 100, not 0.
     */
    public void trackWatchPercentage(boolean hasFinishedPlaying)
    {
        if(selectedVideo != null)
            if (JCMediaManager.instance().mediaPlayer != null)
                if (JCVideoPlayerManager.getCurrentJcvd() != null)
                    if (JCVideoPlayerManager.getCurrentJcvd().getDuration() > 0)
                    {
                        int totalDuration = JCVideoPlayerManager.getCurrentJcvd().getDuration();
                        int percentage = 100 * JCVideoPlayerManager.getCurrentJcvd().getCurrentPositionWhenPlaying() / totalDuration;

                        if (percentage == 0)
                            if (hasFinishedPlaying)
                                percentage = 100;


                        HashMap<String, Object> data = new HashMap<>();
                        String tracking_event = "video:" + typeProvider.getAddConfigKey();
                        data.put("current_category", currentCategory);

                        data.put("video_title", selectedVideo.getTitle());
                        data.put("video_category", selectedVideo.getCategoryTitle());
                        data.put("video_type", typeProvider.getAddConfigKey());
                        data.put("video_date", selectedVideo.getPublicationFull());
                        data.put("video_percentage_watched", String.valueOf(percentage));


                        Utils.trackTimedUpdate(tracking_event, data);
                        Utils.trackTimedEnd(tracking_event);
                        data.clear();
                    }
    }

    /**
     * Marks the item as selected and logs an action with the playback device, under a fixed event
     * name instead of the config-key one.
     */
    public void castVideo(InternationaVideoItem item)
    {
        selectedVideo = item;

        HashMap<String, Object> data = new HashMap<>();
        data.put("current_category", currentCategory);

        data.put("video_title", item.getTitle());
        data.put("video_type", typeProvider.getAddConfigKey());
        data.put("video_category", item.getCategoryTitle());
        data.put("video_date", item.getPublicationFull());
        data.put("playback_device", "chromecast");
        Utils.trackAction("external:video::goalalertapp", data);

    }

    public void setClickListener(View.OnClickListener clickListener)
    {
        // Item clicks are not handled by this adapter
    }

}
