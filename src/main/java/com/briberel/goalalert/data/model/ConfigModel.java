/*
 * Root of the app config JSON as Gson parses it, holding the settings, banner, block screen and
 * extra content blocks plus per-league team settings. Each league getter looks up one fixed key in
 * the league_settings map and returns null when the map is absent or lacks that key.
 */
package com.briberel.goalalert.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

public class ConfigModel {

    @SerializedName("settings")
    public SettingConfig settingConfig;

    @SerializedName("banner")
    public BannerConfig mBannerConfig;

    public long android;
    public long ios;

    /**
     * LinkedHashMap keeps the leagues in the order Gson read them from the JSON object.
     */
    @SerializedName("league_settings")
    public LinkedHashMap<String, TeamConfig> settings;

    @SerializedName("morecontent_screen")
    public AdditionalContentConfig additionalContentConfig;

    @SerializedName("block_screen")
    public BlockScreenModel mBlockScreenModel;

    /**
     * Returns null both when league_settings was absent and when the key is missing, and get also
     * yields null for a key mapped to null.
     */
    public TeamConfig getEredivisieConfig() {
        if (settings != null && settings.containsKey("eredivisie"))
            return settings.get("eredivisie");
        else return null;
    }

    public TeamConfig getJPConfig() {
        if (settings != null && settings.containsKey("jupilerleague"))
            return settings.get("jupilerleague");
        else return null;
    }

    public TeamConfig getKNVConfig() {
        if (settings != null && settings.containsKey("knvbbeker"))
            return settings.get("knvbbeker");
        else return null;
    }

    public TeamConfig getDwConfig() {
        if (settings != null && settings.containsKey("dutchwomen"))
            return settings.get("dutchwomen");
        else return null;
    }
}
