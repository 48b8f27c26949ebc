package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for {@code
 * com.briberel.goalalert.data.local.BadgeModel}: the realmGet$/realmSet$ pairs a managed proxy
 * overrides. Written from the model, which implements it.
 */
public interface com_briberel_goalalert_data_local_BadgeModelRealmProxyInterface {
    String realmGet$badgeCount();
    String realmGet$league();
    void realmSet$badgeCount(String value);
    void realmSet$league(String value);
}
