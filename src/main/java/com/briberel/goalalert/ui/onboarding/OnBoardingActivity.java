/*
 * Runs a three-step onboarding flow, with one OnBoardingFragment per league type, and reports
 * funnel analytics. onCreate picks the analytics source from the onboarding and team-config state.
 * handleIntent then reads the starting step and flags from the extras that the start methods
 * write. loadStep swaps the fragment in the container and records the step, which back and up
 * navigation count down from; positions below 1 close the activity. The fragment drives the flow
 * through goToStep and onFlowFinished, and onResult updates the toolbar.
 */
package com.briberel.goalalert.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.briberel.goalalert.R;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.ui.base.BaseActivity;
import com.briberel.goalalert.ui.base.ResultCallback;
import com.briberel.goalalert.ui.main.MainActivity;

import app.util.Utils;

import javax.inject.Inject;
import timber.log.Timber;

public class OnBoardingActivity extends BaseActivity
        implements ResultCallback, OnBoardingFragment.OnBoardingListener
{
    @Inject
    ConfigRepository configRepository;

    Toolbar mToolbar;
    TextView mTitleToolbar;
    /**
     * Last loaded step, 1 to 3; it is 0 until a step is loaded.
     */
    private int step;
    /**
     * Source label used in funnel events and appended to each fragment's label argument.
     */
    private String analyticsSource;
    /**
     * When true, back finishes the activity instead of stepping down, and the completion funnel
     * event is skipped.
     */
    private boolean backPressedEnabled = false;
    /**
     * Read from the should_open_menu extra, which defaults to true.
     */
    private boolean openMenu = false;

    /**
     * Called by the fragment to move to a step; the step goes on the back stack unless it is step
     * 1, which loadStep never stacks.
     */
    @Override
    public void goToStep(int index)
    {
        loadStep(index, true);
    }

    @Override
    public void onFlowFinished()
    {
        // The completion funnel event is logged only when the flow was opened without back
        // navigation allowed.
        if(!backPressedEnabled)
        Utils.trackFunnelState("50-completed-dl", analyticsSource, analyticsSource, "End");
        // The activity finishes before MainActivity is started with the back navigation flag.
        finish();
        if(openMenu)
        MainActivity.startWithChange(this, backPressedEnabled);
        else
            MainActivity.startWithChange(this, backPressedEnabled);
    }

    @Override
    public void onBackPressed()
    {
        // Back moves one step down, e.g. from step 3 it loads step 2 without stacking; from step
        // 1, step becomes 0 and the activity finishes.
        step--;
        if (step > 0 && !backPressedEnabled)
            loadStep(step, false);
        else
            finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Injection must happen before configRepository is read below.
        getActivityComponent().injectOnBoardingActivity(this);

        // Binds mToolbar and mTitleToolbar, which setSupportActionBar needs next.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);


        // New users with no team config are tagged startapp-newuser, and everyone else
        // startapp-existing. If onboarding is incomplete and a team config exists without those
        // matches, the team selection is uploaded in the background; errors are only logged.
        if (!userPreferences.isOnboardingComplete())
            if(configRepository.isTeamConfigEmpty())
                analyticsSource = "startapp-newuser";
            else if (!configRepository.hasEredivisieMatches())
            {
                disposables.add(configRepository.uploadTeamSelection().subscribe(config -> { }, Timber::e));
                analyticsSource = "startapp-existing";
            }
            else
                analyticsSource = "startapp-existing";
        else
            analyticsSource = "startapp-existing";


        // Runs after analyticsSource is set, because loadStep passes it to the fragment and the
        // funnel events.
        handleIntent(getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Up from step 2 or 3 loads the previous step and stacks it; otherwise it acts as back.
        if (item.getItemId() == android.R.id.home)
        {

            if (step > 1 && !backPressedEnabled)
                loadStep(step - 1, true);
            else
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps the league type to step 1, 2 or 3; an unknown type adds no step, so no fragment is
     * loaded. This overload always allows back navigation.
     */
    public static void start(Context context, String type)
    {
        Intent intent = new Intent(context, OnBoardingActivity.class);
        switch (type)
        {
            case "eredivisie":
                intent.putExtra("step", 1);
                break;
            case "jupilerleague":
                intent.putExtra("step", 2);
                break;
            case "knvbbeker":
                intent.putExtra("step", 3);
                break;
        }


        intent.putExtra("backPressedEnabled", true);
        context.startActivity(intent);
    }

    /**
     * Uses the same type-to-step mapping, with back navigation set by the caller.
     */
    public static void start(Context context, String type, boolean backPressedAllowed)
    {
        Intent intent = new Intent(context, OnBoardingActivity.class);


        switch (type)
        {
            case "eredivisie":
                intent.putExtra("step", 1);
                break;
            case "jupilerleague":
                intent.putExtra("step", 2);
                break;
            case "knvbbeker":
                intent.putExtra("step", 3);
                break;
        }

        intent.putExtra("backPressedEnabled", backPressedAllowed);
        context.startActivity(intent);
    }

    protected void handleIntent(Intent intent)
    {
        if (intent != null)
        {
            // Missing extras give step -1, back navigation off and the menu flag on.
            int currentStep = intent.getIntExtra("step", -1);
            backPressedEnabled = intent.getBooleanExtra("backPressedEnabled", false);
            openMenu = intent.getBooleanExtra("should_open_menu", true);


            // The first step is loaded without a back stack entry.
            if (currentStep > 0)
                loadStep(currentStep, false);

        }
    }

    /**
     * Each case creates the fragment for its league type with its step number and a label built
     * from its funnel name and analyticsSource. It logs the funnel step only while onboarding is
     * incomplete. Step 1 is never added to the back stack.
     */
    public void loadStep(int position, boolean addToBackStack)
    {
        if (position > 0)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            switch (position)
            {
                case 1:
                    router = OnBoardingFragment.newInstance("eredivisie", 1, "20-eredivisie-dl:" + analyticsSource, backPressedEnabled);

                    Timber.d("step 1");

                    if(!userPreferences.isOnboardingComplete())
                        Utils.trackFunnelState("20-eredivisie-dl", analyticsSource, analyticsSource, "Step-2");
                    addToBackStack = false;
                    break;
                case 2:
                    router = OnBoardingFragment.newInstance("jupilerleague", 2, "30-jupilerleague-dl:" + analyticsSource, backPressedEnabled);

                    if(!userPreferences.isOnboardingComplete())
                        Utils.trackFunnelState("30-jupilerleague-dl", analyticsSource, analyticsSource, "Step-3");
                    Timber.d("step 2");
                    break;
                case 3:
                    router = OnBoardingFragment.newInstance("knvbbeker", 3, "40-knvbbeker-dl:" + analyticsSource, backPressedEnabled);

                    if(!userPreferences.isOnboardingComplete())
                        Utils.trackFunnelState("40-knvbbeker-dl", analyticsSource, analyticsSource, "Step-4");
                    Timber.d("step 3");
                    break;
            }
            // Recorded so back and up navigation know which step to return to.
            step = position;//Update the last position as now


            // The fragment's simple class name is used as its tag.
            transaction.replace(R.id.container, router, router.getClass().getSimpleName());
            if (addToBackStack)
                transaction.addToBackStack(null);

            transaction.commit();

        }
        else
        {
            // Zero or negative positions end the activity, e.g. goToStep(0).
            finish();
        }


    }

    /**
     * Lets the fragment set the toolbar title and show or hide the up button; nothing changes if
     * there is no action bar.
     */
    @Override
    public void onResult(String title, boolean showMenu)
    {
        if(getSupportActionBar() != null)
        {
        mTitleToolbar.setText(title);

        getSupportActionBar().setHomeButtonEnabled(showMenu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showMenu);
        }
    }
}
