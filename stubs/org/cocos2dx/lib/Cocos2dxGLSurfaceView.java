/*
 * Stand-in for the cocos2d-x engine's GL view (the engine is not rebuilt here): a view with
 * no renderer, so nothing is drawn, and queueEvent runs events on the main looper in place
 * of the GL thread.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class Cocos2dxGLSurfaceView extends SurfaceView {
    private final Handler glThread = new Handler(Looper.getMainLooper());

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    // The engine's text input is not rebuilt: nothing here reads the field.
    public void setTextField(Cocos2dxEditText editText) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void queueEvent(Runnable event) {
        glThread.post(event);
    }
}
