/*
 * Realm transaction that replaces every stored Jupilerleague team with the given list. It deletes
 * all rows of that model, then copies the list in, within one transaction.
 */
package com.briberel.goalalert.data.team;

import com.briberel.goalalert.data.local.JupilerleagueTeamModel;

import io.realm.Realm;

import java.util.List;

public final class JupilerleagueTeamTransaction implements Realm.Transaction {
  private final List teams;

  @Override
  public final void execute(Realm realm) {
    final List teamList = this.teams;
    realm.delete(JupilerleagueTeamModel.class);
    realm.copyToRealm(teamList);
  }

  public JupilerleagueTeamTransaction(List teams) {
    this.teams = teams;
  }

}
