/*
 * Reports the device's screen rotation in degrees, derived from the accelerometer, to registered
 * listeners. A single lazily created instance holds the listeners as weak references, so a
 * garbage-collected listener is dropped at the next notification. The sensor is registered when
 * the list reaches one entry and unregistered when the list becomes empty. Listeners are called
 * only when the derived rotation changes.
 */
package com.briberel.goalalert.support;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.briberel.goalalert.GoalApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RotationTracker {

    private static RotationTracker instance;
    private ArrayList<WeakReference<Listener>> listeners;
    /**
     * Last derived rotation, one of 0, 90, 180 or 270, starting at 0; it is kept when a reading
     * falls in none of the bands.
     */
    private int rotation;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;

    private RotationTracker() {
        listeners = new ArrayList<>(3);
        rotation = 0;
        sensorListener = new SensorListener();
        sensorManager = (SensorManager) GoalApplication.getInstance().getApplicationContext()
                .getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Compares by identity, so adding the same listener twice keeps a single entry.
     */
    private WeakReference<Listener> findReference(Listener other) {
        for (WeakReference<Listener> listenerWeakReference : listeners) {
            if (listenerWeakReference.get() == other) {
                return listenerWeakReference;
            }
        }

        return null;
    }

    public static RotationTracker getInstance() {
        if (instance == null) {
            instance = new RotationTracker();
        }
        return instance;
    }

    /**
     * Dead references are collected first and removed afterwards, because removing from the list
     * during the for-each loop would throw ConcurrentModificationException.
     */
    private void notifyRotationChanged() {
        ArrayList<WeakReference<Listener>> deadList = new ArrayList<>();

        // pass 1, notify listeners that are still alive, collect dead ones
        for (WeakReference<Listener> weakListener : listeners) {
            if (weakListener.get() == null) {
                deadList.add(weakListener);
            } else {
                weakListener.get().onRotationChanged(rotation);
            }
        }

        // pass 2, remove all dead listeners;
        for (WeakReference<Listener> deadRef : deadList) {
            listeners.remove(deadRef);
        }
    }

    public void addListener(Listener listener) {
        if (findReference(listener) == null) {
            listeners.add(new WeakReference<>(listener));
        }

        // Starts the sensor when the first listener arrives; later listeners reuse the running
        // registration.
        if (listeners.size() == 1) {
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void removeListener(Listener listener) {
        WeakReference<Listener> ref = findReference(listener);
        if (ref != null) {
            listeners.remove(ref);
        }

        if (listeners.size() == 0) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    public interface Listener {
        void onRotationChanged(int rotation);
    }

    private class SensorListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            int newRotation;
            float x, y;

            x = event.values[0];
            y = event.values[1];

            // Gravity is about 9.8 m/s², so the axis under it reads beyond ±5 while the other axis
            // stays inside that range. For example, x 0.3, y 9.7 gives 0; x -9.8, y 0.2 gives 90;
            // y -9.7 gives 180; x 9.8 gives 270. A tilted reading such as x 6, y 6 matches no band
            // and keeps the previous rotation.
            newRotation = rotation;

            if (x < 5 && x > -5 && y > 5) {
                newRotation = 0;
            } else if (x < -5 && y < 5 && y > -5) {
                newRotation = 90;
            } else if (x < 5 && x > -5 && y < -5) {
                newRotation = 180;
            } else if (x > 5 && y < 5 && y > -5) {
                newRotation = 270;
            }

            if (rotation != newRotation) {
                rotation = newRotation;
                notifyRotationChanged();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

}
