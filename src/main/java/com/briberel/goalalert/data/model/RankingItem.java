/*
 * Holds one ranking row whose values are set once, through Builder. The builder collects values by
 * chained calls, and build hands the builder itself to the private constructor, which copies all
 * seven fields. id and seq are kept but have no getter here, so only image, name, team id, goals
 * and team name can be read back.
 */
package com.briberel.goalalert.data.model;

/**
 * One top-scorer row as the ranking list shows it, built from a stored RankingModel.
 */
public class RankingItem {

    private long id;

    private String image;

    private String name;

    private int seq;

    private long teamId;

    private int goals;

    private String teamName;

    /**
     * Private, so an item can only come from Builder.build; each value is copied, so later calls
     * on the builder do not change an item already built.
     */
    private RankingItem(Builder builder) {
        id = builder.id;
        image = builder.image;
        name = builder.name;
        seq = builder.seq;
        teamId = builder.teamId;
        goals = builder.goals;
        teamName = builder.teamName;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public long getTeamId() {
        return teamId;
    }

    public int getGoals() {
        return goals;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Unset values keep the Java defaults: 0 for id, seq, teamId and goals, and null for image,
     * name and teamName. Each setter returns this so calls chain, and one builder can build
     * several items.
     */
    public static final class Builder {
        private long id;
        private String image;
        private String name;
        private int seq;
        private long teamId;
        private int goals;
        private String teamName;

        public Builder() {
        }

        public RankingItem build() {
            return new RankingItem(this);
        }

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder seq(int seq) {
            this.seq = seq;
            return this;
        }

        public Builder teamId(long teamId) {
            this.teamId = teamId;
            return this;
        }

        public Builder goals(int goals) {
            this.goals = goals;
            return this;
        }

        public Builder teamName(String teamName) {
            this.teamName = teamName;
            return this;
        }
    }
}
