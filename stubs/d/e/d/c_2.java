// Stand-in for the player parts of d.e.d.c_2: the video player fork's manager and utils (a fork no
// registry serves), written from its callers.
package d.e.d;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The player's manager and utils, which the obfuscated build merged into d.e.d.c_2 with Dagger and
 * MaterialDrawer members (those callers use the libraries): the current player, the player shown
 * full screen, the activity of a context, the Wi-Fi check and the saved playback positions.
 */
public class c_2 {

    /** The player shown full screen, or null. */
    public static f.a.a.c_2 b_3;

    private static f.a.a.c_2 current;

    /** The player that plays, or played last, or null. */
    public static f.a.a.c_2 a() {
        return current;
    }

    public static void setCurrent(f.a.a.c_2 player) {
        current = player;
    }

    /** The activity the context belongs to, unwrapping context wrappers; null if none. */
    public static Activity e(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The activity the player's context belongs to. */
    public static Activity a(Context context) {
        return e(context);
    }

    /** Whether the active network is Wi-Fi. */
    public static boolean d(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Saves the position (ms) reached in the video at url, so playing it again goes on there. */
    public static void a(Context context, String url, int position) {
        context.getSharedPreferences("player_progress", Context.MODE_PRIVATE).edit().putInt(url, position).apply();
    }

    /** The position saved for url, 0 if none. */
    public static int savedProgress(Context context, String url) {
        return context.getSharedPreferences("player_progress", Context.MODE_PRIVATE).getInt(url, 0);
    }
}
