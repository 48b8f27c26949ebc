// Stand-in for f.a.a.a, the media manager of the video player fork (a fork no registry serves),
// written from its callers: one android.media.MediaPlayer and one TextureView shared by all players.
package f.a.a;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one URL at a time and reports prepared, completion, error and video size to the current
 * player (d.e.d.c_2.a()).
 */
public class a implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener {

    /** The texture the video is drawn on, inside the current player; null when nothing plays. */
    public static TextureView l;
    /** The URL being played, or null. */
    public static String n;

    private static a instance;

    /** The media being played, or null. */
    public Media b;
    /** Video width and height in pixels, 0 until known. */
    public int c;
    public int d_5;

    public static a e() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** Releases what played before, makes a new texture and prepares url. */
    void prepare(Context context, String url) {
        release();
        n = url;
        l = new TextureView(context);
        l.setSurfaceTextureListener(this);
        MediaPlayer player = new MediaPlayer();
        b = new Media(player);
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
        if (b != null) {
            b.player.release();
        }
        b = null;
        n = null;
        l = null;
        c = 0;
        d_5 = 0;
    }

    /** Scales the picture on the texture to the video's aspect. */
    void fit() {
        if (l == null || c == 0 || d_5 == 0 || l.getWidth() == 0 || l.getHeight() == 0) {
            return;
        }
        float width = l.getWidth();
        float height = l.getHeight();
        float scale = Math.min(width / c, height / d_5);
        Matrix matrix = new Matrix();
        matrix.setScale(c * scale / width, d_5 * scale / height, width / 2, height / 2);
        l.setTransform(matrix);
    }

    private boolean isCurrent(MediaPlayer mp) {
        return b != null && b.player == mp && d.e.d.c_2.a() != null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (isCurrent(mp)) {
            b.prepared = true;
            d.e.d.c_2.a().n();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (isCurrent(mp)) {
            d.e.d.c_2.a().l();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (isCurrent(mp)) {
            b.prepared = false;
            d.e.d.c_2.a().b(7);
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (isCurrent(mp)) {
            c = width;
            d_5 = height;
            d.e.d.c_2.a().o();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (b != null) {
            b.player.setSurface(new Surface(texture));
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
        public void a(boolean play) {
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
