/*
 * Team entry that can be copied, sorted by caption and passed through an Android Parcel. The
 * two-argument constructor fills teamId and caption; the other fields are set afterwards. copy()
 * builds a fresh Team from those two values and then copies the display fields and the checked
 * flag. writeToParcel and the Parcel constructor move five fields in one fixed order, and CREATOR
 * links them for the platform.
 */
package com.briberel.goalalert.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class Team implements Comparable<Team>, Parcelable {
    /**
     * Set by the constructor parameter called id; the separate id field below is not touched by
     * that constructor.
     */
    public long teamId;
    public String caption;
    public long id;

    public String name;

    public String short_name;


    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    /**
     * Selection flag; it is carried by copy() and by the Parcel.
     */
    public boolean checked;

    public String logo;


    public String logo_small;

    /**
     * Leaves id, name, logo, logo_small and short_name unset, so they start as 0 or null until
     * assigned.
     */
    public Team(long id, String caption) {
        this.teamId = id;
        this.caption = caption;
    }

    /**
     * Changing the checked flag on the copy does not change this instance, because the boolean is
     * copied by value.
     */
    public Team copy() {
        Team team = new Team(teamId, caption);
        team.logo =logo;
        team.logo_small =logo_small;
        team.setChecked(checked);
        team.name =name;
        team.id =id;
        return team;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these values back in exactly this order (long, three
        // strings, byte); adding or moving a write needs the same change there.
        dest.writeLong(teamId);
        dest.writeString(caption);
        dest.writeString(logo);
        dest.writeString(logo_small);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int compareTo(Team another) {
        // Orders by caption alone; both captions must be non-null, because
        // String.CASE_INSENSITIVE_ORDER throws on null.
        return TeamComparator.ALPHABETICAL_ORDER.compare(caption,another.caption);
    }


    public static class TeamComparator {
        // Case-insensitive order, falling back to case-sensitive order for ties
        private static Comparator<String> ALPHABETICAL_ORDER = new Comparator<String>() {
            @Override
            public int compare(String str1, String str2) {
                // For "arsenal" and "Arsenal" the case-insensitive result is 0, so the
                // case-sensitive compare decides; 'A' (65) sorts before 'a' (97), which puts
                // "Arsenal" first and gives a stable total order.
                int res = String.CASE_INSENSITIVE_ORDER.compare(str1, str2);
                if (res == 0) {
                    res = str1.compareTo(str2);
                }
                return res;
            }
        };
    }
    /**
     * Reads the fields in the same order that writeToParcel writes them.
     */
    protected Team(Parcel in) {
        teamId = in.readLong();
        caption = in.readString();
        logo = in.readString();
        logo_small = in.readString();
        checked = in.readByte() != 0;
    }

}
