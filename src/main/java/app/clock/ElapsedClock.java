/*
 * Clock backed by SystemClock.elapsedRealtime, milliseconds since boot including deep sleep.
 */
package app.clock;

import android.os.SystemClock;

public class ElapsedClock implements Clock {
    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
