/*
 * Runs after a Realm mute transaction succeeds. It drops the drawer's pending subscriptions,
 * reloads the video categories and hands them to trackCategories, logging any load error.
 */
package com.briberel.goalalert.ui.main.vi;

class MuteSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {

    final NotificationVideoDrawerView drawerContext;

    MuteSuccessCallback(NotificationVideoDrawerView context){
        this.drawerContext = context;
    }

    @Override
    public void onSuccess() {
        drawerContext.disposables.clear();
        drawerContext.disposables.add(drawerContext.videoRepository.getVideoCategories().subscribe(
                categories -> drawerContext.trackCategories(categories), NotificationVideoDrawerView::logError));
    }

}
