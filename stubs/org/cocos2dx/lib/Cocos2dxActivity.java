/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here):
 * only what App and AppServices use.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public abstract class Cocos2dxActivity extends Activity {
    // Set once the engine's activity has gone through onDestroy.
    public static boolean exitingBaseGameActivity = false;
    public static boolean exitingActivity = false;

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    // The engine finds its assets by the package name; there is no engine here to hand it to.
    public void setPackageName(String packageName) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitingBaseGameActivity = true;
        exitingActivity = true;
    }
}
