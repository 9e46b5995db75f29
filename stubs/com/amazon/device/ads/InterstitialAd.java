/*
 * Stand-in for the Amazon Mobile Ads SDK (ad services are not rebuilt here): only the members
 * that AmazonAdBanner and AmazonAdInterstitial call.
 * An interstitial: loads are answered later on the main looper; showAd shows a plain
 * full-screen placeholder that the back key dismisses.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Unlike the real SDK, nothing here contacts an ad server, and the load result depends only on
 * whether an app key was set when loadAd was called, not when the queued answer runs.
 */
public class InterstitialAd implements Ad {
    private static final int PLACEHOLDER_COLOR = Color.rgb(35, 47, 62);

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DefaultAdListener listener = new DefaultAdListener();
    private boolean loading = false;
    private boolean loaded = false;

    public InterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void setListener(DefaultAdListener adListener) {
        listener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean loadAd() {
        final boolean keyed = AdRegistration.hasAppKey();
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = keyed;
                if (keyed) {
                    listener.onAdLoaded(InterstitialAd.this, new AdProperties(AdProperties.AdType.INTERSTITIAL));
                } else {
                    listener.onAdFailedToLoad(InterstitialAd.this, AdRegistration.noAppKey());
                }
            }
        });
        return true;
    }

    public boolean showAd() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(PLACEHOLDER_COLOR);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dismissed) {
                listener.onAdDismissed(InterstitialAd.this);
            }
        });
        dialog.show();
        return true;
    }
}
