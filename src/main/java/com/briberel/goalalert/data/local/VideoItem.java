/*
 * Realm-stored video entry keyed by id that can also be passed between Android components as a
 * Parcelable. getType turns the raw type into one of two localized labels from string resources.
 * writeToParcel and the Parcel constructor have to handle the same fields in the same order.
 */
package com.briberel.goalalert.data.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class VideoItem implements Parcelable, RealmModel {

    @PrimaryKey
    public long id;
    public String type;
    public String video_url;
    public String title;
    public String image;
    public int image_res_id;
    public String tournament_round;
    public String publication_date;
    public String date;
    public String imageUrl;

    /**
     * Public no-arg constructor, as Realm needs one to create instances before it fills their
     * fields.
     */
    public VideoItem() {
    }

    public String getType() {

        // A type equal to "review", ignoring case, maps to the left-list label, and every other
        // value maps to the right-list label, both lowercased; a null type throws
        // NullPointerException from equalsIgnoreCase.
        if (type.equalsIgnoreCase("review")) return GoalApplication.getInstance().getString(R.string.left_list_video_item).toLowerCase();
        else{
            return   GoalApplication.getInstance().getString(R.string.right_list_video_item).toLowerCase();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is type, video_url, title, image, image_res_id, tournament_round,
        // publication_date, id, imageUrl; date is not written, so it is null after unparcelling.
        dest.writeString(this.type);
        dest.writeString(this.video_url);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeInt(this.image_res_id);
        dest.writeString(this.tournament_round);
        dest.writeString(this.publication_date);
        dest.writeLong(this.id);
        dest.writeString(this.imageUrl);
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing the order on only one side moves
     * every later value into the wrong field.
     */
    protected VideoItem(Parcel in) {
        this.type = in.readString();
        this.video_url = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.image_res_id = in.readInt();
        this.tournament_round = in.readString();
        this.publication_date = in.readString();
        this.id = in.readLong();
        this.imageUrl = in.readString();
    }

    /**
     * Creator that Android uses to rebuild single items and arrays from a Parcel.
     */
    public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel source) {
            return new VideoItem(source);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
