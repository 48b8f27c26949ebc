/*
 * Clock returning System.currentTimeMillis, which jumps if the device time changes.
 */
package app.clock;

public class WallClock implements Clock {
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
