/*
 * Parcelable record of an index and a file name with two flags, posted and banner, that both
 * default to false. writeToParcel and the Parcel constructor keep the order index, file, posted,
 * banner, with each flag stored as one byte.
 */
package com.briberel.goalalert.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Frame implements Parcelable {
    public static final Parcelable.Creator<Frame> CREATOR = new Parcelable.Creator<Frame>() {
        @Override
        public Frame createFromParcel(Parcel source) {
            return new Frame(source);
        }

        @Override
        public Frame[] newArray(int size) {
            return new Frame[size];
        }
    };
    public String index;
    public String file;
    public boolean posted = false;

    public boolean isBanner() {
        return banner;
    }

    public boolean banner = false;


    /**
     * Sets all four fields at once; the Parcel constructor is the only other way to create a
     * Frame.
     */
    public Frame(String index, String file, boolean posted, boolean banner) {
        this.index = index;
        this.file = file;
        this.posted = posted;
        this.banner = banner;
    }

    public boolean isPosted() {
        return posted;
    }

    /**
     * posted is the only flag with a setter, so banner changes only through its public field.
     */
    public void setPosted(boolean posted) {
        this.posted = posted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.index);
        dest.writeString(this.file);
        dest.writeByte(this.posted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.banner ? (byte) 1 : (byte) 0);
    }

    protected Frame(Parcel in) {
        this.index = in.readString();
        this.file = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 or 0 written by writeToParcel.
        this.posted = in.readByte() != 0;
        this.banner = in.readByte() != 0;
    }
}
