/*
 * Picasso target that takes a loaded frame bitmap, writes it to a PNG in the app cache on a
 * background task, and opens the system share chooser. The chooser is sent the file through a
 * FileProvider URI together with a formatted caption. The ShareCallback is told about each
 * outcome: onShareError runs just before the chooser opens, and onShareSuccess runs when the image
 * fails to load or the activity is no longer usable. The chooser uses request code 0, so its
 * result comes back to the activity's onActivityResult.
 */
package com.briberel.goalalert.ui.sharing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.briberel.goalalert.R;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareTarget implements Target {

    private String shareText;

    public ShareTarget(Activity activity, String scoreTeam, String title, ShareCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Caption for EXTRA_TEXT, built from the shared_by string with title as the first argument
        // and scoreTeam as the second.
        this.shareText = String.format(activity.getString(R.string.shared_by), title, scoreTeam);
    }


    private ShareCallback callback;

    private Activity activity;

    private ProgressBar progressBar;

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Disk writing is done off the main thread; the share intent itself is built in
        // onPostExecute on the main thread.
        new SaveImageTask().execute(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (callback != null) {
            callback.onShareSuccess();
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    private class SaveImageTask extends AsyncTask<Bitmap, Void, File> {

        @Override
        protected File doInBackground(Bitmap... params) {

            Bitmap bitmap = params[0];
            // Every share writes to the same cache path images/image.png, so each new image
            // overwrites the one before.
            File folder = new File(activity.getCacheDir(), "images");
            folder.mkdirs();
            File file = new File(folder + "/image.png");
            FileOutputStream fOut = null;
            try {

                fOut = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 is ignored by Bitmap.compress.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                fOut.flush();
                fOut.close();

            } catch (Exception e1) {

                Log.e("ImageLoader", e1.getMessage());

            } finally {

                if (fOut != null) {
                    try {
                        fOut.flush();
                        fOut.close();
                    } catch (IOException e) {
                        Log.e("ImageLoader", e.getMessage());
                    }
                }
            }
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);

            // The chooser is only opened while the activity is alive and not finishing; in any
            // other case the else branch calls onShareSuccess instead.
            if (activity != null && !activity.isFinishing() && file != null) {

                if (callback != null) {
                    // The callback's onShareError is called before the chooser is shown, on the
                    // path where a file was written.
                    callback.onShareError();
                }

                if (activity != null) {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // The authority is the app package name plus ".provider", which must match a
                    // FileProvider declared for the cache images folder. The read-permission flag
                    // lets the chosen app open this content URI.
                    Uri imageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
                    if (activity.getContentResolver() != null) {
                        share.setDataAndType(imageUri, activity.getContentResolver().getType(imageUri));
                    }
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(Intent.EXTRA_TEXT, shareText);

                    // Request code 0 is one of the codes SharingActivity.onActivityResult treats
                    // as a share result.
                    activity.startActivityForResult(Intent.createChooser(share, activity.getString(R.string.share_via)), 0);
                }
            } else {
                callback.onShareSuccess();
            }
        }
    }

}
