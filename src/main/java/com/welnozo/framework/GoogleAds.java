/*
 * Stores the activity passed to init; its onResume, onPause and onDestroy hooks have empty bodies.
 */
package com.welnozo.framework;

import android.app.Activity;

public class GoogleAds {
    private static Activity mContext;

    public static void init(Activity context) {
        mContext = context;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {
    }
}
