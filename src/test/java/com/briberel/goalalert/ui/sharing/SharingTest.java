/*
 * Robolectric tests of the goal-sharing screen. Each test opens it through share(), which builds
 * the same intent the match detail sends and launches it against files served by the stub server
 * rule. The first test picks a frame and keeps advancing the main looper until a chooser wraps the
 * send intent. The second draws a neighbouring page with native graphics and samples its pixels.
 * The third deletes the frame metadata so loading fails, and the last rewrites the banner link in
 * the config before any screen reads it.
 */
package com.briberel.goalalert.ui.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briberel.goalalert.Device;
import com.briberel.goalalert.NewUser;
import com.briberel.goalalert.R;
import com.briberel.goalalert.StubServerRule;
import com.briberel.goalalert.data.model.Match;
import com.briberel.goalalert.data.model.ScoreItem;
import com.briberel.goalalert.ui.detail.DetailMatchActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Sharing a goal: its frames from the CDN, shown as a row of cards, and a frame handed to a share intent; the banner frame. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    /**
     * Serves the files under stub.data to the app. A test that edits or deletes one must do so
     * before calling share() or reaching the main screen, or the app may already have read it.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Opens the sharing screen of FC Polder's first goal against Dijkstad, as the match detail does. */
    private static Activity share() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharingActivity.class);
        // The video and score ids are both 10011, the same as the ScoreItem id. The error test
        // deletes the served path image/eredivisie/goal/10011, so these values must stay in step
        // with that path.
        intent.putExtra("video_id", 10011L);
        intent.putExtra("score_id", 10011L);
        intent.putExtra("score", new ScoreItem.Builder().id(10011).league("eredivisie").score("1-0").title("A. de Vries 11'").build());
        intent.putExtra("match", new Match.Builder().matchId(1001).league("eredivisie").start("2026-08-16T14:30:00+0200")
                .name1("FC Polder").name2("Dijkstad").team1Score(2).team2Score(1).build());
        // Settling lets the launch's pending work run before callers look up the pager and its
        // pages.
        Activity sharing = Device.launch(SharingActivity.class, intent);
        Device.settle();
        return sharing;
    }

    private static View page(Activity sharing, int position) {
        // Goes through the adapter's fragment for the given position, because a ViewPager's child
        // order need not follow page positions.
        return ((SharingPagerAdapter) ((ViewPager) sharing.findViewById(R.id.pager)).getAdapter()).getPageFragment(position).getView();
    }

    @Test
    public void aSharedGoalShowsItsFramesAndHandsOneToTheShareIntent() throws Exception {
        Activity sharing = share();

        ViewPager pager = sharing.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("A. de Vries 11'", ((TextView) pager.getChildAt(0).findViewById(R.id.score_tv_player)).getText().toString());
        ListView choices = pager.getChildAt(0).findViewById(R.id.list_view);
        // Clicking the first choice of the first page starts loading that frame for sharing.
        choices.performItemClick(choices.getChildAt(0), 0, 0);

        // the device's clock runs on while Picasso fetches the frame and hands it over
        Intent chooser = null;
        // Runs at most 20 rounds of 250 ms, so about 5 seconds of simulated time. If nothing has
        // started by then, chooser stays null and the next line fails with a NullPointerException.
        for (int i = 0; i < 20 && chooser == null; i++) {
            Device.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            chooser = shadowOf(sharing).getNextStartedActivity();
        }
        // The started activity is a chooser, and the ACTION_SEND intent it offers is carried in
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The caption joins the ScoreItem's score "1-0" and its title, followed by a fixed suffix.
        assertEquals("1-0 A. de Vries 11', gedeeld via Goal Alert", share.getStringExtra(Intent.EXTRA_TEXT));
        // the provider's paths give the cached frame this address
        assertEquals(Uri.parse("content://com.briberel.goalalert.provider/images/image.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // A non-empty cache file shows that the bitmap was actually written, not just that a URI
        // was built for it.
        assertTrue(new File(sharing.getCacheDir(), "images/image.png").length() > 0);
    }

    /** The frame shown is full size; its neighbour is drawn smaller, so the card's corner is left empty. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNextFrameIsDrawnSmallerThanTheOneShown() {
        // Page 1 is the neighbour of the first page.
        View next = page(share(), 1);
        View card = next.findViewById(R.id.root);
        // Native graphics mode is needed so that draw() produces real pixels in this bitmap.
        Bitmap drawn = Bitmap.createBitmap(next.getWidth(), next.getHeight(), Bitmap.Config.ARGB_8888);
        next.draw(new Canvas(drawn));
        assertEquals(Color.WHITE, drawn.getPixel(card.getLeft() + card.getWidth() / 2, card.getTop() + card.getHeight() / 2));
        // The sample sits 2 px inside the card's top-left corner. It is transparent only because
        // the card is drawn scaled down.
        assertEquals(Color.TRANSPARENT, drawn.getPixel(card.getLeft() + 2, card.getTop() + 2));
    }

    @Test
    public void framesThatCannotBeLoadedShowTheError() {
        // Removes the metadata for goal 10011, the id share() passes, so the frames cannot be
        // loaded.
        new File(stub.data, "image/eredivisie/goal/10011/meta.json").delete();
        share();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("Sorry, er ging iets mis bij het starten.", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
    }

    /** The configured banner link has no scheme: the match detail's banner and the banner frame open it as a web page. */
    @Test
    public void aBannerLinkWithoutASchemeOpensAsAWebPage() throws Exception {
        String config = "json/config/android/4.2.10.json";
        // Edits the served config before the main screen is built, so that the app reads the link
        // without a scheme.
        JsonObject settings = JsonParser.parseString(stub.read(config)).getAsJsonObject();
        settings.getAsJsonObject("banner").addProperty("bannerdetailmatchbottom_url", "www.example.org");
        stub.write(config, settings.toString());
        // Takes the same route as VideoJobsTest.onboard, which passes identical arguments.
        Activity main = NewUser.toMainScreen(new int[] {0}, new int[] {0}, new int[] {0});

        // Match 1001 is the same match that share() hands to the sharing screen.
        Activity detail = Device.launch(DetailMatchActivity.class, DetailMatchActivity.createLeagueIntent(main, 1001, "GO"));
        Device.settle();
        detail.findViewById(R.id.banner_view).performClick();
        assertEquals("http://www.example.org", shadowOf(detail).getNextStartedActivity().getDataString());

        Activity sharing = share();
        // Uses the currently shown page, because the banner is clicked on the frame the user sees.
        page(sharing, ((ViewPager) sharing.findViewById(R.id.pager)).getCurrentItem()).findViewById(R.id.banner_view).performClick();
        assertEquals("http://www.example.org", shadowOf(sharing).getNextStartedActivity().getDataString());
    }
}
