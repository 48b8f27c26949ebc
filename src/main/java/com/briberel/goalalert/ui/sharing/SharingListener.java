/*
 * Callback a share page uses to report which frame the user picked.
 */
package com.briberel.goalalert.ui.sharing;

import com.briberel.goalalert.data.model.Frame;

public interface SharingListener {

  public void setSelectedFrame(Frame optionFrame, String subtitle, String title);
}
