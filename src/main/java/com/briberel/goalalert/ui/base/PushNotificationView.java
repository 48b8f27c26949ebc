/*
 * Callbacks through which PushEventPresenter shows a push dialog, one per league or message type;
 * each takes the push title and event id, and the Eredivisie one also takes the event's type.
 */
package com.briberel.goalalert.ui.base;

import com.briberel.goalalert.ui.base.view.MvpView;

public interface PushNotificationView extends MvpView {

    void showInternationalPush(String title,long eventId);

    void showEredivisiePush(String title,long eventId, String type);

    void showVoetbalInternationalPush(String title, long eventId);

    void showDutchWomenPush(String title,long eventId);

    void showJupilerLeaguePush(String title,long eventId);

    void showKnvbBekerPush(String title,long eventId);

}
