package io.realm;

/**
 * Stand-in for Realm's RealmConfiguration. Realm instances opened with configurations of the same
 * name share one in-memory store, which lives as long as the process.
 */
public class RealmConfiguration {
    final String name;

    RealmConfiguration(String name) {
        this.name = name;
    }

    /**
     * Stand-in for RealmConfiguration.Builder.
     */
    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** The in-memory store has no schema on disk to migrate. */
        public Builder schemaVersion(long schemaVersion) {
            // The value is dropped; Realm keeps it in the configuration.
            return this;
        }

        /** As above, nothing is kept from an earlier version. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
