/*
 * Robolectric tests of App's launch, its refusal of a second launcher instance, its lifecycle, the
 * back key and focus, and the facts AppServices reports about the package and device. Each test
 * starts from the state AppHarness resets, and native calls are read from the recorded nativeCalls
 * list.
 */
package com.welnozo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welnozo.configuration.AppConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

public class AppTest extends AppHarness {
    @Test
    public void launchShowsTheEditTextAndTheGLView() {
        App app = launch();
        FrameLayout frame = app.mFrameLayout;
        // App's frame layout is the first child of the content view.
        assertSame(frame, ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(2, frame.getChildCount());
        // The edit text comes first, so the GL view, added later, is drawn above it.
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxEditText);
        assertTrue(frame.getChildAt(1) instanceof Cocos2dxGLSurfaceView);
        assertTrue(app.validActivity);
    }

    private static App secondLauncherInstance() {
        // A launcher intent on an activity that isn't the task's root is the case App refuses.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<App> controller = Robolectric.buildActivity(App.class, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        return controller.setup().get();
    }

    private static boolean faultLogged() {
        // Any log line under the Framework tag counts as the fault being logged.
        return ShadowLog.getLogsForTag("Framework").size() > 0;
    }

    @Test
    public void aSecondLauncherInstanceStopsEarlyAndLogsTheFault() {
        App app = secondLauncherInstance();
        assertFalse(app.validActivity);
        // App returns before building its views, so the content view stays empty.
        assertNull(app.mFrameLayout);
        assertEquals(0, ((ViewGroup) app.findViewById(android.R.id.content)).getChildCount());
        assertTrue(faultLogged());
    }

    @Test
    public void aSecondLauncherInstanceAfterACleanExitLogsNothing() {
        // With both exit flags set, the early stop happens without a log line.
        Cocos2dxActivity.exitingActivity = true;
        Cocos2dxActivity.exitingBaseGameActivity = true;
        App app = secondLauncherInstance();
        assertFalse(app.validActivity);
        assertFalse(faultLogged());
    }

    @Test
    public void theLifecycleReachesTheGLViewAndTheServices() {
        ActivityController<App> controller = Robolectric.buildActivity(App.class).setup();
        // Every lifecycle step runs; the test passes if none throws and the activity ends
        // destroyed.
        controller.pause().resume().pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void theBackKeyGoesToTheCoreAndFocusResumesAudio() {
        App app = launch();
        // Returning true means App took the back key.
        assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        app.onWindowFocusChanged(true);
        // The calls are queued for the GL thread, not run, until idle.
        assertEquals(Collections.emptyList(), nativeCalls);
        idle();
        // They run in the order they were queued.
        assertEquals(Arrays.asList("nativeOnBackKey", "nativeResumeAudio"), nativeCalls);
    }

    @Test
    public void appFacts() {
        App app = launch();
        assertEquals("1.0", AppServices.getBundleVersion());
        assertTrue(AppServices.isPackageInstalled(app.getPackageName()));
        // An unknown package gives false.
        assertFalse(AppServices.isPackageInstalled("com.example.unknown"));

        // isASB needs both isAmazon and a matching model: the model "AFTMM" gives false with
        // isAmazon off and true with it on, and another model gives false.
        ShadowBuild.setModel("AFTMM");
        assertFalse(AppServices.isASB());
        AppConfig.isAmazon = true;
        assertTrue(AppServices.isASB());
        ShadowBuild.setModel("Pixel 8");
        assertFalse(AppServices.isASB());
    }
}
