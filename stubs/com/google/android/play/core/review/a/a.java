package com.google.android.play.core.review.a;

import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;

import d.c.a.c.a.d.e_2;

/**
 * Stand-in for Play in-app review's FakeReviewManager (a): the review flow completes without
 * showing anything, and both of its tasks succeed. a() is requestReviewFlow(), a(ReviewInfo) is
 * launchReviewFlow.
 */
public class a {

    public a(Context context) {
    }

    public e_2<ReviewInfo> a() {
        return new e_2<>(new ReviewInfo());
    }

    public e_2<Void> a(ReviewInfo reviewInfo) {
        return new e_2<>(null);
    }
}
