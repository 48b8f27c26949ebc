/*
 * Holds one playable video item, which is a goal, a highlight or an interview, along with its
 * playback and casting state. Three static factories map ScoreModel, HighLightsModel and
 * InterviewModel into it, and each goes through Builder. The private constructor copies Builder
 * values through setters. setHighLight and setInterview also set videoType, so the kind follows
 * whichever flag is true. The item travels as a Parcelable, and writeToParcel and the Parcel
 * constructor share one field order.
 */
package com.briberel.goalalert.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.briberel.goalalert.data.local.HighLightsModel;
import com.briberel.goalalert.data.local.InterviewModel;
import com.briberel.goalalert.data.local.ScoreModel;

public class ScoreItem implements Parcelable {
    private long id;
    private long matchId;
    private String league;
    private String score;
    private int likes;
    private String imageUrl;
    private String title;
    private int seq;
    private String start;
    private boolean goalWatchingAllowed;
    private boolean interViewWatchingAllowed;
    private boolean chromeCastAllowed;
    private long updatedAt;
    /**
     * Callers change these four fields directly. No Builder or factory sets them, so a new item
     * starts with null and false.
     */
    public String castingDevice;
    public boolean isPlaying;
    public boolean isCasting;
    public boolean isCastingLoading;
    private boolean userLiked;
    private boolean isHighLight;
    private boolean isInterview;
    // 1 = goal, 2 = highlight, 3 = interview
    private int videoType = 1;

    /**
     * Puts the highlight's match id into id and leaves matchId at 0. highlight(true) makes
     * videoType 2. The title, image and likes stay unset.
     */
    public static ScoreItem mapHiglight(HighLightsModel item) {
        return new ScoreItem.Builder()
                .id(item.getMatchId())
                .league(item.getLeague())
                .chromeCastAllowed(item.isChromeCastAllowed())
                .goalWatchingAllowed(item.isGoalWatchingAllowed())
                .highlight(true)
                .build();
    }

    /**
     * Casting is allowed only when both the interview and the argument allow it; for example, an
     * item that allows it with a false argument gives false. The image URL is looked up with the
     * item's own league, and interview(true) makes videoType 3.
     */
    public static ScoreItem mapInterview(InterviewModel item, boolean chromeCastAllowed) {
        return new ScoreItem.Builder()
                .interViewWatchingAllowed(item.isInterviewWatchingAllowed())
                .id(item.getId())
                .imageUrl(item.getImageUrl(item.getLeague()))
                .league(item.getLeague())
                .matchId(item.getMatchId())
                .title(item.getTitle())
                .chromeCastAllowed(item.isChromeCastAllowed() && chromeCastAllowed)
                .seq(item.getSeq())
                .interview(true)
                .build();
    }

    /**
     * Sets no kind flag, so videoType keeps its default of 1. This is the only factory that copies
     * likes, userLiked and updatedAt.
     */
    public static ScoreItem mapScore(ScoreModel item) {
        return new ScoreItem.Builder()
                .goalWatchingAllowed(item.isGoalWatchingAllowed())
                .chromeCastAllowed(item.isChromeCastAllowed())
                .id(item.getId())
                .imageUrl(item.getImageUrl(item.getLeague()))
                .league(item.getLeague())
                .likes(item.getLikes())
                .matchId(item.getMatchId())
                .score(item.getScore())
                .title(item.getTitle())
                .seq(item.getSeq())
                .userLiked(item.isUserLiked())
                .updatedAt(item.getUpdatedAt())
                .build();
    }

    public boolean isHighLight() {
        return isHighLight;
    }

    public long getId() {
        return id;
    }

    public long getMatchId() {
        return matchId;
    }

    public String getLeague() {
        return league;
    }

    public String getScore() {
        return score;
    }

