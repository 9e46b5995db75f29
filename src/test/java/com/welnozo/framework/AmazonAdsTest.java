/*
 * Robolectric tests of the Amazon banner and interstitial, driven through the static calls of
 * AmazonAdBanner and AmazonAdInterstitial on a launched App. After the calls, idle runs what they
 * posted to the main looper, and only then are the views checked. The banner is found as the last
 * child of App's frame layout. The tests cover the banner's size, position and visibility, its
 * rebuild across pause and resume, the result of an empty app key, and the interstitial's
 * availability through loading, showing and dismissal.
 */
package com.welnozo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class AmazonAdsTest extends AppHarness {
    private static AdLayout banner(App app) {
        // The banner is added after the edit text and GL view; before showAds has run, the last
        // child is not an AdLayout and null is returned.
        View last = app.mFrameLayout.getChildAt(app.mFrameLayout.getChildCount() - 1);
        return last instanceof AdLayout ? (AdLayout) last : null;
    }

    @Test
    public void aBannerHalfTheScreenWideAtTheTopThenTheBottom() {
        ActivityController<App> controller = Robolectric.buildActivity(App.class).setup();
        App app = controller.get();
        AmazonAdBanner.configureAds("key", 50);
        AmazonAdBanner.showAds(true);
        idle();

        AdLayout banner = banner(app);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        // The banner is half the screen wide.
        assertEquals(screenWidth / 2, params.width);
        // The height is the second configureAds argument scaled by width over 320; on a
        // 480-pixel-wide screen the width is 240 and the height is 240 * 50 / 320 = 37, since
        // integer division drops the .5.
        assertEquals(screenWidth / 2 * 50 / 320, params.height);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A ColorDrawable background is what a loaded ad leaves here; with an empty key it stays
        // null, as the next test checks.
        assertTrue(banner.getBackground() instanceof ColorDrawable);

        // Position 1 moves the banner to the bottom.
        AmazonAdBanner.setAdPosition(1);
        idle();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        AmazonAdBanner.showAds(false);
        idle();
        // Hiding uses GONE and keeps the view in the frame.
        assertEquals(View.GONE, banner.getVisibility());

        AmazonAdBanner.showAds(true);
        // Pausing and resuming replaces the banner with a new AdLayout, detaches the old one and
        // keeps it shown.
        controller.pause().resume();
        idle();
        assertNotSame(banner, banner(app));
        assertNull(banner.getParent());
        assertEquals(View.VISIBLE, banner(app).getVisibility());
    }

    @Test
    public void anEmptyAppKeyLeavesTheBannerEmptyAndTheInterstitialUnavailable() {
        App app = launch();
        AmazonAdBanner.configureAds("", 50);
        AmazonAdBanner.showAds(true);
        AmazonAdInterstitial.initialize();
        idle();
        assertNull(banner(app).getBackground());
        // The first log line under the AmazonAds tag tells of the failed load.
        assertTrue(ShadowLog.getLogsForTag("AmazonAds").get(0).msg.startsWith("Ad failed to load."));
        assertFalse(AmazonAdInterstitial.isInterstitialAvailable());
    }

    @Test
    public void anInterstitialIsAvailableOnceLoadedAndAgainAfterItWasDismissed() {
        launch();
        AmazonAdBanner.configureAds("key", 50);
        AmazonAdInterstitial.initialize();
        // Nothing is available until the looper has run the load.
        assertFalse(AmazonAdInterstitial.isInterstitialAvailable());
        idle();
        assertTrue(AmazonAdInterstitial.isInterstitialAvailable());

        AppServices.willShowInterstitial();
        AmazonAdInterstitial.showInterstitial();
        idle();
        // willShowInterstitial reaches the core's nativeWillShowInterstitial, recorded as the
        // first native call.
        assertEquals("nativeWillShowInterstitial", nativeCalls.get(0));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // Showing the ad makes it unavailable.
        assertFalse(AmazonAdInterstitial.isInterstitialAvailable());

        shown.onBackPressed();
        assertFalse(shown.isShowing());
        // Dismissing it doesn't make it available at once; the next load must run first.
        assertFalse(AmazonAdInterstitial.isInterstitialAvailable());
        idle();
        assertTrue(AmazonAdInterstitial.isInterstitialAvailable());
    }
}
