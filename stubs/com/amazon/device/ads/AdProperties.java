/*
 * Stand-in for the Amazon Mobile Ads SDK (ad services are not rebuilt here): only the members
 * that AmazonAdBanner and AmazonAdInterstitial call.
 */
package com.amazon.device.ads;

public class AdProperties {
    public enum AdType { IMAGE_BANNER, INTERSTITIAL }

    private final AdType adType;

    AdProperties(AdType adType) {
        this.adType = adType;
    }

    public AdType getAdType() {
        return adType;
    }
}
