/*
 * Gson target for the config block that switches an extra content screen on and supplies its menu
 * label.
 */
package com.briberel.goalalert.data.model;

import com.google.gson.annotations.SerializedName;

public class AdditionalContentConfig {

    public boolean enabled;

    @SerializedName("menu_text")
    public String menuText;

}
