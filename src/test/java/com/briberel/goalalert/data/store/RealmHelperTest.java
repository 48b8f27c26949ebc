/*
 * Tests RealmHelper's category lookup and notification clearing on the app's default Realm. Each
 * test starts from emptied VideoCategoriesModel and NotificationModel tables and closes its
 * instance afterwards.
 */
package com.briberel.goalalert.data.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.briberel.goalalert.data.local.NotificationModel;
import com.briberel.goalalert.data.local.VideoCategoriesModel;
import com.briberel.goalalert.data.sync.schedule.VideoCategoriesInsert;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RealmHelperTest {
    private Realm realm;

    @Before
    public void openRealm() {
        // as GoalApplication.initRealm
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("goalApp.realm").schemaVersion(2L).deleteRealmIfMigrationNeeded().build());
        realm = Realm.getDefaultInstance();
        // Empties both tables first so rows left by another test under the same realm name cannot
        // change the results.
        realm.executeTransaction(r -> {
            r.delete(VideoCategoriesModel.class);
            r.delete(NotificationModel.class);
        });
    }

    @After
    public void closeRealm() {
        realm.close();
    }

    private static VideoCategoriesModel category(long id, String title) {
        VideoCategoriesModel category = new VideoCategoriesModel();
        category.setId(id);
        category.setTitle(title);
        return category;
    }

    @Test
    public void findVideoCategoryGivesTheStoredCategoryOfThatId() {
        realm.executeTransaction(new VideoCategoriesInsert(Arrays.asList(category(3, "Goals"), category(7, "Interviews"))));
        // a second sync replaces category 7 by its primary key
        realm.executeTransaction(new VideoCategoriesInsert(Arrays.asList(category(7, "Interviews NL"))));

        // The lookup by id gives the title from the second insert, a separate default instance
        // sees the committed category 3, and an id never stored, 5, gives null.
        assertEquals("Interviews NL", RealmHelper.findVideoCategory(realm, 7).getTitle());
        assertEquals("Goals", RealmHelper.findVideoCategory(Realm.getDefaultInstance(), 3).getTitle());
        assertNull(RealmHelper.findVideoCategory(realm, 5));
        // Once this instance is closed the helper is expected to return null for it rather than
        // throw.
        realm.close();
        assertNull(RealmHelper.findVideoCategory(realm, 3));
    }

    @Test
    public void clearNotificationsDeletesEveryStoredNotification() {
        realm.beginTransaction();
        realm.copyToRealm(new NotificationModel(0, "Ajax - PSV 1-0", "GO", "01-03-2024 20:45", 1L));
        realm.copyToRealm(new NotificationModel(1, "Ajax - PSV 2-0", "GO", "01-03-2024 21:10", 2L));
        realm.commitTransaction();
        // Ids 0 and 1 give a maximum of 1, so both rows are stored before the clear.
        assertEquals(1, realm.where(NotificationModel.class).max("id").intValue());

        RealmHelper.clearNotifications(realm);

        // A separate default instance counts 0 rows, so the deletion was committed and not only
        // seen by the instance passed in.
        assertEquals(0, Realm.getDefaultInstance().where(NotificationModel.class).count());
    }
}
