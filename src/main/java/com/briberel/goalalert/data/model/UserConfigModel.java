/*
 * User configuration read from and written to JSON, holding the team selections, badges and
 * providers. The TEAMSELECTION and BADGES constants are the JSON keys used in the @SerializedName
 * annotations, so other code can use the same key strings. Instances come either from the
 * no-argument constructor and setters, or from the two-list constructor.
 */
package com.briberel.goalalert.data.model;

import com.google.gson.annotations.SerializedName;
import com.briberel.goalalert.data.local.BadgeModel;
import com.briberel.goalalert.data.local.TeamConfigModel;

import java.util.List;

public class UserConfigModel {

    /**
     * Any change here also renames the JSON key of teamSelection, because the annotation uses this
     * constant.
     */
    public final static String TEAMSELECTION="teamselection";
    public final static String BADGES="badges";





    @SerializedName(TEAMSELECTION)
    public List<TeamConfigModel> teamSelection;

    public void setProviders(List<String> providers) {
        this.providers = providers;
    }

    @SerializedName("providers")
    public List<String> providers;

    @SerializedName(BADGES)
    public List<BadgeModel> badge;

    public UserConfigModel() {
    }

    /**
     * Fills only teamSelection and badge; providers stays null until setProviders is called.
     */
    public UserConfigModel(List<TeamConfigModel> teamSelection, List<BadgeModel> badge) {
        this.teamSelection = teamSelection;
        this.badge = badge;
    }

    public void setTeamSelection(List<TeamConfigModel> teamSelection) {
        this.teamSelection = teamSelection;
    }

    public void setBadge(List<BadgeModel> badge) {
        this.badge = badge;
    }
}
