/*
 * Stand-in for the Facebook SDK (sign-in is not rebuilt here): only the members that
 * com.welnozo.framework.Facebook calls.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void setApplicationId(String id) {
    }

    public static void sdkInitialize(Context context) {
    }
}
