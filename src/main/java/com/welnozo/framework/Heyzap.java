package com.welnozo.framework;

import android.app.Activity;
import android.content.Context;

import com.heyzap.sdk.ads.HeyzapAds;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Heyzap {
    public static void init(Context context, Cocos2dxGLSurfaceView glView) {
        HeyzapAds.start((Activity) context);
    }

    // True when Heyzap took the back press to close an ad of its own.
    public static boolean onBackPressed() {
        return HeyzapAds.onBackPressed();
    }
}
