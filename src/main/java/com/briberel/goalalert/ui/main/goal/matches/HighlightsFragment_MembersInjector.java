/*
 * Static setters that assign a HighlightsFragment's repository, adapter, review prompter and user
 * preferences fields directly, each call overwriting the earlier value.
 */
package com.briberel.goalalert.ui.main.goal.matches;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.sync.HighlightsRepository;
import com.briberel.goalalert.support.ReviewPrompter;


public final class HighlightsFragment_MembersInjector {
  public static void injectRepository(HighlightsFragment instance,
      HighlightsRepository repository) {
    instance.repository = repository;
  }

  public static void injectMatchesAdapter(HighlightsFragment instance,
      MatchesAdapter matchesAdapter) {
    instance.matchesAdapter = matchesAdapter;
  }

  public static void injectTracker(HighlightsFragment instance, ReviewPrompter tracker) {
    instance.tracker = tracker;
  }

  /**
   * Despite its name this writes the subclass's userPreferences field, not the inherited
   * appPreferences.
   */
  public static void injectAppPreferences(HighlightsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

}
