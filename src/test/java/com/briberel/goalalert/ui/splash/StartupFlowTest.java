/*
 * Robolectric tests of what the app does at start-up, launched from the splash screen with the
 * config served by the stub server rule. Tests edit or delete that config before startApp() so the
 * splash screen reads the changed file, then use Device.follow to reach the activity the splash
 * screen started. Small helpers read and tap the onboarding team rows, read and press the bottom
 * button, and read the latest dialog. The first test walks all three onboarding pages and checks
 * the team selection stored for the device. The others cover a blocking config and a config that
 * fails to load and is then retried.
 */
package com.briberel.goalalert.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.Device;
import com.briberel.goalalert.GoalGcmIntentService;
import com.briberel.goalalert.R;
import com.briberel.goalalert.StubServerRule;
import com.briberel.goalalert.data.local.NotificationModel;
import com.briberel.goalalert.ui.block.BlockActivity;
import com.briberel.goalalert.ui.main.MainActivity;
import com.briberel.goalalert.ui.onboarding.OnBoardingActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The start job: splash, push token, config, user config and teams, then onboarding, main or block screen. */
@RunWith(RobolectricTestRunner.class)
public class StartupFlowTest {

    /**
     * The served config path that the blocking and retry tests rewrite or delete.
     */
    private static final String CONFIG = "json/config/android/4.2.10.json";

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Reads only the children the RecyclerView has laid out, so it lists just the rows that are on
     * screen.
     */
    private static List<String> rowNames(Activity onboarding) {
        RecyclerView list = onboarding.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.team_tv)).getText().toString());
        }
        return names;
    }

    /**
     * The row index is a child position in the RecyclerView, not an adapter position.
     */
    private static void tap(Activity onboarding, int row) {
        RecyclerView list = onboarding.findViewById(R.id.recyclerView);
        list.getChildAt(row).findViewById(R.id.onboarding_root).performClick();
    }

    private static String bottomText(Activity onboarding) {
        return ((TextView) onboarding.findViewById(R.id.bottom_btn)).getText().toString();
    }

    private static void next(Activity onboarding) {
        // Settling after the press lets the next page or the next activity load before the test
        // reads it.
        onboarding.findViewById(R.id.bottom_btn).performClick();
        Device.settle();
    }

    private static String dialogMessage() {
        // Fails with a NullPointerException if no dialog has been shown yet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static Activity startApp() {
        // A null intent launches the splash screen the way the launcher would, with no extras.
        Activity splash = Device.launch(SplashScreenActivity.class, null);
        Device.settle();
        return splash;
    }

    @Test
    public void firstRunRegistersTheTokenAndWalksOnboardingToTheChosenTeam() {
        // Checks the locale before launch, because the expected texts in these tests are Dutch.
        assertEquals(new Locale("nl", "NL"), RuntimeEnvironment.getApplication().getResources().getConfiguration().locale);
        Activity onboarding = Device.follow(startApp());
        // The push token must be registered with the stub server under the test device during
        // start-up.
        assertTrue(stub.server.getToken(StubServerRule.DEVICE) != null);
        assertTrue(onboarding instanceof OnBoardingActivity);
        Device.settle();
        assertEquals(Arrays.asList("FC Polder", "Dijkstad", "Molenaars"), rowNames(onboarding));

        // Worked trace: tapping row 0 selects one team, tapping row 1 selects two, and tapping row
        // 2 raises the limit error while the label stays at two teams.
        tap(onboarding, 0);
        assertEquals(onboarding.getString(R.string.one_team_selected), bottomText(onboarding));
        tap(onboarding, 1);
        tap(onboarding, 2);
        assertEquals(onboarding.getString(R.string.two_team_selected), bottomText(onboarding));
        assertEquals(onboarding.getString(R.string.error_3_team_selected), dialogMessage());

        // The second page lists the teams of the next league.
        next(onboarding);
        assertEquals(Arrays.asList("Veenhaven", "SC Kanaal", "Duinwijk"), rowNames(onboarding));
        tap(onboarding, 0);
        next(onboarding);
        tap(onboarding, 0);
        next(onboarding);

        Map<String, Object> user = stub.server.getUserConfig(StubServerRule.DEVICE);
        // eredivisie keeps both picks, 101 and 102. jupilerleague has only 201, so its team2 and
        // mute_team2 are null. knvbbeker keeps 101, which is FC Polder again, picked from row 0 of
        // the third page.
        assertEquals("[{league=eredivisie, team1=101, team2=102, mute_team2=false, mute_team1=false}, "
                + "{league=jupilerleague, team1=201, team2=null, mute_team2=null, mute_team1=false}, "
                + "{league=knvbbeker, team1=101, team2=null, mute_team2=null, mute_team1=false}]",
                String.valueOf(user.get("teamselection")));
        // The last press on the bottom button sends the user from onboarding to the main screen.
        Activity main = Device.follow(onboarding);
        assertTrue(main instanceof MainActivity);
        Device.settle();
        // The main screen's two titles are the two teams picked on the first page.
        assertEquals("FC Polder", ((TextView) main.findViewById(R.id.team_1_title_tv)).getText().toString());
        assertEquals("Dijkstad", ((TextView) main.findViewById(R.id.team_2_title_tv)).getText().toString());
        // the screens run in Dutch as spoken in the Netherlands
        assertEquals(new Locale("nl", "NL"), main.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void blockedConfigOpensTheBlockScreenAndDropsPushes() throws Exception {
        JsonObject config = JsonParser.parseString(stub.read(CONFIG)).getAsJsonObject();
        // Switches on the block screen in the served config before the splash screen reads it.
        config.getAsJsonObject("block_screen").addProperty("enabled", true);
        stub.write(CONFIG, config.toString());

        Activity block = Device.follow(startApp());
        assertTrue(block instanceof BlockActivity);
        // it replaces the app's screens and is not kept once the user leaves it
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY;
        // Masking with the three flags checks that each of them is set, whatever other flags the
        // intent carries.
        assertEquals(flags, block.getIntent().getFlags() & flags);
        assertEquals("Deze versie wordt niet meer ondersteund. Werk de app bij.",
                ((TextView) block.findViewById(R.id.main_textView)).getText().toString());
        TextView button = block.findViewById(R.id.btn_kpn_blocker);
        assertEquals("Bijwerken", button.getText().toString());
        // The update button opens the configured address as a web page through ACTION_VIEW.
        button.performClick();
        Intent browser = shadowOf(block).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/app", browser.getDataString());

        Map<String, String> push = new java.util.HashMap<>();
        push.put("type", "GO");
        push.put("message", "Goal!");
        // Delivers a push straight to the messaging service. No NotificationModel row in Realm
        // afterwards shows that the push was dropped rather than stored.
        Robolectric.setupService(GoalGcmIntentService.class).onMessageReceived(new RemoteMessage("sender", push));
        assertEquals(0, Realm.getDefaultInstance().where(NotificationModel.class).findAll().size());
    }

    @Test
    public void configThatCannotBeLoadedShowsTheErrorAndRetryLoadsIt() throws Exception {
        // Keeps the config text so it can be restored, then deletes the file so the first load
        // fails.
        String config = stub.read(CONFIG);
        new File(stub.data, CONFIG).delete();
        Activity splash = startApp();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // While the error dialog is showing, the splash screen starts no other activity.
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);

        // Restores the file before retry is pressed, so the second load succeeds.
        stub.write(CONFIG, config);
        ((AlertDialog) error).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.settle();
        assertTrue(Device.follow(splash) instanceof OnBoardingActivity);
    }
}
