// Stand-in for JCVideoPlayerStandard, the standard player of the video player fork (a fork no
// registry serves), written from GoalVideoPlayer, which extends it: the player view plus the
// full-screen drag gestures with their seek and volume dialogs.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * In full screen, dragging sideways over the video seeks (the progress dialog) and dragging up or
 * down sets the volume (the volume dialog); a tap shows the controls.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    /** Volume dialog and its bar. */
    public Dialog mVolumeDialog;
    public ProgressBar mDialogVolumeProgressBar;
    /** Seek dialog: its bar, position and duration texts, and forward/backward icon. */
    public Dialog mProgressDialog;
    public ProgressBar mDialogProgressBar;
    public TextView mDialogSeekTime;
    public TextView mDialogTotalTime;
    public ImageView mDialogIcon;

    private float downX;
    private float downY;
    private int gesture;
    private int startPosition;
    private int startVolume;
    private int seekPosition;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureViewContainer.setOnTouchListener(this::onSurfaceTouch);
    }

    private boolean onSurfaceTouch(View view, MotionEvent event) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                gesture = 0;
                startPosition = getCurrentPositionWhenPlaying();
                startVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (gesture == 0 && currentScreen == 2 && (currentState == 2 || currentState == 5)) {
                    gesture = Math.abs(dx) > 40 ? 1 : Math.abs(dy) > 40 ? 2 : 0;
                }
                if (gesture == 1) {
                    int duration = getDuration();
                    seekPosition = Math.max(0, Math.min(duration, startPosition + (int) (dx * duration / getWidth())));
                    showProgressDialog(dx, time(seekPosition), seekPosition, time(duration), duration);
                } else if (gesture == 2) {
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = Math.max(0, Math.min(max, startVolume - (int) (dy * 3 * max / getHeight())));
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    showVolumeDialog(-dy, volume * 100 / max);
                }
                return gesture != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (gesture == 1) {
                    JCMediaManager.instance().mediaPlayer.player.seekTo(seekPosition);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (mVolumeDialog != null) {
                    mVolumeDialog.dismiss();
                }
                if (gesture == 0 && event.getAction() == MotionEvent.ACTION_UP) {
                    showControls();
                }
                return gesture != 0;
            default:
                return false;
        }
    }

    private static String time(int ms) {
        return String.format(Locale.ENGLISH, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    /** Shows the volume dialog at percent. */
    public void showVolumeDialog(float deltaY, int percent) {
        if (mVolumeDialog == null) {
            View view = inflate(getContext(), com.briberel.goalalert.R.layout.jc_volume_dialog, null);
            mDialogVolumeProgressBar = view.findViewById(com.briberel.goalalert.R.id.volume_progressbar);
            mVolumeDialog = dialog(view);
        }
        mVolumeDialog.show();
        mDialogVolumeProgressBar.setProgress(percent);
    }

    /** Shows the seek dialog: the new position of the duration, forward or backward. */
    public void showProgressDialog(float deltaX, String position, int positionMs, String duration, int durationMs) {
        if (mProgressDialog == null) {
            View view = inflate(getContext(), com.briberel.goalalert.R.layout.jc_progress_dialog, null);
            mDialogProgressBar = view.findViewById(com.briberel.goalalert.R.id.duration_progressbar);
            mDialogSeekTime = view.findViewById(com.briberel.goalalert.R.id.tv_current);
            mDialogTotalTime = view.findViewById(com.briberel.goalalert.R.id.tv_duration);
            mDialogIcon = view.findViewById(com.briberel.goalalert.R.id.duration_image_tip);
            mProgressDialog = dialog(view);
        }
        mProgressDialog.show();
        mDialogSeekTime.setText(position);
        mDialogTotalTime.setText(" / " + duration);
        mDialogProgressBar.setProgress(durationMs <= 0 ? 0 : positionMs * 100 / durationMs);
        mDialogIcon.setBackgroundResource(deltaX > 0 ? com.briberel.goalalert.R.drawable.jc_forward_icon
                : com.briberel.goalalert.R.drawable.jc_backward_icon);
    }

    /** A dialog over the player that takes no focus or touches. */
    private Dialog dialog(View view) {
        Dialog dialog = new Dialog(getContext(), com.briberel.goalalert.R.style.goal_player_dialog_progress);
        dialog.setContentView(view);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        return dialog;
    }
}
