/*
 * Callbacks the match detail presenter makes on its screen: showing the match, the score list and
 * error or no-video states, and reporting the three outcomes of a like request.
 */
package com.briberel.goalalert.ui.detail;

import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.Match;
import com.briberel.goalalert.data.model.ScoreItem;
import com.briberel.goalalert.ui.base.view.MvpView;

import java.util.List;

public interface DetailMatchView extends MvpView {
    void showVideosUnavailable();

    void showScores(List<ScoreItem> scoreItems);

    void showMatch(Match match);

    void showError(ErrorResponse error);

    void showMatchError();

    void onLikeComplete(final ScoreItem item, boolean liked, int position);

    void onLikeSuccess(int totalLikes, ScoreItem item, boolean liked, int position);

    void onLikeError2(ScoreItem item, boolean liked, int position, ErrorResponse errorResponse);
}
