/*
 * Callback contract for score events: updates and loads, each with a flagged variant; user
 * selection and dismissal of a score; and errors, optionally with a map of extra data.
 */
package com.briberel.goalalert.ui.main;

import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.ScoreItem;

import java.util.Map;

public interface ScoreListener {
    void onScoreUpdated(ScoreItem item);

    void onScoreLoaded(ScoreItem score);

    void onScoreLoadedWithFlag(ScoreItem item, boolean weHaveVideo);

    void onScoreUpdatedWithFlags(ScoreItem item, boolean playICon, int local);

    void onScoreSelected(ScoreItem currentScore);

    void onScoreDismissed(ScoreItem currentScore);

    void onError(ErrorResponse error);

    void onErrorWithExtras(ErrorResponse error, Map<String, Object> data);
}
