/*
 * Marker view type for MainPresenter; it adds nothing to MvpView.
 */
package com.briberel.goalalert.ui.main;

import com.briberel.goalalert.ui.base.view.MvpView;

public interface MainView extends MvpView {
}
