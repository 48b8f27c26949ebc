package io.realm;

/**
 * Stand-in for Realm's RealmConfiguration. Realm instances opened with configurations of the same
 * name share one in-memory store, which lives as long as the process.
 */
public class t {
    final String name;

    t(String name) {
        this.name = name;
    }

    /**
     * Stand-in for RealmConfiguration.Builder.
     */
    public static class a {
        private String name = "default.realm";

        /** name(String) */
        public a a(String name) {
            this.name = name;
            return this;
        }

        /** schemaVersion(long): the in-memory store has no schema on disk to migrate. */
        public a a(long schemaVersion) {
            return this;
        }

        /** deleteRealmIfMigrationNeeded(): as above, nothing is kept from an earlier version. */
        public a b() {
            return this;
        }

        /** build() */
        public t a() {
            return new t(name);
        }
    }
}
