package io.realm;

/**
 * Stand-in for Realm's RealmModel: the marker of a class the store keeps.
 */
public interface RealmModel {
}
