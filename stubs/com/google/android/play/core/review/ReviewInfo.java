package com.google.android.play.core.review;

/** Stand-in for Play in-app review's ReviewInfo: the ticket for one review flow; it carries nothing here. */
public final class ReviewInfo {
}
