/*
 * Fills the ShareArrayAdapter row holder's text and image fields from the views with ids text and
 * imageview in the row; findRequiredViewAsType fails if either view is missing or has another
 * type.
 */
package com.briberel.goalalert.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class ShareArrayAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShareArrayAdapter$ViewHolder_ViewBinding(ShareArrayAdapter.ViewHolder target,
      View source) {
    target.itemView = Utils.findRequiredViewAsType(source, R.id.text, "field 'itemView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
