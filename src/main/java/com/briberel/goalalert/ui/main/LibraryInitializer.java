package com.briberel.goalalert.ui.main;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Creating this class runs its static block once, constructing b.
 */
public class LibraryInitializer {
    static {
        new FastOutSlowInInterpolator();
    }
}
