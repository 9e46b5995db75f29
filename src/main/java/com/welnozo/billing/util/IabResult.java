/*
 * Holds a billing response code paired with a message; only the message has a getter.
 */
package com.welnozo.billing.util;

public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        this.mResponse = response;
        this.mMessage = message;
    }

    public String getMessage() {
        return this.mMessage;
    }
}
