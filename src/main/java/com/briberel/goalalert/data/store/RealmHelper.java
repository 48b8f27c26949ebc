package com.briberel.goalalert.data.store;

import com.briberel.goalalert.data.local.NotificationModel;
import com.briberel.goalalert.data.local.VideoCategoriesModel;

import io.realm.Realm;
import io.realm.RealmQuery;

public class RealmHelper
{

    /**
     * Returns null when the realm is null or already closed, and also when no category has this
     * id.
     */
    public static VideoCategoriesModel findVideoCategory(Realm realm, long id)
    {
        if(realm != null && !realm.isClosed())
        {
            RealmQuery realmQuery = realm.where(VideoCategoriesModel.class);
            realmQuery.equalTo("id", Long.valueOf(id));
            return (VideoCategoriesModel)realmQuery.findFirst();
        } else
        {
            return null;
        }
    }

    /**
     * Does nothing when the realm is null or closed. Otherwise it deletes every NotificationModel
     * between the beginTransaction and commitTransaction calls on the realm.
     */
    public static void clearNotifications(Realm realm)
    {
        if(realm != null && !realm.isClosed())
        {
            realm.beginTransaction();
            realm.where(NotificationModel.class).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        }
    }
}
