/*
 * Gson maps three settings keys onto these fields: whether rating is enabled, which providers are
 * allowed, and the menu image URL.
 */
package com.briberel.goalalert.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SettingConfig {

    @SerializedName("rating_enabled")
    public boolean ratingEnabled;

    @SerializedName("providers_allowed")
    public ArrayList<String> providersAllowed;

    @SerializedName("menu_image_url")
    public String menuImageUrl;

    public ArrayList<String> getProvidersAllowed() {
        // When the list is absent, this returns a new empty list each call, so anything added to
        // that list is not kept.
        return providersAllowed == null ? new ArrayList<>() : providersAllowed;
    }

    public boolean isRatingEnabled() {
        return ratingEnabled;
    }

}
