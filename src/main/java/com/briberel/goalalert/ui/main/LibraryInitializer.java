package com.briberel.goalalert.ui.main;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Creating this class runs its static block once, constructing a FastOutSlowInInterpolator.
 */
public class LibraryInitializer {
    static {
        new FastOutSlowInInterpolator();
    }
}
