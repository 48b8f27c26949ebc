/*
 * Captures TeamConfig as a Gson TypeToken type; the constructor stores nothing.
 */
package com.briberel.goalalert;

import com.google.gson.reflect.TypeToken;
import com.briberel.goalalert.data.model.TeamConfig;

class TeamConfigTypeTokenA extends TypeToken<TeamConfig> {

  TeamConfigTypeTokenA(UserPreferences preferences) {

  }
}
