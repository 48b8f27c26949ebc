/*
 * Shows a blocking screen whose message, button label and button link come from a BlockScreenModel
 * passed in the launching intent under the "bool" key. createIntent builds that intent, and
 * onCreate binds the views through ButterKnife, applies the app typefaces, and copies only the
 * non-empty model texts over the layout defaults. The button opens the model's URL in a viewer
 * when one is set and otherwise does nothing.
 */
package com.briberel.goalalert.ui.block;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;
import com.briberel.goalalert.data.model.BlockScreenModel;
import com.briberel.goalalert.ui.base.BaseActivity;

public class BlockActivity extends BaseActivity {

    /**
     * Filled by BlockActivity_ViewBinding when ButterKnife.bind runs in onCreate, so it is null
     * before that call.
     */
    TextView mMainTextView;

    Button mBtnKpn;

    /**
     * Stays null when the intent carries no model, which the click listener checks for.
     */
    BlockScreenModel screenModel;

    public static Intent createIntent(Context context, BlockScreenModel screenModel) {
        Intent intent = new Intent(context, BlockActivity.class);
        // clear the backstack

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With NO_HISTORY the screen is finished as soon as the user leaves it, so it cannot be
        // returned to.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // CLEAR_TASK only takes effect together with NEW_TASK: the existing task is emptied and
        // this screen becomes its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("bool",screenModel);
        return intent;
    }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocker);
        // Must follow setContentView so the bound views exist before their typefaces are set
        // below.
        ButterKnife.bind(this);
        TextView boldText =  findViewById(R.id.title_alert_bold2);
        TextView normalText =  findViewById(R.id.title_alert2);
        mMainTextView.setTypeface(GoalApplication.getRegularTypeface());
        mBtnKpn.setTypeface(GoalApplication.getRegularTypeface());
        normalText.setTypeface(GoalApplication.getRegularTypeface());
        boldText.setTypeface(GoalApplication.getBoldTypeface());
        // With no extra, or with empty message or button text, the texts from the layout stay in
        // place.
        if (getIntent() != null && getIntent().getParcelableExtra("bool") != null) {
            screenModel = getIntent().getParcelableExtra("bool");

            if (!TextUtils.isEmpty(screenModel.getMessage())){
                mMainTextView.setText(screenModel.getMessage());
            }
            if (!TextUtils.isEmpty(screenModel.getButton_text())){
                mBtnKpn.setText(screenModel.getButton_text());
            }
        }

        mBtnKpn.setOnClickListener(v -> {
            if (screenModel != null && !TextUtils.isEmpty(screenModel.getUrl())){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(screenModel.getUrl())));
            }
        });

    }
}
