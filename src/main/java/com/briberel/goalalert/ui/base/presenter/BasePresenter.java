/*
 * Holds at most one attached view, plus a disposable container that is cleared whenever the view
 * is detached.
 */
package com.briberel.goalalert.ui.base.presenter;

import android.content.Context;

import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.support.UiUtils;
import com.briberel.goalalert.ui.base.view.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

public class BasePresenter<T extends MvpView> {
    public CompositeDisposable disposables = new CompositeDisposable();
    private T view;
    public void attachView(final T view) {
        if (isViewAttached()) {
            // Replacing a view goes through detachView, so subscriptions made for the old view are
            // cleared too.
            detachView();
        }
        this.view = view;
    }
    public T getView() {
        return view;
    }
    public boolean isViewAttached() {
        return view != null;
    }
    /**
     * Same conversion as parseError, but passes true as the extra flag to UiUtils.toErrorResponse.
     */
    public ErrorResponse parseErrorSilently(final Context context, final Throwable throwable) {
        return UiUtils.toErrorResponse(context, throwable, true);
    }
    public void detachView() {
        if (getView() != null)
            Timber.d("view detached :" + getView().toString());
        // The view is nulled before the clearing, so isViewAttached is false once detachView
        // returns.
        view = null;
        if (!disposables.isDisposed()) disposables.clear();
    }
    public ErrorResponse parseError(final Context context, final Throwable throwable) {
        return UiUtils.toErrorResponse(context, throwable);
    }
}
