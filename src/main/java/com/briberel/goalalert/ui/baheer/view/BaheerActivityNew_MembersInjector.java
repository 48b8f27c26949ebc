/*
 * Assigns the presenter straight into the activity's package-private field, which is why both
 * classes share a package.
 */
package com.briberel.goalalert.ui.baheer.view;

import com.briberel.goalalert.ui.mutevideo.MutedVideoPresenter;

public final class BaheerActivityNew_MembersInjector {
  public static void injectPresenter(BaheerActivityNew instance, MutedVideoPresenter presenter) {
    instance.presenter = presenter;
  }

}
