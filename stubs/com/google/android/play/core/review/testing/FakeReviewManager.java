package com.google.android.play.core.review.testing;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play in-app review's FakeReviewManager: the review flow completes without showing
 * anything, and both of its tasks succeed.
 */
public class FakeReviewManager {

    public FakeReviewManager(Context context) {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(null);
    }
}
