/*
 * Stand-in for the Heyzap ads SDK (ad services are not rebuilt here): it shows no ad,
 * so it never takes the back press.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {
    public static void start(Activity startedWith) {
    }

    public static boolean onBackPressed() {
        return false;
    }
}
