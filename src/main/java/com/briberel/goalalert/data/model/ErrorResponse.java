package com.briberel.goalalert.data.model;

/**
 * Error shown to the user: the server's title, message and button text, the HTTP code and the
 * call that failed. ErrorResponseAdapter reads it from an error body.
 */
public class ErrorResponse {

    public String title;

    public String message;

    public String button;

    public String url;

    /**
     * A primitive, so it reads 0 rather than null when no code was set.
     */
    public int code;
}
