/*
 * Offers an init call with a context and GL view; its body is empty.
 */
package com.welnozo.framework;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GooglePlayServices {
    public static void init(Context context, Cocos2dxGLSurfaceView glView) {
    }
}
