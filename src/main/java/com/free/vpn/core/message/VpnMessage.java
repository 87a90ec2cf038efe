/*
 * A plain mutable message with a title, a text, a detail and a cancelable flag. The no-argument
 * constructor leaves the strings null and the flag false.
 */
package com.free.vpn.core.message;

public class VpnMessage {
    public String title;
    public String message;
    public String detail;
    public boolean cancelable;

    public VpnMessage() {
    }

    public VpnMessage(String title, String message, String detail, boolean cancelable) {
        this.title = title;
        this.message = message;
        this.detail = detail;
        this.cancelable = cancelable;
    }
}
