/*
 * Stand-in for the Amazon Mobile Ads SDK (ad services are not rebuilt here): only the members
 * that AmazonAdBanner and AmazonAdInterstitial call.
 */
package com.amazon.device.ads;

// No targeting is sent anywhere: there is no ad server.
public class AdTargetingOptions {
}
