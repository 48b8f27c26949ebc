/*
 * Declares the injection entry points for fragments. AppComponentImpl.fragmentComponent returns a
 * fresh implementation on each call, and that implementation fills each fragment's fields from the
 * app's graph. Fragments injected through the same implementation share one MainPresenter, because
 * its provider is held per instance.
 */
package com.briberel.goalalert.injection.component;

import com.briberel.goalalert.ui.main.goal.MainFragment;
import com.briberel.goalalert.ui.main.goal.base.TeamListFragment;
import com.briberel.goalalert.ui.main.goal.matches.HighlightsFragment;
import com.briberel.goalalert.ui.main.goal.topScorers.TopScorersFragment;
import com.briberel.goalalert.ui.main.goal.speel.SpeelschemaFragment;
import com.briberel.goalalert.ui.main.goal.stand.StandFragment;
import com.briberel.goalalert.ui.main.goal.wedstrijden.MatchesFragment;
import com.briberel.goalalert.ui.main.vi.InternationalVideoListFragment;
import com.briberel.goalalert.ui.main.vi.VideoInternationalFragment;
import com.briberel.goalalert.ui.onboarding.OnBoardingFragment;
import com.briberel.goalalert.ui.sharing.ShareItemFragment;

public interface FragmentInjector {

  void injectMainFragment(MainFragment fragment);
  /**
   * TeamListFragment receives only its event bus and preferences, set directly on its fields.
   */
  void injectGoalFragment(TeamListFragment goalFragment);
  void injectGoalListFragment(HighlightsFragment goalListFragment);
  void injectRankingFragment(TopScorersFragment rankingFragment);
  void injectSpeelFragment(SpeelschemaFragment goalFragment);
  void injectStandFragment(StandFragment standingFragment);
  /**
   * MatchesFragment gets the wedstrijden MatchesAdapter together with the cached MatchRepository.
   */
  void injectMatchFragment(MatchesFragment scheduleFragment);
  void injectInternationalVideoListFragment(InternationalVideoListFragment internationalVideoListFragment);
  void injectVideoInternationalFragment(VideoInternationalFragment videoInternationalFragment);
  void injectOnBoardingFragment(OnBoardingFragment videoInternationalFragment);
  void injectShareItemFragment(ShareItemFragment shareItemFragment);


}
