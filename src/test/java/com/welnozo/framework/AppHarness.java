/*
 * Base class for Robolectric tests of App: its shadows replace the native entry points of App,
 * AppServices and MogaController with recorders, so each call the Java side makes to the core
 * lands in nativeCalls as a readable string. Before each test, forgetEarlierLaunches clears that
 * list and the static state the framework classes keep, since static fields outlive an activity
 * and would carry over into the next test. launch starts an App through its whole setup, and idle
 * runs posted work so that queued native calls happen before the checks.
 */
package com.welnozo.framework;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welnozo.configuration.AppConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

// Launches App under Robolectric; its shadows record what the native core is told.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.ShadowApp.class, AppHarness.ShadowAppServices.class, AppHarness.ShadowMogaController.class})
public abstract class AppHarness {
    // Static and shared by every test; the order of entries is the order of the calls.
    static final List<String> nativeCalls = new ArrayList<String>();

    @Before
    public void forgetEarlierLaunches() throws Exception {
        nativeCalls.clear();
        // Amazon paths stay off unless a test turns them on.
        AppConfig.isAmazon = false;
        // AppTest sets both exit flags for one case; they are reset here so no later launch sees
        // them.
        Cocos2dxActivity.exitingActivity = false;
        Cocos2dxActivity.exitingBaseGameActivity = false;
        // The field names must match the classes' private statics; a renamed field makes
        // getDeclaredField throw, and every test fails at setup.
        clear(AppServices.class, "billingAndroid", "billingAmazon");
        clear(AmazonAdBanner.class, "adView", "amazonAdsID", "showAds", "adPosition");
        clear(AmazonAdInterstitial.class, "interstitialAd", "adAvailable");
        clear(AmazonGameController.class, "asbPresent", "gameController", "mAxisXold", "mAxisYold", "mR2old", "mL2old");
    }

    // Sets each field to its type's zero: false, 0, 0f, or null for references; only boolean, int,
    // float and reference fields can be named, since null can't be set into another primitive.
    private static void clear(Class<?> owner, String... fields) throws Exception {
        for (String name : fields) {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            Class<?> type = field.getType();
            Object value = null;
            if (type == boolean.class) {
                value = false;
            } else if (type == int.class) {
                value = 0;
            } else if (type == float.class) {
                value = 0f;
            }
            // A null owner object works because the fields are static.
            field.set(null, value);
        }
    }

    static App launch() {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(App.class).setup().get();
    }

    // Runs what was posted to the main looper (the GL thread's events among it).
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void record(String call) {
        nativeCalls.add(call);
    }

    @Implements(App.class)
    public static class ShadowApp extends ShadowActivity {
        @Implementation
        public static void nativeOnBackKey() {
            record("nativeOnBackKey");
        }

        @Implementation
        public static void nativeResumeAudio() {
            record("nativeResumeAudio");
        }
    }

    @Implements(AppServices.class)
    public static class ShadowAppServices {
        @Implementation
        public static boolean isLite() {
            record("isLite");
            return false;
        }

        @Implementation
        public static boolean nativeWillShowInterstitial() {
            record("nativeWillShowInterstitial");
            return false;
        }

        @Implementation
        public static void androidBillingNotifySKUDetails(String sku, String price) {
            record("SKUDetails " + sku + " " + price);
        }

        @Implementation
        public static void androidBillingNotifyPurchase(String purchaseId, int result, int error) {
            // A success, for example, is recorded as "Purchase gem 1 0".
            record("Purchase " + purchaseId + " " + result + " " + error);
        }

        @Implementation
        public static void androidBillingNotifyRestore() {
            record("Restore");
        }
    }

    @Implements(MogaController.class)
    public static class ShadowMogaController {
        @Implementation
        public static void nativeOnControllerConnectionNotify(int state, int controllerType) {
            record("ControllerConnection " + state + " " + controllerType);
        }

        @Implementation
        public static void nativeOnKeyEvent(boolean up, int keyCode) {
            // A key press, for example, is recorded as "Key down 96".
            record("Key " + (up ? "up " : "down ") + keyCode);
        }
    }
}
