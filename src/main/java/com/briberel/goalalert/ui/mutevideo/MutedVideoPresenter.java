/*
 * Loads video categories from a repository into a BaheerView and sends the user's mute choices to
 * a KPN API. saveMutedVideos reads the view's checked states, applies each one locally through the
 * repository, and reports the category titles and mute flags to analytics as colon-joined strings.
 * It then posts the status list to the API and returns to the previous screen when the call
 * completes. Loading and saving both need an attached view.
 */
package com.briberel.goalalert.ui.mutevideo;

import com.briberel.goalalert.data.model.MuteVideoCategoryResponse;
import com.briberel.goalalert.data.remote.ApiKPNService;
import com.briberel.goalalert.data.sync.schedule.VideoRepository;
import com.briberel.goalalert.ui.base.presenter.BasePresenter;
import com.briberel.goalalert.ui.baheer.view.BaheerView;

import app.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter that loads the video categories and saves their mute states.
 */

public class MutedVideoPresenter extends BasePresenter<BaheerView> {


    private VideoRepository repository;
    private ApiKPNService apiService;


    @Inject
    public MutedVideoPresenter(VideoRepository repository, ApiKPNService cdnService) {
        this.apiService = cdnService;
        this.repository = repository;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Subscribes without choosing schedulers, so the callback thread depends on what
     * getVideoCategories returns; the subscription is kept in the presenter's disposables.
     */
    public void loadCategories() {

        disposables.add(repository
                .getVideoCategories()
                .subscribe(list -> {
                    getView().showCategories(list);
                }, throwable -> {
                    getView().showMessage(throwable.toString());
                    Timber.e(throwable.toString());
                }));
    }

    public void saveMutedVideos() {
        HashMap<Long, Boolean> categories = getView().getCheckedStates();

        // An empty map skips everything, including the analytics call, the API call and goBack.
        if (categories.size() > 0) {
            ApiKPNService cdnService = apiService;

            HashMap<String, Object> attributes = new HashMap<>();

            List<MuteVideoCategoryResponse.MutedStatus> statusList = new ArrayList<>();

            Iterator<Map.Entry<Long, Boolean>> iterator = categories.entrySet().iterator();

            String categoryIdString = "";
            String muteString = "";

            while (iterator.hasNext()) {

                Map.Entry<Long, Boolean> category = iterator.next();

                // Built from the negated checked state and the category id, e.g. the entry 7
                // mapped to true gives MutedStatus(false, 7).
                MuteVideoCategoryResponse.MutedStatus item = new MuteVideoCategoryResponse.MutedStatus(!category.getValue(), category.getKey());

                repository.applyMuteStatus(item);

                statusList.add(item);

                // Titles and mute flags are collected joined by ':', e.g. titles A and B give
                // "A:B:", trimmed to "A:B" after the loop.
                categoryIdString = categoryIdString + repository.getCategoryTitle(category.getKey()) + ":";
                muteString = muteString + item.mute + ":";

                Timber.d("{categoryId : '%d' mute '%s'", category.getKey(), category.getValue());

                // Removing through the iterator is what allows deleting during the loop, so the
                // map is empty when the loop ends.
                iterator.remove();

            }

            // Cuts the trailing colon; the map was non-empty, so the loop ran at least once and
            // lastIndexOf always finds one.
            categoryIdString = categoryIdString.substring(0, categoryIdString.lastIndexOf(":"));

            muteString = muteString.substring(0, muteString.lastIndexOf(":"));

            attributes.put("category_array", categoryIdString);
            attributes.put("category_mute", muteString);

            Utils.trackAction("video:", attributes);

            // The request runs on an IO thread and its callbacks on the main thread; goBack runs
            // only on completion, so after an error the screen stays open.
            cdnService.setMutedVideo(statusList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Timber.d("onNext");
                    }, throwable -> {
                        Timber.e(throwable.toString());
                    }, () -> {
                        Timber.d("updateMutedVideoCategories");
                        getView().goBack();
                    });

        }
    }



    /**
     * Only reports the state notification:voetbal_international to analytics.
     */
    public void subscribeToVoetbalInternational() {

        Utils.trackState("notification:voetbal_international");
    }


    @Override
    public void attachView(BaheerView view) {
        super.attachView(view);
    }
}
