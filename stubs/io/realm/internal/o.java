package io.realm.internal;

/**
 * Stand-in for Realm's managed-proxy interface (RealmObjectProxy). The models call {@link #e()}
 * (realm$injectObjectContext) when they are such a proxy; this in-memory stand-in makes no proxies,
 * so no object implements it.
 */
public interface o {
    void e();
}
