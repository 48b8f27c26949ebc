package com.briberel.goalalert.ui.video;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * The Cast expanded controls, opened by the full-screen player once its video plays on a cast
 * device; the Cast framework's screen as it comes.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
