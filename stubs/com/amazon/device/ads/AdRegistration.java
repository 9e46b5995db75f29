/*
 * Stand-in for the Amazon Mobile Ads SDK (ad services are not rebuilt here): only the members
 * that AmazonAdBanner and AmazonAdInterstitial call.
 * No ad server is reachable here: an ad loads when a non-empty app key was registered,
 * and fails to load without one.
 */
package com.amazon.device.ads;

public class AdRegistration {
    private static String appKey = null;

    public static void setAppKey(String key) {
        appKey = key;
    }

    static boolean hasAppKey() {
        return (appKey != null) && !appKey.isEmpty();
    }

    static AdError noAppKey() {
        return new AdError(AdError.ErrorCode.REQUEST_ERROR, "No app key registered");
    }
}
