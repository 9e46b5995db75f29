/*
 * Carries a dialog's texts (title, message, up to three button labels and a URL) and whether it is
 * a notification; the six-argument constructor sets isNotification to false.
 */
package com.welnozo.framework;

public class DialogMessage {
    public String title;
    public String msg;
    public String buttonOk;
    public String buttonCancel;
    public String buttonNeutral;
    public String url;
    public boolean isNotification;

    /**
     * Same as the full constructor with isNotification false.
     */
    public DialogMessage(String title, String msg, String buttonOk, String buttonCancel, String buttonNeutral, String url) {
        this(title, msg, buttonOk, buttonCancel, buttonNeutral, url, false);
    }

    public DialogMessage(String title, String msg, String buttonOk, String buttonCancel, String buttonNeutral, String url, boolean isNotification) {
        this.title = title;
        this.msg = msg;
        this.buttonOk = buttonOk;
        this.buttonCancel = buttonCancel;
        this.buttonNeutral = buttonNeutral;
        this.url = url;
        this.isNotification = isNotification;
    }
}
