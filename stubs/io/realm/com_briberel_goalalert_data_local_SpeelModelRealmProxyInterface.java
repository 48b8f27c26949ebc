package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for {@code
 * com.briberel.goalalert.data.local.SpeelModel}: the realmGet$/realmSet$ pairs a managed proxy
 * overrides. Written from the model, which implements it.
 */
public interface com_briberel_goalalert_data_local_SpeelModelRealmProxyInterface {
    String realmGet$league();
    int realmGet$likes();
    long realmGet$matchId();
    String realmGet$start();
    long realmGet$team1();
    String realmGet$team1Name();
    long realmGet$team2();
    String realmGet$team2Name();
    void realmSet$league(String value);
    void realmSet$likes(int value);
    void realmSet$matchId(long value);
    void realmSet$start(String value);
    void realmSet$team1(long value);
    void realmSet$team1Name(String value);
    void realmSet$team2(long value);
    void realmSet$team2Name(String value);
}
