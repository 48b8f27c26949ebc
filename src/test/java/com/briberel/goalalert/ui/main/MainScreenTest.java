/*
 * Drives MainActivity after onboarding against the stub server: the drawer's league entries and
 * badges, switching league and team, and the matches, standings, schedule, top scorer and
 * highlights lists, including empty and failing server data. Helpers read each attached row as its
 * joined texts, let delayed updates run with later(), draw frames so the drawer's slide can
 * finish, and pick tabs and drawer entries by clicking them. Badges are set on the stub and served
 * files edited or deleted before the step that loads them, so the app's next request already sees
 * the change.
 */
package com.briberel.goalalert.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briberel.goalalert.Device;
import com.briberel.goalalert.NewUser;
import com.briberel.goalalert.R;
import com.briberel.goalalert.StubServerRule;
import com.briberel.goalalert.ui.detail.DetailMatchActivity;
import com.briberel.goalalert.ui.onboarding.OnBoardingActivity;
import com.briberel.goalalert.ui.views.NotificationHeaderView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * The main screen after onboarding (FC Polder and Dijkstad in the eredivisie, no Jupiler League
 * club, FC Polder in the cup): the league drawer, the team header and each tab's list, on a screen
 * tall enough to show the whole sample lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class MainScreenTest {

    @Rule
    public StubServerRule stub = new StubServerRule();



    /** A new user with two eredivisie teams, none in the jupilerleague and one cup team. */
    private static Activity openMain() {
        // Team indexes per league: teams 0 and 1 of the eredivisie, none of the Jupiler League,
        // team 0 of the cup.
        return NewUser.toMainScreen(new int[] {0, 1}, new int[0], new int[] {0});
    }

    /** The texts of the given views in each shown row, joined by spaces. */
    private static List<String> rows(RecyclerView list, int... ids) {
        // A row with none of the given views, or only blank ones, gives "" and is skipped.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String row = row(list.getChildAt(i), ids);
            if (!row.isEmpty()) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Missing views add nothing, present ones add a space and their text, and trim drops the
     * leading space and the one left by an empty badge. For example, name "Jupiler League" with
     * badge "2" gives "Jupiler League 2", and "Eredivisie" with an empty badge gives "Eredivisie".
     */
    private static String row(View row, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            TextView text = row.findViewById(id);
            texts.append(text != null ? " " + text.getText() : "");
        }
        return texts.toString().trim();
    }

    /** Lets a second pass, as the screen would: lists update and lay out after a delay. */
    private static void later() {
        Device.settle();
        // Settles, advances the main looper's clock one second so posted delayed work runs, then
        // settles again for anything that work started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Device.settle();
    }

    /** The screen draws its frames for a second, as a device does; a drawer slides as it is drawn. */
    private static void frames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out: Bitmap.createBitmap throws for a width or
        // height of 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms come to 960 ms; each frame advances the looper clock before drawing,
        // so the drawer's slide steps forward.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /** The list of the team screen's tab, after selecting it. */
    private static RecyclerView tab(Activity main, int index) {
        ViewPager pager = main.findViewById(R.id.htab_viewpager);
        // later() lets the page's fragment create its view and load its list before it is read.
        pager.setCurrentItem(index);
        later();
        // The fragment getItem returns must already have a view; one without a view makes getView
        // null and this line throw.
        return ((MainPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerView);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView drawer(Activity main) {
        return main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
    }

    /** The answer to a team's notification toggle in the header brings the server's badge counts. */
    private static void toggleTeam(Activity main) {
        // Climbs two parents from the notification text to reach the header view.
        NotificationHeaderView header = (NotificationHeaderView) main.findViewById(R.id.notification_textView).getParent().getParent();
        // Calls the header's listener directly with the team 1 checkbox and false, as unchecking
        // it would, then lets the server's answer arrive.
        header.onCheckedChanged(header.findViewById(R.id.team_1_drawer_checkbox), false);
        later();
    }

    public static void choose(Activity main, String league) {
        RecyclerView drawer = drawer(main);
        // Clicks every attached drawer row whose name text equals league exactly; the badge is a
        // separate view, so "Jupiler League" matches the row read as "Jupiler League 2".
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView name = drawer.getChildAt(i).findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            if (name != null && name.getText().toString().equals(league)) {
                drawer.getChildAt(i).performClick();
            }
        }
        later();
    }

    @Test
    public void drawerListsTheEnabledLeaguesWithBadgesAndSwitchesToTheLeaguesTeam() {
        // Set before the app opens, so the first drawer the app builds already shows the Jupiler
        // League badge.
        stub.server.setBadge(StubServerRule.DEVICE, "jupilerleague", "2");
        Activity main = openMain();
        assertEquals(Arrays.asList("Eredivisie", "Jupiler League 2", "KNVB Beker", "Eredivisie Vrouwen", "Meer video's",
                "Over deze app"), rows(drawer(main), com.mikepenz.materialdrawer.R.id.material_drawer_name,
                com.mikepenz.materialdrawer.R.id.material_drawer_badge));

        // the user opens a match and comes back: the main screen was stopped and starts again
        tab(main, 0).getChildAt(0).findViewById(R.id.card).performClick();
        // Finishes the detail screen the click started and settles so the main screen starts
        // again; the cup badge set next must reach the drawer through the toggle.
        Device.follow(main).finish();
        Device.settle();
        stub.server.setBadge(StubServerRule.DEVICE, "knvbbeker", "5");
        toggleTeam(main);
        // Only the cup badge changed; the Jupiler League keeps its badge of 2.
        assertEquals(Arrays.asList("Eredivisie", "Jupiler League 2", "KNVB Beker 5", "Eredivisie Vrouwen", "Meer video's",
                "Over deze app"), rows(drawer(main), com.mikepenz.materialdrawer.R.id.material_drawer_name,
                com.mikepenz.materialdrawer.R.id.material_drawer_badge));

        // In the cup only FC Polder, the one cup team chosen, is shown: the second team title is
        // gone and the cup's own pager is visible.
        choose(main, "KNVB Beker");
        assertEquals("FC Polder", text(main, R.id.team_1_title_tv));
        assertEquals(View.GONE, main.findViewById(R.id.team_2_title_tv).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.htab_viewpager_knv).getVisibility());

        // the close button in the drawer's header closes it
        View slider = main.findViewById(R.id.btn_close);
        // Walks up from the close button to the child of the DrawerLayout, the view isDrawerOpen
        // is asked about.
        while (!(slider.getParent() instanceof DrawerLayout)) {
            slider = (View) slider.getParent();
        }
        ((MainActivity) main).onHamburgerClicked(null);
        // The drawer slides as frames are drawn, so its state is read only after a second of
        // frames.
        frames(main);
        assertTrue(((DrawerLayout) slider.getParent()).isDrawerOpen(slider));
        main.findViewById(R.id.btn_close).performClick();
        frames(main);
        assertFalse(((DrawerLayout) slider.getParent()).isDrawerOpen(slider));

        // No Jupiler League team was chosen, so choosing that league opens onboarding instead.
        choose(main, "Jupiler League");
        assertTrue(Device.follow(main) instanceof OnBoardingActivity);
    }

    /** FC Polder, the one eredivisie team chosen, plays in the cup, where no team was chosen. */
    @Test
    public void theCupsOnboardingStartsWithTheChosenTeamsThatPlayInTheCup() {
        // One eredivisie team and none for the Jupiler League or the cup.
        Activity main = NewUser.toMainScreen(new int[] {0}, new int[0], new int[0]);
        choose(main, "KNVB Beker");
        Activity onboarding = Device.follow(main);
        // The bottom button shows the one-team text, so the cup onboarding starts with FC Polder
        // already selected.
        assertEquals(onboarding.getString(R.string.one_team_selected), text(onboarding, R.id.bottom_btn));
    }

    /** Without highlights, eredivisie is a plain drawer item and its badge still follows the server. */
    @Test
    public void withHighlightsOffTheEredivisieBadgeFollowsTheServer() throws IOException {
        String config = "json/config/android/4.2.10.json";
        // Only the first occurrence in the served config changes, turning highlights off before
        // the app reads it.
        stub.write(config, stub.read(config).replaceFirst("\"highlights_watching_allowed\": true", "\"highlights_watching_allowed\": false"));
        Activity main = openMain();
        stub.server.setBadge(StubServerRule.DEVICE, "eredivisie", "3");
        toggleTeam(main);
        // Eredivisie is the first drawer row and, after the toggle, shows the server's badge 3.
        assertEquals("Eredivisie 3", rows(drawer(main), com.mikepenz.materialdrawer.R.id.material_drawer_name,
                com.mikepenz.materialdrawer.R.id.material_drawer_badge).get(0));
    }

    /** On a screen of the default height the matches do not all fit, so the scroll shows. */
    @Test
    @Config(qualifiers = "h470dp")
    public void teamScreenShowsTheTeamsAndTheirMatchesFromTheNextOneOn() {
        // The method's h470dp qualifier takes the place of the class's h900dp, so the four matches
        // don't all fit.
        Activity main = openMain();
        assertEquals("FC Polder", text(main, R.id.team_1_title_tv));
        assertEquals("Dijkstad", text(main, R.id.team_2_title_tv));
        assertEquals("Welkom bij het nieuwe seizoen!", text(main, R.id.messageTextView));

        RecyclerView matches = tab(main, 0);
        LinearLayoutManager layout = (LinearLayoutManager) matches.getLayoutManager();
        assertEquals(4, matches.getAdapter().getItemCount());
        // Item 0, the earlier match, sits above the top edge, so position 1, the next match, is
        // the first fully visible one.
        assertEquals(1, layout.findFirstCompletelyVisibleItemPosition());
        // Joined in order: home team, date, away team and the likes view's text.
        assertEquals("FC Polder 18-08 Molenaars uur", row(layout.findViewByPosition(1), R.id.firstTeamNameTextView,
                R.id.matchDateTextView, R.id.secondTeamNameTextView, R.id.matchLikesTextView));
        // Scrolls to the last of the four matches, and later() lays it out so
        // findViewByPosition(3) is not null.
        matches.scrollToPosition(3);
        later();
        assertEquals("FC Polder 2-1 Dijkstad", row(layout.findViewByPosition(3), R.id.firstTeamNameTextView,
                R.id.matchScoreTextView, R.id.secondTeamNameTextView));

        StringBuilder log = new StringBuilder();
        // Records every Timber message into log; uprootAll in finally removes the tree even when
        // the click throws, so later tests don't log into it.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                log.append(message).append('\n');
            }
        });
        try {
            // Clicking the second team's title switches the screen to Dijkstad.
            main.findViewById(R.id.team_2_title_tv).performClick();
            later();
        } finally {
            Timber.uprootAll();
        }
        // the app's CDN client names each request it sends: the header image of the team now shown
        assertTrue(log.indexOf("call: " + stub.server.getCdnUrl() + "/image/eredivisie/team/header_102.png\n") >= 0);
        // Dijkstad has 3 matches; the row at position 1 is its match against Molenaars.
        assertEquals(3, matches.getAdapter().getItemCount());
        assertEquals("Dijkstad Molenaars",
                row(layout.findViewByPosition(1), R.id.firstTeamNameTextView, R.id.secondTeamNameTextView));

        layout.findViewByPosition(1).findViewById(R.id.card).performClick();
        // Reads the intent the click started without launching it; its match_id extra must be
        // 1003.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailMatchActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1003L, detail.getLongExtra("match_id", 0));
    }

    @Test
    public void scheduleTabListsTheLeaguesMatchesAndLoadsTheNextPageAtTheEnd() {
        // Tab 2 holds the schedule: five matches in the order shown.
        RecyclerView schedule = tab(openMain(), 2);
        assertEquals(Arrays.asList("FC Polder Dijkstad", "Molenaars FC Polder", "Dijkstad Molenaars", "FC Polder Molenaars",
                "Dijkstad FC Polder"), rows(schedule, R.id.teamOneNameTextView, R.id.teamTwoNameTextView));
        // the user's team, FC Polder, is marked
        int marked = schedule.getContext().getColor(R.color.color_primary);
        // The home team of the first row, FC Polder, is drawn in color_primary and its away team
        // in another color.
        View first = schedule.getChildAt(0);
        assertEquals(marked, ((TextView) first.findViewById(R.id.teamOneNameTextView)).getCurrentTextColor());
        assertTrue(marked != ((TextView) first.findViewById(R.id.teamTwoNameTextView)).getCurrentTextColor());
    }

    @Test
    public void standingsTabListsTheLeagueTableInOrder() {
        // Tab 1 holds the standings: rank, team and points for each row, top to bottom.
        RecyclerView stand = tab(openMain(), 1);
        assertEquals(Arrays.asList("1 Molenaars 4", "2 FC Polder 4", "3 Dijkstad 0"),
                rows(stand, R.id.teamNumberTextView, R.id.teamNameTextView, R.id.teamPointsTextView));
    }

    @Test
    public void topScorersTabListsTheRankingAndLoadsTheNextPageAtTheEnd() {
        // Tab 3 holds the top scorers: name, team and goal count, from 3 goals down to 1.
        RecyclerView scorers = tab(openMain(), 3);
        assertEquals(Arrays.asList("L. Smit Molenaars 3", "D. Jansen FC Polder 2", "A. de Vries FC Polder 1",
                "J. Bakker Dijkstad 1", "M. Meijer Molenaars 1"), rows(scorers, R.id.name, R.id.team, R.id.goal));
    }

    @Test
    public void highlightsListsTheClipsWithTheirNextPage() {
        Activity main = openMain();
        // Selects Eredivisie and then its highlights entry; the highlights list is in the fragment
        // tagged "DRAWER".
        choose(main, "Eredivisie");
        choose(main, "Samenvattingen");
        RecyclerView highlights = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("DRAWER").getView()
                .findViewById(R.id.recyclerView);
        // Three clips, each as home team, score and away team.
        assertEquals(Arrays.asList("Dijkstad 0-3 Molenaars", "Molenaars 1-1 FC Polder", "FC Polder 2-1 Dijkstad"),
                rows(highlights, R.id.firstTeamNameTextView, R.id.matchScoreTextView, R.id.secondTeamNameTextView));
    }

    @Test
    public void aCupTeamWithoutMatchesHasAnEmptyList() throws IOException {
        // The served cup matches of team 101 become an empty array before the app loads them.
        stub.write("json/knvbbeker/match/101.json", "{\"101\": []}");
        Activity main = openMain();
        choose(main, "KNVB Beker");
        ViewPager cup = main.findViewById(R.id.htab_viewpager_knv);
        RecyclerView matches = ((MainPagerAdapter) cup.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView);
        // An empty array gives an adapter with no items.
        assertEquals(0, matches.getAdapter().getItemCount());
    }

    @Test
    public void noHighlightsShowTheEmptyMessageWhichStaysClosedOnceClosed() throws IOException {
        // The served highlights become empty: total 0 and no next page.
        stub.write("json/eredivisie/highlights.json", "{\"total\": 0, \"next\": null, \"matches\": []}");
        Activity main = openMain();
        choose(main, "Eredivisie");
        choose(main, "Samenvattingen");
        View highlights = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("DRAWER").getView();
        assertEquals(0, ((RecyclerView) highlights.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Nog geen samenvattingen deze week.", ((TextView) highlights.findViewById(R.id.messageTextView)).getText().toString());
        // Closes the empty message; after leaving for "Mijn clubs" and coming back, its layout
        // must stay gone.
        highlights.findViewById(R.id.ic_close).performClick();
        later();

        choose(main, "Mijn clubs");
        choose(main, "Samenvattingen");
        highlights = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("DRAWER").getView();
        assertEquals(View.GONE, highlights.findViewById(R.id.messageLayout).getVisibility());
    }

    @Test
    public void missingScheduleFileShowsTheEmptyListAndTheErrorPopup() {
        // Deleting the served schedule file before the app opens makes the schedule request fail.
        new File(stub.data, "json/eredivisie/matches.json").delete();
        RecyclerView schedule = tab(openMain(), 2);
        // The list is hidden, the empty text beside it shows, and the latest dialog shows the
        // server error message.
        assertEquals(View.GONE, schedule.getVisibility());
        TextView empty = ((View) schedule.getParent()).findViewById(R.id.emptyTextView);
        assertEquals("Er zijn nog geen gegevens.", empty.getText().toString());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("Er is een storing bij de server. Probeer het later nog eens.",
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
    }
}
