/*
 * Provider that returns a fresh WallClock, typed as Object, on each get; the provider itself is a
 * single eagerly built instance from getInstance.
 */
package app.clock;

import javax.inject.Provider;
import app.util.Utils;

public final class WallClockProvider implements Provider {
    private static final WallClockProvider INSTANCE = new WallClockProvider();

    public static WallClockProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        WallClock clock = new WallClock();
        Utils.requireNonNull(clock, "Cannot return null from a non-@Nullable @Provides method");
        return clock;
    }
}
