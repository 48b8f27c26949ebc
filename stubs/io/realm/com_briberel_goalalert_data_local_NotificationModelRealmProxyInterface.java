package io.realm;

/**
 * Stand-in for the accessor interface Realm's annotation processor generates for {@code
 * com.briberel.goalalert.data.local.NotificationModel}: the realmGet$/realmSet$ pairs a managed proxy
 * overrides. Written from the model, which implements it.
 */
public interface com_briberel_goalalert_data_local_NotificationModelRealmProxyInterface {
    long realmGet$id();
    String realmGet$message();
    String realmGet$recieved();
    long realmGet$timeStamp();
    String realmGet$type();
    void realmSet$id(long value);
    void realmSet$message(String value);
    void realmSet$recieved(String value);
    void realmSet$timeStamp(long value);
    void realmSet$type(String value);
}
