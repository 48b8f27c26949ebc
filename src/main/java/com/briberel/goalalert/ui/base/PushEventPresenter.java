/*
 * Listens on an EventBus while a view is attached and turns incoming push events into dialogs on
 * that view. attachView registers with the bus and detachView unregisters, so the two calls are
 * meant to come in pairs. Each push first clears the stored notifications in Realm and is then
 * routed by its message type to one show method, while the sync update events are only logged on
 * success. All subscribers run on the main thread.
 */
package com.briberel.goalalert.ui.base;

import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.PushEvent;
import com.briberel.goalalert.data.events.syncEvents.HighLightUpdateEvent;
import com.briberel.goalalert.data.events.syncEvents.OnBoardingUpdateEvent;
import com.briberel.goalalert.data.events.syncEvents.RankingUpdateEvent;
import com.briberel.goalalert.data.remote.ApiCDNService;
import com.briberel.goalalert.data.store.RealmHelper;
import com.briberel.goalalert.ui.base.presenter.BasePresenter;

import io.realm.Realm;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public class PushEventPresenter extends BasePresenter<PushNotificationView> {

    private final EventBus eventBus;
    private final UserPreferences preferences;


    @Inject
    public PushEventPresenter(ApiCDNService cdnService, EventBus eventBus, UserPreferences preferences) {
        this.eventBus = eventBus;
        this.preferences = preferences;
    }



    public void attachView(PushNotificationView view) {
        super.attachView(view);
        // Registers only after super.attachView, so events delivered from then on find a view in
        // place.
        eventBus.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHighLightsEvent(HighLightUpdateEvent event) {
        if (event.isSuccess()) {
            Timber.d("onHighLightsEvent success");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnBoardingEvent(OnBoardingUpdateEvent event) {
        if (event.isSuccess()) {
            Timber.d("onBoardingEvent success");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEvent(PushEvent event) {
        Timber.d("push Arrived : type '%s'  push Id: '%s' push Msg : '%s'",
                event.getMessageType(), event.getId(), event.getMessageTitle());

        // A default Realm instance is opened only to clear notifications and is closed right away,
        // on the main thread because of the subscriber mode.
        Realm realm = Realm.getDefaultInstance();
        RealmHelper.clearNotifications(realm);
        realm.close();

        // Types that match no case show nothing; HI also needs highlight watching enabled in
        // preferences. getView() is called without a null check, which relies on the bus being
        // unregistered on detach.
        switch (event.getMessageType()) {
            case "HI":
                if(preferences.isHighlightsWatchEnabled()) {
                    getView().showInternationalPush(event.getMessageTitle(),event.getId());
                }
                break;

            case "eredivisie":
                // Only this branch passes the event's type on, where it becomes the tracked
                // action.
                getView().showEredivisiePush(event.getMessageTitle(), event.getId(), event.getType());
                break;

            case "knvbbeker":
                getView().showKnvbBekerPush(event.getMessageTitle(), event.getId());
                break;

            case "dutchwomen":
                getView().showDutchWomenPush(event.getMessageTitle(),event.getId());
                break;

            case "jupilerleague":
                getView().showJupilerLeaguePush(event.getMessageTitle(),event.getId());
                break;
            case "VI":
                getView().showVoetbalInternationalPush(event.getMessageTitle(), event.getId());
                break;
            default:
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankingUpdateEvent(RankingUpdateEvent event) {
        if (event.isSuccess()) {
            Timber.d("onRankingUpdateEvent success");
        }
    }

    /**
     * Leaves the bus so that no further push reaches a detached view.
     */
    @Override
    public void detachView() {
        super.detachView();
        eventBus.unregister(this);
    }
}
