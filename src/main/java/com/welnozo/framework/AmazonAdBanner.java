package com.welnozo.framework;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
    private static final int HANDLER_CONFIGURE_ADVIEW = 4;
    private static final int HANDLER_HIDE_ADVIEW = 2;
    private static final int HANDLER_RELOAD_ADVIEW = 3;
    private static final int HANDLER_REPOSITION = 5;
    private static final int HANDLER_SHOW_ADVIEW = 1;
    private static final int adPositionBottom = 1;
    private static final int adPositionTop = 0;
    private static AdLayout adView;
    private static Activity mContext;
    private static String amazonAdsID = null;
    private static int widthSizePercent = 60;
    private static int adPosition = 0;
    private static boolean showAds = false;
    private static FrameLayout.LayoutParams layoutParams = null;
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (AmazonAdBanner.adView != null) {
                        AmazonAdBanner.adView.setVisibility(0);
                        return;
                    }
                    return;
                case 2:
                    if (AmazonAdBanner.adView != null) {
                        AmazonAdBanner.adView.setVisibility(8);
                        return;
                    }
                    return;
                case 3:
                    if (AmazonAdBanner.adView != null) {
                        AmazonAdBanner.adView.loadAd();
                        return;
                    }
                    return;
                case 4:
                    AmazonAdBanner.createAdView();
                    return;
                case 5:
                    AmazonAdBanner.positionView();
                    return;
                default:
                    return;
            }
        }
    };

    public static void init(Activity context) {
        mContext = context;
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    public static void positionView() {
        if (adView != null && adView != null && layoutParams != null) {
            if (adPosition == 1) {
                layoutParams.gravity = 81;
            } else {
                layoutParams.gravity = 49;
            }
            adView.setLayoutParams(layoutParams);
            ((App) mContext).mFrameLayout.requestLayout();
        }
    }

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
            float adWidth = (float) (screenWidth * (widthSizePercent / 100.0));
            // keep the 320x50 aspect ratio
            float adHeight = (adWidth / 320.0f) * 50.0f;
            layoutParams = new FrameLayout.LayoutParams((int) adWidth, (int) adHeight, 0);
            if (adPosition == 1) {
                layoutParams.gravity = 81;
            } else {
                layoutParams.gravity = 49;
            }
            AdTargetingOptions adOptions = new AdTargetingOptions();
            adView.setLayoutParams(layoutParams);
            adView.loadAd(adOptions);
            adView.setListener(new DefaultAdListener() {
                @Override
                public void onAdLoaded(Ad ad, AdProperties adProperties) {
                    Log.i("AmazonAds", adProperties.getAdType().toString() + " ad loaded successfully.");
                    if (AmazonAdBanner.adView != null && AmazonAdBanner.showAds) {
                        AmazonAdBanner.adView.setVisibility(0);
                        ((App) AmazonAdBanner.mContext).mFrameLayout.requestLayout();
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
            if (showAds) {
                adView.setVisibility(0);
            } else {
                adView.setVisibility(8);
            }
        }
    }

    public static void showAds(boolean show) {
        showAds = show;
        if (adView != null) {
            if (show) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }
    }

    public static void reloadAds() {
        if (adView != null) {
            handler.sendEmptyMessage(3);
        }
    }

    public static void configureAds(String appid, int widthSize) {
        amazonAdsID = appid;
        AmazonAdInterstitial.keyID = appid;
        widthSizePercent = widthSize;
        handler.sendEmptyMessage(4);
    }

    public static void setAdPosition(int gravity) {
        adPosition = gravity;
        handler.sendEmptyMessage(5);
    }

    public static void onResume() {
        if (showAds && amazonAdsID != null) {
            handler.sendEmptyMessage(4);
        }
    }
}
