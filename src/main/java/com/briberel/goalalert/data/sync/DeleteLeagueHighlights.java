/*
 * Realm transaction that deletes every stored HighLightsModel whose league equals the given name;
 * fetchHighlights runs it before saving a new first page.
 */
package com.briberel.goalalert.data.sync;

import com.briberel.goalalert.data.local.HighLightsModel;

import io.realm.Realm;
import io.realm.RealmQuery;

class DeleteLeagueHighlights implements Realm.Transaction {
  final String league;

  /**
   * The repository argument is accepted but not kept; only the league is stored.
   */
  DeleteLeagueHighlights(HighlightsRepository repository, String league) {
    this.league = league;
  }

  @Override
  public void execute(Realm realm) {
    RealmQuery realmQuery = realm.where(HighLightsModel.class);
    realmQuery.equalTo("league", this.league);
    realmQuery.findAll().deleteAllFromRealm();
  }
}
