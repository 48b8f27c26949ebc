/*
 * Builds AlertDialogs in the Material light alert theme and, when it shows one, restyles its
 * message and positive button with the app's secondary and tertiary typefaces at text size 20.
 * Every create method returns null for a null context. Otherwise it builds the dialog
 * non-cancelable and then decides whether to show it: the confirm dialog checks that the Activity
 * is not finishing, and the others compare the context with the application's current UI
 * component. Shown dialogs become cancelable; dialogs left unshown are returned unstyled for the
 * caller to handle.
 */
package com.briberel.goalalert.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;

/**
 * Builds the app's styled alert dialogs.
 */
public class DialogUtils {

  /**
   * Creates a new dialog prompting the user to confirm an action.
   *
   * @param message message introducing the user action
   * @param onClickOk the action triggered for Ok/yes
   * @param onClickCancel the action triggered for Cancel/no
   * @return the dialog, or null if the context is null
   */
  public static Dialog createConfirmDialog(Context context, String message,
                                           DialogInterface.OnClickListener onClickOk, DialogInterface.OnClickListener onClickCancel) {
    // A null context returns null before any builder exists, so callers must check the result.
    if (context != null) {
      int currentapiVersion = Build.VERSION.SDK_INT;
      AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
      builder.setMessage(message)
        .setCancelable(false)
        .setPositiveButton(context.getString(R.string.ok), onClickOk)
        .setNegativeButton(context.getString(R.string.cancel), onClickCancel);

      final AlertDialog alert = builder.create();
      // context must be an Activity or this cast throws ClassCastException; a finishing Activity
      // gets the dialog back unshown and unstyled.
      if (!((Activity) context).isFinishing()) {
        alert.show();

        // Cancelable is turned on only after showing, so the back key can close a shown dialog,
        // while an unshown one keeps the builder's false setting.
        alert.setCancelable(true);
        WindowManager.LayoutParams lp = alert.getWindow().getAttributes();

        // The title repeats the message text, so the dialog shows the same string twice.
        alert.setTitle(message);
        EditText edittext = new EditText(context);
        edittext.setTextSize(24);
        edittext.setInputType(InputType.TYPE_CLASS_TEXT);

        edittext.setTypeface(GoalApplication.getTertiaryTypeface());
        // The message view and buttons are looked up after show(), once the dialog content exists;
        // earlier lookups can return null.
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        Button b = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        // Only the positive button gets the tertiary typeface and size 20; the cancel button keeps
        // the theme's style.
        b.setTypeface(GoalApplication.getTertiaryTypeface());

        b.setTextSize(20);
        textView.setTextSize(20);
        textView.setTypeface(GoalApplication.getSecondaryTypeface());
      }
      // Returned whether or not it was shown; isShowing() tells the caller which.
      return alert;
    }
    else {
      return null;
    }
  }

