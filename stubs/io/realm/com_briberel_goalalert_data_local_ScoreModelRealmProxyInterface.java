package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for {@code
 * com.briberel.goalalert.data.local.ScoreModel}: the realmGet$/realmSet$ pairs a managed proxy
 * overrides. Written from the model, which implements it.
 */
public interface com_briberel_goalalert_data_local_ScoreModelRealmProxyInterface {
    boolean realmGet$chromeCastAllowed();
    boolean realmGet$goalWatchingAllowed();
    long realmGet$id();
    String realmGet$league();
    int realmGet$likes();
    long realmGet$matchId();
    String realmGet$score();
    int realmGet$seq();
    String realmGet$title();
    long realmGet$updatedAt();
    boolean realmGet$userLiked();
    void realmSet$chromeCastAllowed(boolean value);
    void realmSet$goalWatchingAllowed(boolean value);
    void realmSet$id(long value);
    void realmSet$league(String value);
    void realmSet$likes(int value);
    void realmSet$matchId(long value);
    void realmSet$score(String value);
    void realmSet$seq(int value);
    void realmSet$title(String value);
    void realmSet$updatedAt(long value);
    void realmSet$userLiked(boolean value);
}
