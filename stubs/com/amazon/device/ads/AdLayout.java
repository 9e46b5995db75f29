/*
 * Stand-in for the Amazon Mobile Ads SDK (ad services are not rebuilt here): only the members
 * that AmazonAdBanner and AmazonAdInterstitial call.
 * A banner: a view that shows a plain solid placeholder once loaded. Loads are answered
 * later on the main looper, never inside loadAd.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdLayout extends View implements Ad {
    private static final int PLACEHOLDER_COLOR = Color.rgb(255, 153, 0);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DefaultAdListener listener = new DefaultAdListener();

    public AdLayout(Activity activity, AdSize adSize) {
        super(activity);
    }

    public void setListener(DefaultAdListener adListener) {
        listener = adListener;
    }

    public boolean loadAd() {
        return loadAd(new AdTargetingOptions());
    }

    public boolean loadAd(AdTargetingOptions options) {
        final boolean keyed = AdRegistration.hasAppKey();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (keyed) {
                    setBackgroundColor(PLACEHOLDER_COLOR);
                    listener.onAdLoaded(AdLayout.this, new AdProperties(AdProperties.AdType.IMAGE_BANNER));
                } else {
                    listener.onAdFailedToLoad(AdLayout.this, AdRegistration.noAppKey());
                }
            }
        });
        return true;
    }

    // Drops the answers still to come and the placeholder.
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        setBackground(null);
    }
}
