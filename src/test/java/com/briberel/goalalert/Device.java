package com.briberel.goalalert;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the device's part for the app under Robolectric: the Android id the app sends, the services
 * the app starts (an IntentService's work on a thread of its own, as Android runs it), the next
 * activity the app starts, and the main looper, run until the app is quiet.
 */
public final class Device {

    /**
     * These are static, so they live across every test in the JVM. Activities stay in start order,
     * and the last one is taken as the one on top.
     */
    private static final List<Thread> workers = new ArrayList<>();
    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    private Device() {
    }

    /** Android keeps the id in the secure settings and answers the old system key with it too. */
    public static void setAndroidId(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, id);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, id);
    }

    /** Starts an activity as the launcher or another app would, and brings it to the front. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return launch(type, intent, null);
    }

    /**
     * Starts an activity with the options its starter passed; a scene transition among them is
     * handed to the new activity as Android hands it on, so its window runs the shared-element
     * enter transition with the starter's exit transition.
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent, Bundle options) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        if (options != null) {
            // This is set before setup so onCreate already sees the transition. It is Android's
            // private field, so it depends on the platform Robolectric runs.
            ReflectionHelpers.setField(controller.get(), "mSceneTransitionInfo",
                    ActivityOptions.fromBundle(options).getSceneTransitionInfo());
        }
        controller.setup();
        // Start order matters: destroyFinished brings back the last remaining controller.
        activities.add(controller);
        return controller.get();
    }

    /**
     * Runs the main looper and the started services until nothing is left to do, the clock moving
     * on as the time passes; an activity that finished is taken through pause, stop and destroy.
     */
    public static void settle() {
        // quiet counts rounds in a row with nothing to do; 12 such rounds end the loop. The
        // 800-round cap moves the clock at most 800 × 20 ms = 16 s.
        int quiet = 0;
        for (int i = 0; i < 800 && quiet < 12; i++) {
            // Idleness is read before running, so a round counts as quiet only if nothing was
            // queued when it began.
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The non-short-circuit | makes both calls run every round.
            boolean started = startServices() | destroyFinished();
            workers.removeIf(worker -> !worker.isAlive());
            quiet = idle && !started && workers.isEmpty() && !networkBusy() ? quiet + 1 : 0;
            // A real sleep lets worker and network threads make progress; idleFor only moves the
            // simulated clock.
            sleep();
        }
    }

    /**
     * Lets the app run, then brings the activity the given one started last to the front, as
     * Android would, pausing the given one before and stopping it after, unless it finished;
     * returns null when it started none.
     */
    public static Activity follow(Activity from) {
        settle();
        Intent next = shadowOf(from).getNextStartedActivity();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        if (next == null) {
            return null;
        }
        ActivityController<? extends Activity> below = null;
        for (ActivityController<? extends Activity> controller : activities) {
            // Only a still-running activity is paused here. A finishing one is paused and
            // destroyed by destroyFinished.
            if (controller.get() == from && !from.isFinishing()) {
                controller.pause();
                below = controller;
            }
        }
        try {
            Activity activity = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next, started.options);
            settle();
            // as on Android, the one below is stopped once the new one shows (its exit transition ran)
            if (below != null && activities.contains(below)) {
                below.stop();
            }
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True while an Rx or OkHttp thread of the app is running (a request on its way). */
    private static boolean networkBusy() {
        // Threads are recognised by name prefix. Only a RUNNABLE one counts, so a pool thread
        // waiting for work does not keep settle busy.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if ((name.startsWith("RxCachedThreadScheduler") || name.startsWith("OkHttp"))
                    && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    private static boolean destroyFinished() {
        boolean destroyed = false;
        // The loop runs over a copy because it removes from activities.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing()) {
                activities.remove(controller);
                // This is Android's order: the finishing activity pauses, the stopped one below
                // restarts and resumes, then the finishing one stops and is destroyed.
                controller.pause();
                // as on Android, the activity below that was stopped comes back to the front
                ActivityController<? extends Activity> below = activities.isEmpty() ? null : activities.get(activities.size() - 1);
                // mStopped is Activity's private field. Only a stopped activity needs restart.
                if (below != null && (boolean) ReflectionHelpers.getField(below.get(), "mStopped")) {
                    below.restart().resume();
                }
                controller.stop().destroy();
                destroyed = true;
            }
        }
        return destroyed;
    }

    private static boolean startServices() {
        boolean started = false;
        Intent intent;
        // This drains every service started since the last round.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            started = true;
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                // Only onCreate runs here, not onStartCommand. An IntentService's work is
                // therefore invoked directly below.
                Service service = Robolectric.buildService(type, intent).create().get();
                if (service instanceof IntentService) {
                    // onHandleIntent is protected, hence the reflection.
                    Method work = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                    work.setAccessible(true);
                    Intent job = intent;
                    Thread worker = new Thread(() -> {
                        try {
                            work.invoke(service, job);
                        } catch (ReflectiveOperationException e) {
                            // This ends only the worker thread. settle then sees it as no longer
                            // alive.
                            throw new IllegalStateException(e);
                        }
                    });
                    workers.add(worker);
                    worker.start();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return started;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared.
            Thread.currentThread().interrupt();
        }
    }
}
