/*
 * Provides an init entry point, taking a context and GL view, whose body is empty.
 */
package com.welnozo.framework;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GoogleAnalyticsWrapper {
    public static void init(Context context, Cocos2dxGLSurfaceView glView) {
    }
}
