/*
 * Checks two UserPreferences rules on the Robolectric application context: the count of minutes
 * since the last recorded update, and whether league switching is on for the Dutch women league
 * once its config is saved.
 */
package com.briberel.goalalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.briberel.goalalert.data.model.TeamConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UserPreferencesTest {

    @Test
    public void minutesSinceLastUpdateCountPastTheHour() {
        UserPreferences preferences = new UserPreferences(RuntimeEnvironment.getApplication());
        // With no update time stored yet the count starts at 0.
        assertEquals(0, preferences.getMinutesSinceLastUpdate());

        // 2 h 5 min ago: BaseActivity starts the auto-sync above 2 minutes
        preferences.setLastUpdateAt(Calendar.getInstance().getTimeInMillis() - 125 * 60 * 1000L);

        // 125 minutes back gives 125, not 5: the count is total minutes, not the minutes past the
        // last full hour.
        assertEquals(125, preferences.getMinutesSinceLastUpdate());
    }

    @Test
    public void dutchWomenTeamSwitchingFollowsItsSavedConfig() {
        UserPreferences preferences = new UserPreferences(RuntimeEnvironment.getApplication());
        // An empty TeamConfig is saved for the women league and that league made current; both
        // checks then expect switching to be off.
        preferences.saveDutchWomenConfig(new TeamConfig());
        preferences.setCurrentLeague("dutchwomen");

        assertFalse(preferences.isSwitchEnabledForLeague());
        assertFalse(preferences.isSwitchAllowedForLeague("dutchwomen"));
    }
}
