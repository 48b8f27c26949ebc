package io.realm.internal;

/**
 * Stand-in for Realm's managed-proxy interface. The models call
 * {@link #realm$injectObjectContext()} when they are such a proxy; this in-memory stand-in makes no
 * proxies, so no object implements it.
 */
public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realmGet$proxyState(), which this one lacks.
     */
    void realm$injectObjectContext();
}
