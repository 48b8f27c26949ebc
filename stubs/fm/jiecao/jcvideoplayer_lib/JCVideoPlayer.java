// Stand-in for JCVideoPlayer, the player view of the video player fork (a fork no registry serves),
// written from its callers and from the members GoalVideoPlayer uses and overrides.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.app.MediaRouteButton;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briberel.goalalert.R;
import com.google.android.gms.cast.framework.CastContext;

/**
 * A player view that keeps its url, title, thumbnail, currentState and currentScreen, and plays
 * through the shared JCMediaManager. States: 0 normal, 1 preparing, 2 playing, 5 paused,
 * 6 complete, 7 error; 8 to 10 are casting (playing, paused, loading), set by the callers. Screens:
 * 1 normal, 2 full screen (this view moved over the activity's content).
 */
public class JCVideoPlayer extends FrameLayout implements View.OnClickListener {

    /** When full screen was last left (ms). */
    public static long CLICK_QUIT_FULLSCREEN_TIME;
    /** Pauses the player on a short loss of audio focus, releases it on a lasting one. */
    public static final AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = change -> {
        JCVideoPlayer player = JCVideoPlayerManager.getCurrentJcvd();
        if (change == AudioManager.AUDIOFOCUS_LOSS) {
            releaseAllVideos();
        } else if (change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && player != null && player.currentState == 2) {
            JCMediaManager.instance().mediaPlayer.setPlaying(false);
            player.setUiWitStateAndScreen(5);
        }
    };

    /** State, see the class comment. */
    public int currentState;
    /** Screen, see the class comment. */
    public int currentScreen = 1;
    /** The video URL. */
    public String url;
    /** Whether casting is allowed: shows the cast button. */
    public boolean castEnabled;
    /** The position (ms) the progress timer saw last. */
    public int lastPosition;

    /** Start / pause button. */
    public ImageView startButton;
    public SeekBar progressBar;
    public ImageView fullscreenButton;
    /** Holds the texture the video is drawn on; clicks on it come to onClick. */
    public ViewGroup textureViewContainer;
    /** Cast button (a CastButton). */
    public MediaRouteButton castButton;
    /** Thumbnail, shown while no video frame is. */
    public ImageView thumbImageView;
    /** Back button in the top bar. */
    public ImageView backButton;
    /** Top bar (back and title), shown in full screen. */
    public ViewGroup topContainer;
    /** Thin progress bar shown while the controls are hidden. */
    public ProgressBar bottomProgressBar;
    /** Loading spinner. */
    public ProgressBar loadingProgressBar;
    /** "Casting to" label. */
    public TextView castingLabel;

