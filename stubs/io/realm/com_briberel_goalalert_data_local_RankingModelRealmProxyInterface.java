package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for {@code
 * com.briberel.goalalert.data.local.RankingModel}: the realmGet$/realmSet$ pairs a managed proxy
 * overrides. Written from the model, which implements it.
 */
public interface com_briberel_goalalert_data_local_RankingModelRealmProxyInterface {
    int realmGet$goals();
    long realmGet$id();
    String realmGet$image();
    String realmGet$league();
    String realmGet$name();
    int realmGet$seq();
    long realmGet$teamId();
    String realmGet$teamName();
    void realmSet$goals(int value);
    void realmSet$id(long value);
    void realmSet$image(String value);
    void realmSet$league(String value);
    void realmSet$name(String value);
    void realmSet$seq(int value);
    void realmSet$teamId(long value);
    void realmSet$teamName(String value);
}
