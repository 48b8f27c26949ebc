/*
 * Common interface for time sources; callers read the current value through getTime.
 */
package app.clock;

public interface Clock {
    long getTime();
}