    public int getLikes() {
        return likes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getSeq() {
        return seq;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * The order of these calls matters. setHighLight runs before setInterview, so an item with
     * both flags true ends with videoType 3. A false flag leaves videoType unchanged.
     */
    private ScoreItem(Builder builder) {
        setId(builder.id);
        setMatchId(builder.matchId);
        setLeague(builder.league);
        setScore(builder.score);
        setLikes(builder.likes);
        imageUrl = builder.imageUrl;
        setTitle(builder.title);
        setSeq(builder.seq);
        setGoalWatchingAllowed(builder.goalWatchingAllowed);
        setInterViewWatchingAllowed(builder.interViewWatchingAllowed);
        setChromeCastAllowed(builder.chromeCastAllowed);
        setUpdatedAt(builder.updatedAt);
        setUserLiked(builder.userLiked);
        setHighLight(builder.isHighLight);
        setInterview(builder.isInterView);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setInterViewWatchingAllowed(boolean interViewWatchingAllowed) {
        this.interViewWatchingAllowed = interViewWatchingAllowed;
    }

    public void setGoalWatchingAllowed(boolean goalWatchingAllowed) {
        this.goalWatchingAllowed = goalWatchingAllowed;
    }

    public boolean isGoalWatchingAllowed() {
        return goalWatchingAllowed;
    }

    public boolean isInterViewWatchingAllowed() {
        return interViewWatchingAllowed;
    }

    public boolean isChromeCastAllowed() {
        return chromeCastAllowed;
    }

    public void setChromeCastAllowed(boolean chromeCastAllowed) {
        this.chromeCastAllowed = chromeCastAllowed;
    }

    public boolean isUserLiked() {
        return userLiked;
    }

    public void setUserLiked(boolean userLiked) {
        this.userLiked = userLiked;
    }

    /**
     * Passing true sets videoType to 2. Passing false changes only the flag: after
     * setHighLight(true) and then setHighLight(false), videoType stays 2 while isHighLight is
     * false.
     */
    public void setHighLight(boolean highLight) {
        if (highLight) {
            setVideoType(2);
        }
        isHighLight = highLight;
    }

    public boolean isInterview() {
        return isInterview;
    }

    /**
     * Passing true sets videoType to 3. Passing false changes only the flag and keeps the current
     * videoType.
     */
    public void setInterview(boolean interview) {
        if (interview) {
            setVideoType(3);
        }
        isInterview = interview;
    }



    /**
     * Sets the type without touching isHighLight or isInterview, so the type and the flags can
     * disagree afterwards.
     */
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getVideoType() {
        return videoType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The casting state and start do not travel; after a round trip they fall back to their
     * defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match ScoreItem(Parcel) value for value. Each boolean is written as
        // one byte, 1 for true and 0 for false.
        dest.writeLong(this.id);
        dest.writeLong(this.matchId);
        dest.writeString(this.league);
        dest.writeString(this.score);
        dest.writeInt(this.likes);
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        dest.writeInt(this.seq);
        dest.writeByte(this.goalWatchingAllowed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.updatedAt);
        dest.writeByte(this.userLiked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHighLight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isInterview ? (byte) 1 : (byte) 0);
        // videoType is written as a stored value rather than worked out again from the flags, so
        // the reader gets exactly the type this item had.
        dest.writeInt(this.videoType);
        dest.writeByte(this.chromeCastAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.interViewWatchingAllowed ? (byte) 1 : (byte) 0);
    }

    /**
     * Assigns fields directly instead of calling setHighLight and setInterview, so videoType comes
     * from the parcel and not from the flags. Any non-zero byte reads as true.
     */
    protected ScoreItem(Parcel in) {
        this.id = in.readLong();
        this.matchId = in.readLong();
        this.league = in.readString();
        this.score = in.readString();
        this.likes = in.readInt();
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.seq = in.readInt();
        this.goalWatchingAllowed = in.readByte() != 0;
        this.updatedAt = in.readLong();
        this.userLiked = in.readByte() != 0;
        this.isHighLight = in.readByte() != 0;
        this.isInterview = in.readByte() != 0;
        this.videoType = in.readInt();
        this.chromeCastAllowed = in.readByte() != 0;
        this.interViewWatchingAllowed = in.readByte() != 0;
    }

    /**
     * Android looks up this static field to rebuild a ScoreItem from a Parcel; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<ScoreItem> CREATOR = new Parcelable.Creator<ScoreItem>() {
        @Override
        public ScoreItem createFromParcel(Parcel source) {
            return new ScoreItem(source);
        }

        @Override
        public ScoreItem[] newArray(int size) {
            return new ScoreItem[size];
        }
    };

    /**
     * Any value not set stays 0, false or null. Builder holds no videoType: the highlight and
     * interview flags decide it when the constructor calls setHighLight and setInterview.
     */
    public static final class Builder {
        private long id;
        private long matchId;
        private String league;
        private String score;
        private int likes;
        private String imageUrl;
        private String title;
        private int seq;
        private boolean goalWatchingAllowed;
        private boolean interViewWatchingAllowed;
        private boolean chromeCastAllowed;
        private long updatedAt;
        private boolean userLiked;
        private boolean isHighLight;
        private boolean isInterView;

        public Builder id(long val) {
            id = val;
            return this;
        }

        public Builder matchId(long val) {
            matchId = val;
            return this;
        }

        public Builder league(String val) {
            league = val;
            return this;
        }

        public Builder score(String val) {
            score = val;
            return this;
        }

        public Builder likes(int val) {
            likes = val;
            return this;
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder seq(int val) {
            seq = val;
            return this;
        }

        public Builder goalWatchingAllowed(boolean val) {
            goalWatchingAllowed = val;
            return this;
        }

        public Builder interViewWatchingAllowed(boolean val) {
            interViewWatchingAllowed = val;
            return this;
        }

        public Builder chromeCastAllowed(boolean val) {
            chromeCastAllowed = val;
            return this;
        }

        public Builder updatedAt(long val) {
            updatedAt = val;
            return this;
        }

        public Builder userLiked(boolean val) {
            userLiked = val;
            return this;
        }

        public Builder highlight(boolean val) {
            isHighLight = val;
            return this;
        }

        public Builder interview(boolean val) {
            isInterView = val;
            return this;
        }

        public ScoreItem build() {
            return new ScoreItem(this);
        }
    }
}