    private final TextView title;
    private View bottomBar;
    private String thumbUrl;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            int duration = getDuration();
            lastPosition = getCurrentPositionWhenPlaying();
            int percent = duration > 0 ? (int) (100L * lastPosition / duration) : 0;
            progressBar.setProgress(percent);
            bottomProgressBar.setProgress(percent);
            handler.postDelayed(this, 300);
        }
    };

    private final Runnable hideControls = () -> {
        if (currentState == 2) {
            topContainer.setVisibility(GONE);
            bottomBar.setVisibility(GONE);
            startButton.setVisibility(GONE);
            bottomProgressBar.setVisibility(VISIBLE);
        }
    };

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.jc_layout_standard, this);
        textureViewContainer = findViewById(R.id.surface_container);
        thumbImageView = findViewById(R.id.thumb);
        castingLabel = findViewById(R.id.casting_label);
        loadingProgressBar = findViewById(R.id.loading);
        startButton = findViewById(R.id.start);
        topContainer = findViewById(R.id.layout_top);
        backButton = findViewById(R.id.back);
        title = findViewById(R.id.title);
        bottomBar = findViewById(R.id.layout_bottom);
        progressBar = findViewById(R.id.bottom_seek_progress);
        castButton = findViewById(R.id.cast_button);
        fullscreenButton = findViewById(R.id.fullscreen);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        for (View view : new View[]{startButton, fullscreenButton, backButton, textureViewContainer}) {
            view.setOnClickListener(this);
        }
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                cancelProgressTimer();
                handler.removeCallbacks(hideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (currentState == 2 || currentState == 5) {
                    JCMediaManager.instance().mediaPlayer.player.seekTo(seekBar.getProgress() * getDuration() / 100);
                }
                setUiWitStateAndScreen(currentState);
            }
        });
    }

    /** Sets the URL, the screen and whether casting is allowed, and goes to state 0. */
    public void setUp(String url, int screen, boolean castAllowed, Object... objects) {
        this.url = url;
        currentScreen = screen;
        setCastEnabled(castAllowed);
        setUiWitStateAndScreen(0);
    }

    /** Allows casting (shows the cast button, which stays hidden while no cast device is found) or not. */
    public void setCastEnabled(boolean castAllowed) {
        castEnabled = castAllowed;
        castButton.setVisibility(castAllowed ? VISIBLE : GONE);
    }

    /** Keeps the thumbnail URL; the callers load the image into thumbImageView themselves. */
    public void setThumbUrl(String imageUrl) {
        thumbUrl = imageUrl;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Player events (7 entering full screen, 8 leaving it, ...) for subclasses; none here. */
    public void onEvent(int event) {
    }

    /** Starts playing url: releases every player, then prepares the URL here (state 1). */
    public void startVideo() {
        releaseAllVideos();
        JCVideoPlayerManager.setFirstFloor(this);
        Context context = getContext();
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        Activity activity = JCUtils.scanForActivity(context);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setUiWitStateAndScreen(1);
        JCMediaManager.instance().prepare(context, url);
        textureViewContainer.addView(JCMediaManager.textureView, 0,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Stops and releases the media; the player that had it is torn down with onCompletion(). */
    public static void releaseAllVideos() {
        JCVideoPlayer player = JCVideoPlayerManager.getCurrentJcvd();
        if (player != null && JCMediaManager.instance().mediaPlayer != null) {
            player.onCompletion();
        }
        JCMediaManager.instance().release();
    }

    /** Leaves full screen if a player shows it; true if one did. */
    public static boolean backPress() {
        JCVideoPlayer player = JCVideoPlayerManager.SECOND_FLOOR_JCVD;
        if (player == null) {
            return false;
        }
        CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        player.clearFullscreenLayout();
        player.onEvent(8);
        return true;
    }

    /** Sets the state and shows the views that go with it. */
    public void setUiWitStateAndScreen(int state) {
        currentState = state;
        cancelProgressTimer();
        if (state == 2) {
            handler.post(progressTick);
        }
        thumbImageView.setVisibility(state == 2 || state == 5 ? GONE : VISIBLE);
        loadingProgressBar.setVisibility(state == 1 ? VISIBLE : GONE);
        castingLabel.setVisibility(GONE);
        showControls();
        if (state >= 8) {
            changeUiToCasting();
            showCastDeviceName();
        }
    }

    /**
     * Shows the bars that fit the state and screen; while playing they hide again
     * (startDismissControlViewTimer()).
     */
    protected void showControls() {
        topContainer.setVisibility(currentScreen == 2 ? VISIBLE : GONE);
        bottomBar.setVisibility(currentState == 2 || currentState == 5 ? VISIBLE : GONE);
        bottomProgressBar.setVisibility(GONE);
        updateStartImage();
        startDismissControlViewTimer();
    }

    /** Hides the controls in a few seconds if still playing. */
    public void startDismissControlViewTimer() {
        handler.removeCallbacks(hideControls);
        handler.postDelayed(hideControls, 2500);
    }

    /** Stops the progress timer; lastPosition keeps the last position. */
    public void cancelProgressTimer() {
        handler.removeCallbacks(progressTick);
    }

    /** Shows the start button as pause while playing, else as play; hidden while preparing. */
    public void updateStartImage() {
        startButton.setImageResource(currentState == 2 ? R.drawable.jc_click_pause_selector : R.drawable.jc_click_play_selector);
        startButton.setVisibility(currentState == 1 ? GONE : VISIBLE);
    }

    /** Casting screen: the thumbnail and the casting label. */
    public void changeUiToCasting() {
        thumbImageView.setVisibility(VISIBLE);
        castingLabel.setVisibility(VISIBLE);
    }

    /** Shows the cast device's name in castingLabel; the player itself knows no device. */
    public void showCastDeviceName() {
    }

    /** Asked before playing over a mobile network; this player asks nothing and plays. */
    public void showWifiDialog() {
        startVideo();
    }

    /** Position (ms) in the media, 0 before it is prepared. */
    public int getCurrentPositionWhenPlaying() {
        JCMediaManager.Media media = JCMediaManager.instance().mediaPlayer;
        return media != null && media.prepared ? media.player.getCurrentPosition() : 0;
    }

    /** Duration (ms) of the media, 0 before it is prepared. */
    public int getDuration() {
        JCMediaManager.Media media = JCMediaManager.instance().mediaPlayer;
        return media != null && media.prepared ? media.player.getDuration() : 0;
    }

    /** Full screen turned to landscape: rotation 90 gives reverse landscape, others landscape. */
    public void enterFullscreen(int rotation) {
        startWindowFullscreen();
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(rotation == 90
                    ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Full screen: moves this view over the activity's content. */
    public void startWindowFullscreen() {
        Activity activity = JCUtils.scanForActivity(getContext());
        if (normalParent == null && activity != null && getParent() instanceof ViewGroup) {
            normalParent = (ViewGroup) getParent();
            normalIndex = normalParent.indexOfChild(this);
            normalParams = getLayoutParams();
            normalParent.removeView(this);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            JCVideoPlayerManager.SECOND_FLOOR_JCVD = this;
        }
        currentScreen = 2;
        showControls();
    }

    /** Back from full screen: puts this view back where it was, in portrait. */
    public void clearFullscreenLayout() {
        if (normalParent == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (JCVideoPlayerManager.SECOND_FLOOR_JCVD == this) {
            JCVideoPlayerManager.SECOND_FLOOR_JCVD = null;
        }
        fullscreenButton.setVisibility(VISIBLE);
        currentScreen = 1;
        showControls();
    }

    /** The media is prepared: plays from the saved position (state 2). */
    public void onPrepared() {
        int saved = JCUtils.getSavedProgress(getContext(), url);
        if (saved > 0) {
            JCMediaManager.instance().mediaPlayer.player.seekTo(saved);
        }
        JCMediaManager.instance().mediaPlayer.setPlaying(true);
        setUiWitStateAndScreen(2);
    }

    /** The video size is known: fits the picture into the view. */
    public void onVideoSizeChanged() {
        JCMediaManager.instance().fit();
    }

    /** The video played to its end (state 6); it starts from the beginning next time. */
    public void onAutoCompletion() {
        JCUtils.saveProgress(getContext(), url, 0);
        setUiWitStateAndScreen(6);
    }

    /** Torn down on release: saves the position, state 0, texture and flags gone, normal screen. */
    public void onCompletion() {
        if (currentState == 2 || currentState == 5) {
            JCUtils.saveProgress(getContext(), url, getCurrentPositionWhenPlaying());
        }
        setUiWitStateAndScreen(0);
        textureViewContainer.removeView(JCMediaManager.textureView);
        JCMediaManager.instance().currentVideoWidth = 0;
        JCMediaManager.instance().currentVideoHeight = 0;
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(onAudioFocusChangeListener);
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        clearFullscreenLayout();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            if (currentState == 2) {
                JCMediaManager.instance().mediaPlayer.setPlaying(false);
                setUiWitStateAndScreen(5);
            } else if (currentState == 5) {
                JCMediaManager.instance().mediaPlayer.setPlaying(true);
                setUiWitStateAndScreen(2);
            } else if (!TextUtils.isEmpty(url) && !url.startsWith("file") && !JCUtils.isWifiConnected(getContext())) {
                showWifiDialog();
            } else if (!TextUtils.isEmpty(url)) {
                startVideo();
            }
        } else if (id == R.id.fullscreen) {
            if (normalParent != null) {
                backPress();
            } else {
                onEvent(7);
                enterFullscreen(270);
            }
        } else if (id == R.id.back) {
            backPress();
        } else if (id == R.id.surface_container && currentState == 7) {
            startVideo();
        }
    }

    /**
     * The cast button: like the Cast framework's route button, it shows only while a cast device is
     * there (here: a cast session); asked to show without one, it stays hidden.
     */
    public static class CastButton extends MediaRouteButton {
        public CastButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setVisibility(int visibility) {
            CastContext cast = CastContext.getSharedInstance();
            boolean device = cast != null && cast.getSessionManager().getCurrentCastSession() != null;
            super.setVisibility(device ? visibility : GONE);
        }
    }
}
