/*
 * A checked exception carrying no message or cause, only its type.
 */
package com.briberel.goalalert.ui.video;

class VideoPlayerException extends Exception {
    public VideoPlayerException() {
        super();
    }
}
