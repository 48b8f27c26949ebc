/*
 * Stores the app's user settings in a private SharedPreferences file and reads them back, for the
 * current league and team, per-league team configs, message ids, banner settings and a few
 * JSON-encoded collections. Lists, maps, sets and TeamConfig objects are stored as Gson JSON
 * strings; scalars use the typed put/get calls. Each league's save method writes the full config
 * JSON and also copies each flag to its own boolean key, and the per-league readers pick one of
 * those keys by switching on getCurrentLeague(). Readers fall back to false, empty or sentinel
 * values when a key was never written, and most read a league other than the four known ones as
 * allowed. Setting the current team id also calls every registered PreferenceChangeListener.
 */
package com.briberel.goalalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briberel.goalalert.data.model.AdditionalContentConfig;
import com.briberel.goalalert.data.model.Frame;
import com.briberel.goalalert.data.model.TeamConfig;

import shared.prefs.editor.util.PrefsCommit;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * Wrapper for accessing shared preferences
 */
@SuppressLint("CommitPrefEdits")
public class UserPreferences {

    //Region Fields
    private SharedPreferences prefs;
    /**
     * Kept for resolving the league name strings in getLeagueName.
     */
    Context context;
    //EndRegion

    //Region Construction
    @Inject
    public UserPreferences(Context context) {
        // The file name is the package name plus ".user", so these settings stay apart from the
        // default preferences file; MODE_PRIVATE keeps it readable only by this app.
        this.prefs = context.getSharedPreferences(context.getPackageName() + ".user", Context.MODE_PRIVATE);
        PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
    }

    /**
     * Callback for changes made through this class; setCurrentTeamId passes it the key
     * "current_team_id".
     */
    public interface PreferenceChangeListener {
        public void onPreferenceChanged(String key);
    }

    /**
     * Copy-on-write list: the notification loop iterates over a snapshot, so a listener may be
     * added or removed during a callback without a ConcurrentModificationException.
     */
    private List<PreferenceChangeListener> listeners = new CopyOnWriteArrayList<>();
    //EndRegion

    //Region Methods
    public SharedPreferences getPreferences() {
        return this.prefs;
    }

    //Region Getters and Setters
    public void setAppVersion(int appVersion) {
        PrefsCommit.commitInt(prefs, "appVersion", appVersion);
    }

    public void setCurrentTeamId(long teamId) {
        // commit() writes synchronously, so the new id is stored before the listeners below run
        // and read it.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("current_team_id", teamId);
        editor.commit();

        // Each listener is called after the commit, so getCurrentTeamId already returns the new id
        // inside the callback.
        for (PreferenceChangeListener listener : listeners) {
            listener.onPreferenceChanged("current_team_id");
        }
    }

    public Integer getCurrentTeamId() {
        // The stored long is converted through its decimal string, so the id must fit in an int;
        // an unset id gives 0.
        return Integer.valueOf(String.valueOf(prefs.getLong("current_team_id", 0)));
    }

    public void setLastUpdateAt(long lastUpdateAt) {
        timber.log.Timber.d("setLastUpdateAt : '%s'", Long.valueOf(lastUpdateAt));
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("last_updated_at", lastUpdateAt);
        editor.commit();
    }


    public int getMinutesSinceLastUpdate() {
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        // When no update time was ever stored the default is now itself, so the difference is 0
        // and the method reports 0 minutes; a clock set back after the last update gives a
        // negative value.
        long diff = (now - prefs.getLong("last_updated_at", now));
        // Whole minutes, however many hours have passed. For example, 7,500,000 ms is 125 minutes,
        // which is returned as 125.
        int diffInMinutes = (int) ((diff / 1000) / 60);

        timber.log.Timber.d("getLastUpdateAt : '%s'", Integer.valueOf(diffInMinutes));
        return diffInMinutes;
    }

    public void setOneId(long oneId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("one_id", oneId);
        editor.commit();
    }

    public long getOneId() {
        return prefs.getLong("one_id", 0);
    }

    public void setTwoId(long twoId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("two_id", twoId);
        editor.commit();
    }

    public long getTwoId() {
        return prefs.getLong("two_id", 0);
    }

