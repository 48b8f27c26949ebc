// Stand-in for JCMediaManager, the media manager of the video player fork (a fork no registry
// serves), written from its callers: one android.media.MediaPlayer and one TextureView shared by all
// players.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one URL at a time and reports prepared, completion, error and video size to the current
 * player (JCVideoPlayerManager.getCurrentJcvd()).
 */
public class JCMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener {

    /** The texture the video is drawn on, inside the current player; null when nothing plays. */
    public static TextureView textureView;
    /** The URL being played, or null. */
    public static String CURRENT_PLAYING_URL;

    private static JCMediaManager instance;

    /** The media being played, or null. */
    public Media mediaPlayer;
    /** Video width and height in pixels, 0 until known. */
    public int currentVideoWidth;
    public int currentVideoHeight;

    public static JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }

    /** Releases what played before, makes a new texture and prepares url. */
    void prepare(Context context, String url) {
        release();
        CURRENT_PLAYING_URL = url;
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = new Media(player);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    void release() {
        if (mediaPlayer != null) {
            mediaPlayer.player.release();
        }
        mediaPlayer = null;
        CURRENT_PLAYING_URL = null;
        textureView = null;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    /** Scales the picture on the texture to the video's aspect. */
    void fit() {
        if (textureView == null || currentVideoWidth == 0 || currentVideoHeight == 0
                || textureView.getWidth() == 0 || textureView.getHeight() == 0) {
            return;
        }
        float width = textureView.getWidth();
        float height = textureView.getHeight();
        float scale = Math.min(width / currentVideoWidth, height / currentVideoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(currentVideoWidth * scale / width, currentVideoHeight * scale / height, width / 2, height / 2);
        textureView.setTransform(matrix);
    }

    private boolean isCurrent(MediaPlayer mp) {
        return mediaPlayer != null && mediaPlayer.player == mp && JCVideoPlayerManager.getCurrentJcvd() != null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (isCurrent(mp)) {
            mediaPlayer.prepared = true;
            JCVideoPlayerManager.getCurrentJcvd().onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (isCurrent(mp)) {
            JCVideoPlayerManager.getCurrentJcvd().onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (isCurrent(mp)) {
            mediaPlayer.prepared = false;
            JCVideoPlayerManager.getCurrentJcvd().setUiWitStateAndScreen(7);
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (isCurrent(mp)) {
            currentVideoWidth = width;
            currentVideoHeight = height;
            JCVideoPlayerManager.getCurrentJcvd().onVideoSizeChanged();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (mediaPlayer != null) {
            mediaPlayer.player.setSurface(new Surface(texture));
        }
        fit();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        fit();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /** A MediaPlayer that can be played or paused once prepared. */
    public static class Media {
        final MediaPlayer player;
        boolean prepared;

        Media(MediaPlayer player) {
            this.player = player;
        }

        /** Plays (true) or pauses (false); does nothing before the media is prepared. */
        public void setPlaying(boolean play) {
            if (!prepared) {
                return;
            }
            if (play) {
                player.start();
            } else {
                player.pause();
            }
        }
    }
}
