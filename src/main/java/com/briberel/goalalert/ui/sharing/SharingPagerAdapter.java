/*
 * Fragment pager adapter behind the sharing carousel. It creates one ShareItemFragment per frame
 * and scales the neighbouring pages while the user scrolls. It also records which frames were
 * posted for the current score. Posted state is kept per score id in a map taken from
 * UserPreferences, used to mark frames when the adapter is built, and written back in markPosted.
 * Page fragments are found again through the "android:switcher:<pagerId>:<position>" tags
 * FragmentPagerAdapter gives them.
 */
package com.briberel.goalalert.ui.sharing;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.model.Frame;
import com.briberel.goalalert.data.model.Match;
import com.briberel.goalalert.data.model.ScoreItem;

import java.util.HashMap;
import java.util.List;

public class SharingPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private SharingActivity activity;
    private FragmentManager fragmentManager;

    List<Frame> frames;
    String videoId;
    long scoreId;
    String videoTitle;
    String updatedAt;
    String scoreText;
    String matchTitle;
    String shareTitle;
    /**
     * Map from the score id as a string, such as "42", to the posted frames of that score keyed by
     * frame index.
     */
    public HashMap<String, HashMap<String, Frame>> postedFrames;
    private UserPreferences session;
    Match match;
    ScoreItem scoreItem;

    public SharingPagerAdapter(SharingActivity activity,
                               FragmentManager fragmentManager,
                               List<Frame> frames,
                               String videoId,
                               ScoreItem scoreItem,
                               Match match,
                               UserPreferences session) {

        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.frames = frames;
        this.videoId = videoId;
        scoreId = scoreItem.getId();
        videoTitle = scoreItem.getTitle();
        updatedAt = scoreItem.getUpdatedAt() + "";
        scoreText = scoreItem.getScore();
        matchTitle = scoreItem.getTitle();

        shareTitle = scoreItem.getTitle();
        postedFrames = session.getFrames();
        this.session = session;
        this.match = match;
        this.scoreItem = scoreItem;
        // Frames whose index is already stored under this score id start out marked as posted.
        if (postedFrames != null &&
                postedFrames.get(scoreId + "") != null &&
                postedFrames.get(scoreId + "").size() > 0) {

            for (Frame frame : frames) {
                if (postedFrames.get(scoreId + "").containsKey(frame.index))
                    frame.setPosted(true);
            }
        }
    }

    /**
     * Builds the tag FragmentPagerAdapter gives the fragment at a position, using the pager's own
     * view id.
     */
    private String switcherTag(int index) {

        return "android:switcher:" + activity.mPager.getId() + ":" + index;
    }

    /**
     * Returns the ScaleLayout with id root inside a live page. When there is no fragment, no view
     * or no such layout, it returns a new detached layout, so scaling a missing neighbour changes
     * nothing on screen.
     */
    private ScaleLayout getPageLayout(int position) {

        if (fragmentManager.findFragmentByTag(switcherTag(position)) != null) {

            View pageView = fragmentManager.findFragmentByTag(switcherTag(position)).getView();
            if (pageView != null) {

                ScaleLayout container = pageView.findViewById(R.id.root);
                if (container != null) {

                    container.setIndex(position);
                    return container;
                }
            }
        }
        return new ScaleLayout(activity);
    }

    @Override
    public int getCount() {

        if (frames != null && frames.size() > 0) {
            return frames.size();
        }
        return 0;
    }

    @Override
    public void onPageSelected(int position) {
        ShareItemFragment fragment = getPageFragment(position);
        if (fragment != null) {
            fragment.getSimpleClassName();
        }
    }


    @Override
    public Fragment getItem(int position) {

        // Position 1 starts at full scale and every other page at 0.7, which onPageScrolled then
        // adjusts.
        return ShareItemFragment.newInstance(position,
                position == 1 ? 1.0f : 0.7f,
                frames.get(position),
                videoId,
                scoreId,
                videoTitle,
                scoreText,
                matchTitle,
                shareTitle, updatedAt, scoreItem, match);
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // ignore
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (positionOffset >= 0.0f && positionOffset <= 1.0f) {

            ScaleLayout current = getPageLayout(position);
            ScaleLayout next = getPageLayout(position + 1);

            // Shrinks the current page from 1.0 to 0.7 while the next page grows from 0.7 to 1.0.
            // At offset 0.5 both are at 0.85. The previous page gets the same factor as the next
            // page.
            current.setScale(1.0f - 0.3f * positionOffset);
            next.setScale(0.7f + 0.3f * positionOffset);

            ScaleLayout prev = getPageLayout(position - 1);
            if (prev != null) {
                prev.setScale(0.7f + 0.3f * positionOffset);
            }
        }
    }

    /**
     * Stores the frame under this score's id and saves the whole map to UserPreferences. A frame
     * whose index is already stored is not written again. The page at the given position then
     * shows its posted icon and the list is refreshed.
     */
    public void markPosted(Frame frame, int position) {

        // When the score has no entry yet, the else branch creates one holding just this frame.
        if (postedFrames.get(scoreId + "") != null) {

            if (!postedFrames.get(scoreId + "").containsKey(frame.index)) {
                frame.setPosted(true);
                HashMap<String, Frame> objects = postedFrames.get(scoreId + "");
                objects.put(frame.index, frame);
                postedFrames.put(scoreId + "", objects);
                session.setFrames(postedFrames);
            }
        } else {
            if (frame != null) {
                frame.setPosted(true);
                HashMap<String, Frame> objects = new HashMap<>();
                objects.put(frame.index, frame);
                postedFrames.put(scoreId + "", objects);
                session.setFrames(postedFrames);
            }
        }
        // The page fragment is looked up by its pager tag; when that page has no fragment at the
        // moment, its icon update is skipped.
        ShareItemFragment fragment = getPageFragment(position);
        if (fragment != null) {
            fragment.postedIcon.setVisibility(View.VISIBLE);
        }
        ShareItemFragment fragment2 = getPageFragment(position);
        if (fragment2 != null) {
            fragment2.getSimpleClassName();
        }
        notifyDataSetChanged();

    }

    public void refreshPage(int position) {
        ShareItemFragment fragment = getPageFragment(position);
        if (fragment != null) {
            fragment.getSimpleClassName();
        }
    }

    /**
     * Looks up the live fragment for a position by the same tag pattern as switcherTag; the id
     * R.id.pager matches the pager view bound into the activity.
     */
    public ShareItemFragment getPageFragment(int position) {
        return (ShareItemFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }
}
