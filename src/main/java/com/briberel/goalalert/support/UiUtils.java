/*
 * Static UI helpers: push title lookup, opening the app's system settings page, MD5 hex digests,
 * styled alert dialogs, turning thrown errors into ErrorResponse objects, dp-to-pixel conversion
 * and applying the app typefaces across a view tree. The toErrorResponse variants take the
 * request's "call" header or a presenter's reason from getErrorMessage. Their results carry the
 * title, message and button text that showErrorDialog reads.
 */
package com.briberel.goalalert.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.briberel.goalalert.GoalApplication;
import com.briberel.goalalert.R;
import com.briberel.goalalert.data.model.ErrorResponse;
import com.briberel.goalalert.data.remote.ErrorResponseAdapter;
import com.briberel.goalalert.ui.base.presenter.PresenterException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit2.HttpException;

public class UiUtils {

    static {
        new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH);
    }

    /**
     * Maps the push type codes PR, GO and VI to localized titles, and returns any other code
     * unchanged as the title. A null type throws NullPointerException from the string switch.
     */
    public static String getPushTitle(Context context, String type) {
        switch (type) {
            case "PR":
                return context.getString(R.string.push_voor);

            case "GO":
                return context.getString(R.string.push_goal);
            case "VI":
                return context.getString(R.string.push_vi);
        }

        return type;
    }

    /**
     * Opens the system app-details screen for the given package. FLAG_ACTIVITY_NEW_TASK is not set
     * here, so the context passed needs to be an Activity for startActivity to work.
     */
    public static void openAppSettings(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        context.startActivity(intent);
    }

    /**
     * Returns the lowercase 32-character hex MD5 of the message bytes, encoded in the platform
     * default charset, or an empty string if MD5 is unavailable.
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] hash = md.digest();
            StringBuilder hex = new StringBuilder();
            for (byte aHash : hash) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 while
                // keeping the zero padding. Byte 0x0a gives 266, then "10a", then "0a"; byte -1
                // gives 255 + 256 = 511, then "1ff", then "ff".
                hex.append(Integer.toString((aHash & 0xff) + 0x100, 16).substring(1));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns null without showing anything when context is null. Otherwise it shows a cancelable
     * dialog built from the ErrorResponse title, message and button text, and the button runs the
     * given listener.
     */
    public static Dialog showErrorDialog(final Context context, final ErrorResponse errorResponse, DialogInterface
            .OnClickListener secuIssuelistener) {
        AlertDialog alert = null;
        if (context != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context,
                    android.R.style.Theme_Material_Light_Dialog_Alert);

            builder.setTitle(errorResponse.title).setMessage(errorResponse.message).setCancelable(true)
                    .setPositiveButton(errorResponse.button, secuIssuelistener);

            alert = builder.create();
            // The dialog is shown before styling because its message view and buttons only exist
            // after show; findViewById and getButton return null before that.
            alert.show();
            alert.getWindow().getAttributes();

            TextView messageView = (TextView)alert.findViewById(android.R.id.message);
            messageView.setGravity(Gravity.CENTER);

            Button okBtn = alert.getButton(AlertDialog.BUTTON_POSITIVE);
            okBtn.setTypeface(GoalApplication.getTertiaryTypeface());

            okBtn.setTextSize(20);
            messageView.setTextSize(20);

            messageView.setTypeface(GoalApplication.getTertiaryTypeface());
        }

        return alert;
    }

    /**
     * Works like showErrorDialog but with a fixed OK button, and back or an outside touch does not
     * cancel it. context must be an Activity because of the cast below. When the activity is
     * finishing, the dialog is created but not shown, and that unshown dialog is still returned.
     */
    public static Dialog showMessageDialog(final Context context, final String message,
                                           DialogInterface.OnClickListener secuIssuelistener) {
        AlertDialog alert = null;
        if (context != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context,
                    android.R.style.Theme_Material_Light_Dialog_Alert);

            builder.setMessage(message).setCancelable(false).setPositiveButton("OK", secuIssuelistener);


            alert = builder.create();
            if( !((Activity) context).isFinishing()){
                alert.show();

                if (alert.getWindow() != null){
                    alert.getWindow().getAttributes();
                }

                TextView messageView = (TextView)alert.findViewById(android.R.id.message);
                messageView.setGravity(Gravity.CENTER);

                Button okBtn = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                okBtn.setTypeface(GoalApplication.getTertiaryTypeface());

                okBtn.setTextSize(20);
                messageView.setTextSize(20);

                messageView.setTypeface(GoalApplication.getTertiaryTypeface());
            }
        }

        return alert;
    }

    /**
     * Turns a failure into dialog text. HTTP 500 and above get the generic server-error strings
     * with the real code, and 400 to 499 are parsed from the JSON error body. Everything else,
     * including non-HTTP errors, gets code 400 with the same generic strings. Any exception on the
     * way, such as a missing or unparsable body, falls back to the 400 strings. For example, a 503
     * yields code 503 with the 500 texts, and a 404 yields what its body holds.
     */
    public static ErrorResponse toErrorResponse(Context context, Throwable t) {
        ErrorResponse errorResponse;
        String call = getErrorMessage(t);

        // Strips the two base URLs and leaves the relative call path; isEmpty also guards against
        // null. This only affects non-HTTP errors, because the HTTP branch below replaces call
        // with the request header.
        if (!TextUtils.isEmpty(call)) {
            if (call.contains("https://cdn.service.example/"))
                call = call.replace("https://cdn.service.example/", "");
            if (call.contains("https://service.example/api/v5/android/"))
                call = call.replace("https://service.example/api/v5/android/", "");

        }

        try {
            if (t instanceof HttpException) {
                call = ((HttpException)t).response().raw().request().header("call");

                if (((HttpException)t).code() > 499) {
                    ErrorResponse resp = new ErrorResponse();
                    resp.code = ((HttpException)t).code();
                    resp.button = context.getString(R.string.error_dialog_500_close_btn);
                    resp.message = context.getString(R.string.error_dialog_500_close_text);
                    resp.url = call;
                    resp.title = context.getString(R.string.error_dialog_500_close_title);
                    return resp;

                } else if (((HttpException)t).code() > 399) {
                    ErrorResponseAdapter converter = new ErrorResponseAdapter();
                    String errBody = ((HttpException)t).response().errorBody().string();
                    errorResponse = converter.fromJson(errBody);
                    errorResponse.url = call;
                    return errorResponse;
                }
            }

            errorResponse = new ErrorResponse();
            errorResponse.code = 400;
            errorResponse.url = call;
            errorResponse.button = context.getString(R.string.error_dialog_500_close_btn);
            errorResponse.message = context.getString(R.string.error_dialog_500_close_text);
            errorResponse.title = context.getString(R.string.error_dialog_500_close_title);
            return errorResponse;
        } catch (Exception e) {
            errorResponse = new ErrorResponse();
            errorResponse.code = 400;
            errorResponse.button = context.getString(R.string.error_dialog_400_close_btn);
            errorResponse.message = context.getString(R.string.error_dialog_400_close_text);
            errorResponse.title = context.getString(R.string.error_dialog_400_close_title);
            errorResponse.url = call;
        }

        return errorResponse;
    }

    /**
     * Same mapping without the base-URL stripping, plus a retry flag that swaps the button text to
     * try_again. The HTTP status is captured before parsing, so when a 4xx body cannot be read or
     * parsed, the fallback keeps the real code, e.g. 404, where the two-argument version reports
     * 400.
     */
    public static ErrorResponse toErrorResponse(Context context, Throwable t, boolean retry) {
        ErrorResponse errorResponse;
        String call = getErrorMessage(t);
        int code = 0;

        try {
            if (t instanceof HttpException) {
                call = ((HttpException)t).response().raw().request().header("call");
                code = ((HttpException)t).code();

                if (((HttpException)t).code() > 499) {
                    ErrorResponse resp = new ErrorResponse();
                    resp.code = ((HttpException)t).code();
                    resp.button = context.getString(R.string.error_dialog_500_close_btn);
                    resp.message = context.getString(R.string.error_dialog_500_close_text);
                    resp.title = context.getString(R.string.error_dialog_500_close_title);
                    resp.url = call;
                    return resp;

                } else if (((HttpException)t).code() > 399) {
                    ErrorResponseAdapter converter = new ErrorResponseAdapter();
                    String errBody = ((HttpException)t).response().errorBody().string();
                    errorResponse = converter.fromJson(errBody);
                    errorResponse.url = call;
                    return errorResponse;
                }
            }

            errorResponse = new ErrorResponse();
            errorResponse.code = 400;
            errorResponse.url = call;
            errorResponse.button =
                    retry ? context.getString(R.string.try_again) : context.getString(R.string.error_dialog_500_close_btn);
            errorResponse.message = context.getString(R.string.error_dialog_500_close_text);
            errorResponse.title = context.getString(R.string.error_dialog_500_close_title);
            return errorResponse;
        } catch (Exception e) {
            errorResponse = new ErrorResponse();
            errorResponse.code = code;
            errorResponse.url = call;
            errorResponse.button =
                    retry ? context.getString(R.string.try_again) : context.getString(R.string.error_dialog_400_close_btn);
            errorResponse.message = context.getString(R.string.error_dialog_400_close_text);
            errorResponse.title = context.getString(R.string.error_dialog_400_close_title);
        }

        return errorResponse;
    }

    /**
     * Returns the presenter's reason for a PresenterException or the request's "call" header for
     * an HttpException, and an empty string otherwise; the header lookup yields null when the
     * header is absent.
     */
    private static String getErrorMessage(Throwable t) {
        String call = "";

        if (t instanceof PresenterException) {
            PresenterException p = (PresenterException)t;
            call = p.getReason();
        }

        if (t instanceof HttpException) {
            call = ((HttpException)t).response().raw().request().header("call");
        }

        return call;
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates toward zero: 10 dp at 480 dpi
     * gives 3 × 10 = 30 px, and 1.5 dp at 240 dpi gives 2.25, returned as 2.
     */
    public static int dpToPx(float dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float px = (displayMetrics.densityDpi / 160f) * dp;
        return (int)px;
    }

    /**
     * Walks the view tree depth first, children before the view itself, and does nothing for a
     * null view or a restricted context. TextViews tagged "bold" get the primary typeface and
     * "light" the secondary; any other string tag, or no tag, gives the tertiary. A tag that is
     * not a String leaves the typeface unchanged.
     */
    public static void applyFonts(View v) {
        if (v != null && v.getContext() != null && !v.getContext().isRestricted()) {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup)v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    applyFonts(child);
                }
            }

            if (v instanceof TextView) {
                String tag;
                if (v.getTag() != null) {
                    if (v.getTag() instanceof String) {
                        tag = (String)v.getTag();
                        if (tag.equals("bold"))
                            ((TextView)v).setTypeface(GoalApplication.getPrimaryTypeface());
                        else if (tag.equals("light"))
                            ((TextView)v).setTypeface(GoalApplication.getSecondaryTypeface());
                        else
                            ((TextView)v).setTypeface(GoalApplication.getTertiaryTypeface());
                    }
                } else {
                    ((TextView)v).setTypeface(GoalApplication.getTertiaryTypeface());
                }
            }
        }
    }


}
