/*
 * Tests the Fire TV controller path: on an Amazon build with a given device model, key and motion
 * events from one gamepad device are expected to reach the nativeCalls log. The events come in
 * through the App's input callbacks, and the device exists only in the shadow InputManager. The
 * stub GameController decides whether a device id is a controller from that device list, and
 * AmazonGameController is read back directly for stick values.
 */
package com.welnozo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.welnozo.configuration.AppConfig;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.Collections;

@Config(shadows = AmazonAppstore.class)
public class GameControllerTest extends AppHarness {
    /**
     * Device id used for the added gamepad and for every event, so the stub resolves each event to
     * that device.
     */
    private static final int PAD = 7;

    /**
     * The model is set before launch(). The gamepad is added afterwards, and it reports both the
     * gamepad and the joystick source.
     */
    private static App launchOn(String model) {
        AppConfig.isAmazon = true;
        ShadowBuild.setModel(model);
        App app = launch();
        InputDevice gamepad = new InputDevice.Builder().setId(PAD).setName("Fire Game Controller")
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK).build();
        shadowOf(app.getSystemService(InputManager.class)).addInputDevice(gamepad);
        return app;
    }

    private static void press(App app, int keyCode) {
        // Only the action, the key code, the device id PAD and the source matter here. Every other
        // argument is zero.
        app.onKeyDown(keyCode, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, PAD, 0, 0, InputDevice.SOURCE_GAMEPAD));
        app.onKeyUp(keyCode, new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, 0, PAD, 0, 0, InputDevice.SOURCE_GAMEPAD));
    }

    /**
     * Builds a one-pointer move carrying stick X/Y and the gas and brake triggers from device PAD.
     * Axes the event does not set read 0.
     */
    private static void move(App app, float x, float y, float gas, float brake) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_X, x);
        coords.setAxisValue(MotionEvent.AXIS_Y, y);
        coords.setAxisValue(MotionEvent.AXIS_GAS, gas);
        coords.setAxisValue(MotionEvent.AXIS_BRAKE, brake);
        app.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1,
                new MotionEvent.PointerProperties[] {properties}, new MotionEvent.PointerCoords[] {coords},
                0, 0, 1, 1, PAD, 0, InputDevice.SOURCE_JOYSTICK, 0));
    }

    @Test
    public void aFireTvControllersKeysStickAndTriggersReachTheCore() {
        App app = launchOn("AFTMM");
        press(app, KeyEvent.KEYCODE_DPAD_LEFT);
        press(app, KeyEvent.KEYCODE_BUTTON_A);
        move(app, 0.8f, 0, 0, 0);
        move(app, 0, 0, 0, 0);
        move(app, 0, 0, 1, 0);
        move(app, 0, 0, 0, 1);
        idle();
        // Trace: 21 and 96 echo the pressed key codes. The stick pushed to 0.8 and released gives
        // a down and an up of 901. Gas at 1 gives a down of 105. Gas at 0 with brake at 1 gives an
        // up of 105 and a down of 104. The brake is never released, so 104 gets no up.
        assertEquals(Arrays.asList("ControllerConnection 2 0", "Key down 21", "Key up 21", "Key down 96", "Key up 96",
                "Key down 901", "Key up 901", "Key down 105", "Key up 105", "Key down 104"), nativeCalls);
    }

    @Test
    public void notOnAFireTvNothingIsHandledHere() {
        // On a non-Fire TV model, the key is not handled and not even a connection entry is
        // logged.
        App app = launchOn("Pixel");
        assertFalse(app.onKeyDown(KeyEvent.KEYCODE_BUTTON_A,
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, PAD, 0, 0, InputDevice.SOURCE_GAMEPAD)));
        idle();
        assertEquals(Collections.emptyList(), nativeCalls);
    }

    @Test
    public void aRemovedControllerDisconnects() {
        App app = launchOn("AFTMM");
        press(app, KeyEvent.KEYCODE_BUTTON_B);
        // Once the device is gone, the next press logs a disconnect with both fields 0 and no key
        // entries.
        shadowOf(app.getSystemService(InputManager.class)).removeInputDevice(PAD);
        press(app, KeyEvent.KEYCODE_BUTTON_B);
        idle();
        assertEquals(Arrays.asList("ControllerConnection 2 0", "Key down 97", "Key up 97", "ControllerConnection 0 0"), nativeCalls);
    }

    @Test
    public void theStickReadsZeroInsideTheDeadZone() {
        App app = launchOn("AFTMM");
        // An X of 0.02 reads 0, but -0.2 passes through, so the dead zone lies between those
        // magnitudes. Y comes back with its sign flipped, -0.6 giving 0.6.
        move(app, 0.02f, -0.6f, 0, 0);
        assertEquals(0f, AmazonGameController.leftStickX(), 0f);
        assertEquals(0.6f, AmazonGameController.leftStickY(), 1e-6f);
        move(app, -0.2f, 0, 0, 0);
        assertEquals(-0.2f, AmazonGameController.leftStickX(), 1e-6f);
    }
}
