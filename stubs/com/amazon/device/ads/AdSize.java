/*
 * Stand-in for the Amazon Mobile Ads SDK (ad services are not rebuilt here): only the members
 * that AmazonAdBanner and AmazonAdInterstitial call.
 */
package com.amazon.device.ads;

public class AdSize {
    public static final AdSize SIZE_320x50 = new AdSize();
}
