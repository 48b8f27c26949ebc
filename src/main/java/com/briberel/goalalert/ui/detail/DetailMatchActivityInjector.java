/*
 * Gives the match detail screen its collaborators: two factory methods build the presenter and the
 * score list adapter from the values passed in, and each inject method copies one value into a
 * package-visible field of a DetailMatchActivity. The inject methods only assign, so they can run
 * in any order and a null argument is stored as null. None of them reads another field or starts
 * any work.
 */
package com.briberel.goalalert.ui.detail;

import android.content.Context;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.sync.matches.MatchRepository;
import com.briberel.goalalert.data.score.ScoreRepository;
import com.briberel.goalalert.support.ReviewPrompter;
import com.briberel.goalalert.support.TypefaceCache;

import com.squareup.picasso.Picasso;


import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers that build or assign the activity's dependencies; injectUserSession sets the
 * appConfig field.
 */
public final class DetailMatchActivityInjector {

    /**
     * Forwards all six arguments, in the same order, to the presenter's package-private
     * constructor, which only stores them; loading starts later, when a view is attached.
     */
    public static DetailMatchPresenter createPresenter(
            Context context, EventBus eventBus, UserPreferences userSession, MatchRepository matchRepository,
            ConfigRepository configRepository, ScoreRepository scoreRepository) {
        return new DetailMatchPresenter(context, eventBus, userSession, matchRepository, configRepository, scoreRepository);
    }

    public static ScoreItemAdapter createAdapter(UserPreferences userSession, Picasso picasso) {
        return new ScoreItemAdapter(userSession, picasso);
    }

    public static void injectCompletionReviewPrompter(DetailMatchActivity instance, ReviewPrompter parameter) {
        instance.completionReviewPrompter = parameter;
    }

    public static void injectUserSession(DetailMatchActivity instance, UserPreferences parameter) {
        instance.appConfig = parameter;
    }

    public static void injectTextStyler(DetailMatchActivity instance, TypefaceCache parameter) {
        instance.textStyler = parameter;
    }

    public static void injectImageLoader(DetailMatchActivity instance, Picasso parameter) {
        instance.imageLoader = parameter;
    }

    /**
     * The same ReviewPrompter type also fills completionReviewPrompter, so the two fields may be
     * given separate instances.
     */
    public static void injectReviewPrompter(DetailMatchActivity instance, ReviewPrompter parameter) {
        instance.reviewPrompter = parameter;
    }

    public static void injectEventBus(DetailMatchActivity instance, EventBus parameter) {
        instance.eventBus = parameter;
    }

    /**
     * Any ScoreItemAdapter may be passed, including one from createAdapter; nothing here ties it
     * to the presenter.
     */
    public static void injectAdapter(DetailMatchActivity instance, ScoreItemAdapter parameter) {
        instance.scoreAdapter = parameter;
    }

    public static void injectPresenter(DetailMatchActivity instance, DetailMatchPresenter parameter) {
        instance.presenter = parameter;
    }

}
