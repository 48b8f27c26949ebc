/*
 * Drawer content that lists the video categories and lets the user change their mute state.
 * initView injects dependencies, inflates the header, sizes it to the action bar and fills a
 * BaheerAdapter from the repository. When the adapter reports through onResult, the muted flag of
 * every category is posted to the API. On completion the first changed status is written locally
 * through the repository; on success the categories are reloaded, reported to analytics and loaded
 * once more. Every load clears disposables first, so at most one category subscription is held at
 * a time.
 */
package com.briberel.goalalert.ui.main.vi;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;
import com.briberel.goalalert.UserPreferences;
import com.briberel.goalalert.data.events.syncEvents.VideoCategoriesUpdateEvent;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.model.MuteVideoCategoryResponse;
import com.briberel.goalalert.data.model.VideoCategoriesItem;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.data.sync.schedule.VideoRepository;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.baheer.view.adapters.BaheerAdapter;
import com.briberel.goalalert.ui.callback.IdCallback;

import app.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class NotificationVideoDrawerView extends RelativeLayout implements IdCallback {

    private Context      context;

    /**
     * Package access lets MuteSuccessCallback clear and refill this as well.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    ApiKPNService        apiService;
    @Inject
    VideoRepository      videoRepository;
    @Inject
    UserPreferences screenTracker;
    private OnClickListener footerClickListener;
    /**
     * Also read directly for checked states and categories when a result arrives.
     */
    BaheerAdapter categoryAdapter;

    public NotificationVideoDrawerView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // Injection must run first because loadCategories, at the end of this method, uses
        // videoRepository.
        GoalApplication.getAppComponent().injectNotificationDrawer(this);
        View view = LayoutInflater.from(context).inflate(R.layout.drawer_right_vi_header, this, true);
        ButterKnife.bind(this, view);
        // The status bar height is looked up but not used
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            getResources().getDimensionPixelSize(statusBarHeightId);
        }
        // Reads the theme's action bar height in pixels, or 0 if undefined; the TypedArray is
        // recycled right after the read.
        TypedArray actionbarAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int actionBarSize = (int) actionbarAttributes.getDimension(0, 0);
        actionbarAttributes.recycle();

        // Gives the header text at least the action bar's height.
        view.findViewById(R.id.notification_textView).setMinimumHeight(actionBarSize);

        // The view passes itself as the IdCallback, so the adapter's results arrive in onResult.
        categoryAdapter = new BaheerAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        RecyclerView listView = view.findViewById(R.id.recyclerView);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(categoryAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.divider_decorator));
        listView.addItemDecoration(dividerItemDecoration);
        loadCategories();
    }

    public void loadCategories() {
        // Disposing the previous load first keeps an older result from overwriting the newer
        // category list.
        disposables.clear();

        disposables.add(videoRepository.getVideoCategories().subscribe(vList -> {
                    categoryAdapter.setCategories(vList);

                },
                e -> {
                    Timber.e(e.toString());
                }));
    }

    public void onFooterClicked() {
        // Passes a null view; the listener set by VideoInternationalFragment closes the drawer.
        if (footerClickListener != null)
            footerClickListener.onClick(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCategoriesUpdated(VideoCategoriesUpdateEvent event){
    }
    public void setFooterClickListener(OnClickListener listener) {
        this.footerClickListener = listener;
    }

    @Override
    public void onResult(final long categoryId) {
        // Non-positive ids are ignored, and nothing is sent unless the adapter reports at least
        // one changed state.
        if(categoryId > 0){
            HashMap<Long, Boolean> changedStates = categoryAdapter.getCheckedStates();
            if(changedStates.size() > 0) {
                // Taken before the request so that the completion step still has the changed
                // statuses.
                List<MuteVideoCategoryResponse.MutedStatus> mutedStates = buildMutedStatuses(changedStates);
                List<MuteVideoCategoryResponse.MutedStatus> allStates = new ArrayList<>();
                // The request carries every category's current muted flag, not only the changed
                // ones.
                for (VideoCategoriesItem category : categoryAdapter.getCategories()) {
                    allStates.add(new MuteVideoCategoryResponse.MutedStatus(category.isMuted(), category.getId()));
                }
                apiService.setMutedVideo(allStates)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user -> {
                                    Timber.d("onNext");
                                },
                                throwable -> {
                                    ErrorResponse err = UiUtils.toErrorResponse(context, throwable);
                                    // Codes above 499 get a generic message, so a 503 shows
                                    // error_occurred_while_processing while a 404 keeps the
                                    // converted message.
                                    if (err.code > 499) {
                                        err.message = context.getString(R.string.error_occurred_while_processing);
                                    }
                                    Utils.trackPopup("notification:" + screenTracker.getAddConfigKey(), err);
                                    // Dismissing the dialog reloads the categories from the
                                    // repository.
                                    UiUtils.showErrorDialog(context, err, (d, e) -> {
                                        d.dismiss();
                                        loadCategories();
                                    }).show();
                                    Timber.e(throwable.toString());
                                }, () -> {
                                    if(mutedStates.size() > 0){
                                    // Only the first changed status is written locally; success
                                    // reloads and reports the categories, and failure is only
                                    // logged.
                                    videoRepository.applyMuteStatusAsync(mutedStates.get(0),
                                            new MuteSuccessCallback(this),
                                            new MuteErrorCallback(this));
                                    }
                                });
            }
        }
    }




    // Drains the given map while collecting its entries as muted statuses
    public List<MuteVideoCategoryResponse.MutedStatus> buildMutedStatuses(HashMap<Long, Boolean> items){
        // Example: {5=true, 8=false} yields the statuses (true, 5) and (false, 8) in HashMap
        // iteration order, and leaves the map empty.
        List<MuteVideoCategoryResponse.MutedStatus> mutedVideoStatuses = new ArrayList<>();
        for (Iterator<Map.Entry<Long, Boolean>> it = items.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Long, Boolean> entry = it.next();
            mutedVideoStatuses.add(new MuteVideoCategoryResponse.MutedStatus(entry.getValue(), entry.getKey()));
            // Removing through the iterator drops entries during the loop without a
            // ConcurrentModificationException.
            it.remove();
        }
       return mutedVideoStatuses;
    }

    /**
     * Declared to throw Exception so it can serve as an RxJava consumer in MuteSuccessCallback.
     */
    public void trackCategories(List<VideoCategoriesItem> categories ) throws Exception {
        final String format = "category_array";
        HashMap<String, Object> map = new HashMap<>();
        String array = "";
        String categRatio = "";
        // Builds colon-joined titles and mute flags in list order.
        for (VideoCategoriesItem category : categories) {
            array += category.getTitle() + ":";
            categRatio += category.isMuted() + ":";
            Timber.d("{categoryId : '%d' mute '%s'", category.getId(), category.isMuted());
        }
        // Strips the trailing colon: titles A and B with flags true and false give "A:B" and
        // "true:false". It expects at least one category, because with none lastIndexOf returns -1
        // and substring throws.
        array = array.substring(0, array.lastIndexOf(":"));
        categRatio = categRatio.substring(0, categRatio.lastIndexOf(":"));
        map.put(format, array);
        map.put("category_mute", categRatio);
        // Sends both strings as one action under the notification screen key, then reloads the
        // list.
        Utils.trackAction("notification:"+ screenTracker.getAddConfigKey(), map);
        loadCategories();
    }

    /**
     * Also declared to throw Exception so that it fits as an RxJava error consumer.
     */
    static void logError(Throwable throwable) throws Exception {
        Timber.e(throwable.toString());

    }
}
