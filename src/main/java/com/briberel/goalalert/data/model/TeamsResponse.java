/*
 * Team lists grouped by competition, filled from JSON by Gson. Each list is read from its own JSON
 * key and stored in a package-private field, with a public getter per list. A key absent from the
 * JSON leaves its list null, so callers of the getters should expect null as well as empty lists.
 */
package com.briberel.goalalert.data.model;

import com.google.gson.annotations.SerializedName;
import com.briberel.goalalert.data.local.DutchWomenLeagueTeamModel;
import com.briberel.goalalert.data.local.EredivisieTeamModel;
import com.briberel.goalalert.data.local.JupilerleagueTeamModel;
import com.briberel.goalalert.data.local.KnvbbekerTeamModel;

import java.util.List;

public class TeamsResponse {
    public List<EredivisieTeamModel> getEredivisieTeamModel() {
        return mEredivisieTeamModel;
    }

    /**
     * The JSON key differs from the field name; the getter above returns this field.
     */
    @SerializedName("eredivisie")
    List<EredivisieTeamModel> mEredivisieTeamModel;

    @SerializedName("knvbbeker")
    List<KnvbbekerTeamModel> mKnvbbekerTeamModel;

    @SerializedName("jupilerleague")
    List<JupilerleagueTeamModel> mJupilerleagueTeamModel;

    @SerializedName("dutchwomen")
    List<DutchWomenLeagueTeamModel> mDutchWomen;

    public List<DutchWomenLeagueTeamModel> getDutchWomen() {
        return mDutchWomen;
    }



    public List<KnvbbekerTeamModel> getKnvbbekerTeamModel() {
        return mKnvbbekerTeamModel;
    }

    public List<JupilerleagueTeamModel> getJupilerleagueTeamModel() {
        return mJupilerleagueTeamModel;
    }
}
