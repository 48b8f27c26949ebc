/*
 * Common base for fragments. onCreate fetches a FragmentInjector from the application component,
 * onCreateView inflates the layout resolved for the subclass and binds its ButterKnife fields, and
 * onDestroy clears the shared disposables and dismisses any open dialog. Subclasses get the
 * injector through getComponent, which returns null until onCreate has run.
 */
package com.briberel.goalalert.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.injection.component.FragmentInjector;
import com.briberel.goalalert.layoutid.LayoutIdResolver;

import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

public abstract class BaseFragment extends Fragment {
    private FragmentInjector component;
    public Dialog dialog;
    public CompositeDisposable disposables = new CompositeDisposable();

    private String getSimpleClassName() {
        return getClass().getSimpleName();
    }
    public void dismissDialog() {
        // Nothing to do when no dialog was set or it is already hidden.
        if (dialog == null || !dialog.isShowing()) return;
        dialog.dismiss();
    }
    protected FragmentInjector getComponent() {
        return component;
    }
    protected void initComponent() {
        component = GoalApplication.getAppComponent().fragmentComponent();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d(getSimpleClassName(), "onCreate");
        initComponent();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        Log.d(getSimpleClassName(), "onCreateOptionsMenu");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int layoutId = LayoutIdResolver.getLayoutId(this);
        View v = null;
        // A non-positive id means no layout was resolved; the fragment then returns a null view
        // and nothing is bound.
        if (layoutId > 0) {
            v = inflater.inflate(layoutId, container, false);
            Log.d(getSimpleClassName(), "Layout injected");
            ButterKnife.bind(this, v);
            Log.d(getSimpleClassName(), "ButterKnife bind");
        } else {
            Log.d(getSimpleClassName(), "Layout NOT injected");
        }
        return v;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes the current subscriptions but, unlike dispose, keeps the container usable
        // for later ones.
        if (!disposables.isDisposed()) disposables.clear();
        dismissDialog();
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        Log.d(getSimpleClassName(), "onPrepareOptionsMenu");
    }
    /**
     * Empty hook; subclasses may override it.
     */
    public void onReady2() {}
}
