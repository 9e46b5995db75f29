/*
 * Shows one Amazon banner ad in the host App's frame layout, sized as a share of screen width and
 * pinned to the top or bottom. Public calls store settings in static fields and post message codes
 * to one Handler, and its handleMessage does the view work: configureAds leads to createAdView,
 * setAdPosition leads to positionView, and showAds and reloadAds toggle or reload an existing
 * view. init must run first with an Activity that is an App, because every layout step casts
 * mContext to App to reach mFrameLayout. The stored showAds flag persists, so a banner built or
 * loaded later still follows the last show or hide request.
 */
package com.welnozo.framework;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;

public class AmazonAdBanner {
    /**
     * Message codes read by handler. Each public setter posts one of these rather than touching
     * the view directly.
     */
    private static final int HANDLER_CONFIGURE_ADVIEW = 4;
    private static final int HANDLER_HIDE_ADVIEW = 2;
    private static final int HANDLER_RELOAD_ADVIEW = 3;
    private static final int HANDLER_REPOSITION = 5;
    private static final int HANDLER_SHOW_ADVIEW = 1;
    /**
     * setAdPosition values are compared only against adPositionBottom, so any value other than 1
     * places the banner at the top.
     */
    private static final int adPositionBottom = 1;
    private static final int adPositionTop = 0;
    private static AdLayout adView;
    private static Activity mContext;
    private static String amazonAdsID = null;
    private static int widthSizePercent = 60;
    private static int adPosition = adPositionTop;
    private static boolean showAds = false;
    private static FrameLayout.LayoutParams layoutParams = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, so
     * every view change in handleMessage runs on that thread.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_SHOW_ADVIEW:
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                    }
                    break;
                case HANDLER_HIDE_ADVIEW:
                    if (adView != null) {
                        adView.setVisibility(View.GONE);
                    }
                    break;
                case HANDLER_RELOAD_ADVIEW:
                    if (adView != null) {
                        adView.loadAd();
                    }
                    break;
                case HANDLER_CONFIGURE_ADVIEW:
                    createAdView();
                    break;
                case HANDLER_REPOSITION:
                    positionView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Drops any previous banner when an Activity is attached. A later configure message builds a
     * fresh one.
     */
    public static void init(Activity context) {
        mContext = context;
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    public static void positionView() {
        // Does nothing until createAdView has built both the view and its layout params.
        if (adView != null && layoutParams != null) {
            if (adPosition == adPositionBottom) {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }
            adView.setLayoutParams(layoutParams);
            ((App) mContext).mFrameLayout.requestLayout();
        }
    }

    /**
     * Tears down the current banner before building a new one, so only one is attached at a time.
     * With no app key stored, it leaves no banner at all.
     */
    public static void createAdView() {
        if (adView != null) {
            ((App) mContext).mFrameLayout.removeView(adView);
            adView.destroy();
            adView = null;
        }
        if (amazonAdsID != null) {
            AdRegistration.setAppKey(amazonAdsID);
            adView = new AdLayout(mContext, AdSize.SIZE_320x50);
            float screenWidth = mContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            // Example: a 1080-pixel-wide screen at 60 percent gives 648 pixels wide, and the
            // height line gives 648 / 320 * 50 = 101.25, which is truncated to 101.
            float adWidth = (float) (screenWidth * (widthSizePercent / 100.0));
            // keep the 320x50 aspect ratio
            float adHeight = (adWidth / 320.0f) * 50.0f;
            // The third argument is a gravity of 0. The real gravity is set just below from
            // adPosition.
            layoutParams = new FrameLayout.LayoutParams((int) adWidth, (int) adHeight, 0);
            if (adPosition == adPositionBottom) {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }
            AdTargetingOptions adOptions = new AdTargetingOptions();
            adView.setLayoutParams(layoutParams);
            adView.loadAd(adOptions);
            adView.setListener(new DefaultAdListener() {
                @Override
                public void onAdLoaded(Ad ad, AdProperties adProperties) {
                    Log.i("AmazonAds", adProperties.getAdType().toString() + " ad loaded successfully.");
                    // The callback reads the static fields when it fires, so it shows the banner
                    // only if one exists and showing is still requested.
                    if (adView != null && showAds) {
                        adView.setVisibility(View.VISIBLE);
                        ((App) mContext).mFrameLayout.requestLayout();
                    }
                }

                @Override
                public void onAdFailedToLoad(Ad ad, AdError error) {
                    Log.w("AmazonAds", "Ad failed to load. Code: " + error.getCode() + ", Message: " + error.getMessage());
                }

                @Override
                public void onAdExpanded(Ad ad) {
                    Log.i("AmazonAds", "Ad expanded.");
                }

                @Override
                public void onAdCollapsed(Ad ad) {
                    Log.i("AmazonAds", "Ad collapsed.");
                }
            });
            ((App) mContext).mFrameLayout.addView(adView, layoutParams);
            positionView();
            // Applies the stored flag right away, so a rebuilt banner keeps the last visibility
            // request.
            if (showAds) {
                adView.setVisibility(View.VISIBLE);
            } else {
                adView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The flag is saved even when no banner exists yet. The message is posted only when one does.
     */
    public static void showAds(boolean show) {
        showAds = show;
        if (adView != null) {
            if (show) {
                handler.sendEmptyMessage(HANDLER_SHOW_ADVIEW);
            } else {
                handler.sendEmptyMessage(HANDLER_HIDE_ADVIEW);
            }
        }
    }

    public static void reloadAds() {
        if (adView != null) {
            handler.sendEmptyMessage(HANDLER_RELOAD_ADVIEW);
        }
    }

    /**
     * widthSize is a percentage of screen width. The same key goes to AmazonAdInterstitial, whose
     * initialize registers it.
     */
    public static void configureAds(String appid, int widthSize) {
        amazonAdsID = appid;
        AmazonAdInterstitial.keyID = appid;
        widthSizePercent = widthSize;
        handler.sendEmptyMessage(HANDLER_CONFIGURE_ADVIEW);
    }

    public static void setAdPosition(int gravity) {
        adPosition = gravity;
        handler.sendEmptyMessage(HANDLER_REPOSITION);
    }

    /**
     * Rebuilds the banner on resume, but only if ads should be shown and a key was configured.
     */
    public static void onResume() {
        if (showAds && amazonAdsID != null) {
            handler.sendEmptyMessage(HANDLER_CONFIGURE_ADVIEW);
        }
    }
}
