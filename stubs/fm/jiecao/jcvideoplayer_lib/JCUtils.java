// Stand-in for JCUtils of the video player fork (a fork no registry serves), written from its
// callers: the activity of a context, the Wi-Fi check and the saved playback positions.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class JCUtils {

    /** The activity the context belongs to, unwrapping context wrappers; null if none. */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The activity the player's context belongs to. */
    public static Activity getAppCompActivity(Context context) {
        return scanForActivity(context);
    }

    /** Whether the active network is Wi-Fi. */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Saves the position (ms) reached in the video at url, so playing it again goes on there. */
    public static void saveProgress(Context context, String url, int position) {
        context.getSharedPreferences("player_progress", Context.MODE_PRIVATE).edit().putInt(url, position).apply();
    }

    /** The position saved for url, 0 if none. */
    public static int getSavedProgress(Context context, String url) {
        return context.getSharedPreferences("player_progress", Context.MODE_PRIVATE).getInt(url, 0);
    }
}
