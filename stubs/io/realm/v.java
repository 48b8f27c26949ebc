package io.realm;

/**
 * Stand-in for RealmModel under the short name the processed models implement.
 */
public interface v extends RealmModel {
}
