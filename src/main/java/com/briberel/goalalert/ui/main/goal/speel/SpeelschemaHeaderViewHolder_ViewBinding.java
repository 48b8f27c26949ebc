/*
 * Binds the header holder's dateTextView to the view with id dateTextView under the given root
 * view.
 */
package com.briberel.goalalert.ui.main.goal.speel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class SpeelschemaHeaderViewHolder_ViewBinding implements Unbinder {

    public SpeelschemaHeaderViewHolder_ViewBinding(SpeelschemaHeaderViewHolder target, View source) {

        // findRequiredViewAsType throws when that view is missing or is not a TextView, naming the
        // field in the message.
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    }

    /**
     * Releases nothing, so the holder keeps its view.
     */
    @Override public void unbind() {

    }

}
