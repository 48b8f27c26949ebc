/*
 * Screen that lists video categories in a vertical RecyclerView and lets the user toggle each
 * row's checkbox, with the OK button enabled only while at least one toggle is pending. The
 * presenter is injected in onCreate, gets this view in onStart and loses it in onStop. OK forwards
 * to presenter.saveMutedVideos, and the pending toggles come from getCheckedStates, which hands
 * out the adapter's own map.
 */
package com.briberel.goalalert.ui.baheer.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;
import com.briberel.goalalert.data.model.VideoCategoriesItem;
import com.briberel.goalalert.layoutid.LayoutId;
import com.briberel.goalalert.ui.baheer.view.adapters.BaheerAdapter;
import com.briberel.goalalert.ui.base.BaseActivity;
import com.briberel.goalalert.ui.mutevideo.MutedVideoPresenter;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@LayoutId(R.layout.activity_baheer)
public class BaheerActivityNew extends BaseActivity implements BaheerView {
    /**
     * Package-private so BaheerActivityNew_MembersInjector can assign it directly.
     */
    @Inject
    MutedVideoPresenter presenter;
    RecyclerView baheerRecyclerView;
    private BaheerAdapter adapter;
    protected Button mOkBtn;
    @Override
    public void showCategories(final List<VideoCategoriesItem> videoCategories) {
        adapter.setCategories(videoCategories);
    }
    @Override
    public void goBack() {
        onBackPressed();
    }
    public void onBackButtonClicked() {
        this.onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any use of presenter below, because it fills the @Inject field.
        getActivityComponent().injectBaheerActivity(this);
        // Clears the button's text transformation, such as all-caps, so the label shows as
        // written; mOkBtn has to be bound by this point.
        mOkBtn.setTransformationMethod(null);
        adapter = new BaheerAdapter(this);
        final LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        baheerRecyclerView.setLayoutManager(llm);
        baheerRecyclerView.setAdapter(adapter);
        presenter.loadCategories();
        // OK starts disabled until the adapter reports a count above zero through onResult.
        setOkButtonDisabled(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
        presenter.subscribeToVoetbalInternational();
    }
    public void onSendButtonClicked() {
        presenter.saveMutedVideos();
    }
    @Override
    protected void onStart() {
        super.onStart();
        presenter.attachView(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }
    @Override
    public void showMessage(final String message) {
        Toast.makeText(GoalApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
    @Override
    public HashMap<Long, Boolean> getCheckedStates() {
        return adapter.getCheckedStates();
    }
    public void setOkButtonDisabled(final boolean disabled) {
        mOkBtn.setEnabled(!disabled);
        mOkBtn.setClickable(!disabled);
    }
    @Override
    public void onResult(long count) {
        // count is the size of the adapter's change map: toggling one row gives 1 and enables OK,
        // and toggling it back gives 0 and disables it again.
        setOkButtonDisabled(count <= 0);
    }
}
