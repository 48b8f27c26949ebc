/*
 * Hosts the international video screen: a toolbar with a title and cast button, a tab strip over a
 * ViewPager holding one InternationalVideoListFragment per category, and a trailing drawer showing
 * NotificationVideoDrawerView. onCreateView builds all of this and loads the categories from the
 * repository, and the selected category is tracked as the user pages. The event bus is registered
 * on resume and when the drawer closes, and unregistered on pause or when the drawer opens.
 * Category update events therefore reload the pager only while the page is in view. The drawer is
 * locked closed, so only the bell opens it.
 */
package com.briberel.goalalert.ui.main.vi;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.briberel.goalalert.AppConstants;
import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.SyncService;
import com.briberel.goalalert.data.events.syncEvents.VideoCategoriesUpdateEvent;
import com.briberel.goalalert.data.model.VideoCategoriesItem;
import com.briberel.goalalert.data.sync.schedule.VideoRepository;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.base.BaseActivity;
import com.briberel.goalalert.ui.base.BaseFragment;
import com.briberel.goalalert.ui.main.MainPagerAdapter;
import com.briberel.goalalert.ui.views.CustomTabLayout;

import app.util.Utils;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public class VideoInternationalFragment extends BaseFragment implements BaseActivity.Listener{

    @Inject
    VideoRepository videoRepository;

    @Inject
    EventBus eventBus;

    private Drawer drawerController;
    private Toolbar toolbar;
    private MainPagerAdapter pagerAdapter;

    @Inject
    UserPreferences screenTracker;
    private MenuItem castMenuItem;

    /**
     * Last list delivered by the repository; PageChangeListener also reads it to map a page to its
     * category.
     */
    List<VideoCategoriesItem> categories;

    /**
     * Stays 0 unless a positive category id arrives in the arguments; it is used to pick the
     * initial page.
     */
    private long categoryId;

    ViewPager mViewPager;
    ImageView mNotificationImage;
    TextView mToolbarTitle;

    CustomTabLayout customTabLayout;

    /**
     * Set only through setCurrentCategory, which ignores null.
     */
    private VideoCategoriesItem selectedCategory;

    public VideoCategoriesItem getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, which adds the cast button.
        setHasOptionsMenu(true);
        Timber.d("newInstance");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.browse, menu);
        // Attaches the media route button to the menu item so the user can pick a cast device.
        castMenuItem = CastButtonFactory.setUpMediaRouteButton(getContext(), menu, R.id.media_route_menu_item);
    }

    public void readCategoryArgs(){
        // Zero or missing ids leave categoryId at its current value.
        if(getArguments() != null && getArguments().getLong(AppConstants.EXTRA_CATEGORY_ID) > 0){
          categoryId =  getArguments().getLong(AppConstants.EXTRA_CATEGORY_ID);
          Timber.d("catId : = '%s'" ,categoryId );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
        // Injection and binding come before the fields below are used. The host must be a
        // BaseActivity, which takes this fragment as its listener.
        getComponent().injectVideoInternationalFragment(this);
        ((BaseActivity)getActivity()).setListener(this);
        {
            ButterKnife.bind(this, rootView);
            mToolbarTitle.setText(screenTracker.getAddConfigText());
            toolbar = rootView.findViewById(R.id.toolbar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Must run before loadCategories so that the requested category's page can be
            // selected.
            readCategoryArgs();
            NotificationVideoDrawerView drawerView = new NotificationVideoDrawerView(getActivity());
            final DrawerBuilder centerDrawer = new DrawerBuilder();
            centerDrawer.withActivity(getActivity());
            centerDrawer.withRootView(rootView.findViewById(R.id.root_layout));
            centerDrawer.withDisplayBelowStatusBar(false);
            // Passing the saved instance lets the drawer library restore its own state.
            centerDrawer.withSavedInstance(savedInstanceState);
            centerDrawer.withCustomView(drawerView);
            centerDrawer.withDrawerGravity(Gravity.END);
            centerDrawer.withOnDrawerListener(new DrawerListener(this));
            drawerController = centerDrawer.buildForFragment();
            // The drawer's footer closes the drawer.
            drawerView.setFooterClickListener(v ->
                    {
                        drawerController.closeDrawer();
                    }
            );
            // Locked closed so swiping cannot open it, while openDrawer in onBellClicked still
            // can.
            drawerController.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
            // The tabs follow the pager and take their titles from the adapter set below.
            customTabLayout.setupWithViewPager(mViewPager);
            pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(pagerAdapter);

            mViewPager.addOnPageChangeListener(new PageChangeListener(this));
            // Stops any playback left over from an earlier view.
            JCVideoPlayer.releaseAllVideos();

            // Passing false lets the first category be selected when the initial page is 0.
            loadCategories(false);
            CastContext.getSharedInstance();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the activity's listener only while the activity is not finishing, so that it
        // stops calling into this fragment.
        if(getActivity() != null && !((BaseActivity) getActivity()).isFinishing()){
            ((BaseActivity) getActivity()).setListener(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops playback and bus events until onResume registers again.
        stopAndUnregisterBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerBus();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Clears subscriptions, stops playback and unregisters from the event
     * bus; it runs on pause and when the drawer opens.
     */
    public void stopAndUnregisterBus(){
        // Clearing the disposables also drops a category load that is still in flight.
        disposables.clear();
        JCVideoPlayer.releaseAllVideos();
        eventBus.unregister(this);
    }

    public void registerBus(){
        // The check avoids EventBus's error on registering the same subscriber twice, since both
        // onResume and the drawer closing call this.
        if(!eventBus.isRegistered(this)) eventBus.register(this);
    }

    public void trackCurrentCategory(){
        HashMap<String, Object> extraInfo = new HashMap<>();
        if(getSelectedCategory() != null) {
            extraInfo.put("current_category", getSelectedCategory().getTitle());
        }
        // Reported under the screen key; the current_category extra is present only after a
        // category has been selected.
        Utils.trackState(screenTracker.getAddConfigKey(), extraInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCategoryChanged(VideoCategoriesUpdateEvent event){
        Timber.d("onVideoCategoryChanged");
        // Successful updates reload with resetPosition true, so page 0 is not re-selected here;
        // failures are only logged.
        if(event.isSuccess()){
            loadCategories(true);
        } else{
            Timber.d("onVideoCategoryChanged error");
        }
    }

    public void onBellClicked(){
        // A recorded mute failure shows its message instead of opening the drawer, and dismissing
        // the message starts a sync through SyncService.
        if(videoRepository.isMuteFailed()){
            Utils.trackPopup("notification:"+ screenTracker.getAddConfigKey(), videoRepository.getError());
            UiUtils.showMessageDialog(getActivity(),videoRepository.getError().message, (d,w)->{
                d.dismiss();
                SyncService.startSyncWithId(getActivity(), 12, -1);
            });
        }else{
            drawerController.openDrawer();
        }
    }
    public void loadCategories(boolean resetPosition){
        // Clears earlier loads so that only the latest category list fills the pager.
        disposables.clear();
        disposables.add(videoRepository.getVideoCategories().subscribe((vList)  -> {
            // The pages are rebuilt from scratch on every delivery.
            pagerAdapter.clearFragments();
            categories  = vList;
            int pos = 0;
            if(categories != null && categories.size()>0) {
                // pos ends as the last index whose id equals categoryId, or 0 if none matches:
                // with categoryId 7 and ids 3, 7, 9 it becomes 1.
                for (int i = 0; i< categories.size(); i++){
                    if(categoryId == categories.get(i).getId()){
                        pos = i;
                    }
                }
            }
            // The current item is set both before and after the pages are added and the adapter is
            // notified.
            mViewPager.setCurrentItem(pos);
            for (VideoCategoriesItem category: vList) {
                pagerAdapter.addFragment(InternationalVideoListFragment.newInstance(category.getId(), category.getTitle()), category.getTitle());
            }
            pagerAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(pos);
            Timber.d("onLoadData");
            // Only a non-reset load that lands on page 0 selects here. A non-zero page reaches
            // setCurrentCategory through PageChangeListener when the pager moves to it.
            if(!resetPosition && pos ==0){
                setCurrentCategory(categories.get(0));
            }
        }, throwable -> {
            // A load failure asks SyncService to sync before the error is logged.
            SyncService.startSyncWithId(getActivity(), 3, -1);
            Timber.e(throwable.toString());
        }));
    }

    public void setCurrentCategory(VideoCategoriesItem item){
        Timber.d("setCurrentItem");
        if(item != null){
            this.selectedCategory = item;
            mNotificationImage.setImageResource((getSelectedCategory() != null && getSelectedCategory().isMuted()) ? R.drawable.bell_ring_outline: R.drawable.bell_ring_outline);
            // Each selection is reported right away.
            trackCurrentCategory();
        }
    }

    @Override
    public void onReady() {
        // Callback of the BaseActivity listener registered in onCreateView; it reports the current
        // category.
        trackCurrentCategory();
    }
}
