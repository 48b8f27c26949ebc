/*
 * Runs the sync service against the stub server and reads back the Realm it fills. One test edits
 * a served match file after onboarding and expects a sync for that match to store the new score.
 * The other runs a sync with no match id and expects rankings and schedules stored for all four
 * leagues.
 */
package com.briberel.goalalert.data;

import static org.junit.Assert.assertEquals;

import com.briberel.goalalert.Device;
import com.briberel.goalalert.NewUser;
import com.briberel.goalalert.StubServerRule;
import com.briberel.goalalert.data.local.MatchModel;
import com.briberel.goalalert.data.local.RankingModel;
import com.briberel.goalalert.data.local.SpeelModel;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    private static final String EREDIVISIE_MATCHES = "json/eredivisie/match/101.json";

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Scans every stored match because the same matchId may be stored under more than one league;
     * only the eredivisie row counts. When none is found it fails the test instead of returning a
     * default score.
     */
    private static int homeScore(long matchId) {
        for (MatchModel match : Realm.getDefaultInstance().where(MatchModel.class).findAll()) {
            if (match.matchId == matchId && "eredivisie".equals(match.league)) {
                return match.team1_score;
            }
        }
        throw new AssertionError("match " + matchId + " not stored");
    }

    @Test
    public void anEredivisieGoalSyncRefreshesTheFollowedEredivisieTeamsMatches() throws Exception {
        NewUser.toMainScreen(new int[] {0}, new int[] {0}, new int[] {0});
        assertEquals(2, homeScore(1001));
        // replaceFirst changes only the first "team1_score": 2 in the file, which the test takes
        // to be match 1001's: the stored score is 2 before the sync and must be 3 after it.
        stub.write(EREDIVISIE_MATCHES, stub.read(EREDIVISIE_MATCHES).replaceFirst("\"team1_score\": 2", "\"team1_score\": 3"));

        // Starts the sync for match 1001, and Device.settle lets it run before the stored score is
        // read again.
        SyncService.startSyncWithId(RuntimeEnvironment.getApplication(), 9, 1001);
        Device.settle();
        assertEquals(3, homeScore(1001));
    }

    /**
     * Collects the distinct league of each row, so a league with many rows counts once; comparing
     * sets then catches a missing league as well as an unexpected one.
     */
    private static <T> Set<String> leaguesOf(Iterable<T> rows, Function<T, String> league) {
        Set<String> leagues = new HashSet<>();
        for (T row : rows) {
            leagues.add(league.apply(row));
        }
        return leagues;
    }

    /** A full sync keeps every league's top scorers and schedule, not only the first one's. */
    @Test
    public void aFullSyncStoresTheTopScorersAndScheduleOfEveryLeague() {
        // -1 stands where a match id goes; the test's name calls this a full sync.
        SyncService.startSyncWithId(RuntimeEnvironment.getApplication(), 1, -1);
        Device.settle();
        Set<String> all = new HashSet<>(Arrays.asList("eredivisie", "jupilerleague", "knvbbeker", "dutchwomen"));
        assertEquals(all, leaguesOf(Realm.getDefaultInstance().where(RankingModel.class).findAll(), RankingModel::getLeague));
        assertEquals(all, leaguesOf(Realm.getDefaultInstance().where(SpeelModel.class).findAll(), SpeelModel::getLeague));
    }
}
