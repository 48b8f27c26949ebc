/*
 * Config block for a blocking screen: whether it is enabled, its message, and a button label with
 * its URL. Gson reads it from block_screen, and it can be passed between components as a
 * Parcelable that stores the enabled flag as one byte.
 */
package com.briberel.goalalert.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BlockScreenModel implements Parcelable {

    public static final Creator<BlockScreenModel> CREATOR = new Creator<BlockScreenModel>() {
        @Override
        public BlockScreenModel createFromParcel(Parcel source) {
            return new BlockScreenModel(source);
        }

        @Override
        public BlockScreenModel[] newArray(int size) {
            return new BlockScreenModel[size];
        }
    };

    /**
     * A boxed Boolean, so it is null when the key is absent; isEnabled and writeToParcel unbox it
     * and throw NullPointerException in that case.
     */
    Boolean enabled;
    String message;
    String button_text;
    String button_url;

    public static Creator<BlockScreenModel> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getMessage() {
        return message;
    }

    public String getButton_text() {
        return button_text;
    }

    /**
     * Returns button_url; the getter's name differs from the field's.
     */
    public String getUrl() {
        return button_url;
    }

    public BlockScreenModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes enabled as one byte (1 or 0), then message, button_text and button_url, the order
        // the Parcel constructor reads them back in.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeString(this.button_text);
        dest.writeString(this.button_url);
    }

    protected BlockScreenModel(Parcel in) {
        // Any nonzero byte reads back as true, so enabled is never null after unparcelling.
        this.enabled = in.readByte() != 0;
        this.message = in.readString();
        this.button_text = in.readString();
        this.button_url = in.readString();
    }
}