    /**
     * The list is stored as one JSON array string, e.g. ["a","b"], under "operators".
     */
    public void setOperators(List<String> list) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("operators", gson.toJson(list));
        editor.commit();
    }

    /**
     * Returns null, not an empty list, when nothing was stored; callers must check for null.
     */
    public List<String> getOperators() {
        List<String> list = null;
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        String serializedObject = prefs.getString("operators", "");

        if ((serializedObject != null) && (!TextUtils.isEmpty(serializedObject)))
            list = gson.fromJson(serializedObject, new TypeToken<List<String>>() {
            }.getType());

        return list;
    }

    public void setOnboardingComplete(boolean value) {
        PrefsCommit.commitBoolean(prefs, "is_onboarding_complete", value);
    }

    public boolean isOnboardingComplete() {
        return prefs.getBoolean("is_onboarding_complete", false);
    }

    /**
     * Two-level map of string keys to Frame, decoded from JSON under "frames_chk"; an absent or
     * empty value yields a new empty map, so callers never receive null for a missing entry.
     */
    public HashMap<String, HashMap<String, Frame>> getFrames() {
        Gson gson = new Gson();
        String serializedObject = prefs.getString("frames_chk", "");
        return (TextUtils.isEmpty(serializedObject)) ? new HashMap<String, HashMap<String, Frame>>() :
                gson.fromJson(serializedObject, new TypeToken<HashMap<String, HashMap<String, Frame>>>() {
                }.getType());
    }

    /**
     * Replaces the whole stored map in one write; changing an entry means reading with getFrames,
     * editing, and saving the full map back.
     */
    public void setFrames(HashMap<String, HashMap<String, Frame>> frames) {
        Gson gson = new Gson();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("frames_chk", gson.toJson(frames));
        editor.commit();
    }

    /**
     * Decoded from JSON under "vi_chk" as a set of longs; absent or empty data gives a new empty
     * set.
     */
    public HashSet<Long> getViewedIds() {
        Gson gson = new Gson();
        String serializedObject = prefs.getString("vi_chk", "");
        return (TextUtils.isEmpty(serializedObject)) ? new HashSet<Long>() :
                gson.fromJson(serializedObject, new TypeToken<HashSet<Long>>() {
                }.getType());
    }

    public boolean isBlocked() {
        return prefs.getBoolean("block", false);
    }

    public void setBlocked(boolean block) {
        PrefsCommit.commitBoolean(prefs, "block", block);
    }
