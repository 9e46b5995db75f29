/*
 * Stand-in for the Heyzap ads SDK (ad services are not rebuilt here): it shows no ad,
 * so it never takes the back press.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {
    private static Activity activity;

    public static void start(Activity startedWith) {
        activity = startedWith;
    }

    public static boolean onBackPressed() {
        return false;
    }
}
