package com.briberel.goalalert;

public final class BooleanConstants {

    public static final Boolean FALSE_VALUE = false;
    public static final Boolean TRUE_VALUE = true;

    /**
     * DEFAULT_VALUE and FALLBACK_VALUE both resolve to false through this chain. Changing
     * FALSE_VALUE changes both.
     */
    public static final Boolean DEFAULT_VALUE = FALSE_VALUE;
    public static final Boolean FALLBACK_VALUE = DEFAULT_VALUE;

    /**
     * Debug-only tools (the Stetho network interceptor) are off in this build.
     */
    public static final Boolean DEBUG = FALSE_VALUE;

}
