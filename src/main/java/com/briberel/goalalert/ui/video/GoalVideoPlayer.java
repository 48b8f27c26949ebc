/*
 * A video player view, built on the standard JC player, that asks the server for a signed stream
 * URL, plays it locally and can hand the same stream to a Cast device. The public play methods
 * lead to startPlayback, which fetches server time. It then calls loadVideoUrl, which builds an
 * MD5 token and a carrier list, picks an endpoint by video type, and starts the video. Every
 * failure reaches showErrorDialog, which first releases the player. Cast work runs through
 * setUpCast, onPlaybackModeChanged and loadRemoteMedia, which read the title and image that
 * startPlayback stored in UserPreferences. The host activity and an optional PlayerListener
 * receive the outcomes, isAttached gates every dialog, and disposables holds the pending requests.
 */
package com.briberel.goalalert.ui.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.briberel.goalalert.AppConstants;
import com.briberel.goalalert.BooleanConstants;
import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.VideoCompleteEvent;
import com.briberel.goalalert.data.local.VideoCategoriesModel;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.InternationaVideoItem;
import com.briberel.goalalert.data.model.ScoreItem;
import com.briberel.goalalert.data.model.VideoUrl;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.data.store.RealmHelper;
import com.briberel.goalalert.data.sync.format.TimeManager;
import com.briberel.goalalert.support.MatchEventType;
import com.briberel.goalalert.support.ReviewPrompter;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.base.BaseActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.BlurTransformation;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.Observable;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class GoalVideoPlayer extends JCVideoPlayerStandard {

    /**
     * The injected fields are filled by injectVideoPlayer in initUi, which each constructor calls
     * right after super.
     */
    @Inject
    TimeManager timeRepository;
    @Inject
    ApiKPNService apiService;
    @Inject
    UserPreferences videoData;
    @Inject
    Context appContext;
    @Inject
    Picasso picasso;
    @Inject
    ReviewPrompter reviewPrompter;
    @Inject
    EventBus eventBus;

    /**
     * Optional host callback; every call site checks it for null first.
     */
    PlayerListener listener;
    /**
     * Public and reused: releasePlayer and detachManually call clear rather than dispose, so later
     * requests can still be added.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read only on a failed URL request, to fill analyticsParams for the listener.
     */
    InternationaVideoItem videoItem = null;
    /**
     * Activity used for the permission dialog, the permission request, server-supplied error
     * dialogs and the review prompt; set by setHost or startPlayback.
     */
    private BaseActivity host;
    /**
     * Last URL returned by the server. It is still null when initUi passes it to setUp, and it is
     * emptied on auto completion.
     */
    private String videoUrl;
    /**
     * Type 2 selects the highlights endpoint and a HIGHLIGHT review prompt, 3 selects the
     * interview endpoint, and any other value selects the preview/review endpoint.
     */
    private int videoType = 1;
    /**
     * Read by onPrepared, startWindowFullscreen and the URL success handler to decide whether to
     * go fullscreen.
     */
    private boolean isFullScreen;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Never reset, so keys from an earlier failure stay in the map when a later failure has no
     * videoItem.
     */
    private HashMap<String, Object> analyticsParams = new HashMap<>();
    /**
     * Starts true and turns false in onDetachedFromWindow or detachManually. Both error dialogs
     * check it before showing.
     */
    private boolean isAttached = true;

    // Casting
    private SessionManagerListener<CastSession> sessionListener;
    /**
     * Refreshed by setUpCast on each call, together with castSession, from the shared CastContext.
     */
    private CastContext castContext;
    CastSession castSession;

    public static final String TAG = GoalVideoPlayer.class.getSimpleName();

    /**
     * Both constructors run initUi after super, so views created from code and from XML get
     * injection and the app's drawables alike.
     */
    public GoalVideoPlayer(Context context) {
        super(context);
        initUi();
    }

    public GoalVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi();
    }

    public void setHost(BaseActivity host) {
        this.host = host;
    }

    /**
     * Only stores the item; it is read later when a URL request fails.
     */
    public void setVideoItem(final InternationaVideoItem videoItem) {
        this.videoItem = videoItem;
    }

    /**
     * Called after the button of either error dialog in showErrorDialog is pressed.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void playInternationalVideo(final BaseActivity host,
                                       final InternationaVideoItem internationaVideoItem, boolean startImmediately) {
        // Uses the fixed league "VI" and type 3, so interviews always hit the interview endpoint
        // and never start in fullscreen.
        startPlayback(host, internationaVideoItem.getId(), "VI", 3, false, startImmediately, internationaVideoItem.getTitle(), internationaVideoItem.getImageUrl());
    }

    public void playScoreVideo(BaseActivity host, ScoreItem scoreItem, String title, boolean startImmediately) {
        startPlayback(host, scoreItem.getId(), scoreItem.getLeague(), scoreItem.getVideoType(), false, startImmediately, title, scoreItem.getImageUrl());
    }

    /**
     * Stores state, then runs two async steps in turn: server time, and then the URL request in
     * loadVideoUrl. The casting title and image go into UserPreferences here because
     * loadRemoteMedia and changeUiToCasting read them from there, not from these arguments.
     * startImmediately is used as the cast-enabled flag.
     */
    public void startPlayback(final BaseActivity activity,
                              final long videoId,
                              final String league,
                              final int videoType,
                              final boolean fullScreen,
                              final boolean startImmediately,
                              final String title,
                              final String imageUrl) {
        this.host = activity;
        // Registers the cast session listener and refreshes castSession before any playback state
        // changes.
        setUpCast();
        this.videoType = videoType;
        videoData.setCastingImage(imageUrl);
        videoData.setCastingTitle(title);
        setCastEnabled(startImmediately);
        setThumbUrl(imageUrl);
        setTitle(title);
        isFullScreen = fullScreen;

        Timber.d("image url : %s", imageUrl);
        // The same title, thumbnail and cast flag are copied onto the player the JC manager
        // reports as current, which may be a different view, such as a fullscreen copy.
        if (JCVideoPlayerManager.getCurrentJcvd() != null) {
            JCVideoPlayerManager.getCurrentJcvd().setCastEnabled(startImmediately);
            JCVideoPlayerManager.getCurrentJcvd().setTitle(title);
            JCVideoPlayerManager.getCurrentJcvd().setThumbUrl(imageUrl);
        }
        // UI state 1 is shown while server time and the URL are fetched; the error path drops back
        // to state 0.
        setUiWitStateAndScreen(1);
        // A server-time failure reports to the listener with null analytics, then shows a dialog
        // through showError.
        disposables.add(
                timeRepository.fetchServerTime().subscribe(serverTime -> {
                            loadVideoUrl(serverTime.time, videoId, league, videoType, fullScreen);
                        },
                        ex -> {
                            Timber.e("getTime :'%s'", ex.toString());
                            setUiWitStateAndScreen(0);
                            if (listener != null) {
                                listener.onError(UiUtils.toErrorResponse(appContext, ex), null);
                            }
                            showError(ex);
                        }));
    }

    /**
     * Does nothing when the view is no longer attached. Otherwise it signs the request with an MD5
     * token and sends the carrier names. On success it sets up and starts the video; on failure it
     * fills analytics and shows an error dialog. If carrier lookup throws VideoPlayerException, no
     * request is sent and a permission dialog appears instead.
     */
    public void loadVideoUrl(final long serverTime,
                             final long videoId,
                             final String league,
                             final int videoType,
                             final boolean fullScreen) {
        if (isAttachedToWindow()) {
            try {
                // Names are joined with commas, so a list of "A" and "B" becomes "A,B" and is
                // later sent as "a,b".
                String carrierNames1 = TextUtils.join(",", getCarrierNames());
                StringBuilder carrierNames = new StringBuilder(carrierNames1);

                Timber.d("Time for Video : '%s'", timeRepository.getCurrentTime().toString());
                // The token is the MD5 hex of the secret prefix followed by the server time in
                // compact form, so it depends on server time rather than device time.
                String secret = AppConstants.VIDEO_SECRET_PREFIX + timeRepository.formatCompactDateTime(serverTime);
                final String token = UiUtils.md5Hex(secret);

                final HashMap<String, Object> params = new HashMap<>();
                params.put("id", videoId);
                params.put("token", token);
                // The carrier parameter is left out when the joined names are empty.
                if (!TextUtils.isEmpty(carrierNames.toString())) {
                    params.put("carrier", carrierNames.toString().toLowerCase());
                }

                Observable<VideoUrl> request;
                // Each endpoint receives the lowercased league in both of its path arguments.
                switch (videoType) {
                    case 2:
                        request = apiService.getVideoHighLights(league.toLowerCase(), league.toLowerCase(), params);
                        break;
                    case 3:
                        request = apiService.getVideoInterView(league.toLowerCase(), league.toLowerCase(), params);
                        break;
                    default:
                        request = apiService.getVideoUrPreviewReview(league.toLowerCase(), league.toLowerCase(), params);
                }

                setUiWitStateAndScreen(1);

                // The request runs on the IO scheduler and its result is delivered on the main
                // thread, since the handlers touch views and dialogs.
                disposables.add(request
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    videoUrl = response.video;
                                    Timber.d("video_id url '%s'", videoUrl);
                                    // A response whose video field is not a valid URL is treated
                                    // as an error, with a default error response built from a null
                                    // throwable.
                                    if (URLUtil.isValidUrl(videoUrl)) {
                                        // The screen value comes from the fullScreen parameter,
                                        // while the jump to fullscreen below reads the
                                        // isFullScreen field, which setFullScreen may have changed
                                        // since.
                                        setUp(videoUrl, fullScreen ? 2 : 1, castEnabled);
                                        startVideo();
                                        if (isFullScreen) {
                                            enterFullscreen(270);
                                        }
                                    } else {
                                        showErrorDialog(UiUtils.toErrorResponse(appContext, null));
                                    }
                                }, throwable -> {
                                    ErrorResponse error;
                                    Realm realm = null;
                                    // The Realm instance is opened only for the category lookup,
                                    // which is only logged. The finally block closes it even if
                                    // the lookup or the analytics puts throw.
                                    try {
                                        realm = Realm.getDefaultInstance();
                                        if (videoItem != null) {
                                            final VideoCategoriesModel category = RealmHelper.findVideoCategory(realm, videoItem.getCategoryId());
                                            if (category != null) {
                                                Timber.d("vi title '%s'", category.getTitle());
                                            }
                                            analyticsParams.put("video_category", videoItem.getCategoryTitle());
                                            analyticsParams.put("video_title", videoItem.getTitle());
                                            analyticsParams.put("video_type", videoData.getAddConfigKey());
                                            analyticsParams.put("video_date", videoItem.getPublicationFull());
                                        }
                                    } finally {
                                        if (realm != null && !realm.isClosed()) {
                                            realm.close();
                                        }
                                    }
                                    error = UiUtils.toErrorResponse(appContext, throwable);
                                    if (listener != null) {
                                        listener.onError(error, analyticsParams);
                                    }
                                    showErrorDialog(error);
                                }
                        )
                );
            } catch (VideoPlayerException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(host, android.R.style.Theme_Material_Light_Dialog_Alert);
                View rate = LayoutInflater.from(host).inflate(com.briberel.goalalert.R.layout.dialog_rating, null);
                builder.setView(rate);
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                rate.findViewById(com.briberel.goalalert.R.id.rating_ok).setVisibility(View.GONE);
                TextView title = (TextView) rate.findViewById(com.briberel.goalalert.R.id.rating_title);
                TextView description = (TextView) rate.findViewById(com.briberel.goalalert.R.id.rating_description);
                title.setText(com.briberel.goalalert.R.string.permission_dialog_title);
                description.setText(com.briberel.goalalert.R.string.permission_dialog_description);
                ((Button) rate.findViewById(com.briberel.goalalert.R.id.rating_close)).setText(com.briberel.goalalert.R.string.permission_dialog_button);
                rate.findViewById(com.briberel.goalalert.R.id.rating_close).setOnClickListener(view -> {
                    dialog.dismiss();
                    setUiWitStateAndScreen(0);
                    ActivityCompat.requestPermissions(host,
                            new String[]{android.Manifest.permission.READ_PHONE_STATE},
                            878);
                });

                if (isAttached) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Returns at least one name in each branch except the dual-SIM one, which adds one per active
     * subscription. The default carrier comes first when the fallback flag is set. From API 23,
     * the network operator name is matched case-insensitively against the allowed operators.
     * Example: an allowed "op" matches "My OP Net", so that single name is used. Only an unmatched
     * dual-SIM device, meaning API 26 or later with more than one phone slot and slot 1 ready,
     * lists its subscriptions, and that path needs READ_PHONE_STATE.
     */
    private List<String> getCarrierNames() throws VideoPlayerException {
        List<String> carrier = new ArrayList<>();
        if (BooleanConstants.FALLBACK_VALUE) {
            carrier.add(AppConstants.DEFAULT_CARRIER);
        }
        TelephonyManager telephonyManager = ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                // Check if any sim is supported in any Dual Sim scenarios
                List<String> allowedOperators = videoData.getOperators();
                boolean allowed = false;
                // Both sides are lowercased, so the substring check ignores case.
                String currentNetworkOperator = telephonyManager.getNetworkOperatorName().toLowerCase();
                for (String operators : allowedOperators) {
                    if (currentNetworkOperator.contains(operators.toLowerCase())) {
                        allowed = true;
                        break;
                    }
                }
                boolean isDual = Build.VERSION.SDK_INT >= 26 && telephonyManager.getPhoneCount() > 1 &&
                        telephonyManager.getSimState(1) == TelephonyManager.SIM_STATE_READY;

                if (!allowed && isDual) {
                    // A result other than 0, which is PERMISSION_GRANTED, means the permission is
                    // missing, so the exception sends the caller to the permission dialog.
                    if (ContextCompat.checkSelfPermission(host,
                            android.Manifest.permission.READ_PHONE_STATE) != 0) {
                        throw new VideoPlayerException();
                    }
                    SubscriptionManager subscriptionManager = SubscriptionManager.from(host);
                    List<SubscriptionInfo> info = subscriptionManager.getActiveSubscriptionInfoList();
                    for (int i = 0; i < info.size(); i++) {
                        carrier.add(info.get(i).getCarrierName().toString());
                    }
                } else {
                    // An empty operator name is sent as "UNKNOWN" rather than left out.
                    String carrierName = "UNKNOWN";
                    if (!telephonyManager.getNetworkOperatorName().isEmpty()) {
                        carrierName = telephonyManager.getNetworkOperatorName();
                    }
                    carrier.add(carrierName);
                }
            } else {
                String carrierName = "UNKNOWN";
                if (!telephonyManager.getNetworkOperatorName().isEmpty()) {
                    carrierName = telephonyManager.getNetworkOperatorName();
                }
                carrier.add(carrierName);
            }
        } else {
            carrier.add("UNKNOWN");
        }
        return carrier;
    }

    /**
     * Always releases the player and resets the UI to state 0 before any dialog, even when
     * detached. Codes 400 to 498 show the server's error on the host activity; 404 does, but 499,
     * 500 or a null error get the generic close-video texts on the app context. Each dialog's
     * button resets the UI again and forwards the dismissal to dismissListener.
     */
    public void showErrorDialog(final ErrorResponse error) {
        releasePlayer();
        setUiWitStateAndScreen(0);
        Timber.d("showDialog '%s'", isAttached);
        if (isAttached) {
            Dialog dialog;
            if (error != null && error.code > 399 && error.code < 499) {
                dialog = UiUtils.showErrorDialog(host, error, (dialog1, which) -> {
                    dialog1.dismiss();
                    setUiWitStateAndScreen(0);
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog1);
                    }
                });
            } else {
                ErrorResponse errorResponse = new ErrorResponse();
                errorResponse.title = appContext.getString(com.briberel.goalalert.R.string.error_dialog_video_close_title);
                errorResponse.message = appContext.getString(com.briberel.goalalert.R.string.error_dialog_video_close_text);
                errorResponse.button = appContext.getString(com.briberel.goalalert.R.string.error_dialog_video_close_btn);

                dialog = UiUtils.showErrorDialog(appContext, errorResponse, (dialog13, which) -> {
                    dialog13.dismiss();
                    setUiWitStateAndScreen(0);

                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog13);
                    }
                });
            }
            Timber.d("showDialog '%s'", isAttached);
            // Checked a second time after building the dialog. It can be dismissed by touching
            // outside.
            if (isAttached) {
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the view as detached so later results show no dialogs, and unregisters the cast
     * listener. Pending requests stay in disposables unless detachManually or releasePlayer clears
     * them.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttached = false;
        if (castContext != null) {
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }
        Timber.d("PLAYER DETACHED");
    }

    /**
     * Re-registers cast and chooses REMOTE if a connected session already exists, or LOCAL
     * otherwise. isAttached is set only after that.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpCast();
        if (castSession != null && castSession.isConnected()) {
            onPlaybackModeChanged(PlaybackMode.REMOTE);
        } else {
            onPlaybackModeChanged(PlaybackMode.LOCAL);
        }
        isAttached = true;
        Timber.d("PLAYER ATTACHED");
    }

    /**
     * Detach the player Manually
     */
    public void detachManually() {
        Timber.d("PLAYER DETACHED MANUALLY");
        isAttached = false;
        disposables.clear();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Dispatches by view id and then currentState. On the start button, state 2 pauses the local
     * player into 5 and state 5 resumes into 2. State 6 restarts the video, and 8 and 9 pause or
     * play the Cast receiver. Clicks with no URL outside the casting states, or in state 0, go to
     * the listener's onPlayClick so the host can start a load. Casting clicks do nothing when
     * there is no session or no remote client.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.briberel.goalalert.R.id.start) {
            Log.i(TAG, "onClick start [" + this.hashCode() + "] ");
            // states 8 to 10 are the casting states
            if (TextUtils.isEmpty(url) && this.currentState < 8) {
                if (listener != null) {
                    listener.onPlayClick();
                }
                return;
            }

            // State 0 is also passed to the host, even when a URL is already set.
            if (this.currentState == 0) {
                if (listener != null) {
                    listener.onPlayClick();
                }
            } else if (this.currentState == 7) {
                // A remote URL with isWifiConnected failing calls showWifiDialog(), which is
                // intentionally empty here, so the click does nothing; local "file" URLs skip the
                // check.
                if (!url.startsWith("file") &&
                        !JCUtils.isWifiConnected(getContext())) {
                    showWifiDialog();
                    return;
                }
                startVideo();
                onEvent(this.currentState == 7 ? 1 : 0);
            } else if (this.currentState == 2) {
                onEvent(3);
                Log.d(TAG, "pauseVideo [" + this.hashCode() + "] ");
                JCMediaManager.instance().mediaPlayer.setPlaying(false);
                setUiWitStateAndScreen(5);
            } else if (this.currentState == 5) {
                onEvent(4);
                JCMediaManager.instance().mediaPlayer.setPlaying(true);
                setUiWitStateAndScreen(2);
            } else if (this.currentState == 6) {
                onEvent(2);
                startVideo();
            } else if (this.currentState == 8) {
                CastSession session = castSession;
                if (session == null) return;
                RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                if (remoteMediaClient == null) return;
                remoteMediaClient.pause();
            } else if (this.currentState == 9) {
                Timber.d("current state casting");
                CastSession session = castSession;
                if (session == null) return;
                RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                if (remoteMediaClient == null) return;
                remoteMediaClient.play();
            } else if (this.currentState == 10) {
                Timber.d("current state casting loading");
            }
        } else if (v.getId() == com.briberel.goalalert.R.id.fullscreen) {
            Log.i(TAG, "onClick fullscreen [" + this.hashCode() + "] ");
            if (this.currentState == 6) {
                Timber.d("exitFull Screen");
                return;
            }
            // Value 2 of currentScreen is handled as the fullscreen case, so the click leaves
            // fullscreen; any other value enters it with enterFullscreen(270).
            if (currentScreen == 2) {
                //quit fullscreen
                Timber.d("exitFull Screen");
                JCVideoPlayer.backPress();
            } else {
                Log.d(TAG, "toFullscreenActivity [" + this.hashCode() + "] ");
                onEvent(7);
                enterFullscreen(270);
            }
        } else if (v.getId() == com.briberel.goalalert.R.id.surface_container && this.currentState == 7) {
            Log.i(TAG, "onClick surfaceContainer State=Error [" + this.hashCode() + "] ");
            startVideo();
        } else if (v.getId() == com.briberel.goalalert.R.id.back) {
            if (listener != null) {
                listener.onBack();
            }
            JCVideoPlayer.backPress();
        }
    }

    /**
     * Re-registers cast, then replaces the thumbnail with a blurred copy of the casting image
     * stored in startPlayback.
     */
    @Override
    public void changeUiToCasting() {
        setUpCast();
        super.changeUiToCasting();
        RequestCreator requestCreator = picasso.load(videoData.getCastingImage());
        requestCreator.transform(new BlurTransformation(appContext));
        requestCreator.into(thumbImageView, null);
    }

    /**
     * Empties videoUrl and reports completion as true. Without a listener, it posts a
     * VideoCompleteEvent 500 ms later on the Handler of the calling thread. It then asks for a
     * review, tagged HIGHLIGHT for type 2 and GOAL for any other type.
     */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        Timber.d("AutoCompletion");
        videoUrl = "";
        if (listener != null) {
            listener.onPlaybackChanged(true);
        } else {
            new Handler().postDelayed(() -> {
                eventBus.post(new VideoCompleteEvent());
            }, 500);
        }
        reviewPrompter.requestReview(host,
                videoType == 2 ? MatchEventType.HIGHLIGHT :
                        MatchEventType.GOAL);
    }

    /**
     * Does not call super and does its own teardown. It reports completion as false to the
     * listener. In states 2 and 5 it saves the position for this URL. It then resets to state 0,
     * removes the shared texture view, zeroes the stored video size, abandons audio focus, clears
     * keep-screen-on, removes the fullscreen layout and forces portrait.
     */
    @Override
    public void onCompletion() {
        if (listener != null) {
            listener.onPlaybackChanged(false);
        }
        if (getContext() != null) {
            // Only in states 2 and 5 is the current position saved before the view is torn down;
            // the position stays 0 when the media player is null.
            if (currentState == 2 ||
                    currentState == 5) {
                int position = 0;
                if (JCMediaManager.instance().mediaPlayer != null) {
                    position = getCurrentPositionWhenPlaying();
                }
                JCUtils.saveProgress(getContext(), url, position);
            }
            setUiWitStateAndScreen(0);
            textureViewContainer.removeView(JCMediaManager.textureView);
            JCMediaManager.instance().currentVideoWidth = 0;
            JCMediaManager.instance().currentVideoHeight = 0;
            ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(JCVideoPlayer.onAudioFocusChangeListener);
            JCUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            clearFullscreenLayout();
            JCUtils.getAppCompActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * After the base class prepares, the view goes to window fullscreen when the flag is set. When
     * casting is enabled, the stream is sent to the receiver from lastPosition.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        onEvent(101);
        if (isFullScreen) {
            onEvent(7);
            startWindowFullscreen();
        }
        // When castEnabled is set, the video just prepared is handed to the cast device starting
        // from lastPosition.
        if (castEnabled) {
            loadRemoteMedia(lastPosition, true);
        }
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
    }

    /**
     * Notifies the listener on every entry. In flag-driven fullscreen the current player's cast
     * button follows castEnabled and the fullscreen button is hidden. setUpCast runs after the
     * switch so that castButton, if present, is bound as a route button and the session listener
     * is registered again.
     */
    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();

        Timber.d("windowFullScreen fullscreen: " + isFullScreen);
        if (listener != null) {
            listener.onFullScreenEntered();
        }
        // In fullscreen backButton and topContainer both call the listener's onBack, so the host
        // decides how to leave fullscreen.
        if (isFullScreen) {
            if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                JCVideoPlayerManager.getCurrentJcvd().castButton.setVisibility(castEnabled ? View.VISIBLE : View.GONE);
            }
            fullscreenButton.setVisibility(View.GONE);
            View.OnClickListener clickListener = view -> {
                if (listener != null) {
                    listener.onBack();
                }
            };
            backButton.setOnClickListener(clickListener);
            topContainer.setOnClickListener(clickListener);
        }
        setUpCast();
    }

    /**
     * Show error dialog
     *
     * @param ex exception
     */
    public void showError(Throwable ex) {
        Timber.e("getTime :'%s'", ex.toString());
        ErrorResponse errorResponse = UiUtils.toErrorResponse(appContext, ex);
        showErrorDialog(errorResponse);
    }

    @Override
    public void showWifiDialog() {
        // intentionally empty
    }

    @Override
    public boolean isAttachedToWindow() {
        return super.isAttachedToWindow();
    }

    /**
     * Only adds a log line after the base setup.
     */
    @Override
    public void setUp(String url, int screen, boolean isLooping, Object... objects) {
        super.setUp(url, screen, isLooping, objects);
        Timber.d("setUp");
    }

    /**
     * Does not call super. Only event 8 is acted on: the activity found from host gets
     * notifyListener if it is a BaseActivity. Every other event code sent from this class is
     * ignored here.
     */
    @Override
    public void onEvent(int event) {
        if (event == 8) {
            Activity activity = JCUtils.scanForActivity(host);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).notifyListener();
            }
        }
    }

    /**
     * Clears requests, tells the listener to stop and unregisters the cast listener. All videos
     * are released only if this player's URL is the one now playing and more than 300 ms have
     * passed since the last fullscreen-quit click. Example: a quit 200 ms ago skips the release. A
     * second-floor player in screen 2 also blocks it. The URL is emptied last, so a later start
     * click goes to onPlayClick.
     */
    public void releasePlayer() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
        if (listener != null) {
            listener.onStop();
        }
        if (castContext != null) {
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }
        if (TextUtils.equals(url, JCMediaManager.CURRENT_PLAYING_URL) && (System.currentTimeMillis() - JCVideoPlayer.CLICK_QUIT_FULLSCREEN_TIME > 300)) {
            if (JCVideoPlayerManager.SECOND_FLOOR_JCVD != null && JCVideoPlayerManager.SECOND_FLOOR_JCVD.currentScreen != 2) {
                Log.d("JieCaoVideoPlayer", "release [" + this.hashCode() + "]");
                JCVideoPlayer.releaseAllVideos();
            } else {
                if (JCVideoPlayerManager.SECOND_FLOOR_JCVD == null) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        }
        url = "";
    }

    /**
     * Injection must come first because appContext is used just below. setUp receives the
     * still-null videoUrl with screen 1 and no looping, and the start button and all three
     * progress bars then get the app's drawables.
     */
    public void initUi() {
        Timber.d("initUi");
        GoalApplication.getAppComponent().injectVideoPlayer(this);

        setUp(videoUrl, 1, false, "");
        startButton.setBackground(null);
        startButton.setImageDrawable(null);
        startButton.setImageDrawable(ContextCompat.getDrawable(appContext, com.briberel.goalalert.R.drawable.selector_play_button));
        progressBar.setProgressDrawable(ContextCompat.getDrawable(appContext, com.briberel.goalalert.R.drawable.goal_progressbar));
        bottomProgressBar.setProgressDrawable(ContextCompat.getDrawable(appContext, com.briberel.goalalert.R.drawable.goal_progressbar));
        loadingProgressBar.setProgressDrawable(ContextCompat.getDrawable(appContext, com.briberel.goalalert.R.drawable.goal_progressbar));
    }

    /**
     * Show the name of the cast device
     */
    @Override
    public void showCastDeviceName() {
        if (castSession == null) setUpCast();
        if (castSession != null && castSession.getCastDevice() != null) {
            castingLabel.setText(String.format(appContext.getString(com.briberel.goalalert.R.string.casting_to), castSession.getCastDevice().getFriendlyName()));
            castButton.refreshDrawableState();
        }
    }

    /**
     * Update the start button for the current state
     */
    @Override
    public void updateStartImage() {
        if (currentState == 2 || currentState == 8) {
            this.startButton.setImageResource(com.briberel.goalalert.R.drawable.jc_click_pause_selector);
        } else if (currentState == 7) {
            this.startButton.setImageDrawable(ContextCompat.getDrawable(appContext, com.briberel.goalalert.R.drawable.selector_play_button));
        } else if (currentState == 9) {
            this.startButton.setImageResource(com.briberel.goalalert.R.drawable.jc_click_play_selector);
        } else {
            this.startButton.setImageDrawable(ContextCompat.getDrawable(appContext, com.briberel.goalalert.R.drawable.selector_play_button));
        }
        this.startButton.setVisibility(!(10 == currentState) ?
                View.VISIBLE : View.GONE);
    }

    /**
     * The dialog is built once and then reused. Not-focusable and not-touchable flags let the
     * swipe keep reaching the player. It sits left-centred with a margin, and only its progress
     * changes on each call.
     */
    @Override
    public void showVolumeDialog(float scrollAmount, int percent) {
        if (mVolumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(com.briberel.goalalert.R.layout.jc_volume_dialog, null);
            mDialogVolumeProgressBar = ((ProgressBar) localView.findViewById(com.briberel.goalalert.R.id.volume_progressbar));
            mVolumeDialog = new Dialog(getContext(), com.briberel.goalalert.R.style.goal_player_dialog_progress);
            mVolumeDialog.setContentView(localView);
            mVolumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mVolumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            mVolumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            mVolumeDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = mVolumeDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            localLayoutParams.x = getContext().getResources().getDimensionPixelOffset(com.briberel.goalalert.R.dimen.jc_volume_dialog_margin_left);
            mVolumeDialog.getWindow().setAttributes(localLayoutParams);
        }

        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }
        mDialogVolumeProgressBar.setProgress(percent);
    }

    /**
     * Built once like the volume dialog, but centred at the top. The bar shows the target position
     * as a percentage: 30000 of 120000 gives 25, and a duration of 0 or less gives 0. A positive
     * scroll shows the forward icon; zero or negative shows the backward icon.
     */
    @Override
    public void showProgressDialog(float scrollAmount, String mNewPositionString, int mNewPosition, String durationString, int duration) {
        if (mProgressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(com.briberel.goalalert.R.layout.jc_progress_dialog, null);
            mDialogProgressBar = ((ProgressBar) localView.findViewById(com.briberel.goalalert.R.id.duration_progressbar));
            mDialogSeekTime = ((TextView) localView.findViewById(com.briberel.goalalert.R.id.tv_current));
            mDialogTotalTime = ((TextView) localView.findViewById(com.briberel.goalalert.R.id.tv_duration));
            mDialogIcon = ((ImageView) localView.findViewById(com.briberel.goalalert.R.id.duration_image_tip));
            mProgressDialog = new Dialog(getContext(), com.briberel.goalalert.R.style.goal_player_dialog_progress);
            mProgressDialog.setContentView(localView);
            mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            mProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            mProgressDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = mProgressDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            localLayoutParams.y = getResources().getDimensionPixelOffset(com.briberel.goalalert.R.dimen.jc_progress_dialog_margin_top);
            mProgressDialog.getWindow().setAttributes(localLayoutParams);
        }

        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mDialogSeekTime.setText(mNewPositionString);
        mDialogTotalTime.setText(" / " + durationString);
        mDialogProgressBar.setProgress(duration <= 0 ? 0 : (mNewPosition * 100 / duration));
        if (scrollAmount > 0) {
            mDialogIcon.setBackgroundResource(com.briberel.goalalert.R.drawable.jc_forward_icon);
        } else {
            mDialogIcon.setBackgroundResource(com.briberel.goalalert.R.drawable.jc_backward_icon);
        }
    }

    /**
     * Each call re-reads the current Cast session. The session listener is created once and
     * reused, so the remove call finds the same instance. The route button is wired with the
     * application context.
     */
    public void setUpCast() {
        // The listener is removed before being added so that repeated calls from playback, attach,
        // fullscreen and changeUiToCasting() leave one registration, not a growing list.
        castContext = CastContext.getSharedInstance();
        if (castContext != null) {
            castSession = castContext.getSessionManager().getCurrentCastSession();

            if (castButton != null) {
                CastButtonFactory.setUpMediaRouteButton(GoalApplication.getInstance().getApplicationContext(), castButton);
            }
            if (sessionListener == null) sessionListener = new CastSessionListener(this);
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        }
    }

    /**
     * LOCAL only sends event 0, which this class's onEvent ignores. REMOTE hands playback to the
     * receiver only when casting is enabled and the state is 2 or 3: the progress timer stops, the
     * local player pauses, and the stream loads remotely from lastPosition.
     */
    void onPlaybackModeChanged(PlaybackMode mode) {
        if (mode == PlaybackMode.LOCAL) {
            onEvent(0);
        } else {
            //pause the player
            if ((currentState == 2 || currentState == 3) && castEnabled) {
                cancelProgressTimer();
                JCMediaManager.instance().mediaPlayer.setPlaying(false);
                loadRemoteMedia(lastPosition, true);
            }
        }
    }

    /**
     * Returns early without a session. The local player is paused before the remote client is
     * checked, so it stays paused even if there is no client. A one-shot callback removes itself
     * on the first status update. The media id is the hash of the casting image URL, and the
     * content URL comes from the current JC player rather than this one. The receiver autoplays
     * from position as requested.
     */
    private void loadRemoteMedia(int position, boolean autoPlay) {
        Timber.d("loadRemoteMedia");
        if (castSession == null) {
            Timber.d("loadRemoteMedia cast session null");
            return;
        }
        JCMediaManager.instance().mediaPlayer.setPlaying(false);
        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            Timber.d("loadRemoteMedia remoteMediaClient null");
            return;
        }
        // On the first status update, fullscreen players open ExpandedControlsActivity as
        // single-top with request code 8765. Other players move to state 10 in place, and the
        // listener then gets the device's friendly name.
        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {

            @Override
            public void onStatusUpdated() {
                remoteMediaClient.unregisterCallback(this);
                // With currentScreen 2, the cast controls open as a single-top activity with
                // request code 8765; otherwise the player switches to state 10 in place.
                if (GoalVideoPlayer.this.currentScreen == 2) {
                    Intent intent = new Intent(JCUtils.getAppCompActivity(GoalVideoPlayer.this.getContext()),
                            ExpandedControlsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    JCUtils.getAppCompActivity(GoalVideoPlayer.this.getContext()).startActivityForResult(intent, 8765);
                } else {
                    GoalVideoPlayer.this.onEvent(3);
                    GoalVideoPlayer.this.setUiWitStateAndScreen(10);
                }

                if (listener != null) {
                    listener.onCastDeviceChanged(castSession.getCastDevice().getFriendlyName());
                }
            }
        });

        MediaLoadRequestData.Builder mediaLoadRequest = new MediaLoadRequestData.Builder();

        //add title and image
        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, videoData.getCastingTitle());
        mediaMetadata.addImage(new WebImage(Uri.parse(videoData.getCastingImage())));

        // Build media Info
        MediaInfo mediaInfo = new MediaInfo.Builder(String.valueOf(videoData.getCastingImage().hashCode()))
                .setContentType("videos/mp4")
                .setContentUrl(JCVideoPlayerManager.getCurrentJcvd().url)
                .setMetadata(mediaMetadata)
                .setStreamDuration(getDuration())
                .build();

        // event load data
        remoteMediaClient.load(mediaLoadRequest.setMediaInfo(mediaInfo)
                .setAutoplay(autoPlay)
                .setCurrentTime(position).build());
    }

    /**
     * Read by onPrepared and startWindowFullscreen; the success handler in loadVideoUrl also reads
     * it before entering fullscreen.
     */
    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    /**
     * onAttachedToWindow chooses REMOTE only when a connected Cast session exists.
     */
    public enum PlaybackMode {
        LOCAL,
        REMOTE
    }

    /**
     * Host callbacks. onError carries the analytics map on URL failures and null on server-time
     * failures. onPlaybackChanged is true on auto completion and false from onCompletion.
     */
    public interface PlayerListener {
        void onStop();

        void onError(ErrorResponse errorResponse, Map<String, Object> analyticsParams);

        void onCastDeviceChanged(String deviceName);

        void onPlaybackChanged(boolean completed);

        void onReset();

        void onBack();

        void onPlayClick();

        void onFullScreenEntered();
    }
}
