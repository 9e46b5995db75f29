/*
 * Stand-in for the Amazon Mobile Ads SDK (ad services are not rebuilt here): only the members
 * that AmazonAdBanner and AmazonAdInterstitial call.
 */
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode { REQUEST_ERROR }

    private final ErrorCode code;
    private final String message;

    AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
