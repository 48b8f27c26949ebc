package io.realm;

/**
 * Stand-in for Realm's RealmObject, the base class some models extend. It declares no fields, so
 * nothing of it reaches Gson or the store.
 */
public abstract class RealmObject implements RealmModel {
}
