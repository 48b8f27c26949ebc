/*
 * Empty marker interface for main-screen types; it declares no members.
 */
package com.briberel.goalalert.ui.main;

public interface MainMarker {
}
