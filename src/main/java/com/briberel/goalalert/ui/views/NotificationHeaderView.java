/*
 * Drawer header that shows up to two tracked teams of the current league, each with a checkbox for
 * goal notifications. The constructor injects dependencies, binds views, sizes the header and
 * calls refreshTeams, which reads the league's team config and fills in names and checkbox states.
 * While the view is attached, a preference change to the current league or team runs refreshTeams
 * again. Below Android O a checkbox toggle runs onCheckedChanged, which sends a mute request
 * through the config repository and reverts the box on failure. From O on, a checkbox click opens
 * the system channel settings instead.
 */
package com.briberel.goalalert.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.local.TeamConfigModel;
import com.briberel.goalalert.data.local.TeamModel;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.UserConfigModel;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.support.UiUtils;

import app.util.Utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class NotificationHeaderView extends RelativeLayout implements SharedPreferences.OnSharedPreferenceChangeListener, CompoundButton.OnCheckedChangeListener {

    private Context context;
    CompositeDisposable disposables = new CompositeDisposable();
    LinearLayout mTeam1Layout;
    LinearLayout mTeam2Layout;
    TextView mTeam1Title;
    TextView mTeam2Title;

    CheckBox mTeam1Checkbox;
    CheckBox mTeam2Checkbox;

    /**
     * Ids of the displayed teams, set by refreshTeams and sent with mute requests; a slot with no
     * team keeps its previous value.
     */
    long team1Id;
    long team2Id;

    /**
     * Called by onFooterClicked with a null view, so the listener must not rely on its argument.
     */
    private View.OnClickListener footerClickListener;

    @Inject
    UserPreferences sessionManager;
    @Inject
    TeamRepository teamRepository;
    @Inject
    ConfigRepository notificationConfigRepository;
    private int headerHeight;

    public NotificationHeaderView(Context context) {
        super(context);
        this.context = context;
        // Injection and view binding come before refreshTeams, which reads the repositories and
        // writes to the bound checkboxes and titles.
        GoalApplication.getAppComponent().injectNotificationHeader(this);
        View root = LayoutInflater.from(context).inflate(R.layout.drawer_right_header, this, true);
        ButterKnife.bind(this, root);

        // The header spans the status bar plus the action bar
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the resource is missing, which leaves the status bar height
        // at 0.
        if (statusBarHeightId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        }
        TypedArray tv = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // Falls back to 0 if the theme has no action bar size; for example, a 63 px status bar
        // plus a 147 px action bar gives a 210 px minimum height.
        int actionBarHeight = (int) tv.getDimension(0, 0);
        tv.recycle();
        headerHeight = statusBarHeight + actionBarHeight;
        View textView = root.findViewById(R.id.notification_textView);
        textView.setMinimumHeight(headerHeight);
        refreshTeams();
    }

    public void setFooterClickListener(View.OnClickListener listener) {
        this. footerClickListener = listener;
    }

    /**
     * The preference listener is registered only while the view is attached and is removed in
     * onDetachedFromWindow, so refreshes happen only while the header is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sessionManager.getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * A checked box means notifications are on, so the repository is asked to mute the team when
     * the box is unchecked. The first checkbox sends slot 1 with team1Id; any other view sends
     * slot 2 with team2Id.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // Clearing disposes any earlier request that is still running, so only the result of the
        // latest toggle is handled.
        if(!disposables.isDisposed()) {
            disposables.clear();
        }

        Observable<UserConfigModel> observable;
        if(buttonView.getId() == mTeam1Checkbox.getId()) {
            observable = notificationConfigRepository.setTeamMuted(1, team1Id, !isChecked);
        } else {
            observable = notificationConfigRepository.setTeamMuted(2, team2Id, !isChecked);
        }

        disposables.clear();
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        teamConfigModel ->
                        {
                            // Tracks the current state of both slots, separated by colons. Titles
                            // 'A' and 'B' with box 1 checked and box 2 unchecked give
                            // category_array 'A:B' and category_mute 'false:true'. A slot with an
                            // empty title adds nothing.
                            if(teamConfigModel != null) {
                                HashMap<String, Object> goal = new HashMap<>();
                                String trackString = "";
                                String muteString = "";
                                if (!TextUtils.isEmpty(mTeam1Title.getText().toString())) {
                                    trackString += mTeam1Title.getText().toString();
                                    muteString += "" + !mTeam1Checkbox.isChecked();
                                }
                                if(!TextUtils.isEmpty(mTeam2Title.getText().toString())) {
                                    trackString += ":" + mTeam2Title.getText().toString();
                                    muteString += ":" + !mTeam2Checkbox.isChecked();
                                }

                                goal.put("category_array", trackString);
                                goal.put("category_mute", muteString);
                                Utils.trackActionWithGoals("notification", sessionManager.getCurrentLeague(), goal);
                            }

                            Timber.d("mute success : '%s'", isChecked);
                        },
                        throwable -> {
                            // Nothing is shown once the activity is finishing; the cast requires
                            // the view to have been created with an Activity context.
                            if(context != null && ! ((Activity)context).isFinishing()) {
                                ErrorResponse response = UiUtils.toErrorResponse(context, throwable);
                                Utils.trackPopup("notification:" + sessionManager.getCurrentLeague() + "_goals", response);
                                // Codes of 500 and above replace the response message with a
                                // generic error string.
                                if(response.code > 499) {
                                    response.message = context.getString(R.string.error_occurred_while_processing);
                                }
                                Dialog dialog = UiUtils.showErrorDialog(context, response, (dialog1, which) -> {
                                    dialog1.dismiss();
                                });

                                dialog.show();
                                // The listener is removed while the box is flipped back, so the
                                // revert does not run onCheckedChanged and send a second request.
                                buttonView.setOnCheckedChangeListener(null);
                                buttonView.setChecked(!isChecked);
                                buttonView.setOnCheckedChangeListener(this);
                                Timber.d("mute error : '%s' throwable '%s'", isChecked, throwable.toString());
                            }
                        }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sessionManager.getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    public void onFooterClicked() {
        if(footerClickListener != null) {
            footerClickListener.onClick(null);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a change of league or team changes which config and team names apply, so other keys
        // are ignored.
        if(key.equals("current_league")
                || key.equals("current_team_id")) {
            refreshTeams();
        }
    }

    public void refreshTeams() {
        // Check listeners are detached first so the setChecked calls below do not send mute
        // requests. Below Android O they are attached again at the end; from O on they stay
        // detached.
        if(mTeam2Checkbox != null) {
            mTeam2Checkbox.setOnCheckedChangeListener(null);
        }

        if(mTeam1Checkbox != null) {
            mTeam1Checkbox.setOnCheckedChangeListener(null);
        }
        TeamConfigModel configModel = notificationConfigRepository.getTeamConfig(sessionManager.getCurrentLeague());

        // With no config for the league, the views keep their previous contents and the check
        // listeners stay detached.
        if(configModel != null) {
            mTeam1Layout.setVisibility(configModel.getTeam1() != null ? View.VISIBLE: View.GONE);
            mTeam2Layout.setVisibility(configModel.getTeam2()!= null ? View.VISIBLE: View.GONE);
            if(configModel.getTeam1() != null) {
                TeamModel localTeam = teamRepository.findTeam(configModel.getTeam1(), sessionManager.getCurrentLeague());
                // A team id that the local repository does not know shows an empty name.
                String name = localTeam != null ? localTeam.getName(): "";
                mTeam1Title.setText(name);
                // The box shows the inverse of the stored mute flag.
                mTeam1Checkbox.setChecked(!configModel.getMuteTeam1());
                team1Id = configModel.getTeam1();
            } else {
                mTeam1Title.setText("");
            }

            if(configModel.getTeam2() != null) {
                team2Id = configModel.getTeam2();
                TeamModel localTeam = teamRepository.findTeam(configModel.getTeam2(), sessionManager.getCurrentLeague());
                String name = localTeam != null ? localTeam.getName() : "";
                mTeam2Title.setText(name);
                mTeam2Checkbox.setChecked(!configModel.getMuteTeam2());
            } else {
                mTeam2Title.setText("");
            }

            // From Android O on, the checkboxes open the system notification settings instead
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(configModel.getTeam1() != null) {
                    mTeam1Checkbox.setOnClickListener(view -> {
                        Intent intent = new Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        // The channel id is configModel.getTeam1() + configModel.getLeague(), so
                        // it has to equal the id the notification channel was created with.
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, configModel.getTeam1() + configModel.getLeague());
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        context.startActivity(intent);
                    });
                }
                if(configModel.getTeam2() != null) {
                    mTeam2Checkbox.setOnClickListener(view -> {
                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, configModel.getTeam2() + configModel.getLeague());
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        context.startActivity(intent);
                    });
                }
            } else {
                mTeam2Checkbox.setOnCheckedChangeListener(this);
                mTeam1Checkbox.setOnCheckedChangeListener(this);
            }
        }
    }
}
