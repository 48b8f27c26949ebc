/*
 * Decides whether to launch the in-app review flow after a video, based on flags held in
 * UserPreferences. updateFavouriteFlag and setEnabled set the highlight and goal flags.
 * requestReview reads the flag that matches the event type. When that flag is true and the rating
 * check passes, it requests and launches the review flow and reports the outcome in toasts.
 */
package com.briberel.goalalert.support;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Task;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.model.Match;

import javax.inject.Inject;

public class ReviewPrompter {
    private UserPreferences settings;

    @Inject
    public ReviewPrompter(UserPreferences settings) {
        this.settings = settings;
    }

    /**
     * Sets the highlight flag to whether a followed team (oneId or twoId) won, checking team1
     * before team2. For example, oneId equal to team1 with a 2-1 score sets true; a draw, or a
     * match without a followed team, sets false.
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

    /**
     * Returns at once unless isRated is true, and event types other than HIGHLIGHT and GOAL leave
     * eligibility false. The flow is asynchronous and the toasts come from completion listeners. A
     * launched flow can show both the completion toast and the success or failure toast.
     */
    public void requestReview(final Activity activityRef, MatchEventType matchEventType) {
        if(!settings.isRated()) return;
        boolean isReviewEligble = false;
        switch (matchEventType){
            case HIGHLIGHT:
                isReviewEligble = settings.isHighlightsVideoWatch();
                break;
            case GOAL:
                isReviewEligble = settings.isGoalVideoWatch();
                break;
        }
        if (isReviewEligble) {
            final FakeReviewManager manager = new FakeReviewManager(activityRef);
            manager.requestReviewFlow().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(activityRef, reviewInfo);
                    flow.addOnCompleteListener(result -> Toast.makeText(activityRef, "Review Completed, Thank You!", Toast.LENGTH_SHORT).show());
                    flow.addOnFailureListener(result -> Toast.makeText(activityRef, "Rating Failed", Toast.LENGTH_SHORT).show());
                    flow.addOnSuccessListener(result -> Toast.makeText(activityRef, "Review Success, Thank You!", Toast.LENGTH_SHORT).show());

                } else {
                    // The review request failed
                    Toast.makeText(activityRef, "Rating Failed", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
