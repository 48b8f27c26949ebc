/*
 * Gson target holding two banner slots, each with an enabled flag, an image and a URL. No field
 * has @SerializedName, so the field names must match the JSON keys exactly, and the getters and
 * setters only pass values through.
 */
package com.briberel.goalalert.data.model;

public class BannerConfig {

    /**
     * An unset boolean defaults to false, so a bottom banner missing from the JSON reads as
     * disabled through isBannerdetailmatchbottom_enabled.
     */
    public boolean bannerdetailmatchbottom_enabled;
    public String bannerdetailmatchbottom_img;
    public String bannerdetailmatchbottom_url;
    /**
     * The second slot uses the same enabled, image and URL layout, and a missing coverflow_enabled
     * key also reads as false.
     */
    public boolean coverflow_enabled;
    public String coverflow_img;
    public String coverflow_url;

    public String getBannerdetailmatchbottom_img() {
        return bannerdetailmatchbottom_img;
    }

    public String getBannerdetailmatchbottom_url() {
        return bannerdetailmatchbottom_url;
    }

    public String getCoverflow_img() {
        return coverflow_img;
    }

    public String getCoverflow_url() {
        return coverflow_url;
    }

    public boolean isBannerdetailmatchbottom_enabled() {
        return bannerdetailmatchbottom_enabled;
    }

    public boolean isCoverflow_enabled() {
        return coverflow_enabled;
    }

    public void setBannerdetailmatchbottom_enabled(boolean bannerdetailmatchbottom_enabled) {
        this.bannerdetailmatchbottom_enabled = bannerdetailmatchbottom_enabled;
    }

    public void setBannerdetailmatchbottom_img(String bannerdetailmatchbottom_img) {
        this.bannerdetailmatchbottom_img = bannerdetailmatchbottom_img;
    }

    public void setBannerdetailmatchbottom_url(String bannerdetailmatchbottom_url) {
        this.bannerdetailmatchbottom_url = bannerdetailmatchbottom_url;
    }

    public void setCoverflow_enabled(boolean coverflow_enabled) {
        this.coverflow_enabled = coverflow_enabled;
    }

    public void setCoverflow_img(String coverflow_img) {
        this.coverflow_img = coverflow_img;
    }

    public void setCoverflow_url(String coverflow_url) {
        this.coverflow_url = coverflow_url;
    }
}
