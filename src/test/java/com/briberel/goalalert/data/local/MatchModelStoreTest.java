/*
 * Stores matches through MatchCopyTransaction in the app's Realm configuration and reads them back
 * with the league-and-team query the app builds. It checks the order by start, the mapped getters,
 * that a stored row doesn't follow later edits of the object passed in, and that the live results
 * show a later write.
 */
package com.briberel.goalalert.data.local;

import static org.junit.Assert.assertEquals;

import com.briberel.goalalert.data.sync.matches.MatchCopyTransaction;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MatchModelStoreTest {

    private static MatchModel match(long id, String league, long team1, long team2, long start) {
        MatchModel match = new MatchModel();
        match.setMatchId(id);
        match.setLeague(league);
        match.setTeam1(team1);
        match.setTeam2(team2);
        match.setTeamName1("team " + team1);
        match.setStart(new Date(start));
        return match;
    }

    @Test
    public void storedMatchesOfATeamComeBackNewestFirst() {
        Realm.init(RuntimeEnvironment.getApplication());
        // Same name and schema version as the app; deleteRealmIfMigrationNeeded drops an older
        // file instead of failing to open it.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("goalApp.realm").schemaVersion(2L).deleteRealmIfMigrationNeeded().build());
        Realm realm = Realm.getDefaultInstance();
        MatchModel home = match(1, "eredivisie", 5, 9, 1000);
        // Clears matches left from earlier runs so that only the four below can match the query.
        realm.executeTransaction(r -> r.delete(MatchModel.class));
        realm.executeTransaction(new MatchCopyTransaction(Arrays.asList(home, match(2, "eredivisie", 8, 5, 3000),
                match(3, "eredivisie", 8, 9, 2000), match(4, "knvbbeker", 5, 8, 4000))));
        // Editing the unmanaged object after the copy must not reach the stored row; the "team 5"
        // assertion below checks this.
        home.setTeamName1("changed after the copy");

        // the query MatchRepository.getMatchesForTeam builds: league AND (team1 OR team2)
        RealmQuery<MatchModel> query = realm.where(MatchModel.class);
        query.equalTo("league", "eredivisie");
        query.beginGroup();
        query.equalTo("team1", 5L);
        query.or();
        query.equalTo("team2", 5L);
        query.endGroup();
        // For team 5 in eredivisie, match 1 (5 vs 9, start 1000) and match 2 (8 vs 5, start 3000)
        // qualify; match 3 has no team 5 and match 4 is knvbbeker. Sorted by start descending,
        // match 2 comes first and match 1 second.
        RealmResults<MatchModel> matches = query.findAllAsync().sort("start", Sort.DESCENDING);

        assertEquals(2, matches.size());
        assertEquals(2, matches.get(0).getMatchId());
        assertEquals(Integer.valueOf(8), matches.get(0).getTeamId1());
        assertEquals("team 5", matches.get(1).getTeamName1());
        assertEquals(1000, matches.get(1).getStartDate().getTime());

        // The results are live: the score written to match 1 in a later transaction shows at index
        // 1 without running the query again.
        realm.executeTransaction(r -> r.where(MatchModel.class).equalTo("matchId", 1L).findFirst().setTeam1_score(2));
        assertEquals(2, matches.get(1).getTeam1Score());
        realm.close();
    }
}
