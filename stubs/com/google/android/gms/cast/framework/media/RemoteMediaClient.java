package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Cast's RemoteMediaClient: the receiver side plays nothing; the client keeps
 * the media it was asked to load (getMediaInfo) and the player state a receiver would report, and
 * tells its callbacks on the main thread after each request, as the receiver's replies would.
 */
public class RemoteMediaClient {
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaInfo mediaInfo;
    private MediaStatus mediaStatus;

    public void registerCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Keeps the media; it plays at once when the request says autoplay, else it waits paused. */
    public void load(MediaLoadRequestData request) {
        mediaInfo = request.getMediaInfo();
        // Returns nothing, unlike Cast's load, which hands back a PendingResult for the request.
        report(request.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED);
    }

    public void play() {
        if (mediaStatus != null) {
            report(MediaStatus.PLAYER_STATE_PLAYING);
        }
    }

    public void pause() {
        if (mediaStatus != null) {
            report(MediaStatus.PLAYER_STATE_PAUSED);
        }
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    public boolean hasMediaSession() {
        return mediaStatus != null;
    }

    public int getPlayerState() {
        return mediaStatus != null ? mediaStatus.getPlayerState() : MediaStatus.PLAYER_STATE_IDLE;
    }

    private void report(int playerState) {
        mediaStatus = new MediaStatus(playerState, MediaStatus.IDLE_REASON_NONE);
        new Handler(Looper.getMainLooper()).post(() -> {
            // A copy, since callbacks may unregister themselves while being told.
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onStatusUpdated();
            }
        });
    }

    /** Told of the receiver's replies; only status updates happen here. */
    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }

        public void onQueueStatusUpdated() {
        }

        public void onPreloadStatusUpdated() {
        }

        public void onSendingRemoteMediaRequest() {
        }

        public void onAdBreakStatusUpdated() {
        }
    }
}
