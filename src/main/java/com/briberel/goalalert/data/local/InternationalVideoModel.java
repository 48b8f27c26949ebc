/*
 * Stores a video entry in Realm, keyed by id, and serves as the object Gson fills from JSON, with
 * plain getters and setters over its fields. Only publication_date and series_title come from JSON
 * keys whose names differ from the field names.
 */
package com.briberel.goalalert.data.local;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

@RealmClass
public class InternationalVideoModel implements RealmModel {

    @PrimaryKey()
    private long id;

    private String title;
    private String imageUrl;

    /**
     * Kept as the raw string from JSON, not parsed into a date, and Realm rejects null, so every
     * stored entry needs one.
     */
    @Required
    @SerializedName("publication_date")
    private String publicationDate;


    private int seq;

    private long categoryId;

    @SerializedName("series_title")
    private String seriesTitle;

    /**
     * With no SerializedName, Gson fills this only from a key named read. Otherwise it keeps its
     * default of false.
     */
    private boolean read;



    public InternationalVideoModel() {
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    /**
     * seriesTitle has a getter but no setter. Its value comes from the series_title key when Gson
     * builds the object.
     */
    public String getSeriesTitle() {
        return seriesTitle;
    }



    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
