package com.briberel.goalalert.ui.main.goal.wedstrijden;

import com.briberel.goalalert.data.sync.matches.MatchRepository;

import dagger.MembersInjector;

/**
 * Sets the fragment's injected fields directly, so those fields cannot be private.
 */
public final class MatchesFragment_MembersInjector implements MembersInjector<MatchesFragment> {

  public static void injectMatchesAdapter(MatchesFragment instance, MatchesAdapter matchesAdapter) {
    instance.matchesAdapter = matchesAdapter;
  }

  public static void injectMatchRepository(MatchesFragment instance, MatchRepository matchRepository) {
    instance.matchRepository = matchRepository;
  }

    /**
     * Does nothing: the component fills the fields through the static setters above.
     */
    @Override
    public void injectMembers(MatchesFragment instance) {
    }
}
