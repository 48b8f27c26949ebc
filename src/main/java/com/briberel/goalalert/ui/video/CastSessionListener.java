/*
 * Bridges Cast session callbacks to a GoalVideoPlayer. A started or resumed session becomes the
 * player's castSession and, if a URL is currently playing, switches playback to remote and reports
 * the device name to the player's listener. An ended or failed session switches back to local
 * playback and resets the listener. The transitional callbacks do nothing.
 */
package com.briberel.goalalert.ui.video;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;

import timber.log.Timber;

class CastSessionListener implements SessionManagerListener {
    final GoalVideoPlayer player;

    CastSessionListener(GoalVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        onCastDisconnected();
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        onCastConnected((CastSession) session);
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
        onCastDisconnected();
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        onCastConnected((CastSession) session);
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
        onCastDisconnected();
    }

    @Override
    public void onSessionStarting(Session session) {
    }

    @Override
    public void onSessionEnding(Session session) {
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
    }

    /**
     * The session is stored first, and the listener call reads the device name back from that
     * stored session. With nothing playing, only the device name is shown.
     */
    private void onCastConnected(CastSession castSession) {
        Timber.d("onApplicationConnected");
        player.castSession = castSession;
        if (JCMediaManager.CURRENT_PLAYING_URL != null) {
            player.onPlaybackModeChanged(GoalVideoPlayer.PlaybackMode.REMOTE);
            if (player.listener != null)
                player.listener.onCastDeviceChanged(player.castSession.getCastDevice().getFriendlyName());
        }
        player.showCastDeviceName();
    }

    /**
     * Runs alike for an ended session, a failed resume and a failed start. The player falls back
     * to local mode and refreshes its start image even when no remote playback began.
     */
    private void onCastDisconnected() {
        Timber.d("onApplicationDisConnected");
        player.onPlaybackModeChanged(GoalVideoPlayer.PlaybackMode.LOCAL);
        if (player.listener != null)
            player.listener.onReset();
        player.updateStartImage();
    }
}
