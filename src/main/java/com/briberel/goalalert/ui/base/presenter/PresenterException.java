/*
 * IOException that carries a reason string alongside its cause; the message itself comes from the
 * cause's toString.
 */
package com.briberel.goalalert.ui.base.presenter;

import java.io.IOException;

public class PresenterException extends IOException {
    private String reason;
    public PresenterException(String reason, Throwable cause) {
        super (cause);
        this.reason = reason;
    }
    public String getReason() {
        return reason;
    }
}
