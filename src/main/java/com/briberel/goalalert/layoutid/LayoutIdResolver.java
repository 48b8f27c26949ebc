package com.briberel.goalalert.layoutid;

/**
 * A class to get the layout resource
 * id of an object annotated by
 * {@code @LayoutId} annotation.
 */
public class LayoutIdResolver {
    /**
     * Provides the layout resource id of
     * the object specified in the argument,
     * if the object is annotated by {@code @LayoutId}.
     * Returns -1, otherwise.
     *
     * @param object The object which
     *               may be annotated by {@code @LayoutId}
     * @return The layout resource id of the object.
     */
    public static int getLayoutId(final Object object) {
        // Throws NullPointerException on a null object. Only the runtime class itself is checked,
        // and since LayoutId is not @Inherited, a subclass of an annotated class yields -1 unless
        // it carries its own annotation.
        final Class<?> cls = object.getClass();
        boolean isLayoutIdPresent = cls.isAnnotationPresent(LayoutId.class);
        if (isLayoutIdPresent) {
            final LayoutId layoutIdAnnotation = cls.getAnnotation(LayoutId.class);
            return layoutIdAnnotation.value();
        }
        // BaseActivity treats any value not above zero as "no layout" and skips setContentView.
        return -1;
    }
}
