/*
 * Shows one page of the sharing pager: either a banner image with an optional link, or a goal
 * frame with a list of share options. The arguments stored by newInstance drive onViewCreated,
 * which picks the layout, builds the CDN image URL and loads it with Picasso. Tapping a list row,
 * the share button or the two-photos view runs shareItem. That method passes the selected frame to
 * the host activity, logs an analytics event, shows a spinner and loads the image into a
 * ShareTarget. The host activity must implement SharingListener and ShareCallback. onShareSuccess
 * and onShareError close the spinner and forward the outcome to that activity.
 */
package com.briberel.goalalert.ui.sharing;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.model.Frame;
import com.briberel.goalalert.data.model.Match;
import com.briberel.goalalert.data.model.ScoreItem;
import com.briberel.goalalert.support.DialogUtils;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.adapter.ShareArrayAdapter;
import com.briberel.goalalert.ui.base.BaseFragment;
import com.briberel.goalalert.injection.module.NetworkModule;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Implements View.OnClickListener so the share button and the two-photos view use one handler.
 */
public class ShareItemFragment extends BaseFragment implements ShareCallback, View.OnClickListener {
    private static final String LOG_TAG = ShareItemFragment.class.getSimpleName();

    /**
     * Labels from R.array.share_items, loaded in onViewCreated and indexed by list position or by
     * the fixed index 5 from onClick.
     */
    private String[] shareItems;

    private TextView scoreView, playerView;
    private ImageView imageView;
    ImageView postedIcon;
    /**
     * The host activity, cast in onAttach; it is told the selected frame before each share starts.
     */
    private SharingListener listener;
    /**
     * Full CDN image URL built in onViewCreated; shareItem loads the same URL again to produce the
     * shared image.
     */
    private String shareUrl;

    @Inject
    Picasso picasso;
    @Inject
    UserPreferences preferences;

    /**
     * Kept in a field because Picasso holds only a weak reference to a Target, so a local one
     * could be collected before the bitmap arrives.
     */
    private ShareTarget shareTask;
    private Frame frame;
    private int position;
    /**
     * The one sharing spinner; it is closed by the share callbacks, by onActivityResult, onDestroy
     * and getSimpleClassName, and before shareItem opens a new one.
     */
    private ProgressDialog progressDialog;
    /**
     * The same activity as listener, seen as ShareCallback; it stays null when a cast in onAttach
     * fails, which the forwarding methods check for.
     */
    private ShareCallback callback;

    /**
     * Progress of the swipe animation.
     */
    private ValueAnimator animator;

    /**
     * Puts all arguments into a Bundle so they survive fragment recreation; onViewCreated reads
     * back scale, frame, video_id (the url parameter), caption (the player parameter) and score.
     */
    public static ShareItemFragment newInstance(int position, float scale, Frame frame, String url, long matchId, String player,
                                                String score, String matchTitle, String teame, String dateMatch, ScoreItem scoreItem, Match selectedMatch) {
        Bundle b = new Bundle();
        b.putInt("pos", position);
        b.putFloat("scale", scale);
        b.putParcelable("frame", frame);
        b.putParcelable("match", selectedMatch);
        b.putParcelable("scoreItem", scoreItem);
        b.putString("video_id", url);
        b.putString("caption", player);
        b.putString("score", score);
        b.putString("away", matchTitle);
        b.putString("home", teame);
        b.putString("score_date", dateMatch);
        b.putLong("score_id", matchId);

        ShareItemFragment f = new ShareItemFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Whether the swipe animation of this fragment has finished.
     */
    public boolean getScale() {
        // This is false in the banner layout, which never creates an animator, and stays false
        // until an animation reaches its end value.
        return animator != null && animator.getAnimatedFraction() == 1f;
    }

    @Override
    public void onShareSuccess() {
        // The spinner belongs to the activity window, so nothing is closed or forwarded once the
        // activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            DialogUtils.dismissProgressDialog(progressDialog);
            if (callback != null) {
                callback.onShareSuccess();
            }
        }
    }

