/*
 * Gson TypeToken for TeamConfig, read from the generic superclass; the constructor keeps no state.
 */
package com.briberel.goalalert;

import com.google.gson.reflect.TypeToken;
import com.briberel.goalalert.data.model.TeamConfig;

class TeamConfigTypeTokenB extends TypeToken<TeamConfig> {

  TeamConfigTypeTokenB(UserPreferences preferences) {

  }
}
