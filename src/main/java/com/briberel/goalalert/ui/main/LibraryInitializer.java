package com.briberel.goalalert.ui.main;

import c.i.a.a.b;

/**
 * Creating this class runs its static block once, constructing b.
 */
public class LibraryInitializer {
    static {
        new b();
    }
}
