/*
 * Drives the app end to end under Robolectric against StubServerRule. Each test onboards a new
 * user through NewUser, feeds pushes straight to GoalGcmIntentService.onMessageReceived, and lets
 * Device.settle run the looper, the started services and the network threads before asserting.
 * Background cases finish the main activity first, so pushes post notifications; foreground cases
 * keep it open, so pushes show dialogs. Notifications are read from the shadow
 * NotificationManager.
 */
package com.briberel.goalalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briberel.goalalert.ui.detail.DetailMatchActivity;
import com.briberel.goalalert.ui.main.MainActivity;
import com.briberel.goalalert.ui.main.goal.matches.HighlightsFragment;
import com.briberel.goalalert.ui.splash.SplashScreenActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push messages (notifications, their routing, the in-app dialogs), the background sync and the
 * team notification settings, for a user who follows FC Polder and Dijkstad (eredivisie),
 * Veenhaven (jupilerleague) and FC Polder (knvbbeker). Channels exist from Android O; only the
 * O+ path runs here (sdk 35).
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    /**
     * Answers the app's requests and records the user config it receives, which the last test
     * reads back.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The application's NotificationManager, which the app posts to, so the channels and
     * notifications it makes are visible here.
     */
    private final NotificationManager notifications = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /** A new user: two eredivisie teams, then the first team of each next step. */
    private static Activity onboard() {
        return NewUser.toMainScreen(new int[] {0, 1}, new int[] {0}, new int[] {0});
    }

    /** The user leaves the app, so it is no longer in the foreground. */
    private static void leave(Activity activity) {
        // finish followed by settle lets Device take the activity through pause, stop and destroy,
        // so the app is no longer in the foreground when the next push arrives.
        activity.finish();
        Device.settle();
    }

    /**
     * Takes keys and values in pairs; an odd count throws ArrayIndexOutOfBoundsException at the
     * last key, and a repeated key keeps its later value.
     */
    private static void push(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Each message goes to a new service instance that Robolectric builds and creates; the
        // settle that follows lets any work the push starts finish before the caller asserts.
        Robolectric.setupService(GoalGcmIntentService.class).onMessageReceived(new RemoteMessage("sender", data));
        Device.settle();
    }

    /**
     * score_id is fixed at 1; a second goal of the same match is sent through push directly, with
     * score_id 2.
     */
    private static void goal(String type, String home, String away, String match, String message) {
        push("type", type, "team_home_id", home, "team_away_id", away, "match_id", match, "score_id", "1",
                "message", message, "sound", "KPN_Goaaal.aiff");
    }

    private Notification shown() {
        // Every notification assertion reads this one entry, the first in the shadow's list.
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    private String shown(String extra) {
        // String.valueOf turns a missing extra into the text "null", so a failed match reports a
        // value instead of throwing.
        return String.valueOf(shown().extras.get(extra));
    }

    /** Taps the notification shown: the splash starts with its intent and routes on. */
    private Activity tap() {
        // The PendingIntent's saved intent starts a new splash screen as a tap would, and follow
        // returns the activity the splash starts next.
        return Device.follow(Device.launch(SplashScreenActivity.class, shadowOf(shown().contentIntent).getSavedIntent()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The title of a tab of the international videos screen; -1 is the selected one. */
    private static String videoTab(Activity main, int tab) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Reads the title through the adapter, so it names the page the pager is on, not the tab
        // view.
        return String.valueOf(pager.getAdapter().getPageTitle(tab < 0 ? pager.getCurrentItem() : tab));
    }

    private static void confirmDialog(String message) {
        // The latest dialog is the one the push just opened; its positive button runs the dialog's
        // routing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.settle();
    }

    @Test
    public void inTheBackgroundGoalsOfFollowedTeamsAndOtherPushesPostNotifications() {
        // The app must be in the background here, or each push would show a dialog instead of a
        // notification.
        leave(onboard());

        goal("GO", "103", "101", "1002", "GOAL Molenaars - FC Polder 0-1");
        // Home team 103 is not followed, but away team 101 is, so the goal goes to the channel
        // named by team id 101 followed by the league.
        assertEquals("101eredivisie", shown().getChannelId());
        assertEquals(Uri.parse("android.resource://com.briberel.goalalert/" + R.raw.goal_desampled),
                notifications.getNotificationChannel("101eredivisie").getSound());
        assertEquals("GOAL Molenaars - FC Polder 0-1", shown(Notification.EXTRA_TEXT));
        // The big title counts the goals in the group: singular for one, plural from two on.
        assertEquals("1 nieuw doelpunt", shown(Notification.EXTRA_TITLE_BIG));

        goal("GO", "101", "102", "1001", "GOAL FC Polder - Dijkstad 1-0");
        assertEquals("2 nieuwe doelpunten", shown(Notification.EXTRA_TITLE_BIG));
        // The lines run newest first: the second goal is listed above the first.
        assertEquals("[GOAL FC Polder - Dijkstad 1-0, GOAL Molenaars - FC Polder 0-1]",
                Arrays.toString(shown().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));

        goal("JL", "202", "203", "2003", "GOAL SC Kanaal - Duinwijk 1-0");
        // The user follows 201 in jupilerleague, not 202 or 203, so the shown text stays that of
        // the earlier eredivisie goal.
        assertEquals("GOAL FC Polder - Dijkstad 1-0", shown(Notification.EXTRA_TEXT));
        // a goal push without a sound field is shown too
        push("type", "GO", "team_home_id", "101", "team_away_id", "102", "match_id", "1001", "score_id", "2",
                "message", "GOAL FC Polder - Dijkstad 2-0");
        assertEquals("GOAL FC Polder - Dijkstad 2-0", shown(Notification.EXTRA_TEXT));

        push("type", "HI", "message", "De samenvattingen staan klaar");
        // Highlight, video and preview pushes put their message in the big-text style.
        assertEquals("De samenvattingen staan klaar", shown(Notification.EXTRA_BIG_TEXT));
        push("type", "VI", "category_id", "2", "message", "Oranje traint in Zeist");
        assertEquals("Oranje traint in Zeist", shown(Notification.EXTRA_BIG_TEXT));
        push("type", "PR", "message", "Vooruitblik op zondag");
        assertEquals("Vooruitblik op zondag", shown(Notification.EXTRA_BIG_TEXT));
        // The preview push lands on the default channel, not on a team channel.
        assertEquals("default", shown().getChannelId());
    }

    @Test
    public void tappingANotificationOpensTheMatchTheHighlightsOrTheVideoCategory() {
        leave(onboard());

        goal("GO", "103", "101", "1002", "GOAL Molenaars - FC Polder 0-1");
        // A goal notification opens the match detail, with home team 103 shown first and away team
        // 101 second.
        Activity detail = tap();
        assertTrue(detail instanceof DetailMatchActivity);
        assertEquals("Molenaars", text(detail, R.id.firstTeamNameTextView));
        assertEquals("FC Polder", text(detail, R.id.secondTeamNameTextView));
        leave(detail);

        push("type", "HI", "message", "De samenvattingen staan klaar");
        Activity highlights = tap();
        // getRouter gives the fragment the main screen shows, which is the highlights one after
        // this tap.
        assertTrue(((MainActivity) highlights).getRouter() instanceof HighlightsFragment);
        leave(highlights);

        push("type", "VI", "category_id", "2", "message", "Oranje traint in Zeist");
        // The push's category_id 2 leads to the tab titled Oranje being selected.
        assertEquals("Oranje", videoTab(tap(), -1));
    }

    @Test
    public void inTheForegroundAPushSyncsItsLeagueAndItsDialogOpensTheMatchOrTheMainScreen() {
        // The main activity stays open, so the pushes below arrive in the foreground.
        Activity main = onboard();

        goal("JL", "201", "202", "2001", "GOAL Veenhaven - SC Kanaal 1-0");
        // In the foreground the goal shows a dialog holding the push message; confirming it starts
        // the match detail that follow brings up.
        confirmDialog("GOAL Veenhaven - SC Kanaal 1-0");
        Activity detail = Device.follow(main);
        assertEquals("Veenhaven", text(detail, R.id.firstTeamNameTextView));
        assertEquals("SC Kanaal", text(detail, R.id.secondTeamNameTextView));

        push("type", "VI", "category_id", "2", "message", "Oranje traint in Zeist");
        confirmDialog("Oranje traint in Zeist");
        // The dialog path works from the detail screen too: confirming a video push opens the
        // videos screen on the pushed category.
        assertEquals("Oranje", videoTab(Device.follow(detail), -1));
    }

    @Test
    public void resumingMoreThanTwoMinutesAfterTheLastUpdateSyncsFromTheServer() throws Exception {
        leave(onboard());
        // Built directly rather than through the splash screen; showFragment with index 2 puts up
        // the pager that videoTab reads.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().showFragment(2, false, null);
        Device.settle();
        // The stub content changes only after the first load, so the new title can only come from
        // a new request.
        stub.write("json/content/vi.json", stub.read("json/content/vi.json").replace("\"Oranje\"", "\"Nederlands elftal\""));

        // Resuming at once keeps the old title, since the last update is too recent for a sync.
        main.pause().resume(); // at once: no sync
        Device.settle();
        assertEquals("Oranje", videoTab(main.get(), 1));

        // three minutes pass after the main screen's full sync
        new UserPreferences(main.get()).setLastUpdateAt(System.currentTimeMillis() - 3 * 60 * 1000);
        // With the last update moved three minutes back, past the two-minute limit, this resume
        // fetches again and the renamed tab shows.
        main.pause().resume();
        Device.settle();
        assertEquals("Nederlands elftal", videoTab(main.get(), 1));
    }

    @Test
    public void aTeamToggleOpensItsChannelAndASwitchedOffChannelIsSentAsMutedOnTheNextStart() {
        Activity main = onboard();
        // Channels are grouped by league, one group per league.
        assertEquals("com.briberel.goalalert.EREDIVISIE", notifications.getNotificationChannel("102eredivisie").getGroup());
        assertEquals("com.briberel.goalalert.JUPILEER", notifications.getNotificationChannel("201jupilerleague").getGroup());
        assertEquals("com.briberel.goalalert.KNV", notifications.getNotificationChannel("101knvbbeker").getGroup());
        // Counts every channel the app made by the end of onboarding, including the team channels
        // checked above.
        assertEquals(5, notifications.getNotificationChannels().size());

        assertEquals("Dijkstad", text(main, R.id.team_2_drawer_title_tv));
        // The second team's checkbox opens that team's channel in the system settings instead of
        // changing a flag in the app.
        main.findViewById(R.id.team_2_drawer_checkbox).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("102eredivisie", settings.getStringExtra(Settings.EXTRA_CHANNEL_ID));

        // the user switches the channel off in the system settings
        notifications.getNotificationChannel("102eredivisie").setImportance(NotificationManager.IMPORTANCE_NONE);
        leave(main);
        // Starting again through the splash screen makes the app send the team selection, and the
        // channel switched off in the system settings is reported as mute_team2.
        Device.follow(Device.launch(SplashScreenActivity.class, null));
        assertEquals("{league=eredivisie, team1=101, team2=102, mute_team2=true, mute_team1=false}",
                String.valueOf(((List<?>) stub.server.getUserConfig(StubServerRule.DEVICE).get("teamselection")).get(0)));
    }
}
