package com.welnozo.framework;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MogaController {
    private static Context mContext;
    private static Cocos2dxGLSurfaceView mGLView;

    native public static void nativeOnControllerConnectionNotify(int state, int controllerType);
    native public static void nativeOnKeyEvent(boolean up, int keyCode);

    public static void init(Context context, Cocos2dxGLSurfaceView glView) {
        mContext = context;
        mGLView = glView;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static class MogaControllerListener {
        // Hands a key, or a virtual key code of the stick and triggers, to the core on the GL thread.
        public static void sendKey(final boolean up, final int keyCode) {
            mGLView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    nativeOnKeyEvent(up, keyCode);
                }
            });
        }
    }
}
