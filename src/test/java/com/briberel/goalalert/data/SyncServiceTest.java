package com.briberel.goalalert.data;

import static org.junit.Assert.assertEquals;

import com.briberel.goalalert.Device;
import com.briberel.goalalert.NewUser;
import com.briberel.goalalert.StubServerRule;
import com.briberel.goalalert.data.local.MatchModel;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    private static final String EREDIVISIE_MATCHES = "json/eredivisie/match/101.json";

    @Rule
    public StubServerRule stub = new StubServerRule();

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
        stub.write(EREDIVISIE_MATCHES, stub.read(EREDIVISIE_MATCHES).replaceFirst("\"team1_score\": 2", "\"team1_score\": 3"));

        SyncService.startSyncWithId(RuntimeEnvironment.getApplication(), 9, 1001);
        Device.settle();
        assertEquals(3, homeScore(1001));
    }
}
