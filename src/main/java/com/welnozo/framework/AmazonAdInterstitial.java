/*
 * Keeps one Amazon interstitial ad loaded and shows it on request. init stores the Activity and GL
 * view, AmazonAdBanner.configureAds sets keyID, and initialize then creates the ad once and starts
 * loading. The adAvailable flag is set by the load callback and cleared on show or dismiss, and it
 * gates both fetch and showInterstitial.
 */
package com.welnozo.framework;

import android.app.Activity;
import android.content.Context;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AmazonAdInterstitial {
    private static Context mContext;
    private static Cocos2dxGLSurfaceView mGLView;
    /**
     * Package-private so AmazonAdBanner.configureAds can set it. initialize reads it only when the
     * ad is first created.
     */
    static String keyID = "0";
    private static InterstitialAd interstitialAd = null;
    private static boolean adAvailable = false;

    public static void init(Context context, Cocos2dxGLSurfaceView glView) {
        mContext = context;
        mGLView = glView;
    }

    public static void initialize() {
        if (interstitialAd == null) {
            AdRegistration.setAppKey(keyID);
            interstitialAd = new InterstitialAd((Activity) mContext);
            interstitialAd.setListener(new DefaultAdListener() {
                @Override
                public void onAdLoaded(Ad ad, AdProperties adProperties) {
                    adAvailable = true;
                }

                // A failed load leaves adAvailable false, so a later fetch or showInterstitial
                // call tries again.
                @Override
                public void onAdFailedToLoad(Ad ad, AdError error) {
                }

                // Clears the flag and starts loading the next ad, so one is ready for the next
                // show.
                @Override
                public void onAdDismissed(Ad ad) {
                    adAvailable = false;
                    interstitialAd.loadAd();
                }
            });
            interstitialAd.loadAd();
        }
    }

    public static void fetch() {
        // Skips loading when an ad is already ready or a load is still in progress.
        if (interstitialAd != null && !adAvailable && !interstitialAd.isLoading()) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.loadAd();
                }
            });
        }
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void showInterstitial() {
        if (interstitialAd != null) {
            // When nothing is ready, this call only starts a load and shows no ad.
            if (!adAvailable) {
                fetch();
            } else {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.showAd();
                        adAvailable = false;
                    }
                });
            }
        }
    }

    public static boolean isInterstitialAvailable() {
        return interstitialAd != null && adAvailable;
    }
}
