package com.briberel.goalalert.support;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.a.a;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.model.Match;

import d.c.a.c.a.d.b;
import d.c.a.c.a.d.c_2;
import d.c.a.c.a.d.e_2;

import javax.inject.Inject;

/**
 * Keeps the flags in user preferences that decide whether a Play in-app review is requested after
 * a match event.
 */
public class ReviewPrompter {
    private UserPreferences settings;

    @Inject
    public ReviewPrompter(UserPreferences settings) {
        this.settings = settings;
    }

    /**
     * The highlights flag is true only when a followed team (the one or two id) won. A draw, a
     * loss or no followed team clears it. team1 is checked first, so if both teams are followed,
     * team1's result decides.
     */
    public void updateFavouriteFlag(Match match) {
        if (settings.getOneId() == match.team1 || settings.getTwoId() == match.team1) {
            settings.setHighlightsVideoWatch(match.team1_score > match.team2_score);
        } else if (settings.getOneId() == match.team2 || settings.getTwoId() == match.team2) {
            settings.setHighlightsVideoWatch(match.team2_score > match.team1_score);
        } else {
            settings.setHighlightsVideoWatch(false);
        }
    }

    public void setEnabled(boolean enable) {
        settings.setGoalVideoWatch(enable);
    }

    public void requestReview(final Activity activityRef, MatchEventType matchEventType) {
        // Nothing is requested unless isRated() is true.
        if(!settings.isRated()) return;
        boolean isReviewEligble = false;
        // Event types other than these two are never eligible.
        switch (matchEventType){
            case HIGHLIGHT:
                isReviewEligble = settings.isHighlightsVideoWatch();
                break;
            case GOAL:
                isReviewEligble = settings.isGoalVideoWatch();
                break;
        }
        if (isReviewEligble) {
            // The first task fetches the ReviewInfo and the second launches the flow with it.
            // Success of the flow does not mean the user actually left a review.
            final a manager = new a(activityRef);
            manager.a().a((d.c.a.c.a.d.a<ReviewInfo>) task -> {
                if (task.d()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.b();
                    e_2 flow = manager.a(reviewInfo);
                    flow.a((d.c.a.c.a.d.a<Object>) result -> Toast.makeText(activityRef, "Review Completed, Thank You!", Toast.LENGTH_SHORT).show());
                    flow.a((b) result -> Toast.makeText(activityRef, "Rating Failed", Toast.LENGTH_SHORT).show());
                    flow.a((c_2<Void>) result -> Toast.makeText(activityRef, "Review Success, Thank You!", Toast.LENGTH_SHORT).show());

                } else {
                    // The review request failed
                    Toast.makeText(activityRef, "Rating Failed", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
