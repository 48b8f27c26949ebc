package io.realm;

import java.util.Date;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for {@code
 * com.briberel.goalalert.data.local.MatchModel}: the realmGet$/realmSet$ pairs a managed proxy
 * overrides. Written from the model, which implements it.
 */
public interface com_briberel_goalalert_data_local_MatchModelRealmProxyInterface {
    boolean realmGet$chromeCastAllowed();
    int realmGet$finished();
    boolean realmGet$highlight();
    String realmGet$league();
    int realmGet$likes();
    long realmGet$matchId();
    String realmGet$minute();
    int realmGet$round();
    Date realmGet$start();
    String realmGet$status();
    long realmGet$team1();
    int realmGet$team1_score();
    long realmGet$team2();
    int realmGet$team2_score();
    String realmGet$teamName1();
    String realmGet$teamName2();
    void realmSet$chromeCastAllowed(boolean value);
    void realmSet$finished(int value);
    void realmSet$highlight(boolean value);
    void realmSet$league(String value);
    void realmSet$likes(int value);
    void realmSet$matchId(long value);
    void realmSet$minute(String value);
    void realmSet$round(int value);
    void realmSet$start(Date value);
    void realmSet$status(String value);
    void realmSet$team1(long value);
    void realmSet$team1_score(int value);
    void realmSet$team2(long value);
    void realmSet$team2_score(int value);
    void realmSet$teamName1(String value);
    void realmSet$teamName2(String value);
}
