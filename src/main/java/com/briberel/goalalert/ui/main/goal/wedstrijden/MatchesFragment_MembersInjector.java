/*
 * Sets the two injected fields of a MatchesFragment directly, one static method per field, which
 * requires those fields to be non-private and in this package.
 */
package com.briberel.goalalert.ui.main.goal.wedstrijden;

import com.briberel.goalalert.data.sync.matches.MatchRepository;


public final class MatchesFragment_MembersInjector {

  public static void injectMatchesAdapter(MatchesFragment instance, MatchesAdapter matchesAdapter) {
    instance.matchesAdapter = matchesAdapter;
  }

  public static void injectMatchRepository(MatchesFragment instance, MatchRepository matchRepository) {
    instance.matchRepository = matchRepository;
  }

}
