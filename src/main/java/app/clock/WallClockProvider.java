package app.clock;

import di.InstanceSource;
import lib.inject.Checks;

/**
 * Stateless source that hands out a new WallClock on every call.
 */
public final class WallClockProvider implements InstanceSource {
    private static final WallClockProvider INSTANCE = new WallClockProvider();

    public static WallClockProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        WallClock clock = new WallClock();
        // The constructor never yields null, so this check cannot fail.
        Checks.notNull(clock, "Cannot return null from a non-@Nullable @Provides method");
        return clock;
    }
}
