/*
 * Looks up the required image_placeholder view, which throws if it is missing or not an ImageView,
 * and then throws a NullPointerException, so construction never completes.
 */
package com.briberel.goalalert.ui.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class DetailMatchFragment_ViewBinding implements Unbinder {

  public DetailMatchFragment_ViewBinding(DetailMatchFragment target, View source) {

    ImageView imageView = Utils.findRequiredViewAsType(source, R.id.image_placeholder, "field 'mImageView'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }

}
