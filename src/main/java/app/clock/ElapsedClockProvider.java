package app.clock;

import di.InstanceSource;
import lib.inject.Checks;

/**
 * Stateless source that hands out a new ElapsedClock on every call.
 */
public final class ElapsedClockProvider implements InstanceSource {
    private static final ElapsedClockProvider INSTANCE = new ElapsedClockProvider();

    public static ElapsedClockProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        ElapsedClock clock = new ElapsedClock();
        // The constructor never yields null, so this check cannot fail.
        Checks.notNull(clock, "Cannot return null from a non-@Nullable @Provides method");
        return clock;
    }
}
