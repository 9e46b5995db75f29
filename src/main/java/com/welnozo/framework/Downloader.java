package com.welnozo.framework;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Downloader {
    private static Context mContext;
    private static Cocos2dxGLSurfaceView mGLView;

    public static void init(Context context, Cocos2dxGLSurfaceView glView) {
        mContext = context;
        mGLView = glView;
    }
}
