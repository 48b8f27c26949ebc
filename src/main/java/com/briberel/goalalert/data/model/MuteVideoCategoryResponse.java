/*
 * Wraps a status code, a message and one MutedStatus, which tells whether a category id is muted.
 * MutedCategoriesResponse uses the same MutedStatus type in a list.
 */
package com.briberel.goalalert.data.model;

import com.google.gson.annotations.Expose;

public class MuteVideoCategoryResponse {

    public int status;
    public String message;
    public MutedStatus data;

    public static class MutedStatus {

        @Expose
        public boolean mute;

        @Expose
        public long category_id;

        public MutedStatus(boolean mute, long category_id) {
            this.mute = mute;
            this.category_id = category_id;
        }

        public long getCategory_id() {
            return category_id;
        }

        public boolean isMute() {
            return mute;
        }

        public void setCategory_id(long category_id) {
            this.category_id = category_id;
        }

        public void setMute(boolean mute) {
            this.mute = mute;
        }
    }
}
