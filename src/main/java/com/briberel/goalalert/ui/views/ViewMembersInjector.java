/*
 * Static setters that put injected dependencies into the package-visible @Inject fields of the two
 * custom views.
 */
package com.briberel.goalalert.ui.views;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.league.ConfigRepository;
import com.briberel.goalalert.data.team.TeamRepository;
import com.briberel.goalalert.support.TypefaceCache;

public final class ViewMembersInjector {

  /**
   * Each setter only assigns its field; the three NotificationHeaderView fields must be set before
   * the constructor reaches refreshTeams.
   */
  public static void injectSessionManager(NotificationHeaderView instance,
      UserPreferences sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectTeamRepository(NotificationHeaderView instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectNotificationConfigRepository(NotificationHeaderView instance,
      ConfigRepository notificationConfigRepository) {
    instance.notificationConfigRepository = notificationConfigRepository;
  }

  /**
   * Supplies the typefaceCache field that CustomTabLayout reads in initialize; a null cache there
   * would fail on getTypeface.
   */
  public static void injectFontProvider(CustomTabLayout instance,
      TypefaceCache typefaceCache) {
    instance.typefaceCache = typefaceCache;
  }
}
