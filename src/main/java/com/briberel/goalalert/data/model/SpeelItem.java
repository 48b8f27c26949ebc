/*
 * Plain match record built through the nested Builder: callers chain setters on a Builder and call
 * build(), which hands the Builder to the private constructor to copy every value across. The
 * finished object keeps public mutable fields, so later code can still change it directly. Only
 * league has a getter and setter.
 */
package com.briberel.goalalert.data.model;

public class SpeelItem {


    /**
     * Builder fields that are never set keep Java defaults in the built item: 0 for the ids and
     * likes, null for the strings.
     */
    public long matchId;

    public String matchDate;

    public String start;

    public String team1Name;

    public String team2Name;

    public String league;

    public long team1;

    public long team2;

    public int likes;

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    /**
     * Each setter returns the same Builder, so calls can be chained in any order before build(); a
     * Builder can be reused, and later build() calls see its latest values.
     */
    public static final class Builder {
        private long matchId;
        private String matchDate;
        private String start;
        private String team1Name;
        private String team2Name;
        private String league;
        private long team1;
        private long team2;
        private int likes;

        public Builder() {
        }

        public SpeelItem build() {
            return new SpeelItem(this);
        }

        public Builder matchId(long matchId) {
            this.matchId = matchId;
            return this;
        }

        public Builder matchDate(String matchDate) {
            this.matchDate = matchDate;
            return this;
        }

        public Builder start(String start) {
            this.start = start;
            return this;
        }

        public Builder team1Name(String team1Name) {
            this.team1Name = team1Name;
            return this;
        }

        public Builder team2Name(String team2Name) {
            this.team2Name = team2Name;
            return this;
        }

        public Builder league(String league) {
            this.league = league;
            return this;
        }

        public Builder team1(long team1) {
            this.team1 = team1;
            return this;
        }

        public Builder team2(long team2) {
            this.team2 = team2;
            return this;
        }

        public Builder likes(int likes) {
            this.likes = likes;
            return this;
        }
    }

    /**
     * league is copied through setLeague while the other fields are assigned directly; both routes
     * end in the same field.
     */
    private SpeelItem(Builder builder) {
        matchId = builder.matchId;
        start = builder.start;
        matchDate = builder.matchDate;
        team1Name = builder.team1Name;
        team2Name = builder.team2Name;
        setLeague(builder.league);
        team1 = builder.team1;
        team2 = builder.team2;
        likes = builder.likes;
    }
}
