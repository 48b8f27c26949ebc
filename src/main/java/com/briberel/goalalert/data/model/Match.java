/*
 * Holds one football match, built through Builder or read from a Parcel, and passed between
 * Android components as a Parcelable. Equality and hashing use only matchId. Ordering through
 * compareTo goes to MatchComparator.FINISHED, so it follows the parsed start text. getDateTime
 * parses start on each call and does not read the dateTime field. writeToParcel and the Parcel
 * constructor must list the fields in the same order and with the same types, or every later value
 * is read wrongly.
 */
package com.briberel.goalalert.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Match implements Comparable<Match>, Parcelable {
    public long matchId;
    public String start;
    public String startHH_MM;
    public String startDD_MM;
    public String teamName1;
    public String teamName2;
    public String league;
    public String logo;
    public String status;
    public int round;
    public long team1;
    public long team2;
    public int likes;
    public int team1_score;
    public int team2_score;
    public String team1_logo;
    public String team2_logo;
    public String minute;
    public String imageUrl;
    public String day;
    public String datetime;
    /**
     * Set only by setDateTime or the Parcel constructor; getDateTime does not read it.
     */
    public Date dateTime;
    public boolean chromeCastAllowed;

    public Match() {
    }

    /**
     * Parses start with the pattern yyyy-MM-dd'T'HH:mm:ss in the device's default time zone, using
     * a new SimpleDateFormat on each call. For example, "2019-08-10T20:45:00" gives 20:45 local
     * time on that day. Text in another shape raises ParseException, which is logged, and the
     * method then returns null.
     */
    public Date getDateTime() {
        Date date = new Date();

        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            return fmt.parse(start);
        } catch (ParseException e) {
            Log.e("Match", e.toString());
        }

        return null;
    }

    public String getDay() {
        return day;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public int compareTo(Match o) {
        // Sorts by start, earliest first. A match whose start fails to parse compares as 0 against
        // any other match.
        return MatchComparator.FINISHED.compare(this, o);
    }

    /**
     * The status strings this model expects, such as "live" for a match in progress.
     */
    public interface MatchStatus {
        String LIVE = "live";
        String FINISHED = "finished";
        String SCHEDULED = "scheduled";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Match)) return false;

        Match match = (Match) o;

        // Only the id decides equality, so two copies of a match with different scores are equal.
        return matchId == match.matchId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does. For example, matchId 5
        // gives 5. Because it uses only matchId, it agrees with equals.
        return (int) (matchId ^ (matchId >>> 32));
    }

    @Override
    public String toString() {
        return "Match{" +
                "teamName1='" + teamName1 + '\'' +
                ", teamName2='" + teamName2 + '\'' +
                ", startDD_MM='" + startDD_MM + '\'' +
                ", startHH_MM='" + startHH_MM + '\'' +
                ", chromeCastAllowed='" + chromeCastAllowed + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value written here must be read back by Match(Parcel) at the same position and with
        // the same type. A new field has to be added at the same place in both methods.
        dest.writeLong(this.matchId);
        dest.writeString(this.start);
        dest.writeString(this.startHH_MM);
        dest.writeString(this.startDD_MM);
        dest.writeString(this.teamName1);
        dest.writeString(this.teamName2);
        dest.writeString(this.league);
        dest.writeString(this.logo);
        dest.writeString(this.status);
        dest.writeInt(this.round);
        dest.writeLong(this.team1);
        dest.writeLong(this.team2);
        dest.writeInt(this.likes);
        dest.writeInt(this.team1_score);
        dest.writeInt(this.team2_score);
        dest.writeString(this.team1_logo);
        dest.writeString(this.team2_logo);
        dest.writeString(this.minute);
        dest.writeString(this.day);
        dest.writeString(this.datetime);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.chromeCastAllowed ? 1 : 0);
        // A long cannot carry null, so a missing dateTime is written as -1; the reader turns -1
        // back into null.
        dest.writeLong(this.dateTime != null ? this.dateTime.getTime() : -1);
    }

    /**
     * Copies the Builder's values. Builder has no day, datetime or dateTime, so those three fields
     * stay null on a built Match.
     */
    private Match(Builder builder) {
        matchId = builder.matchId;
        start = builder.start;
        teamName1 = builder.team1Name;
        teamName2 = builder.team2Name;
        logo = builder.logo;
        league = builder.league;
        status = builder.status;
        round = builder.round;
        team1 = builder.team1;
        team2 = builder.team2;
        likes = builder.likes;
        team1_score = builder.team1_score;
        team2_score = builder.team2_score;
        team1_logo = builder.team1_logo;
        team2_logo = builder.team2_logo;
        minute = builder.minute;
        startDD_MM = builder.startDD_MM;
        startHH_MM = builder.startHH_MM;
        chromeCastAllowed = builder.chromeCastAllowed;
        imageUrl = builder.imageUrl;
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them.
     */
    protected Match(Parcel in) {
        this.matchId = in.readLong();
        this.start = in.readString();
        this.startHH_MM = in.readString();
        this.startDD_MM = in.readString();
        this.teamName1 = in.readString();
        this.teamName2 = in.readString();
        this.league = in.readString();
        this.logo = in.readString();
        this.status = in.readString();
        this.round = in.readInt();
        this.team1 = in.readLong();
        this.team2 = in.readLong();
        this.likes = in.readInt();
        this.team1_score = in.readInt();
        this.team2_score = in.readInt();
        this.team1_logo = in.readString();
        this.team2_logo = in.readString();
        this.minute = in.readString();
        this.day = in.readString();
        this.datetime = in.readString();
        this.imageUrl = in.readString();

        // same order as writeToParcel: the flag first, then the timestamp
        this.chromeCastAllowed = (in.readInt() == 1);
        long tmpDateTime = in.readLong();

        // Turns the -1 marker back into null; any other value becomes a Date at that many
        // milliseconds.
        this.dateTime = tmpDateTime == -1 ? null : new Date(tmpDateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild a Match from a Parcel; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<Match> CREATOR = new Parcelable.Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel source) {
            return new Match(source);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };

    /**
     * Collects values through chained calls, and build() hands the Builder to the private
     * constructor. Any field not set keeps Java's default: 0, false or null.
     */
    public static final class Builder {
        private long matchId;
        private String start;
        public String startHH_MM;
        public String startDD_MM;
        private String team1Name;
        private String team2Name;
        private String league;
        private String logo;
        private String status;
        private int round;
        private long team1;
        private long team2;
        private int likes;
        private int team1_score;
        private int team2_score;
        private String team1_logo;
        private String team2_logo;
        private String minute;
        private String imageUrl;
        private boolean chromeCastAllowed;

        public Builder matchId(long val) {
            matchId = val;
            return this;
        }

        public Builder chromeCastAllowed(boolean val) {
            chromeCastAllowed = val;
            return this;
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder start(String val) {
            start = val;
            return this;
        }

        public Builder name1(String val) {
            team1Name = val;
            return this;
        }

        public Builder name2(String val) {
            team2Name = val;
            return this;
        }

        /**
         * Keeps a preformatted day string next to start; nothing here derives it from start.
         */
        public Builder DD_MM(String val) {
            startDD_MM = val;
            return this;
        }

        /**
         * Keeps a preformatted time string next to start; nothing here derives it from start.
         */
        public Builder HH_MM(String val) {
            startHH_MM = val;
            return this;
        }

        public Builder league(String val) {
            league = val;
            return this;
        }

        public Builder logo(String val) {
            logo = val;
            return this;
        }

        /**
         * Stores whatever status string it is given, for example MatchStatus.LIVE, not only a
         * finished value.
         */
        public Builder finished(String val) {
            status = val;
            return this;
        }

        public Builder round(int val) {
            round = val;
            return this;
        }

        public Builder team1(long val) {
            team1 = val;
            return this;
        }

        public Builder team2(long val) {
            team2 = val;
            return this;
        }

        public Builder likes(int val) {
            likes = val;
            return this;
        }

        public Builder team1Score(int val) {
            team1_score = val;
            return this;
        }

        public Builder team2Score(int val) {
            team2_score = val;
            return this;
        }

        public Builder team1Logo(String val) {
            team1_logo = val;
            return this;
        }

        public Builder team2Logo(String val) {
            team2_logo = val;
            return this;
        }

        public Builder minute(String val) {
            minute = val;
            return this;
        }

        public Match build() {
            return new Match(this);
        }
    }
}
