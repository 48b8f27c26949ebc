/*
 * Per-league team choice and mute settings, built with the nested Builder. The Builder copies each
 * value into the private constructor, and build() returns the result. All values are boxed types,
 * so a value never given to the Builder stays null instead of becoming 0 or false. When Gson
 * serializes it with default settings, null fields are left out of the JSON.
 */
package com.briberel.goalalert.data.model;

public class UserTeamConfig {
    public String league;
    public Integer team1;
    public Integer team2;
    public Boolean mute_team2;
    public Boolean mute_team1;

    /**
     * muteTeam1 and muteTeam2 write to the underscore-named fields mute_team1 and mute_team2; the
     * other setters keep the field names.
     */
    public static final class Builder {
        private String league;
        private Integer team1;
        private Integer team2;
        private Boolean mute_team2;
        private Boolean mute_team1;

        public Builder() {
        }

        public UserTeamConfig build() {
            return new UserTeamConfig(this);
        }

        public Builder league(String league) {
            this.league = league;
            return this;
        }

        public Builder team1(Integer team1) {
            this.team1 = team1;
            return this;
        }

        public Builder team2(Integer team2) {
            this.team2 = team2;
            return this;
        }

        public Builder muteTeam2(Boolean mute_team2) {
            this.mute_team2 = mute_team2;
            return this;
        }

        public Builder muteTeam1(Boolean mute_team1) {
            this.mute_team1 = mute_team1;
            return this;
        }
    }

    private UserTeamConfig(Builder builder) {
        league = builder.league;
        team1 = builder.team1;
        team2 = builder.team2;
        mute_team2 = builder.mute_team2;
        mute_team1 = builder.mute_team1;
    }
}
