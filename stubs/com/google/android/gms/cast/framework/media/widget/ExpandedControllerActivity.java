/*
 * Unlike the library's ExpandedControllerActivity, with its seek bar, images and configurable
 * button row, this one shows only a title and a single play/pause button, built in code. It checks
 * for a cast session once, in onCreate.
 */
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Stand-in for Google Cast's ExpandedControllerActivity: the full-screen controls of the media on
 * the cast device, its title and a play/pause button; it closes when there is no cast session.
 */
public class ExpandedControllerActivity extends AppCompatActivity {
    private RemoteMediaClient client;
    private ImageButton playPause;
    private final RemoteMediaClient.Callback callback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            showPlayerState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        client = session != null ? session.getRemoteMediaClient() : null;
        if (client == null) {
            finish();
            return;
        }
        TextView title = new TextView(this);
        MediaInfo media = client.getMediaInfo();
        if (media != null && media.getMetadata() != null) {
            title.setText(media.getMetadata().getString(MediaMetadata.KEY_TITLE));
        }
        playPause = new ImageButton(this);
        playPause.setOnClickListener(v -> {
            if (client.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING) {
                client.pause();
            } else {
                client.play();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(title);
        root.addView(playPause);
        setContentView(root);
        client.registerCallback(callback);
        showPlayerState();
    }

    @Override
    protected void onDestroy() {
        if (client != null) {
            client.unregisterCallback(callback);
        }
        super.onDestroy();
    }

    private void showPlayerState() {
        playPause.setImageResource(client.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
