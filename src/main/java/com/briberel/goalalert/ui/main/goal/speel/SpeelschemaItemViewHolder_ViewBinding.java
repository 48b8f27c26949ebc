/*
 * Looks up the four TextViews of a schedule row by id under the given root view and stores them in
 * the holder's fields.
 */
package com.briberel.goalalert.ui.main.goal.speel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class SpeelschemaItemViewHolder_ViewBinding implements Unbinder {

    public SpeelschemaItemViewHolder_ViewBinding(SpeelschemaItemViewHolder target, View source) {

        // Each findRequiredViewAsType call throws when its view is missing or is not a TextView,
        // and names the field in the message, so the row layout must contain all four ids.
        target.matchTimeTextView = Utils.findRequiredViewAsType(source, R.id.matchTimeTextView, "field 'matchTimeTextView'", TextView.class);
        target.teamOneNameTextView = Utils.findRequiredViewAsType(source, R.id.teamOneNameTextView, "field 'teamOneNameTextView'", TextView.class);
        target.teamTwoNameTextView = Utils.findRequiredViewAsType(source, R.id.teamTwoNameTextView, "field 'teamTwoNameTextView'", TextView.class);
        target.teamTextDividerTextView = Utils.findRequiredViewAsType(source,
            R.id.teamTextDividerTextView, "field 'teamTextDividerTextView'", TextView.class);
    }

    /**
     * Leaves every field set; nothing is released.
     */
    @Override public void unbind() {

    }

}
