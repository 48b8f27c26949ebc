/*
 * Contract the presenter uses to drive the category screen: show categories or a message, navigate
 * back, read the pending toggles, plus onResult inherited from IdCallback.
 */
package com.briberel.goalalert.ui.baheer.view;

import com.briberel.goalalert.data.model.VideoCategoriesItem;
import com.briberel.goalalert.ui.base.view.MvpView;
import com.briberel.goalalert.ui.callback.IdCallback;

import java.util.HashMap;
import java.util.List;

public interface BaheerView extends IdCallback, MvpView {
    void goBack();
    void showCategories(List<VideoCategoriesItem> videoCategories);
    void showMessage(String message);
    HashMap<Long, Boolean> getCheckedStates();
}
