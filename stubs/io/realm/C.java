package io.realm;

/**
 * Stand-in for Realm's Sort under the short name some callers use; its constants are the
 * {@link Sort} values themselves.
 */
public final class C {
    public static final Sort ASCENDING = Sort.ASCENDING;
    public static final Sort DESCENDING = Sort.DESCENDING;

    private C() {
    }
}
