/*
 * Fills the two view fields of BlockActivity from the given view tree and throws when either id is
 * missing or has the wrong type; unbind leaves both fields set.
 */
package com.briberel.goalalert.ui.block;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.goalalert.R;

public class BlockActivity_ViewBinding implements Unbinder {
  public BlockActivity_ViewBinding(BlockActivity target, View source) {
    target.mMainTextView = Utils.findRequiredViewAsType(source, R.id.main_textView, "field 'mMainTextView'", TextView.class);
    target.mBtnKpn = Utils.findRequiredViewAsType(source, R.id.btn_kpn_blocker, "field 'mBtnKpn'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
