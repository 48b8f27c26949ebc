// Stand-in for f.a.a.c_2, the player view of the video player fork (a fork no registry serves),
// written from its callers and from the members GoalVideoPlayer uses and overrides.
package f.a.a;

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
 * A player view that keeps its URL (f_4), title, thumbnail (O), state (b_3) and screen (c), and
 * plays through the shared media manager a. States: 0 normal, 1 preparing, 2 playing, 5 paused,
 * 6 complete, 7 error; 8 to 10 are casting (playing, paused, loading), set by the callers. Screens:
 * 1 normal, 2 full screen (this view moved over the activity's content).
 */
public class c_2 extends FrameLayout implements View.OnClickListener {

    /** When full screen was last left (ms). */
    public static long G;
    /** Pauses the player on a short loss of audio focus, releases it on a lasting one. */
    public static final AudioManager.OnAudioFocusChangeListener H = change -> {
        c_2 player = d.e.d.c_2.a();
        if (change == AudioManager.AUDIOFOCUS_LOSS) {
            y();
        } else if (change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && player != null && player.b_3 == 2) {
            a.e().b.a(false);
            player.b(5);
        }
    };

    /** State, see the class comment. */
    public int b_3;
    /** Screen, see the class comment. */
    public int c = 1;
    /** The video URL. */
    public String f_4;
    /** Whether casting is allowed: shows the cast button q. */
    public boolean e;
    /** The position (ms) the progress timer saw last. */
    public int F;

    /** Start / pause button. */
    public ImageView i;
    public SeekBar j;
    /** Full screen button. */
    public ImageView k;
    /** Holds the texture the video is drawn on; clicks on it come to onClick. */
    public ViewGroup n;
    /** Cast button (a CastButton). */
    public MediaRouteButton q;
    /** Thumbnail, shown while no video frame is. */
    public ImageView O;
    /** The thumbnail O, under the name the adapters use. */
    public ImageView thumbImageView;
    /** Back button in the top bar. */
    public ImageView P;
    /** Top bar (back and title), shown in full screen. */
    public ViewGroup J;
    /** Thin progress bar shown while the controls are hidden. */
    public ProgressBar K;
    /** Loading spinner. */
    public ProgressBar L;
    /** "Casting to" label. */
    public TextView N;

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
            int duration = h();
            F = g();
            int percent = duration > 0 ? (int) (100L * F / duration) : 0;
            j.setProgress(percent);
            K.setProgress(percent);
            handler.postDelayed(this, 300);
        }
    };

    private final Runnable hideControls = () -> {
        if (b_3 == 2) {
            J.setVisibility(GONE);
            bottomBar.setVisibility(GONE);
            i.setVisibility(GONE);
            K.setVisibility(VISIBLE);
        }
    };

    public c_2(Context context) {
        this(context, null);
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.jc_layout_standard, this);
        n = findViewById(R.id.surface_container);
        O = findViewById(R.id.thumb);
        thumbImageView = O;
        N = findViewById(R.id.casting_label);
        L = findViewById(R.id.loading);
        i = findViewById(R.id.start);
        J = findViewById(R.id.layout_top);
        P = findViewById(R.id.back);
        title = findViewById(R.id.title);
        bottomBar = findViewById(R.id.layout_bottom);
        j = findViewById(R.id.bottom_seek_progress);
        q = findViewById(R.id.cast_button);
        k = findViewById(R.id.fullscreen);
        K = findViewById(R.id.bottom_progress);
        for (View view : new View[]{i, k, P, n}) {
            view.setOnClickListener(this);
        }
        j.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                O();
                handler.removeCallbacks(hideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (b_3 == 2 || b_3 == 5) {
                    a.e().b.player.seekTo(seekBar.getProgress() * h() / 100);
                }
                b(b_3);
            }
        });
    }

    /** Sets the URL, the screen and whether casting is allowed, and goes to state 0. */
    public void a(String url, int screen, boolean castAllowed, Object... objects) {
        f_4 = url;
        c = screen;
        a(castAllowed);
        b(0);
    }

    /** Allows casting (shows the cast button, which stays hidden while no cast device is found) or not. */
    public void a(boolean castAllowed) {
        e = castAllowed;
        q.setVisibility(castAllowed ? VISIBLE : GONE);
    }

    /** Keeps the thumbnail URL; the callers load the image into O themselves. */
    public void a(String imageUrl) {
        thumbUrl = imageUrl;
    }

    public void b(String text) {
        title.setText(text);
    }

    /** Player events (7 entering full screen, 8 leaving it, ...) for subclasses; none here. */
    public void a(int event) {
    }

    /** Starts playing f_4: releases every player, then prepares the URL here (state 1). */
    public void q() {
        y();
        d.e.d.c_2.setCurrent(this);
        Context context = getContext();
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .requestAudioFocus(H, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        Activity activity = d.e.d.c_2.e(context);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        b(1);
        a.e().prepare(context, f_4);
        n.addView(a.l, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Stops and releases the media; the player that had it is torn down with m(). */
    public static void y() {
        c_2 player = d.e.d.c_2.a();
        if (player != null && a.e().b != null) {
            player.m();
        }
        a.e().release();
    }

    /** Leaves full screen if a player shows it; true if one did. */
    public static boolean x() {
        c_2 player = d.e.d.c_2.b_3;
        if (player == null) {
            return false;
        }
        G = System.currentTimeMillis();
        player.d();
        player.a(8);
        return true;
    }

    /** Sets the state and shows the views that go with it. */
    public void b(int state) {
        b_3 = state;
        O();
        if (state == 2) {
            handler.post(progressTick);
        }
        O.setVisibility(state == 2 || state == 5 ? GONE : VISIBLE);
        L.setVisibility(state == 1 ? VISIBLE : GONE);
        N.setVisibility(GONE);
        showControls();
        if (state >= 8) {
            A();
            R();
        }
    }

    /** Shows the bars that fit the state and screen; while playing they hide again (T()). */
    protected void showControls() {
        J.setVisibility(c == 2 ? VISIBLE : GONE);
        bottomBar.setVisibility(b_3 == 2 || b_3 == 5 ? VISIBLE : GONE);
        K.setVisibility(GONE);
        S();
        T();
    }

    /** Hides the controls in a few seconds if still playing. */
    public void T() {
        handler.removeCallbacks(hideControls);
        handler.postDelayed(hideControls, 2500);
    }

    /** Stops the progress timer; F keeps the last position. */
    public void O() {
        handler.removeCallbacks(progressTick);
    }

    /** Shows the start button as pause while playing, else as play; hidden while preparing. */
    public void S() {
        i.setImageResource(b_3 == 2 ? R.drawable.jc_click_pause_selector : R.drawable.jc_click_play_selector);
        i.setVisibility(b_3 == 1 ? GONE : VISIBLE);
    }

    /** Casting screen: the thumbnail and the casting label. */
    public void A() {
        O.setVisibility(VISIBLE);
        N.setVisibility(VISIBLE);
    }

    /** Shows the cast device's name in N; the player itself knows no device. */
    public void R() {
    }

    /** Asked before playing over a mobile network; this player asks nothing and plays. */
    public void u() {
        q();
    }

    /** Position (ms) in the media, 0 before it is prepared. */
    public int g() {
        a.Media media = a.e().b;
        return media != null && media.prepared ? media.player.getCurrentPosition() : 0;
    }

    /** Duration (ms) of the media, 0 before it is prepared. */
    public int h() {
        a.Media media = a.e().b;
        return media != null && media.prepared ? media.player.getDuration() : 0;
    }

    /** Full screen turned to landscape: rotation 90 gives reverse landscape, others landscape. */
    public void c(int rotation) {
        w();
        Activity activity = d.e.d.c_2.e(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(rotation == 90
                    ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Full screen: moves this view over the activity's content. */
    public void w() {
        Activity activity = d.e.d.c_2.e(getContext());
        if (normalParent == null && activity != null && getParent() instanceof ViewGroup) {
            normalParent = (ViewGroup) getParent();
            normalIndex = normalParent.indexOfChild(this);
            normalParams = getLayoutParams();
            normalParent.removeView(this);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            d.e.d.c_2.b_3 = this;
        }
        c = 2;
        showControls();
    }

    /** Back from full screen: puts this view back where it was, in portrait. */
    public void d() {
        if (normalParent == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        Activity activity = d.e.d.c_2.e(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (d.e.d.c_2.b_3 == this) {
            d.e.d.c_2.b_3 = null;
        }
        k.setVisibility(VISIBLE);
        c = 1;
        showControls();
    }

    /** The media is prepared: plays from the saved position (state 2). */
    public void n() {
        int saved = d.e.d.c_2.savedProgress(getContext(), f_4);
        if (saved > 0) {
            a.e().b.player.seekTo(saved);
        }
        a.e().b.a(true);
        b(2);
    }

    /** The video size is known: fits the picture into the view. */
    public void o() {
        a.e().fit();
    }

    /** The video played to its end (state 6); it starts from the beginning next time. */
    public void l() {
        d.e.d.c_2.a(getContext(), f_4, 0);
        b(6);
    }

    /** Torn down on release: saves the position, state 0, texture and flags gone, normal screen. */
    public void m() {
        if (b_3 == 2 || b_3 == 5) {
            d.e.d.c_2.a(getContext(), f_4, g());
        }
        b(0);
        n.removeView(a.l);
        a.e().c = 0;
        a.e().d_5 = 0;
        ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(H);
        Activity activity = d.e.d.c_2.e(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        d();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            if (b_3 == 2) {
                a.e().b.a(false);
                b(5);
            } else if (b_3 == 5) {
                a.e().b.a(true);
                b(2);
            } else if (!TextUtils.isEmpty(f_4) && !f_4.startsWith("file") && !d.e.d.c_2.d(getContext())) {
                u();
            } else if (!TextUtils.isEmpty(f_4)) {
                q();
            }
        } else if (id == R.id.fullscreen) {
            if (normalParent != null) {
                x();
            } else {
                a(7);
                c(270);
            }
        } else if (id == R.id.back) {
            x();
        } else if (id == R.id.surface_container && b_3 == 7) {
            q();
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
