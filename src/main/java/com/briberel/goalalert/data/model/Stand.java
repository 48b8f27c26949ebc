/*
 * Standings row built through the nested Builder: setters fill the Builder, and build() copies
 * every value into a new Stand through the private constructor. After that the fields are public
 * and can be changed directly.
 */
package com.briberel.goalalert.data.model;

public class Stand {

    /**
     * Filled from the Builder's team_id, so the two names refer to the same value.
     */
    public long id;

    public int position;
    public int games;
    public int dt;

    public int dv;
    public int points;

    public String logo;
    public String name;

    /**
     * Unset Builder values leave 0 in the int fields and null in logo and name.
     */
    public static final class Builder {
        private long team_id;
        private String logo;
        private int position;
        private int games;
        private int dt;
        private int dv;
        private int points;


        public Builder() {
        }

        public Stand build() {
            return new Stand(this);
        }



        public Builder team_id(long team_id) {
            this.team_id = team_id;
            return this;
        }

        public Builder logo(String logo) {
            this.logo = logo;
            return this;
        }
        public Builder position(int position) {
            this.position = position;
            return this;
        }

        public Builder games(int games) {
            this.games = games;
            return this;
        }

        public Builder dt(int dt) {
            this.dt = dt;
            return this;
        }

        public Builder dv(int dv) {
            this.dv = dv;
            return this;
        }

        public Builder points(int points) {
            this.points = points;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Declared after its setter but still a Builder field, copied into Stand.name by the
         * constructor.
         */
        private String name;
    }

    /**
     * Each of the Builder's eight values lands in exactly one Stand field; team_id is the only one
     * that changes name, becoming id.
     */
    private Stand(Builder builder) {
        logo =builder.logo;
        position =builder.position;
        games =builder.games;
        points =builder.points;
        dv =builder.dv;
        dt =builder.dt;
        id = builder.team_id;
        name =builder.name;
    }
}
