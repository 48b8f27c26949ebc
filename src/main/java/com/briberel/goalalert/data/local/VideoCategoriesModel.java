/*
 * Realm model for a video category keyed by id, with a title, a user mute flag and a sequence
 * number. Its videos arrive in the JSON under video_items but are held only in memory.
 */
package com.briberel.goalalert.data.local;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class VideoCategoriesModel implements RealmModel {

    @PrimaryKey
    private long id;

    private String title;

    /**
     * Field to hold if items from this category are muted by user.
     */
    private boolean muted;

    /**
     * Sequence number of categories.
     */
    private int seq;

    @SerializedName("video_items")
    @Ignore
    private List<InternationalVideoModel> videoItems;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<InternationalVideoModel> getVideoItems() {
        return videoItems;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoItems(List<InternationalVideoModel> videoItems) {
        this.videoItems = videoItems;
    }
}
