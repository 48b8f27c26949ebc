package com.briberel.goalalert.data.repository.settings;

/**
 * Which leagues the user follows matches of; the notification channels are set up from it.
 */
public interface NotificationConfig {

    /**
     * One method per league, so adding a league means adding a method here and in every
     * implementation.
     */
    boolean hasEredivisieMatches();

    boolean hasJupilerMatches();

    boolean hasKnvbbekerMatches();
}
