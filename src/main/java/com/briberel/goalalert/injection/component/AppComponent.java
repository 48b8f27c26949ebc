package com.briberel.goalalert.injection.component;

import com.briberel.goalalert.GoalGcmIntentService;
import com.briberel.goalalert.data.SyncService;
import com.briberel.goalalert.ui.main.vi.NotificationVideoDrawerView;
import com.briberel.goalalert.ui.video.GoalVideoPlayer;
import com.briberel.goalalert.ui.views.CustomTabLayout;
import com.briberel.goalalert.ui.views.NotificationHeaderView;

// The app component: hands out the activity and fragment injectors and injects the views and
// services that are not screens.
public interface AppComponent
{

    /**
     * The implementation returns a new injector on each call, so per-injector cached objects are
     * not shared between calls.
     */
    ActivityInjector activityComponent();

    FragmentInjector fragmentComponent();

    void injectVideoPlayer(GoalVideoPlayer videoPlayer);

    void injectTabLayout(CustomTabLayout tabLayout);

    void injectSyncService(SyncService service);

    void injectNotificationHeader(NotificationHeaderView header);

    void injectNotificationDrawer(NotificationVideoDrawerView drawerView);

    /**
     * GoalGcmIntentService is injected here. RegistrationIntentService goes through
     * ActivityInjector instead.
     */
    void injectGcmService(GoalGcmIntentService intentService);
}
