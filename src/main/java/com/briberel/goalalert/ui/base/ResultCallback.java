/*
 * Callback carrying a string result and whether a category was selected.
 */
package com.briberel.goalalert.ui.base;

public interface ResultCallback {
    void onResult(String result,boolean isCategorySelected);
}
