/*
 * Stand-in for the Amazon Mobile Ads SDK (ad services are not rebuilt here): only the members
 * that AmazonAdBanner and AmazonAdInterstitial call.
 */
package com.amazon.device.ads;

// An ad: a banner or an interstitial.
public interface Ad {
}
