/*
 * Empty dialog fragment that adds nothing to the DialogFragment base class.
 */
package com.briberel.goalalert.ui.dialog;

import androidx.fragment.app.DialogFragment;

public class InfoDialogFragment extends DialogFragment {
}