    @Override
    public void onShareError() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            DialogUtils.dismissProgressDialog(progressDialog);
            if (callback != null) {
                callback.onShareError();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result delivered to this fragment closes the spinner, so it does not stay
        // up after the user comes back.
        DialogUtils.dismissProgressDialog(progressDialog);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the first cast throws, the second is skipped and callback stays null; the error
            // is only logged.
            listener = (SharingListener) activity;
            callback = (ShareCallback) activity;
        } catch (ClassCastException e) {
            Log.e("ShareItemFramgent", "implement OnShareClickListener!!!");
        }
    }

    @Override
    public void onClick(View v) {
        // The share button and the two-photos view both share with entry 5 of share_items, the
        // sixth label.
        shareItem(5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come first because onViewCreated uses picasso and preferences.
        getComponent().injectShareItemFragment(this);

        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_share_item, container, false);
        ScaleLayout r = (ScaleLayout) root.findViewById(R.id.root);
        // Applies the scale argument from newInstance to the page's ScaleLayout.
        r.setScale(getArguments().getFloat("scale"));
        return root;
    }

    /**
     * Closes the sharing spinner if it is showing; the pager calls it when a page is selected,
     * shared or refreshed, as SharingActivity's method of the same name does for its own dialog.
     */
    public void getSimpleClassName() {
        DialogUtils.dismissProgressDialog(progressDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the spinner here keeps a showing dialog from outliving the fragment.
        DialogUtils.dismissProgressDialog(progressDialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // The frame picks the layout: a banner frame gets the banner, and anything else,
            // including no frame, gets the share card.
            frame = getArguments().getParcelable("frame");
        }
        if (frame != null && frame.isBanner()) {
            ScaleLayout r = (ScaleLayout) view.findViewById(R.id.root);
            r.setScale(getArguments().getFloat("scale"));
            Activity mActivity = getActivity();
            DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();

            // Both layouts use height = screen height / 1.4 + 20dp and width = screen width −
            // 100dp. On a 1080×1920 screen where dpToPx gives 60 and 300, that is (int)(1371.4 +
            // 60) = 1431 high and 780 wide.
            double kProportion = 1.4;

            ImageView bannerView = (ImageView) view.findViewById(R.id.imageView_banner);
            int height = (int) ((displayMetrics.heightPixels / kProportion) + (int) (UiUtils.dpToPx(20, getActivity())));
            int width = (displayMetrics.widthPixels - (UiUtils.dpToPx(100, getActivity())));

            LinearLayout root = (LinearLayout) view.findViewById(R.id.banner_view);
            bannerView.setVisibility(View.VISIBLE);
            // Only one layout stays visible: the share card is hidden and the banner is shown.
            view.findViewById(R.id.share_item).setVisibility(View.GONE);
            view.findViewById(R.id.banner_view).setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // Keeps this fragment instance across configuration changes, so its fields are not
            // rebuilt.
            setRetainInstance(true);
            String mUrl = preferences.getBannerImageUrl() ;
            Log.d(LOG_TAG, "@url@"+mUrl);
            root.setLayoutParams(params);
            // The banner is resized to the box and center-cropped, so it fills the box and any
            // excess is trimmed.
            RequestCreator request = Picasso.with(getActivity()).load(mUrl);
            request.resize(width, height);
            request.centerCrop();
            request.into(bannerView, null);

            view.findViewById(R.id.banner_view).setOnClickListener((View.OnClickListener) v -> {
                String link = preferences.getBannerLink();
                // The link opens only when it is enabled in preferences, non-empty and matches
                // Patterns.WEB_URL; otherwise a tap does nothing.
                if (preferences.isBannerLinkEnabled() && !TextUtils.isEmpty(link)) {
                    if (Patterns.WEB_URL.matcher(link).matches()) {
                        // A link without a scheme, e.g. "www.example.org", opens as a web page.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Uri.parse(link).getScheme() == null ? "http://" + link : link));
                        startActivity(intent);
                    }
                }
            });

        } else {
            ScaleLayout r = (ScaleLayout) view.findViewById(R.id.root);
            r.setScale(getArguments().getFloat("scale"));
            Activity mActivity = getActivity();
            DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();

            double kProportion = 1.4;

            int height = (int) ((displayMetrics.heightPixels / kProportion) + (int) (UiUtils.dpToPx(20, getActivity())));
            int width = (displayMetrics.widthPixels - (UiUtils.dpToPx(100, getActivity())));

            // The share card gets the same box size that the banner would get.
            LinearLayout root = (LinearLayout) r.findViewById(R.id.share_item);
            root.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            setRetainInstance(true);
            View mItemView = r.findViewById(R.id.share_item_dialog);
            // The two-photos view and the share button both go through onClick.
            r.findViewById(R.id.share_item_dialog_two_photos).setOnClickListener(this);
            mItemView.setLayoutParams(params);
            root.setLayoutParams(params);
            imageView = (ImageView) r.findViewById(R.id.imageview);
            postedIcon = (ImageView) r.findViewById(R.id.imageview_share);
            scoreView = (TextView) r.findViewById(R.id.score_tv);
            playerView = (TextView) r.findViewById(R.id.score_tv_player);
            scoreView.setTypeface(GoalApplication.getPrimaryTypeface());
            playerView.setTypeface(GoalApplication.getTertiaryTypeface());
            final Button button = (Button) r.findViewById(R.id.share_btn);
            final ListView listView = (ListView) view.findViewById(R.id.list_view);
            // Each list row shows one share label, and its row position is the index that
            // shareItem reads.
            shareItems = getResources().getStringArray(R.array.share_items);
            ShareArrayAdapter adapter;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                adapter = new ShareArrayAdapter(getActivity(), Arrays.asList(shareItems));
                listView.setAdapter(adapter);
            } else {
                adapter = new ShareArrayAdapter(getActivity(), Arrays.asList(shareItems));
            }
            button.setTypeface(GoalApplication.getTertiaryTypeface());
            listView.setAdapter(adapter);

            button.setOnClickListener(this);
            // A tapped row shares using that row's label.
            listView.setOnItemClickListener((parent, v, pos, id) -> {
                shareItem(pos);
            });
            ((TextView) view.findViewById(R.id.text1)).setTypeface(GoalApplication.getTertiaryTypeface());
            ((TextView) view.findViewById(R.id.text2)).setTypeface(GoalApplication.getTertiaryTypeface());
            animator = ValueAnimator.ofFloat(0f, 1f);
            if (getArguments() != null) {
                frame = getArguments().getParcelable("frame");
                String url = getArguments().getString("video_id");
                String player = getArguments().getString("caption");
                String score = getArguments().getString("score");
                // The image path is host/image/cdnPath/goal/videoId/file. For example, cdnPath
                // "p", video_id "42" and file "a.jpg" give the host followed by
                // "/image/p/goal/42/a.jpg".
                shareUrl = String.format("%s/image/%s/goal/%s/%s", NetworkModule.cdnHost("https://cdn.matchfeed.example/"), preferences.getCdnPath(), url, frame.file);
                if (null != player && player.length() > 0) {
                    playerView.setText(player);
                }

                if (null != score && score.length() > 0) {
                    scoreView.setText(score);
                    // The score text is set but hidden; it still reaches ShareTarget through
                    // shareItem.
                    scoreView.setVisibility(View.GONE);
                }
                // The posted icon is visible only for frames whose isPosted returns true.
                if (frame.isPosted()) {
                    postedIcon.setVisibility(View.VISIBLE);
                } else {
                    postedIcon.setVisibility(View.GONE);
                }
                // fit() waits for the ImageView's measured size, and centerInside keeps the whole
                // frame visible without cropping.
                RequestCreator request = picasso.load(shareUrl);
                request.fit();
                request.centerInside();
                request.into(imageView, null);
            } else {
                if (getActivity() != null) {
                    // Without arguments there is nothing to show, so the page backs out.
                    getActivity().onBackPressed();
                }
            }
            // The banner container stays hidden on the share card.
            view.findViewById(R.id.banner_view).setVisibility(View.GONE);
        }
    }

    private void shareItem(int pos) {
        if (getArguments() != null) {
            // The activity learns which frame is being shared before the image load starts.
            listener.setSelectedFrame(frame, String.valueOf(position), shareUrl);
            // The chosen label, lowercased, becomes the label of a ui_action / shared analytics
            // event.
            String action = shareItems[pos].toLowerCase();
            Log.i("SharedFragment", "action : " + action);

            // Get tracker.
            GoalApplication.getInstance().getTracker(GoalApplication.TrackerId.APP_TRACKER)
                    .send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("shared").setLabel(action).build());

            String score = getArguments().getString("score");
            String player = getArguments().getString("caption");

            // An earlier spinner is closed first, so a second share does not stack a new spinner
            // over an old one.
            DialogUtils.dismissProgressDialog(progressDialog);
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage(getString(R.string.sharing));
            // Touches outside do not dismiss the spinner; it closes only through the share
            // callbacks or the lifecycle methods.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            progressDialog = dialog;
            // Picasso delivers the bitmap from shareUrl to a ShareTarget built with the caption,
            // the score and this fragment.
            shareTask = new ShareTarget(getActivity(), player, score, this);
            picasso.load(shareUrl).into(shareTask);
        } else {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }
}
