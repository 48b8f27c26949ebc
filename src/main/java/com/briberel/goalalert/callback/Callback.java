package com.briberel.goalalert.callback;

// Marker interface for callbacks.
public interface Callback
{

}
