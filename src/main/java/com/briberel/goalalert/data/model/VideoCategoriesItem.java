/*
 * Video category holding an id, a title, a muted flag and a list of videos read from the JSON key
 * video_items. The Builder sets only id, title and muted, and build() passes them through the
 * public setters in the private constructor. The video list is therefore null on a built item
 * until setInternationalVideoModelList is called or Gson fills it.
 */
package com.briberel.goalalert.data.model;

import com.google.gson.annotations.SerializedName;
import com.briberel.goalalert.data.local.InternationalVideoModel;

import java.util.List;

public class VideoCategoriesItem {


    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    private boolean muted;

    public List<InternationalVideoModel> getInternationalVideoModelList() {
        return internationalVideoModelList;
    }

    public void setInternationalVideoModelList(List<InternationalVideoModel> internationalVideoModelList) {
        this.internationalVideoModelList = internationalVideoModelList;
    }

    /**
     * Gson reads this private field through the key video_items, not through the getter.
     */
    @SerializedName("video_items")
    private List<InternationalVideoModel> internationalVideoModelList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public static final class Builder {
        private long id;
        private String title;
        private boolean muted;

        public Builder() {
        }

        public VideoCategoriesItem build() {
            return new VideoCategoriesItem(this);
        }

        public Builder id(long val) {
            id = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder muted(boolean val) {
            muted = val;
            return this;
        }
    }

    /**
     * Uses the setters rather than direct assignment, so any logic added to those setters also
     * runs when an item is built.
     */
    private VideoCategoriesItem(Builder builder) {
        setTitle(builder.title);
        setId(builder.id);
        setMuted(builder.muted);
    }
}
