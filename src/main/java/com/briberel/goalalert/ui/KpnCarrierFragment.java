/*
 * Shows a full-screen notice inflated from fragment_kpn_carrier, sets the application's typefaces
 * on its texts and button, and reports a screen view named "No kpn carrier" to the app tracker.
 * Full-screen mode is switched on in the host activity's window when the view is created and
 * switched off again in onDestroy, so the two calls bracket the fragment's life.
 */
package com.briberel.goalalert.ui;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;

public class KpnCarrierFragment extends Fragment {


    /**
     * Sets one of the two opposing window flags and clears the other, so a flag left by an earlier
     * call cannot override the new mode; the fragment must be attached, since getActivity() is
     * used without a null check.
     */
    private void setFullScreen(boolean enabled) {
        Window win = getActivity().getWindow();
        if (enabled) {
            win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            win.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            win.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            win.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Asks the content view to lay out again so the changed flags show on screen at once.
        View view = win.getDecorView().findViewById(android.R.id.content);
        view.requestLayout();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kpn_carrier, container, false);
    }

    @Override
    public void onDestroy() {
        // Restores the normal window before the fragment goes away, so the host activity is not
        // left full screen.
        setFullScreen(false);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The variable names differ from the getters: the secondary typeface goes to the two
        // titles and the description, the primary one to the button and the bold title.
        Typeface tertiaryTypeface = GoalApplication.getSecondaryTypeface();
        Typeface displayTypeface = GoalApplication.getPrimaryTypeface();

        TextView titleMain = v.findViewById(R.id.title_alert2);
        TextView subtitleA = v.findViewById(R.id.main_textView);
        TextView description = v.findViewById(R.id.description3);
        Button button = (Button) v.findViewById(R.id.btn_kpn);
        TextView titleBold = v.findViewById(R.id.title_alert_bold2);

        titleMain.setTypeface(tertiaryTypeface);
        subtitleA.setTypeface(tertiaryTypeface);
        description.setTypeface(tertiaryTypeface);
        button.setTypeface(displayTypeface);
        titleBold.setTypeface(displayTypeface);

        setFullScreen(true);
        GoalApplication.getInstance().sendScreenView(GoalApplication.TrackerId.APP_TRACKER, "No kpn carrier");
    }
}
