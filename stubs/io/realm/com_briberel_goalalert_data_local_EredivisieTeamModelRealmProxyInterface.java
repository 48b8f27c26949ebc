package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for {@code
 * com.briberel.goalalert.data.local.EredivisieTeamModel}: the realmGet$/realmSet$ pairs a managed proxy
 * overrides. Written from the model, which implements it.
 */
public interface com_briberel_goalalert_data_local_EredivisieTeamModelRealmProxyInterface {
    int realmGet$against();
    String realmGet$caption();
    String realmGet$league();
    String realmGet$logo();
    String realmGet$name();
    int realmGet$onboardingSeq();
    int realmGet$played();
    int realmGet$points();
    int realmGet$rankingNumber();
    int realmGet$rankingSeq();
    long realmGet$team_id();
    int realmGet$wins();
    void realmSet$against(int value);
    void realmSet$caption(String value);
    void realmSet$league(String value);
    void realmSet$logo(String value);
    void realmSet$name(String value);
    void realmSet$onboardingSeq(int value);
    void realmSet$played(int value);
    void realmSet$points(int value);
    void realmSet$rankingNumber(int value);
    void realmSet$rankingSeq(int value);
    void realmSet$team_id(long value);
    void realmSet$wins(int value);
}
