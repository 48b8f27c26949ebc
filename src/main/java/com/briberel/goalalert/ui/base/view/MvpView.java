/*
 * Empty marker type that BasePresenter's views must extend.
 */
package com.briberel.goalalert.ui.base.view;

public interface MvpView {
}
