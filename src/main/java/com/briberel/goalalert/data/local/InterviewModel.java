/*
 * Stores an interview entry in Realm, keyed by id and tied to a match through matchId and a
 * league, and serves as the object Gson fills from JSON. Beyond plain accessors it builds the
 * interview image URL from the CDN host, a league passed in by the caller, and the interview id.
 */
package com.briberel.goalalert.data.local;

import com.briberel.goalalert.injection.module.NetworkModule;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.IllegalFormatException;

@RealmClass
public class InterviewModel implements RealmModel {
    /**
     * Realm primary key, so each interview id maps to a single stored row.
     */
    @PrimaryKey
    private long id;
    private String title;
    private long matchId;
    private String league;
    private int seq;
    /**
     * Both permission flags come from JSON keys whose names differ from the field names, and each
     * stays false when its key is absent.
     */
    @SerializedName("interview_watching_allowed")
    private boolean interviewWatchingAllowed;
    @SerializedName("interview_external_playback_enabled")
    private boolean chromeCastAllowed;


    public InterviewModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }



    public boolean isChromeCastAllowed() {
        return chromeCastAllowed;
    }

    public void setChromeCastAllowed(boolean chromeCastAllowed) {
        this.chromeCastAllowed = chromeCastAllowed;
    }

    public boolean isInterviewWatchingAllowed() {
        return interviewWatchingAllowed;
    }

    public void setInterviewWatchingAllowed(boolean interviewWatchingAllowed) {
        this.interviewWatchingAllowed = interviewWatchingAllowed;
    }

    /**
     * Uses the league argument, not the stored league field, so the caller decides which league
     * path is used. For league "x" and id 7 the result is "<host>/image/x/interview/7.jpg".
     */
    public String getImageUrl(String league) {
        try {
            return String.format("%s/image/%s/interview/%d.jpg", NetworkModule.cdnHost("https://cdn.sportfeed.example/"), league, getId());
        } catch (IllegalFormatException e) {
            // If formatting throws an IllegalFormatException, the method returns null instead of a
            // URL, so callers must allow a null image URL.
            return null;
        }
    }
}
