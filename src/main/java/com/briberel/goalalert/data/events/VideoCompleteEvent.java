/*
 * Holds no fields or methods, so its type is its only information.
 */
package com.briberel.goalalert.data.events;

public class VideoCompleteEvent {

}