//EndRegion

    public boolean isRated() {
        return prefs.getBoolean("rating", false);
    }

    public void setRated(boolean rating) {
        PrefsCommit.commitBoolean(prefs, "rating", rating);
    }

    //region push notification

    public String getLeagueName() {
        // A league outside the four cases leaves the name as the empty string.
        String leagueName = "";
        switch (getCurrentLeague()) {
            case "eredivisie":
                leagueName = context.getString(R.string.eredivisie);
                break;
            case "jupilerleague":
                leagueName = context.getString(R.string.jupilier);
                break;
            case "knvbbeker":
                leagueName = context.getString(R.string.knvb);
                break;
            case "dutchwomen":
                leagueName = context.getString(R.string.dutch_women);
                break;
        }
        return leagueName;
    }

    public void saveRegId(String regId) {
        Log.d(UserPreferences.class.getSimpleName(), "saveRegId");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("reg_id", regId);
        editor.commit();
    }

    /**
     * config must be non-null. The whole object is stored as JSON under "ere_config" for
     * getLeagueTeamConfig, and each flag is also copied to its own boolean key so the per-league
     * readers need no JSON parsing. Every block commits separately, so a reader running between
     * commits can see some flags updated and others not.
     */
    public void saveEredivisieConfig(TeamConfig config) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ere_config", gson.toJson(config));
        editor.commit();

        {
            boolean val = config.isTeamSwitchingllowed();
            editor = prefs.edit();
            editor.putBoolean("ere_switch", val);
            editor.commit();
        }

        {
            boolean val = config.isGoalWatchingAllowed();
            editor = prefs.edit();
            editor.putBoolean("ere_watch", val);
            editor.commit();
        }

        {
            boolean val = config.isInterviewWatchingAllowed();
            editor = prefs.edit();
            editor.putBoolean("iere_watch", val);
            editor.commit();
        }

        {
            boolean val = config.isHighlightsWatchingAllowed();
            editor = prefs.edit();
            // This key has no league prefix; isHighlightsWatchEnabled reads it whatever league is
            // current.
            editor.putBoolean("highlights_watch", val);
            editor.commit();
        }

        {
            // The key names below must match those read in isChromecastAllowed and
            // isInterviewCastWatchForLeague, e.g. "iere_h_c_watch" for highlights casting.
            boolean val = config.isHighlightsChromeCastAllowed();
            editor = prefs.edit();
            editor.putBoolean("iere_h_c_watch", val);
            editor.commit();
        }

        {
            boolean val = config.isInterviewChromeCastAllowed();
            editor = prefs.edit();
            editor.putBoolean("iere_c_watch", val);
            editor.commit();
        }

        {
            boolean val = config.isGoalChromeCastAllowed();
            PrefsCommit.commitBoolean(prefs, "ere_G_C_watch", val);
        }

        {
            // Read directly from the field rather than through a getter.
            boolean val = config.enabled;
            PrefsCommit.commitBoolean(prefs, "ere_config_enabled", val);
        }
    }

    /**
     * Same layout as saveEredivisieConfig with KNVBBEKER keys: JSON under "KNVBBEKER_config", then
     * one boolean per flag. The keys written here are the ones the league readers look up when the
     * current league is "knvbbeker".
     */
    public void saveKnvbConfig(TeamConfig config) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KNVBBEKER_config", gson.toJson(config));
        editor.commit();

        {
            boolean val = config.isTeamSwitchingllowed();
            editor = prefs.edit();
            editor.putBoolean("KNVBBEKER_switch", val);
            editor.commit();
        }

        {
            boolean val = config.isGoalWatchingAllowed();
            editor = prefs.edit();
            editor.putBoolean("KNVBBEKER_watch", val);
            editor.commit();
        }

        {
            boolean val = config.isInterviewWatchingAllowed();
            PrefsCommit.commitBoolean(prefs, "iKNVBBEKER_watch", val);
        }

        {
            boolean val = config.enabled;
            editor = prefs.edit();
            editor.putBoolean("KNVBBEKER_config_enabled", val);
            editor.commit();
        }

        {
            boolean val = config.isGoalChromeCastAllowed();
            editor = prefs.edit();
            editor.putBoolean("KNVBBEKER_g_c_watch", val);
            editor.commit();
        }

        {
            boolean val = config.isInterviewChromeCastAllowed();
            editor = prefs.edit();
            editor.putBoolean("i_cKNVBBEKER_watch", val);
            editor.commit();
        }

        {
            boolean val = config.isHighlightsChromeCastAllowed();
            PrefsCommit.commitBoolean(prefs, "h_cKNVBBEKER_watch", val);
        }

    }

    /**
     * Same layout for the "jupilerleague" league under JUPLIER keys; the Chromecast flags and
     * enabled flag are read straight from the config's fields.
     */
    public void saveJupilerConfig(TeamConfig config) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("JUPLIER_config", gson.toJson(config));
        editor.commit();

        {
            boolean val = config.isTeamSwitchingllowed();
            editor = prefs.edit();
            editor.putBoolean("JUPLIER_switch", val);
            editor.commit();
        }

        {
            boolean val = config.isGoalWatchingAllowed();
            editor = prefs.edit();
            editor.putBoolean("JUPLIER_watch", val);
            editor.commit();
        }

        {
            boolean val = config.isInterviewWatchingAllowed();
            editor = prefs.edit();
            editor.putBoolean("iJUPLIER_watch", val);
            editor.commit();
        }

        {
            boolean val = config.isGoalWatchingAllowed();
            PrefsCommit.commitBoolean(prefs, "JUPLIER_watch", val);
        }

        {
            boolean val = config.goalChromeCastAllowed;
            PrefsCommit.commitBoolean(prefs, "JUPLIER_g_c_watch", val);
        }

        {
            boolean val = config.interviewChromeCastAllowed;
            PrefsCommit.commitBoolean(prefs, "icJUPLIER_watch", val);
        }

        {
            boolean val = config.highlightsChromeCastAllowed;
            PrefsCommit.commitBoolean(prefs, "hcJUPLIER_watch", val);
        }

        {
            boolean val = config.enabled;
            PrefsCommit.commitBoolean(prefs, "JUPLIER_config-enabled", val);
        }

    }

    /**
     * Same layout for the "dutchwomen" league under D_WOMEN keys, e.g. goal casting under
     * "D_c_WOMEN_watch" and highlights casting under "HD_C_WOMEN_watch".
     */
    public void saveDutchWomenConfig(TeamConfig config) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("D_WOMEN_config", gson.toJson(config));
        editor.commit();

        {
            boolean val = config.isTeamSwitchingllowed();
            editor = prefs.edit();
            editor.putBoolean("D_WOMEN_switch", val);
            editor.commit();
        }

        {
            boolean val = config.isGoalWatchingAllowed();
            editor = prefs.edit();
            editor.putBoolean("D_WOMEN_watch", val);
            editor.commit();
        }

        {
            boolean val = config.isInterviewWatchingAllowed();
            PrefsCommit.commitBoolean(prefs, "iD_WOMEN_watch", val);
        }

        {
            boolean val = config.enabled;
            editor = prefs.edit();
            editor.putBoolean("D_WOMEN_config_enabled", val);
            editor.commit();
        }


        {
            boolean val = config.isGoalChromeCastAllowed();
            editor = prefs.edit();
            editor.putBoolean("D_c_WOMEN_watch", val);
            editor.commit();
        }

        {
            boolean val = config.isHighlightsChromeCastAllowed();
            editor = prefs.edit();
            editor.putBoolean("HD_C_WOMEN_watch", val);
            editor.commit();
        }

        {
            boolean val = config.isInterviewChromeCastAllowed();
            PrefsCommit.commitBoolean(prefs, "iD_C_WOMEN_watch", val);
        }

    }

    /**
     * Copies the current league's config messageId into that league's own int key, which
     * getMessageRegId reads back. With no saved config for the league, or a league outside the
     * four, nothing is written.
     */
    public void updateLeagueMessageRegId() {
        TeamConfig config = getLeagueTeamConfig();
        if (config != null) {
            switch (getCurrentLeague()) {
                case "eredivisie":
                    int regId = config.messageId;
                    PrefsCommit.commitInt(prefs, "property_er_msg_reg_id", regId);
                    break;
                case "jupilerleague":
                    regId = config.messageId;
                    PrefsCommit.commitInt(prefs, "property_jo_msg_reg_id", regId);
                    break;
                case "knvbbeker":
                    regId = config.messageId;
                    PrefsCommit.commitInt(prefs, "property_knv_msg_knv_reg_id", regId);
                    break;
                case "dutchwomen":
                    regId = config.messageId;
                    PrefsCommit.commitInt(prefs, "property_dw_msg_reg_id", regId);
                    break;
            }
        }
    }

    /**
     * Stores either the highlight-available or the highlight-empty message id from the current
     * league's config, chosen by hasHighlight, under the league's own key; the other key keeps its
     * previous value. Nothing is written when the league has no saved config.
     */
    public void updateHighlightMessageIds(boolean hasHighlight) {
        TeamConfig config = getLeagueTeamConfig();
        if (config != null) {
            switch (getCurrentLeague()) {
                case "eredivisie":
                    if (hasHighlight) {
                        int regId = config.highlightAvailableMessageId;
                        PrefsCommit.commitInt(prefs, "property_er_hl_available_msg_reg_id", regId);
                    } else {
                        int regId = config.highlightEmptyMessageId;
                        PrefsCommit.commitInt(prefs, "property_er_hl_empty_msg_reg_id", regId);
                    }
                    break;
                case "jupilerleague":
                    if (hasHighlight) {
                        int regId = config.highlightAvailableMessageId;
                        PrefsCommit.commitInt(prefs, "property_jp_hl_available_msg_reg_id", regId);
                    } else {
                        int regId = config.highlightEmptyMessageId;
                        PrefsCommit.commitInt(prefs, "property_jp_hl_empty_msg_reg_id", regId);
                    }
                    break;
                case "knvbbeker":
                    if (hasHighlight) {
                        int regId = config.highlightAvailableMessageId;
                        PrefsCommit.commitInt(prefs, "property_knv_hl_available_msg_reg_id", regId);
                    } else {
                        int regId = config.highlightEmptyMessageId;
                        PrefsCommit.commitInt(prefs, "property_knv_hl_empty_msg_reg_id", regId);
                    }
                    break;
                case "dutchwomen":
                    if (hasHighlight) {
                        int regId = config.highlightAvailableMessageId;
                        PrefsCommit.commitInt(prefs, "property_dw_hl_available_msg_reg_id", regId);
                    } else {
                        int regId = config.highlightEmptyMessageId;
                        PrefsCommit.commitInt(prefs, "property_dw_hl_empty_msg_reg_id", regId);
                    }
                    break;
            }
        }
    }

    public String getRegId() {
        // Empty string when no id was saved.
        return prefs.getString("reg_id", "");
    }

    /**
     * Returns null when no Eredivisie config was saved, otherwise the TeamConfig decoded from its
     * JSON.
     */
    public TeamConfig getEredivisieConfig() {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        String serializedObject = prefs.getString("ere_config", "");
        return (TextUtils.isEmpty(serializedObject)) ? null :
                gson.fromJson(serializedObject, new TypeToken<TeamConfig>() {
                }.getType());
    }

    /**
     * Reads the switch flag of the current league, which its save method copied from
     * isTeamSwitchingllowed.
     */
    public boolean isSwitchEnabledForLeague() {
        String league = getCurrentLeague();
        // Any league other than the four listed counts as allowed.
        switch (league) {
            case "eredivisie":
                return isEredivisieSwitchEnabled();
            case "jupilerleague":
                return isJupilerSwitchEnabled();
            case "knvbbeker":
                return isKnvbSwitchEnabled();
            case "dutchwomen":
                return isDutchWomenSwitchEnabled();
            default:
                return true;
        }
    }

    /**
     * Same lookup for a given league name; a null or empty name counts as allowed, since
     * TextUtils.isEmpty is true for both.
     */
    public boolean isSwitchAllowedForLeague(String league) {
        if (!TextUtils.isEmpty(league)) {
            switch (league) {
                case "eredivisie":
                    return this.isEredivisieSwitchEnabled();
                case "jupilerleague":
                    return this.isJupilerSwitchEnabled();
                case "knvbbeker":
                    return this.isKnvbSwitchEnabled();
                case "dutchwomen":
                    return this.isDutchWomenSwitchEnabled();
                default:
                    return true;
            }
        }

        return true;
    }

    /**
     * Each known league reads the interview flag its save method wrote; a missing key gives false,
     * and any other league gives true.
     */
    public boolean isInterviewWatchForLeague() {
        String league = getCurrentLeague();
        switch (league) {
            case "eredivisie":
                return prefs.getBoolean("iere_watch", false);

            case "jupilerleague":
                return prefs.getBoolean("iJUPLIER_watch", false);

            case "knvbbeker":
                return prefs.getBoolean("iKNVBBEKER_watch", false);

            case "dutchwomen":
                return prefs.getBoolean("iD_WOMEN_watch", false);

        }
        return true;
    }

    /**
     * Interview Chromecast flag for the current league, with the same defaults: false when never
     * saved, true for a league outside the four.
     */
    public boolean isInterviewCastWatchForLeague() {
        String league = getCurrentLeague();
        switch (league) {
            case "eredivisie":
                return prefs.getBoolean("iere_c_watch", false);

            case "jupilerleague":
                return prefs.getBoolean("icJUPLIER_watch", false);

            case "knvbbeker":
                return prefs.getBoolean("i_cKNVBBEKER_watch", false);

            case "dutchwomen":
                return prefs.getBoolean("iD_C_WOMEN_watch", false);
        }
        return true;
    }

    /**
     * Goal-watching flag per league, e.g. "ere_watch" when the league is "eredivisie".
     */
    public boolean isGoalWatchForLeague() {
        String league = getCurrentLeague();
        switch (league) {
            case "eredivisie":
                return prefs.getBoolean("ere_watch", false);
            case "jupilerleague":
                return prefs.getBoolean("JUPLIER_watch", false);
            case "knvbbeker":
                return prefs.getBoolean("KNVBBEKER_watch", false);
            case "dutchwomen":
                return prefs.getBoolean("D_WOMEN_watch", false);
        }
        return true;
    }

    /**
     * type 2 selects highlights, 3 interview, and every other value goal casting; for example type
     * 1 reads "ere_G_C_watch" under Eredivisie. An unknown league makes the inner switch break
     * out, so the method returns true.
     */
    public boolean isChromecastAllowed(int type) {
        switch (type) {
            case 2:// highlights
                switch (getCurrentLeague()) {
                    case "eredivisie":
                        return prefs.getBoolean("iere_h_c_watch", false);

                    case "jupilerleague":
                        return prefs.getBoolean("hcJUPLIER_watch", false);


                    case "knvbbeker":
                        return prefs.getBoolean("h_cKNVBBEKER_watch", false);

                    case "dutchwomen":
                        return prefs.getBoolean("HD_C_WOMEN_watch", false);
                }
                break;

            case 3: // interview
                return isInterviewCastWatchForLeague();

            default:// goal
                switch (getCurrentLeague()) {
                    case "eredivisie":
                        return prefs.getBoolean("ere_G_C_watch", false);

                    case "jupilerleague":
                        return prefs.getBoolean("JUPLIER_g_c_watch", false);

                    case "knvbbeker":
                        return prefs.getBoolean("KNVBBEKER_g_c_watch", false);

                    case "dutchwomen":
                        return prefs.getBoolean("D_c_WOMEN_watch", false);
                }
                break;

        }
        return true;
    }

    public String getCurrentLeague() {
        // Defaults to "eredivisie" when no league was stored, so the league switches elsewhere in
        // this class see a non-null value.
        return prefs.getString("current_league", "eredivisie");
    }

    /**
     * Android treats putString with a null value as removing the key, after which getCurrentLeague
     * falls back to "eredivisie".
     */
    public void setCurrentLeague(String currentLeague) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("current_league", currentLeague);
        editor.commit();
    }

    /**
     * Both keys go in one commit, so readers see the league and team reset together. Unlike
     * setCurrentTeamId, this does not call the PreferenceChangeListeners.
     */
    public void resetLeague() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("current_league", "eredivisie");
        editor.putLong("current_team_id", 0);
        editor.commit();
    }

    public boolean isEredivisieSwitchEnabled() {
        return prefs.getBoolean("ere_switch", false);
    }

    public boolean isKnvbSwitchEnabled() {
        return prefs.getBoolean("KNVBBEKER_switch", false);
    }

    public boolean isJupilerSwitchEnabled() {
        return prefs.getBoolean("JUPLIER_switch", false);
    }

    public boolean isDutchWomenSwitchEnabled() {
        return prefs.getBoolean("D_WOMEN_switch", false);
    }

    public boolean isDutchWomenConfigEnabled() {
        return prefs.getBoolean("D_WOMEN_config_enabled", false);
    }

    /**
     * Each known league decodes its own JSON key and returns null when that key is empty; a league
     * outside the four also returns null.
     */
    public TeamConfig getLeagueTeamConfig() {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();

        switch (getCurrentLeague()) {
            case "eredivisie":
                return getEredivisieConfig();

            case "jupilerleague":
                editor = prefs.edit();
                String serializedJupiler = prefs.getString("JUPLIER_config", "");
                return (TextUtils.isEmpty(serializedJupiler)) ? null :
                        gson.fromJson(serializedJupiler, new TypeToken<TeamConfig>() {
                        }.getType());
            case "knvbbeker":
                editor = prefs.edit();
                String serializedKanva = prefs.getString("KNVBBEKER_config", "");
                return (TextUtils.isEmpty(serializedKanva)) ? null :
                        gson.fromJson(serializedKanva, new TypeToken<TeamConfig>() {
                        }.getType());
            case "dutchwomen":
                String serializedDutchWomen = prefs.getString("D_WOMEN_config", "");
                return (TextUtils.isEmpty(serializedDutchWomen)) ? null :
                        gson.fromJson(serializedDutchWomen, new TypeToken<TeamConfig>() {
                        }.getType());

        }
        return null;
    }


    /**
     * Integer.MIN_VALUE means no id was stored for the known league, while -1 is returned for a
     * league outside the four, so callers can tell the two cases apart.
     */
    public int getMessageRegId() {
        switch (getCurrentLeague()) {
            case "eredivisie":
                return prefs.getInt("property_er_msg_reg_id", Integer.MIN_VALUE);
            case "jupilerleague":
                return prefs.getInt("property_jo_msg_reg_id", Integer.MIN_VALUE);
            case "knvbbeker":
                return prefs.getInt("property_knv_msg_knv_reg_id", Integer.MIN_VALUE);
            case "dutchwomen":
                return prefs.getInt("property_dw_msg_reg_id", Integer.MIN_VALUE);
        }
        return -1;
    }

    /**
     * The id of the closed empty-highlights message, as updateHighlightMessageIds stores it.
     */
    public int getEredivisieHighlightEmptyMessageId() {
        return prefs.getInt("property_er_hl_empty_msg_reg_id", Integer.MIN_VALUE);
    }

    public int getEredivisieHighlightAvailableMessageId() {
        // Integer.MIN_VALUE until updateHighlightMessageIds stores an id for Eredivisie with
        // hasHighlight true.
        return prefs.getInt("property_er_hl_available_msg_reg_id", Integer.MIN_VALUE);
    }

    public boolean isAddBannerCoverflowEnabled() {
        return prefs.getBoolean("add_banner_coverflow", false);
    }

    /**
     * The four coverflow and detail banner setters each commit one key on their own; the enabled
     * flag and its URL are not written together.
     */
    public void setAddBannerCoverflowEnabled(boolean enabled) {
        PrefsCommit.commitBoolean(prefs, "add_banner_coverflow", enabled);
    }

    public String getAddBannerCoverflowUrl() {
        return prefs.getString("add_banner_url_coverflows", "");
    }

    public void setAddBannerCoverflowUrl(String addBannerCoverflowUrl) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("add_banner_url_coverflows", addBannerCoverflowUrl);
        editor.commit();
    }

    public String getAddBannerCoverflowLink() {
        return prefs.getString("add_banner_url_coverflow_link", "");
    }

    public void setAddBannerCoverflowLink(String addBannerCoverflowLink) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("add_banner_url_coverflow_link", addBannerCoverflowLink);
        editor.commit();
    }

    public boolean isAddBannerDetailEnabled() {
        return prefs.getBoolean("add_banner_detail", false);
    }

    public void setAddBannerDetailEnabled(boolean enabled) {
        PrefsCommit.commitBoolean(prefs, "add_banner_detail", enabled);
    }

    public String getAddBannerDetailUrl() {
        return prefs.getString("add_banner_url_detail", "");
    }

    public void setAddBannerDetailUrl(String addBannerDetailUrl) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("add_banner_url_detail", addBannerDetailUrl);
        editor.commit();
    }

    public String getAddBannerDetailLink() {
        return prefs.getString("add_banner_url_detail_link", "");
    }

    public void setAddBannerDetailLink(String addBannerDetailLink) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("add_banner_url_detail_link", addBannerDetailLink);
        editor.commit();
    }

    public String getCastingImage() {
        return prefs.getString("casting_img", "");
    }

    public void setCastingImage(String casting_img) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("casting_img", casting_img);
        editor.commit();
    }

    public String getCastingTitle() {
        return prefs.getString("casting_title", "");
    }

    public void setCastingTitle(String titile) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("casting_title", titile);
        editor.commit();
    }

    /**
     * A null config is ignored. The enabled flag and the menu text are committed separately.
     */
    public void saveAddBannerConfig(AdditionalContentConfig additionalContentConfig) {
        if (additionalContentConfig != null) {
            PrefsCommit.commitBoolean(prefs, "add_banner_coverflowconfitebol", additionalContentConfig.enabled);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("add_config_textw", additionalContentConfig.menuText);
            editor.commit();
        }
    }


    public String getAddConfigText() {
        return prefs.getString("add_config_textw", "");
    }

    /**
     * Derives a key from the stored menu text: text with a space has each space replaced by "_"
     * and is lowercased, e.g. "Extra Content" becomes "extra_content". Text without a space, e.g.
     * "Extra", is returned unchanged, including its case.
     */
    public String getAddConfigKey() {
        String key = prefs.getString("add_config_textw", "");

        if ((!TextUtils.isEmpty(key)) && key.contains(" ")) {
            key = key.replaceAll(" ", "_").toLowerCase();
        }
        return key;
    }


    public boolean isAddBannerConfigEnabled() {
        return prefs.getBoolean("add_banner_coverflowconfitebol", false);
    }

    public boolean isHighlightsVideoWatch() {
        return prefs.getBoolean("HIGH_VID_WATCH", false);
    }

    public void setHighlightsVideoWatch(boolean value) {
        PrefsCommit.commitBoolean(prefs, "HIGH_VID_WATCH", value);
    }

    public boolean isGoalVideoWatch() {
        return prefs.getBoolean("GOAL_VID_WATCH", false);
    }

    public void setGoalVideoWatch(boolean value) {
        PrefsCommit.commitBoolean(prefs, "GOAL_VID_WATCH", value);
    }

    public boolean isHighlightsWatchEnabled() {
        // Written by saveEredivisieConfig from isHighlightsWatchingAllowed; false until a config
        // is saved.
        return prefs.getBoolean("highlights_watch", false);
    }

    public String getBottomDrawerUrl() {
        return prefs.getString("bottom_drawer_url", "");
    }

    public void setBottomDrawerUrl(String url) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("bottom_drawer_url", url);
        editor.commit();
    }

    /**
     * The banner is the one shown under a match's details, as the splash config stores it.
     */
    public String getBannerImageUrl() {
        // The banner getters below delegate to the add-banner detail values, so both names read
        // the same keys.
        return getAddBannerDetailUrl();
    }

    public String getBannerLink() {
        return getAddBannerDetailLink();
    }

    public boolean isBannerEnabled() {
        return isAddBannerDetailEnabled();
    }

    /**
     * The share cards are the coverflow, so their banner link follows the coverflow switch.
     */
    public boolean isBannerLinkEnabled() {
        // Reads the coverflow flag, not the detail flag that isBannerEnabled reads.
        return isAddBannerCoverflowEnabled();
    }

    /**
     * Drawer entry of the additional content: its menu text, and the key it is tracked under.
     */
    public String getBannerTitle() {
        return getAddConfigText();
    }

    public String getBannerTrackingName() {
        return getAddConfigKey();
    }

    /**
     * CDN images sit under the league's name, as the team logos do.
     */
    public String getCdnPath() {
        // The CDN path is the league string itself, e.g. "eredivisie" by default.
        return getCurrentLeague();
    }

    public String getLeagueTitle() {
        return getLeagueName();
    }

    /**
     * Matches are listed for the current league.
     */
    public String getMatchFilter() {
        return getCurrentLeague();
    }

    public HashSet<Long> getReadVideoIds() {
        return getViewedIds();
    }

    /**
     * Unboxes getCurrentTeamId, so the same int range applies; with no team stored this returns 0.
     */
    public int getTeamId() {
        return getCurrentTeamId();
    }

    /**
     * Writes the current team id again so that the lists listening for "current_team_id" reload.
     * SharedPreferences only reports a changed value, so the id is removed first; the lists see
     * team 0 (no list) for a moment, then the team again.
     */
    public void requestMatchRefresh() {
        // With no team stored this reads 0, and 0 is written back below.
        long teamId = prefs.getLong("current_team_id", 0);
        prefs.edit().remove("current_team_id").commit();
        // Goes through setCurrentTeamId so the PreferenceChangeListeners are called as well as the
        // SharedPreferences listeners.
        setCurrentTeamId(teamId);
    }
    // endregion
}
//EndRegion
