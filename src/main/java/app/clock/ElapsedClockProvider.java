/*
 * Dependency-injection Provider that builds a new ElapsedClock on every get call, so clocks are
 * never cached; getInstance returns the one shared provider object.
 */
package app.clock;

import javax.inject.Provider;
import app.util.Utils;

public final class ElapsedClockProvider implements Provider {
    private static final ElapsedClockProvider INSTANCE = new ElapsedClockProvider();

    public static ElapsedClockProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        ElapsedClock clock = new ElapsedClock();
        Utils.requireNonNull(clock, "Cannot return null from a non-@Nullable @Provides method");
        return clock;
    }
}
