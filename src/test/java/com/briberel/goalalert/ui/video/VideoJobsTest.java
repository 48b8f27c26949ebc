/*
 * Robolectric tests of video playback, muted notification categories and the review prompt, run
 * against the stub server rule. settleUntil repeats Device.settle until a condition holds, because
 * requests to the stub server finish on other threads. playAndSeeRefusal and watchToTheEnd press
 * play and wait for the server's refusal dialog. watchToTheEnd then registers a 5-second fake
 * media file with ShadowMediaPlayer and advances the clock past its end. checks flattens a list of
 * category rows into "name=checked" pairs so each mute state can be compared as one string. Static
 * player state is released after every test, and completion events are counted through EventBus in
 * the test that registers for them.
 */
package com.briberel.goalalert.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.Device;
import com.briberel.goalalert.NewUser;
import com.briberel.goalalert.R;
import com.briberel.goalalert.StubServerRule;
import com.briberel.goalalert.data.SyncService;
import com.briberel.goalalert.data.events.VideoCompleteEvent;
import com.briberel.goalalert.ui.baheer.view.BaheerActivityNew;
import com.briberel.goalalert.ui.detail.DetailMatchActivity;
import com.briberel.goalalert.ui.main.MainActivity;
import com.briberel.goalalert.ui.main.MainScreenTest;
import com.briberel.goalalert.ui.main.VideoViewActivity;
import com.google.android.material.tabs.TabLayout;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Video jobs: a goal or an international video asks the server for its token and shows the
 * server's refusal; a URL handed to the player plays; categories are muted in the drawer and on
 * the mute screen. A tall phone, so that the match detail shows its goal rows below the banner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class VideoJobsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Counts completion events for this instance. It only changes after a test registers the
     * instance with EventBus.
     */
    private int completed;

    @After
    public void releaseVideo() {
        // JCVideoPlayer and JCMediaManager keep playing state in static fields. Releasing them
        // here keeps the next test from starting with a URL already set, which playAndSeeRefusal
        // would otherwise see.
        JCVideoPlayer.releaseAllVideos();
    }

    @Subscribe
    public void onVideoComplete(VideoCompleteEvent event) {
        // EventBus calls this for each VideoCompleteEvent posted while this instance is
        // registered.
        completed++;
    }

    /** A new user who follows the first team of each league. */
    private static MainActivity onboard() {
        return (MainActivity) NewUser.toMainScreen(new int[] {0}, new int[] {0}, new int[] {0});
    }

    /** Settles until done: the app's calls to the stub server run on threads settle does not wait for. */
    private static void settleUntil(BooleanSupplier done) {
        // Stops after 40 rounds even if the condition never becomes true. It then returns quietly,
        // and the caller's next assertion is what fails.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            Device.settle();
        }
    }

    /** Presses play on the row's player and checks that the server's refusal shows and nothing plays. */
    private static void playAndSeeRefusal(View row) {
        GoalVideoPlayer player = row.findViewById(R.id.video_player);
        player.findViewById(R.id.start).performClick();
        // The refusal arrives from the stub server, so the code waits for the dialog instead of
        // settling once.
        settleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Video niet beschikbaar", shadowOf(dialog).getTitle().toString());
        assertEquals("Deze video is alleen te bekijken via het mobiele netwerk van een aangesloten provider.",
                shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Neither the player's state nor the static playing URL has changed, which shows that no
        // playback began.
        assertEquals(0, player.currentState);
        assertNull(JCMediaManager.CURRENT_PLAYING_URL);
    }

    /**
     * Presses play on the player, which the server refuses, then plays a URL handed to it to its
     * end, as the player would after a granted token.
     */
    private static void watchToTheEnd(GoalVideoPlayer player) {
        player.findViewById(R.id.start).performClick();
        // The refusal dialog still has to appear and be dismissed before the URL is handed over
        // directly.
        settleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        String url = "file:///sdcard/video.mp4";
        // MediaInfo(5000, 0) gives a 5000 ms duration and no preparation delay. Idling for 6
        // seconds below therefore carries playback past its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        player.setUp(url, 1, true);
        player.startVideo();
        Device.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Device.settle();
        // Clears the refusal dialog, so a later getLatestDialog check does not pick it up.
        ShadowDialog.reset();
    }

    /** Watches the highlight in the given row of the highlights list and goes back to the list. */
    private static void watchHighlight(MainActivity main, int row) {
        // The highlights list is looked up inside the fragment tagged "DRAWER", because other
        // views also use R.id.recyclerView.
        RecyclerView highlights = main.getSupportFragmentManager().findFragmentByTag("DRAWER").getView()
                .findViewById(R.id.recyclerView);
        highlights.getChildAt(row).findViewById(R.id.card).performClick();
        // Clicking the card starts VideoViewActivity, and follow returns that activity.
        VideoViewActivity video = (VideoViewActivity) Device.follow(main);
        watchToTheEnd(video.findViewById(R.id.video_view));
        // Clearing toasts here means only toasts shown while going back to the list reach the
        // caller's checks.
        ShadowToast.reset();
        video.onBackPressed();
        Device.settle();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.h_left_title)).getText().toString();
    }

    private static String checks(RecyclerView rows) {
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            states.append(((TextView) row.findViewById(R.id.textView)).getText()).append('=')
                    .append(((CheckBox) row.findViewById(R.id.imageView)).isChecked()).append(' ');
        }
        // Trimming drops the space left after the last pair. For example, three rows give
        // "Interviews=true Oranje=true Buitenland=true".
        return states.toString().trim();
    }

    @Test
    public void playingAGoalSendsTheCarrierAndSignedTokenAndShowsTheServersRefusal() {
        // The operator name set here reaches the video request in lower case, as "kpn nl".
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkOperatorName("KPN NL");
        MainActivity main = onboard();
        Activity detail = Device.launch(DetailMatchActivity.class, DetailMatchActivity.createLeagueIntent(main, 1001, "GO"));
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Waits for more than two rows, because the first goal is the child at index 2.
        settleUntil(() -> list.getChildCount() > 2);
        View goal = list.getChildAt(2);
        assertEquals("A. de Vries 11'", title(goal));

        playAndSeeRefusal(goal);
        Map<String, Object> request = stub.server.getVideoRequest(StubServerRule.DEVICE);
        assertEquals("eredivisie/video_token", request.get("call"));
        assertEquals(10011L, request.get("id"));
        assertEquals("kpn nl", request.get("carrier"));
        // The token must be exactly 32 lower-case hexadecimal characters.
        assertTrue(String.valueOf(request.get("token")).matches("[0-9a-f]{32}"));
    }

    @Test
    public void aVideoUrlHandedToThePlayerPlaysHereWithNoCastDeviceGoesFullScreenAndBackAndItsEndIsPosted() {
        String url = "file:///sdcard/goal.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        EventBus.getDefault().register(this);
        // A bare host activity with a FrameLayout keeps the player apart from the app's own
        // screens.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        host.setContentView(box);
        GoalVideoPlayer player = new GoalVideoPlayer(host);
        box.addView(player);

        player.setUp(url, 1, true);
        player.startVideo();
        Device.settle();
        assertEquals(2, player.currentState);
        assertEquals(View.GONE, player.castButton.getVisibility());

        // Going full screen moves the player from box into the activity's content view. Pressing
        // back puts it back into box.
        player.findViewById(R.id.fullscreen).performClick();
        assertEquals(2, player.currentScreen);
        assertEquals(View.GONE, player.castButton.getVisibility());
        assertSame(host.findViewById(android.R.id.content), player.getParent());
        player.findViewById(R.id.back).performClick();
        assertEquals(1, player.currentScreen);
        assertSame(box, player.getParent());

        // Six seconds takes the 5000 ms fake file past its end, so exactly one completion event is
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(6, player.currentState);
        assertEquals(1, completed);
    }

    @Test
    public void internationalVideosShowTheCategoriesAndTheirVideosAndPlayThroughTheInterviewToken() {
        MainActivity main = onboard();
        main.showNotificationSummaryDialog();
        Device.settle();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // Joins the three tab titles with spaces so their order is checked in one assertion.
        assertEquals("Interviews Oranje Buitenland", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText()
                + " " + tabs.getTabAt(2).getText());
        // the tab titles are in the app's regular font
        TextView tabTitle = (TextView) tabs.getTabAt(0).view.getChildAt(1);
        assertEquals("fonts/Roboto-Regular.ttf", shadowOf(tabTitle.getTypeface()).getFontDescription().getFamilyName());
        RecyclerView videos = main.findViewById(R.id.cardList);
        // The stub data yields two video cards for the first tab.
        assertEquals(2, videos.getChildCount());
        View top = videos.getChildAt(0);
        assertEquals("Aanvoerder blikt vooruit", title(top));
        assertEquals("Voorbeschouwing", ((TextView) top.findViewById(R.id.f_left_title)).getText().toString());
        assertEquals("28 november", ((TextView) top.findViewById(R.id.f_right_title)).getText().toString());

        playAndSeeRefusal(top);
        Map<String, Object> request = stub.server.getVideoRequest(StubServerRule.DEVICE);
        // An international video asks for its token through the interview call, with id 5001,
        // instead of the league call that goals use.
        assertEquals("vi/interviewvideo_token", request.get("call"));
        assertEquals(5001L, request.get("id"));
    }

    @Test
    public void mutedCategoriesAreKeptByTheServerShownAfterTheNextSyncAndChangedOnTheMuteScreen() {
        MainActivity main = onboard();
        main.showNotificationSummaryDialog();
        Device.settle();
        main.findViewById(R.id.bell_img).performClick();
        Device.settle();
        // The drawer's list is found through the parent of notification_textView, because other
        // lists share R.id.recyclerView.
        RecyclerView drawer = ((View) main.findViewById(R.id.notification_textView).getParent()).findViewById(R.id.recyclerView);
        // A checked row means the category is not muted, which is why all three start checked.
        assertEquals("Interviews=true Oranje=true Buitenland=true", checks(drawer));
        // Rows map to category ids 1, 2 and 3 in order. Clicking row 0 mutes id 1 on the server
        // and adds all three ids to its map. Clicking row 1 then waits until id 2 is muted,
        // leaving {1=true, 2=true, 3=false}.
        drawer.getChildAt(0).findViewById(R.id.container).performClick();
        settleUntil(() -> stub.server.getMutedCategories(StubServerRule.DEVICE).size() == 3);
        drawer.getChildAt(1).findViewById(R.id.container).performClick();
        settleUntil(() -> stub.server.getMutedCategories(StubServerRule.DEVICE).get(2L));
        assertEquals("{1=true, 2=true, 3=false}", stub.server.getMutedCategories(StubServerRule.DEVICE).toString());

        // A sync run lets the mute screen show the server's muted categories.
        SyncService.startSyncWithId(main, 3, -1);
        Device.settle();
        Activity muteScreen = Device.launch(BaheerActivityNew.class, new Intent(main, BaheerActivityNew.class));
        Device.settle();
        RecyclerView rows = muteScreen.findViewById(R.id.baheerRecyclerView);
        // Ids 1 and 2 are muted on the server, so their rows show unchecked.
        assertEquals("Interviews=false Oranje=false Buitenland=true", checks(rows));
        // Worked trace: row 0 becomes checked and row 2 becomes unchecked, while row 1 is pressed
        // twice and ends where it began. Pressing OK then sends {1=false, 2=true, 3=true}.
        rows.getChildAt(0).findViewById(R.id.container).performClick();
        rows.getChildAt(2).findViewById(R.id.container).performClick();
        // a change made twice is undone
        rows.getChildAt(1).findViewById(R.id.container).performClick();
        rows.getChildAt(1).findViewById(R.id.container).performClick();
        assertEquals("Interviews=true Oranje=false Buitenland=false", checks(rows));
        muteScreen.findViewById(R.id.buttonOk).performClick();
        // Waits until the screen is finishing, so that its save request can reach the server
        // first.
        settleUntil(muteScreen::isFinishing);
        assertEquals("{1=false, 2=true, 3=true}", stub.server.getMutedCategories(StubServerRule.DEVICE).toString());
        assertTrue(muteScreen.isFinishing());
    }

    /** FC Polder and Dijkstad are followed: FC Polder won 2-1 against Dijkstad, Dijkstad lost 0-3. */
    @Test
    public void aWonMatchsHighlightOrAWinningGoalWatchedToTheEndAsksForAReview() {
        MainActivity main = (MainActivity) NewUser.toMainScreen(new int[] {0, 1}, new int[0], new int[] {0});
        // Switches the main screen to the league's highlights using the helpers of MainScreenTest.
        MainScreenTest.choose(main, "Eredivisie");
        MainScreenTest.choose(main, "Samenvattingen");
        // Watching the highlight in row 0 shows no toast, while the highlight in row 2 asks for a
        // review.
        watchHighlight(main, 0);
        assertEquals(0, ShadowToast.shownToastCount());
        watchHighlight(main, 2);
        assertEquals("Review Success, Thank You!", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        Activity detail = Device.launch(DetailMatchActivity.class, DetailMatchActivity.createLeagueIntent(main, 1001, "GO"));
        RecyclerView goals = detail.findViewById(R.id.recyclerView);
        settleUntil(() -> goals.getChildCount() > 2);
        // The first goal is the child at index 2 here, as in the refusal test.
        watchToTheEnd(goals.getChildAt(2).findViewById(R.id.video_player));
        assertEquals("Review Success, Thank You!", ShadowToast.getTextOfLatestToast());
    }
}
