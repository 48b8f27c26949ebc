/*
 * Runs the app end to end from a plain main method. main starts the stub server, publishes its
 * URLs as system properties, and hands this class to JUnitCore, which runs launch under the
 * Robolectric runner with the configured screen size. launch finds the launcher activity through
 * the package manager and then steps through at most MAX_SCREENS activities. For each one it
 * prints the text tree and any showing dialog and saves a PNG, then asks Device for the next
 * activity. The process exit status tells whether launch passed.
 */
package launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briberel.goalalert.Device;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/**
 * Starts the app the way a device would, with Robolectric as its host: the stub server on the
 * sample data, then the Application and the manifest's launcher activity, following each activity
 * the app starts next. For each screen it prints the activity and its visible texts and saves a
 * screenshot to target/screens/. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AppLauncher {

    /**
     * Caps the walk, so an app that keeps starting new activities still ends after six screens.
     */
    private static final int MAX_SCREENS = 6;

    public static void main(String[] args) throws Exception {
        // With no argument, the server reads the sample data under stubs/server/data, relative to
        // the working directory.
        StubServer server = StubServer.start(0, new File(args.length > 0 ? args[0] : "stubs/server/data"));
        // These are set before JUnitCore runs, so they are in place for the whole launch run.
        System.setProperty("goalalert.cdn.url", server.getCdnUrl());
        System.setProperty("goalalert.api.url", server.getApiUrl());
        System.out.println("stub server: " + server.getCdnUrl());
        // JUnitCore honours @RunWith, so launch runs inside Robolectric's sandbox, not on the
        // plain JVM.
        Result result = new JUnitCore().run(AppLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        // Exits 0 only when launch had no failures; failure traces were already printed above.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Device.setAndroidId("launcher-device");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first matching activity; if the manifest declares no launcher activity, get(0)
        // throws and the run fails.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_ALL).get(0).activityInfo;
        // Makes the intent explicit, so it names the same component the launch call starts.
        intent.setClassName(info.packageName, info.name);
        Activity activity = Device.launch(Class.forName(info.name).asSubclass(Activity.class), intent);
        File screens = new File("target/screens");
        screens.mkdirs();
        // The walk stops when Device.follow gives null or after screen 6, whichever comes first.
        for (int screen = 1; activity != null && screen <= MAX_SCREENS; screen++) {
            Device.settle();
            System.out.println("== screen " + screen + ": " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
            // The latest dialog may belong to an earlier screen, so only one still showing is
            // printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("   [dialog]");
                print(dialog.getWindow().getDecorView());
            }
            // For example, screen 2 of an activity class named X is saved as
            // target/screens/2-X.png, replacing any file from an earlier run.
            File png = new File(screens, screen + "-" + activity.getClass().getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("   screenshot: " + png);
            activity = Device.follow(activity);
        }
    }

    /** Prints the texts of the visible text views, depth first. */
    private static void print(View view) {
        // Checked before recursing, so a hidden or gone group hides all its descendants, even
        // visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses of TextView such as buttons count too, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out gives a
        // 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
