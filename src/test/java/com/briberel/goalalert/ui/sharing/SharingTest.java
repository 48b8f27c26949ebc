package com.briberel.goalalert.ui.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briberel.goalalert.Device;
import com.briberel.goalalert.R;
import com.briberel.goalalert.StubServerRule;
import com.briberel.goalalert.data.model.Match;
import com.briberel.goalalert.data.model.ScoreItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** Sharing a goal: its frames from the CDN, and a frame handed to a share intent. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aSharedGoalShowsItsFramesAndHandsOneToTheShareIntent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharingActivity.class);
        intent.putExtra("video_id", 10011L);
        intent.putExtra("score_id", 10011L);
        intent.putExtra("score", new ScoreItem.Builder().id(10011).league("eredivisie").score("1-0").title("A. de Vries 11'").build());
        intent.putExtra("match", new Match.Builder().matchId(1001).league("eredivisie").start("2026-08-16T14:30:00+0200")
                .name1("FC Polder").name2("Dijkstad").team1Score(2).team2Score(1).build());
        Activity sharing = Device.launch(SharingActivity.class, intent);
        Device.settle();

        ViewPager pager = sharing.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("A. de Vries 11'", ((TextView) pager.getChildAt(0).findViewById(R.id.score_tv_player)).getText().toString());
        ListView choices = pager.getChildAt(0).findViewById(R.id.list_view);
        choices.performItemClick(choices.getChildAt(0), 0, 0);

        // the device's clock runs on while Picasso fetches the frame and hands it over
        Intent chooser = null;
        for (int i = 0; i < 20 && chooser == null; i++) {
            Device.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            chooser = shadowOf(sharing).getNextStartedActivity();
        }
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("1-0 A. de Vries 11', gedeeld via Goal Alert", share.getStringExtra(Intent.EXTRA_TEXT));
        // the provider's paths give the cached frame this address
        assertEquals(Uri.parse("content://com.briberel.goalalert.provider/images/image.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(sharing.getCacheDir(), "images/image.png").length() > 0);
    }
}
