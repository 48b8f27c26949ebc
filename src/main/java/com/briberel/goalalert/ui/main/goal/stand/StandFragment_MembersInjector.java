/*
 * Assigns StandFragment's two injected fields directly; this works because those fields are
 * package-private and this class is in the same package.
 */
package com.briberel.goalalert.ui.main.goal.stand;

import com.briberel.goalalert.data.team.TeamRepository;


public final class StandFragment_MembersInjector {
    public static void injectRepository(StandFragment standFragment, TeamRepository teamRepository) {
        standFragment.repository = teamRepository;
    }

    public static void injectAdapter(StandFragment standFragment, StandAdapter standAdapter) {
        standFragment.adapter = standAdapter;
    }

}
