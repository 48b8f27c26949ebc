package io.realm;

/**
 * Stand-in for Realm's Sort order of query results.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
