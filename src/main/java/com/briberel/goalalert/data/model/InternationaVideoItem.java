/*
 * Immutable view object for one entry of a video list, built only through the nested Builder
 * because the constructor is private. Each builder call stores one value and returns the builder,
 * and build copies every stored value into a new item. Fields never set on the builder keep Java
 * defaults: null strings, zero ids and seq, and read false.
 */
package com.briberel.goalalert.data.model;

/**
 * Simple model object for displaying item in video list
 */
public class InternationaVideoItem {

    private String title;
    private long id;
    private String imageUrl;
    private String publicationDate;
    private String publicationFull;
    private int seq;
    private boolean read;
    private long categoryId;
    private String categoryTitle;

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public String getPublicationFull() {
        return publicationFull;
    }

    public int getSeq() {
        return seq;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Copies the builder's values; publicationDateFull goes into publicationFull and catId into
     * categoryId, so the item's field names differ from the builder's.
     */
    private InternationaVideoItem(Builder builder) {
        this.title = builder.title;
        this.id = builder.id;
        this.imageUrl = builder.imageUrl;
        this.publicationDate = builder.publicationDate;
        this.publicationFull = builder.publicationDateFull;
        this.seq = builder.seq;
        this.read = builder.read;
        this.categoryId = builder.catId;
        this.categoryTitle = builder.categoryTitle;
    }

    /**
     * Fluent builder; for example new Builder().id(7).title(t).seq(2).build() gives an item with
     * id 7, title t and seq 2, read false, category id 0 and null image, dates and category title.
     */
    public static final class Builder {

        private String title;
        private long id;
        private String imageUrl;
        private String publicationDate;
        private String publicationDateFull;
        private int seq;
        private boolean read;
        private long catId;
        private String categoryTitle;


        public Builder catId(long catId) {
            this.catId = catId;
            return this;
        }

        /**
         * Sets categoryTitle; the method's name is shorter than the field's.
         */
        public Builder catTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
            return this;
        }

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder publicationDate(String publicationDate) {
            this.publicationDate = publicationDate;
            return this;
        }

        public Builder publicationDateFull(String publicationDateFull) {
            this.publicationDateFull = publicationDateFull;
            return this;
        }

        public Builder read(boolean read) {
            this.read = read;
            return this;
        }

        public Builder seq(int seq) {
            this.seq = seq;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call makes a fresh item from the current values, so one builder can produce several
         * items, and later setter calls do not change items already built.
         */
        public InternationaVideoItem build() {
            return new InternationaVideoItem(this);
        }
    }
}
