/*
 * Unit checks on the data models: the ordering of Match by start time, Match and ScoreItem round
 * trips through an Android Parcel, and ConfigModel parsed from JSON by Gson.
 */
package com.briberel.goalalert.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatchModelTest {

    /**
     * Sets only the id and start, the two fields the sort and comparator checks read.
     */
    private static Match match(long id, String start) {
        Match match = new Match();
        match.matchId = id;
        match.start = start;
        return match;
    }

    @Test
    public void matchesSortByStartAscending() {
        List<Match> matches = new ArrayList<>(Arrays.asList(
                match(1, "2024-03-02T20:00:00"),
                match(2, "2024-03-01T14:30:00"),
                match(3, "2024-03-01T20:45:00")));
        // Natural order is by start: matches 2 and 3 fall on the earlier day, 14:30 before 20:45,
        // and match 1 on the later day, giving 2, 3, 1.
        Collections.sort(matches);
        assertEquals(2, matches.get(0).matchId);
        assertEquals(3, matches.get(1).matchId);
        assertEquals(1, matches.get(2).matchId);
        // A start that cannot be parsed makes the FINISHED comparator report the two matches as
        // equal instead of throwing.
        assertEquals(0, MatchComparator.FINISHED.compare(match(4, "not a date"), match(5, "2024-03-01T14:30:00")));
    }

    @Test
    public void matchSurvivesTheParcelItTravelsIn() {
        Match match = match(42, "2024-03-01T20:45:00");
        match.teamName1 = "Ajax";
        match.teamName2 = "PSV";
        match.team1_score = 2;
        match.team2_score = 1;
        match.status = Match.MatchStatus.FINISHED;
        match.chromeCastAllowed = true;
        Parcel parcel = Parcel.obtain();
        match.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the first written value; without it
        // createFromParcel would read from the end of the data.
        parcel.setDataPosition(0);
        Match copy = Match.CREATOR.createFromParcel(parcel);
        // Equality alone may not compare every field written, so the names, scores, status and
        // Chromecast flag are each checked on the copy as well.
        assertEquals(match, copy);
        assertEquals("Ajax", copy.teamName1);
        assertEquals("PSV", copy.teamName2);
        assertEquals(2, copy.team1_score);
        assertEquals(1, copy.team2_score);
        assertEquals(Match.MatchStatus.FINISHED, copy.status);
        assertTrue(copy.chromeCastAllowed);
    }

    @Test
    public void anInterviewKeepsItsTypeAndPermissionsThroughTheParcel() {
        // Built as an interview with watching and Chromecast allowed; after the round trip the
        // copy must still be an interview, report video type 3 and keep both permissions.
        ScoreItem interview = new ScoreItem.Builder().id(5001).interViewWatchingAllowed(true).chromeCastAllowed(true)
                .interview(true).build();
        Parcel parcel = Parcel.obtain();
        interview.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ScoreItem copy = ScoreItem.CREATOR.createFromParcel(parcel);
        assertTrue(copy.isInterview());
        assertEquals(3, copy.getVideoType());
        assertTrue(copy.isInterViewWatchingAllowed());
        assertTrue(copy.isChromeCastAllowed());
    }

    @Test
    public void configKeepsLeaguesAndBlockScreenFromJson() {
        String json = "{\"league_settings\":{\"eredivisie\":{},\"jupilerleague\":{}},"
                + "\"block_screen\":{\"enabled\":true}}";
        ConfigModel config = new Gson().fromJson(json, ConfigModel.class);
        // The league keys keep their JSON order; eredivisie is present so its config is not null,
        // knvbbeker is absent so its config is null, and block_screen.enabled reaches
        // mBlockScreenModel.
        assertEquals(Arrays.asList("eredivisie", "jupilerleague"), new ArrayList<>(config.settings.keySet()));
        assertTrue(config.getEredivisieConfig() != null);
        assertNull(config.getKNVConfig());
        assertTrue(config.mBlockScreenModel.isEnabled());
    }
}
