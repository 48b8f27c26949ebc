/*
 * Drives the match detail screen against the stub server: opening it from the main screen's match
 * list or from a notification intent, its summary, interview and goal rows with scores, like
 * counts and playable video, and liking a goal through the server. Helpers find a list by its
 * adapter type and read each attached row of the detail list by view id. Likes from another device
 * are posted straight to the stub API, so a count can include more than this device's like. The
 * tall screen qualifier lets every detail row be laid out, which the row helpers need because they
 * only see attached children.
 */
package com.briberel.goalalert.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.Device;
import com.briberel.goalalert.NewUser;
import com.briberel.goalalert.R;
import com.briberel.goalalert.StubServerRule;
import com.briberel.goalalert.ui.main.goal.wedstrijden.MatchesAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Match detail: the match and its goal list, from the matches list or a notification; likes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MatchDetailTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** A new user who follows the first team of each league: FC Polder (101). */
    private static Activity startMain() {
        // Team index 0 in each of the three leagues' arrays.
        return NewUser.toMainScreen(new int[] {0}, new int[] {0}, new int[] {0});
    }

    private static Activity openFromNotification(Activity main, long matchId) {
        // Launches the detail screen from the intent a notification uses for matchId, then settles
        // so its data has loaded before the test reads it.
        Activity detail = Device.launch(DetailMatchActivity.class, DetailMatchActivity.createLeagueIntent(main, matchId, "GO"));
        Device.settle();
        return detail;
    }

    /**
     * Depth-first search from view: returns the first RecyclerView whose adapter is an instance of
     * the given class, or null when the subtree holds none. The loop condition ends at once for a
     * view that is not a ViewGroup.
     */
    private static RecyclerView find(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapter);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * One entry per attached row: for video_player whether it is shown, as "true" or "false"; for
     * any other id its text, or "-" when that view is hidden. Rows not attached to the list are
     * left out.
     */
    private static List<String> column(Activity detail, int id) {
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            texts.add(id == R.id.video_player ? String.valueOf(row.findViewById(id).isShown())
                    : row.findViewById(id).isShown() ? text(row, id) : "-");
        }
        return texts;
    }

    /**
     * position is the attached child index, which equals the adapter position only while the list
     * is not scrolled.
     */
    private static View row(Activity detail, int position) {
        return ((RecyclerView) detail.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    /** Another user's phone likes a goal, as the app posts it. */
    private void likeOnAnotherPhone(long goalId) throws Exception {
        // The uuid header differs from the test device's id, so the server counts this like as
        // coming from a separate phone.
        HttpURLConnection post = (HttpURLConnection) new URL(stub.server.getApiUrl() + "eredivisie/goal_like").openConnection();
        post.setRequestMethod("POST");
        post.setRequestProperty("uuid", "other-phone");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"like\": true, \"goal_id\": " + goalId + "}").getBytes("UTF-8"));
        }
        // Fails the test here if the stub does not accept the like, before any screen is opened.
        assertEquals(200, post.getResponseCode());
    }

    @Test
    public void aMatchOpenedFromTheListShowsItsVideosInOrderWithTheLikesTheServerCounts() throws Exception {
        // Turns off the eredivisie interview permission in the served config before the app reads
        // it.
        String config = "json/config/android/4.2.10.json";
        JsonObject settings = JsonParser.parseString(stub.read(config)).getAsJsonObject();
        settings.getAsJsonObject("league_settings").getAsJsonObject("eredivisie").addProperty("interview_watching_allowed", false);
        stub.write(config, settings.toString());
        String goals = "json/eredivisie/goal/1002.json";
        // The regex runs from goal 10022's id to its goal_watching_allowed flag; [^}]* keeps the
        // match inside that goal's object, and $1 writes back everything but the true, now false.
        stub.write(goals, stub.read(goals).replaceFirst("(\"id\": 10022,[^}]*\"goal_watching_allowed\": )true", "$1false"));
        // Goal 10021 gets one like from another phone, so it shows 1 like although this device
        // never liked it.
        likeOnAnotherPhone(10021);

        Activity main = startMain();
        RecyclerView matches = find(main.getWindow().getDecorView(), MatchesAdapter.class);
        // Clicks the card of each row whose home team is Molenaars; Device.follow then gives the
        // activity the click started.
        for (int i = 0; i < matches.getChildCount(); i++) {
            if (text(matches.getChildAt(i), R.id.firstTeamNameTextView).equals("Molenaars")) {
                matches.getChildAt(i).findViewById(R.id.card).performClick();
            }
        }
        Activity detail = Device.follow(main);

        assertEquals("Molenaars", text(detail.getWindow().getDecorView(), R.id.firstTeamNameTextView));
        assertEquals("FC Polder", text(detail.getWindow().getDecorView(), R.id.secondTeamNameTextView));
        assertEquals("1-1", text(detail.getWindow().getDecorView(), R.id.matchScoreTextView));
        assertEquals("1 like", text(detail.getWindow().getDecorView(), R.id.matchLikesTextView));
        // Rows in order: summary, interview, then the goals by minute. The first two carry no
        // score and no visible like count; the score column shows the score after each goal, 1-0
        // then 1-1.
        assertEquals(Arrays.asList("Samenvatting", "Trainer Molenaars na afloop", "L. Smit 11'", "D. Jansen 29'"),
                column(detail, R.id.h_left_title));
        assertEquals(Arrays.asList("", "", "1-0", "1-1"), column(detail, R.id.h_right_title));
        assertEquals(Arrays.asList("-", "-", "1 like", "0 likes"), column(detail, R.id.f_right_title));
        // which may play: the league's interview permission is off, goal 10022's own flag is off
        assertEquals(Arrays.asList("true", "false", "true", "false"), column(detail, R.id.video_player));
    }

    @Test
    public void likingAGoalCountsUpAndUnlikingDownAsTheServerCountsThem() throws Exception {
        // Match 1001 ends 2-1 for FC Polder; attached child 2 is goal 10011 by A. de Vries, as
        // asserted below.
        Activity detail = openFromNotification(startMain(), 1001);
        assertEquals("FC Polder", text(detail.getWindow().getDecorView(), R.id.firstTeamNameTextView));
        assertEquals("2-1", text(detail.getWindow().getDecorView(), R.id.matchScoreTextView));
        assertEquals("A. de Vries 11'", text(row(detail, 2), R.id.h_left_title));
        likeOnAnotherPhone(10011);

        // One like from the other phone plus this click: the server counts 2, and the row shows "2
        // likes" with its box checked.
        row(detail, 2).findViewById(R.id.like_layout).performClick();
        Device.settle();
        assertEquals(2, stub.server.getLikeCount(10011));
        assertEquals("2 likes", text(row(detail, 2), R.id.f_right_title));
        assertTrue(((CheckBox) row(detail, 2).findViewById(R.id.like_chbox)).isChecked());

        // A second click withdraws this device's like: the server no longer has it for goal 10011
        // and the row goes back to 1 like.
        row(detail, 2).findViewById(R.id.like_layout).performClick();
        Device.settle();
        assertFalse(stub.server.isLiked(10011, StubServerRule.DEVICE));
        assertEquals("1 like", text(row(detail, 2), R.id.f_right_title));
        assertFalse(((CheckBox) row(detail, 2).findViewById(R.id.like_chbox)).isChecked());
    }

    @Test
    public void aLikeTheServerRefusesLeavesTheCountAndShowsItsError() {
        Activity detail = openFromNotification(startMain(), 1001);
        // Deleting the served goal file after the screen has loaded makes the like request fail on
        // the server, which is expected to show as an error dialog with the server's message.
        new File(stub.data, "json/eredivisie/goal/1001.json").delete();

        row(detail, 2).findViewById(R.id.like_layout).performClick();
        Device.settle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("Er is geen doelpunt 10011 in de eredivisie.", text(error.getWindow().getDecorView(), android.R.id.message));
        // A refused like changes nothing shown: the row keeps 0 likes and an unchecked box.
        assertEquals("0 likes", text(row(detail, 2), R.id.f_right_title));
        assertFalse(((CheckBox) row(detail, 2).findViewById(R.id.like_chbox)).isChecked());
    }

    @Test
    public void aNotificationOfAnotherMatchShowsThatMatchAndOneNotStoredHereStillListsItsGoals() {
        Activity main = startMain();
        // Built through a controller so newIntent can deliver a second intent to this same
        // activity instance.
        ActivityController<DetailMatchActivity> detail = Robolectric.buildActivity(DetailMatchActivity.class,
                DetailMatchActivity.createLeagueIntent(main, 1001, "GO")).setup();
        Device.settle();
        // tapped while this screen is on top: Android hands the single-top intent to it
        detail.newIntent(DetailMatchActivity.createLeagueIntent(main, 1002, "GO"));
        Device.settle();
        // The screen now shows match 1002, with Molenaars at home and that match's rows.
        assertEquals("Molenaars", text(detail.get().getWindow().getDecorView(), R.id.firstTeamNameTextView));
        assertEquals(Arrays.asList("Samenvatting", "Trainer Molenaars na afloop", "L. Smit 11'", "D. Jansen 29'"),
                column(detail.get(), R.id.h_left_title));

        // Dijkstad - Molenaars is not among FC Polder's stored matches: its goals show, without the summary
        assertEquals(Arrays.asList("Trainer Dijkstad na afloop", "L. Smit 11'", "M. Meijer 29'", "L. Smit 54'"),
                column(openFromNotification(main, 1003), R.id.h_left_title));
    }
}
