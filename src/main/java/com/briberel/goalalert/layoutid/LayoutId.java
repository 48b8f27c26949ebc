package com.briberel.goalalert.layoutid;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read reflectively at runtime by LayoutIdResolver, so RUNTIME retention is required; on any other
 * retention the layout is never found.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface LayoutId {
    /**
     * @return The layout resource id of the object.
     */
    public int value();
}