  /**
   * Creates a new dialog showing a message with an OK button.
   *
   * @param message the message to show
   * @return the dialog, or null if the context is null
   */
  public static Dialog createAlertDialog(Context context, String message) {
    if (context != null) {
      int currentapiVersion = Build.VERSION.SDK_INT;
      AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
      builder.setMessage(message)
        .setCancelable(false)
        .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int i) {
            dialog.dismiss();
          }
        });

      final AlertDialog alert = builder.create();

      // The dialog is shown only when the context is not the current UI component
      if (GoalApplication.getInstance().getUiComponent() != context) {
        Log.w("h", "HERE IS SOME PROBLEM");
        // The != test compares references, so a distinct context object counts as different even
        // if it is equal in content.
        alert.show();
        alert.setCancelable(true);
        WindowManager.LayoutParams lp = alert.getWindow().getAttributes();

        TextView textView = (TextView) alert.findViewById(android.R.id.message);

        Button b = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        Typeface tf = GoalApplication.getTertiaryTypeface();
        b.setTypeface(tf);
        b.setTextSize(20);
        textView.setTextSize(20);
        textView.setTypeface(GoalApplication.getSecondaryTypeface());
      }
      return alert;
    }
    else {
      return null;
    }
  }

  /**
   * The caller supplies the title, both labels and both listeners; after showing, only the
   * positive button is restyled.
   */
  public static Dialog createTwoButtonDialog(Context context, String title, String message,
                                             String positive, String negative,
                                             DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
    if (context != null) {
      int currentapiVersion = Build.VERSION.SDK_INT;
      AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
      // The message is set here too, so a dialog returned unshown carries it.
      builder.setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(positive, positiveListener)
        .setNegativeButton(negative, negativeListener);

      final AlertDialog alert = builder.create();
      // Same show rule as createAlertDialog: a context identical to the current UI component gets
      // the dialog back unshown and unstyled.
      if (GoalApplication.getInstance().getUiComponent() != context) {
        Log.w("h", "HERE IS SOME PROBLEM");
        alert.show();
        alert.setCancelable(true);
        WindowManager.LayoutParams lp = alert.getWindow().getAttributes();

        TextView textView = (TextView) alert.findViewById(android.R.id.message);

        textView.setText(message);
        Button b = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        // The label is applied again after showing, with the same text the builder set.
        b.setText(positive);
        Typeface tf = GoalApplication.getTertiaryTypeface();
        b.setTypeface(tf);
        b.setTextSize(20);
        textView.setTextSize(20);
        textView.setTypeface(GoalApplication.getSecondaryTypeface());
      }
      return alert;
    }
    else {
      return null;
    }
  }

  /**
   * Like createTwoButtonDialog but with only a positive button, whose listener is the only click
   * action.
   */
  public static Dialog createOneButtonDialog(Context context, String title, String message, String positive, DialogInterface.OnClickListener positiveListener) {
    if (context != null) {
      int currentapiVersion = Build.VERSION.SDK_INT;
      AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
      builder.setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(positive, positiveListener);

      final AlertDialog alert = builder.create();
      if (GoalApplication.getInstance().getUiComponent() != context) {
        Log.w("h", "HERE IS SOME PROBLEM");
        alert.show();
        alert.setCancelable(true);
        WindowManager.LayoutParams lp = alert.getWindow().getAttributes();
        TextView textView = (TextView) alert.findViewById(android.R.id.message);

        textView.setText(message);
        Button b = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setText(positive);
        Typeface tf = GoalApplication.getTertiaryTypeface();
        b.setTypeface(tf);
        b.setTextSize(20);
        textView.setTextSize(20);
        textView.setTypeface(GoalApplication.getSecondaryTypeface());
      }
      return alert;
    }
    else {
      return null;
    }
  }

  /**
   * A title, a message and one button that only dismisses, with no caller action attached.
   */
  public static Dialog createDialogWithAction(Context context, String header, String message, String buttonText) {
    if (context != null) {
      int currentapiVersion = Build.VERSION.SDK_INT;
      AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
      builder.setTitle(header)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(buttonText, (dialogInterface, i) -> dialogInterface.dismiss());

      final AlertDialog alert = builder.create();
      if (GoalApplication.getInstance().getUiComponent() != context) {
        Log.w("h", "HERE IS SOME PROBLEM");
        alert.show();
        alert.setCancelable(true);
        WindowManager.LayoutParams lp = alert.getWindow().getAttributes();
        TextView textView = (TextView) alert.findViewById(android.R.id.message);

        textView.setText(message);
        Button b = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setText(buttonText);
        Typeface tf = GoalApplication.getTertiaryTypeface();
        b.setTypeface(tf);
        b.setTextSize(20);
        textView.setTextSize(20);
        textView.setTypeface(GoalApplication.getSecondaryTypeface());
      }
      return alert;
    }
    else {
      return null;
    }
  }

  /**
   * Does nothing for a null dialog or one that is not showing, so repeated calls are harmless.
   */
  public static void dismissProgressDialog(ProgressDialog dialog) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
