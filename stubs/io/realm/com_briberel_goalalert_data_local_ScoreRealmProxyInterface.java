package io.realm;

import java.util.Date;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for {@code
 * com.briberel.goalalert.data.local.Score}: the realmGet$/realmSet$ pairs a managed proxy
 * overrides. Written from the model, which implements it.
 */
public interface com_briberel_goalalert_data_local_ScoreRealmProxyInterface {
    long realmGet$away_team_id();
    String realmGet$caption();
    Date realmGet$date();
    long realmGet$home_team_id();
    boolean realmGet$like();
    int realmGet$likes();
    long realmGet$match();
    boolean realmGet$read();
    String realmGet$score();
    long realmGet$scoreId();
    long realmGet$score_team_id();
    long realmGet$team();
    String realmGet$video_id();
    void realmSet$away_team_id(long value);
    void realmSet$caption(String value);
    void realmSet$date(Date value);
    void realmSet$home_team_id(long value);
    void realmSet$like(boolean value);
    void realmSet$likes(int value);
    void realmSet$match(long value);
    void realmSet$read(boolean value);
    void realmSet$score(String value);
    void realmSet$scoreId(long value);
    void realmSet$score_team_id(long value);
    void realmSet$team(long value);
    void realmSet$video_id(String value);
}
