/*
 * Holds a list of category models and copies them into Realm when run as a transaction, as the
 * asynchronous insert after the category table is cleared.
 */
package com.briberel.goalalert.data.sync.schedule;

import com.briberel.goalalert.data.local.VideoCategoriesModel;

import io.realm.Realm;

import java.util.List;

/**
 * Exec to perform database update of VideoCategories
 */
public final class VideoCategoriesInsert implements Realm.Transaction {
  private final List<VideoCategoriesModel> categories;

  public VideoCategoriesInsert(List<VideoCategoriesModel> categories) {
    this.categories = categories;
  }

  @Override public void execute(Realm realm) {
    realm.copyToRealm(categories);
  }
}
