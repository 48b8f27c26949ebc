/*
 * Screen that shows the frames of one goal video as a scaling carousel and lets the user share a
 * frame. It needs positive video_id and score_id extras, then loads the frame list from the CDN
 * service for the current league. An optional banner frame can be inserted in the middle of the
 * list, and a SharingPagerAdapter is built over the result. Share outcomes arrive through
 * onActivityResult and the ShareCallback methods and are passed on to the adapter. The last frame
 * reported through setSelectedFrame can be marked as posted, or the current page is refreshed.
 * Load failures are sent to analytics and shown in a dialog that closes the screen.
 */
package com.briberel.goalalert.ui.sharing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.briberel.goalalert.AppConstants;
import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.score.ScoreRepository;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.Frame;
import com.briberel.goalalert.data.model.Match;
import com.briberel.goalalert.data.model.ScoreItem;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.layoutid.LayoutId;
import com.briberel.goalalert.support.DateUtils;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.base.BaseActivity;

import app.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

@LayoutId(R.layout.activity_sharing)
public class SharingActivity extends BaseActivity
        implements SharingListener, ShareCallback, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Saved in onSaveInstanceState under "framesCnt" and read back in onCreate when the activity
     * is recreated.
     */
    public int framesCount = 0;

    ArrayList<Frame> frames = new ArrayList<>();

    @Inject
    UserPreferences session;
    @Inject
    ScoreRepository scoreRepository;
    private SharingPagerAdapter pagerAdapter;
    @Inject
    TeamRepository teamRepository;
    @Inject
    ApiCDNService cdnService2;
    public ViewPager mPager;
    public View mRoot;

    private ProgressDialog progressDialog;

    public ScoreItem scoreItem;
    public Match match;

    private Frame selectedFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            framesCount = savedInstanceState.getInt("framesCnt");
            savedInstanceState.getBoolean("isSharing");
        }
        getActivityComponent().injectSharingActivity(this);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            long videoId = getIntent().getLongExtra("video_id", 0);
            long videoIdScore = getIntent().getLongExtra("score_id", 0);
            // Missing extras read as 0, so both ids must be positive to load; otherwise only the
            // error dialog is shown.
            if (videoId > 0 && videoIdScore > 0) {
                scoreItem = (ScoreItem) getIntent().getParcelableExtra("score");
                match = (Match) getIntent().getParcelableExtra("match");
                loadFrames(String.valueOf(videoId));
                Log.d("Sharing Activity", " Video ID " + videoId);
            } else {
                showError();
            }
        }
        GoalApplication.getInstance().sendScreenView(GoalApplication.TrackerId.APP_TRACKER, "Sharing view");
    }

    /**
     * Sends an analytics popup event for a failed frame load. Match details are added only when
     * both match and scoreItem are set. The context is "share:detail:wedstrijden:<league>_goals"
     * and the URL field is "<league>-share-images".
     */
    private void reportLoadError(Throwable throwable) {
        HashMap<String, Object> map = new HashMap<>();
        if (match != null) {
            if (scoreItem != null) {

                map.put("video_title", scoreItem.getTitle());
                map.put("match_date", DateUtils.formatServerDateTime(match.start));
                map.put("home_team_score", match.team1_score);
                map.put("home_team", match.teamName1);
                map.put("away_team", match.teamName2);
                map.put("away_team_score", match.team2_score);
            }
        }
        String ctx = "share:detail:wedstrijden:" + session.getCurrentLeague() + "_goals";
        ErrorResponse errorResponse = UiUtils.toErrorResponse(this, throwable);
        errorResponse.url = session.getCurrentLeague() + "-share-images";
        Utils.trackPopup(ctx, errorResponse, map);
    }

    /**
     * Clearing disposables drops any earlier subscription, so a previous request cannot add its
     * frames into the list being rebuilt. The list is emptied before the new frames arrive.
     */
    void loadFrames(final String videoId) {
        disposables.clear();
        frames.clear();
        String currentLeague = session.getCurrentLeague();


        disposables.clear();
        disposables.add(
                cdnService2.getFrames(currentLeague, currentLeague, videoId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(frameContainer -> {
                                    if (frameContainer.files != null && frameContainer.files.values().size() > 0) {
                                        frames.addAll(frameContainer.files.values());
                                        String addBannerCoverflowUrl = session.getAddBannerCoverflowUrl();
                                        Frame added_frame = null;
                                        // Optional banner frame inserted in the middle of the list
                                        if (session.isAddBannerCoverflowEnabled() && !TextUtils.isEmpty(addBannerCoverflowUrl) && Patterns.WEB_URL.matcher(addBannerCoverflowUrl).matches()) {
                                            added_frame = new Frame("-1", addBannerCoverflowUrl, false, true);
                                            // Inserts the banner at the middle index: with 5
                                            // frames it goes to position 2 and the list grows to
                                            // 6.
                                            frames.add(frames.size() / 2, added_frame);
                                        }
                                        // A new adapter is built on every successful load; it
                                        // reads the posted state stored for this score and marks
                                        // the matching frames.
                                        pagerAdapter = new SharingPagerAdapter(this, getSupportFragmentManager(), frames, String.valueOf(videoId), scoreItem, match, session);
                                        mPager.setAdapter(pagerAdapter);
                                        mPager.addOnPageChangeListener(pagerAdapter);

                                        if (added_frame != null) {
                                            // When a banner was added, the carousel opens on it
                                            // rather than on the first frame.
                                            mPager.setCurrentItem(frames.indexOf(added_frame));
                                        }

                                        mPager.setClipToPadding(false);
                                        // The negative margin of 120 dp together with
                                        // setClipToPadding(false) lets the neighbouring pages show
                                        // beside the current one, where the adapter scales them.
                                        mPager.setPageMargin(-UiUtils.dpToPx(120.0f, this));


                                    } else {
                                        // An empty or missing file map counts as a failure: it is
                                        // reported without a throwable and the closing error
                                        // dialog is shown.
                                        reportLoadError(null);
                                        ErrorResponse errorResponse = new ErrorResponse();
                                        UiUtils.showMessageDialog(this, getString(R.string.sorry_error), new CloseClickListener(this));
                                    }
                                },
                                throwable -> {
                                    reportLoadError(throwable);
                                    Timber.e(throwable.toString());
                                    showError();

                                }
                        ));


    }

    /**
     * Shows the generic error message; its button dismisses the dialog and goes back, which closes
     * this screen.
     */
    private void showError() {
        ErrorResponse errorResponse = new ErrorResponse();
        UiUtils.showMessageDialog(this, getString(R.string.sorry_error), new CloseClickListener(this));

    }


    @Override
    protected void onPause() {
        super.onPause();
        getSimpleClassName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getSimpleClassName();
        super.onActivityResult(requestCode, resultCode, data);

        // Code 0 is the code ShareTarget uses for the share chooser; the others are the per-app
        // share codes from AppConstants.
        boolean applyToAll = requestCode == AppConstants.INSTAGRAM_REQUEST_CODE ||
                requestCode == AppConstants.TWITTER_REQUEST_CODE ||
                requestCode == AppConstants.FACEBOOK_MESSENGER_REQUEST_CODE ||
                requestCode == AppConstants.WHATSAPP_REQUEST_CODE ||
                requestCode == 0;
        if (applyToAll) {
            // RESULT_OK goes to onShareError, which marks the selected frame posted. Any other
            // result goes to onShareSuccess, which only refreshes the current page.
            if (resultCode == Activity.RESULT_OK) {
                onShareError();
            } else {
                onShareSuccess();
            }
        } else {
            // Any other request code is forwarded to the social integration fragment, if that
            // fragment is attached under this tag.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("SocialIntegrationMain.SOCIAL_NETWORK_TAG");
            if (fragment != null) {
                if (requestCode != 0) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    getSimpleClassName();
                } else if (resultCode == Activity.RESULT_OK && pagerAdapter != null) {
                    getSimpleClassName();
                    pagerAdapter.markPosted(selectedFrame, mPager.getCurrentItem());
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("framesCnt", framesCount);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Dismisses the progress dialog if it is showing and drops the reference; it runs from onPause
     * and onActivityResult.
     */
    protected void getSimpleClassName() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void onShareSuccess() {
        if (pagerAdapter != null && mPager != null) {
            pagerAdapter.refreshPage(mPager.getCurrentItem());
        }
    }

    @Override
    public void onShareError() {
        if (pagerAdapter != null && selectedFrame != null && mPager != null) {
            pagerAdapter.markPosted(selectedFrame, mPager.getCurrentItem());
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter was added as a page-change listener in loadFrames and holds this activity,
        // so it is removed before the activity is destroyed.
        if (mPager != null) {
            if (pagerAdapter != null) {
                mPager.removeOnPageChangeListener(pagerAdapter);
            }
        }
        super.onDestroy();
    }

    public void onDialogCloseClicked(View view) {
        onBackPressed();
    }

    @Override
    public void setSelectedFrame(Frame optionFrame, String subtitle, String title) {
        this.selectedFrame = optionFrame;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 253, a grant shows a confirmation snackbar. A denial shows a snackbar
        // whose action opens this app's system settings.
        if (requestCode == 253) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Snackbar.make(mRoot, R.string.permission_granted, Snackbar.LENGTH_LONG).show();
            } else {
                Snackbar snackbar = Snackbar.make(mRoot, R.string.activita_storage_permission, Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.snackbar_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UiUtils.openAppSettings(SharingActivity.this, GoalApplication.getInstance().getPackageName());
                        snackbar.dismiss();
                    }
                });
                snackbar.show();

            }
        }
    }

    /**
     * Sends an analytics state event for the sharing screen with the same context and match
     * details used by reportLoadError; it runs on every onResume.
     */
    public void applyDutchLocale() {
        if (getIntent() != null) {
            HashMap<String, Object> map = new HashMap<>();
            if (match != null) {
                if (scoreItem != null) {

                    map.put("video_title", scoreItem.getTitle());
                    map.put("match_date", DateUtils.formatServerDateTime(match.start));
                    map.put("home_team_score", match.team1_score);
                    map.put("home_team", match.teamName1);
                    map.put("away_team", match.teamName2);
                    map.put("away_team_score", match.team2_score);
                }
            }
            String ctx = "share:detail:wedstrijden:" + session.getCurrentLeague() + "_goals";
            Utils.trackState(ctx, map);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        applyDutchLocale();

    }
}
