/*
 * Stand-in for the Amazon Fire TV game controller SDK (devices are not rebuilt here): only
 * the members that AmazonGameController calls. Players are the system's input devices that
 * report a gamepad or joystick source, in device-id order; each controller keeps the axes
 * of the last motion event it was handed.
 */
package com.amazon.device.gamecontroller;

import android.app.Activity;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameController {
    /**
     * Only these six axes are stored, so getAxisValue gives 0 for any other axis, such as AXIS_Z
     * or AXIS_RZ, even while it moves.
     */
    private static final int[] AXES = {
        MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y,
        MotionEvent.AXIS_GAS, MotionEvent.AXIS_BRAKE
    };
    private static final SparseArray<GameController> controllers = new SparseArray<GameController>();

    private final SparseArray<Float> axisValues = new SparseArray<Float>();

    public static class PlayerNumberNotFoundException extends Exception {
        PlayerNumberNotFoundException(int player) {
            super("No controller for player " + player);
        }
    }

    public static class DeviceNotFoundException extends Exception {
        DeviceNotFoundException(int deviceId) {
            super("Device " + deviceId + " is not a game controller");
        }
    }

    /**
     * The activity argument is ignored: init only forgets every controller and its stored axes.
     */
    public static void init(Activity activity) {
        controllers.clear();
    }

    private static boolean isController(InputDevice device) {
        return (device != null)
                && (device.supportsSource(InputDevice.SOURCE_GAMEPAD) || device.supportsSource(InputDevice.SOURCE_JOYSTICK));
    }

    private static GameController controller(int deviceId) {
        GameController controller = controllers.get(deviceId);
        if (controller == null) {
            controller = new GameController();
            controllers.put(deviceId, controller);
        }
        return controller;
    }

    private static GameController controllerFor(InputEvent event) throws DeviceNotFoundException {
        if (!isController(InputDevice.getDevice(event.getDeviceId()))) {
            throw new DeviceNotFoundException(event.getDeviceId());
        }
        return controller(event.getDeviceId());
    }

    // Player numbers start at 1.
    public static GameController getControllerByPlayer(int player) throws PlayerNumberNotFoundException {
        int[] ids = InputDevice.getDeviceIds();
        Arrays.sort(ids);
        List<Integer> players = new ArrayList<Integer>();
        for (int id : ids) {
            if (isController(InputDevice.getDevice(id))) {
                players.add(id);
            }
        }
        if ((player < 1) || (player > players.size())) {
            throw new PlayerNumberNotFoundException(player);
        }
        return controller(players.get(player - 1));
    }

    private static boolean isControllerKey(int keyCode) {
        return KeyEvent.isGamepadButton(keyCode)
                || ((keyCode >= KeyEvent.KEYCODE_DPAD_UP) && (keyCode <= KeyEvent.KEYCODE_DPAD_CENTER));
    }

    // True when the key is one of the controller's own.
    public static boolean onKeyDown(int keyCode, KeyEvent event) throws DeviceNotFoundException {
        controllerFor(event);
        return isControllerKey(keyCode);
    }

    public static boolean onKeyUp(int keyCode, KeyEvent event) throws DeviceNotFoundException {
        controllerFor(event);
        return isControllerKey(keyCode);
    }

    public static boolean onGenericMotionEvent(MotionEvent event) throws DeviceNotFoundException {
        GameController controller = controllerFor(event);
        for (int axis : AXES) {
            controller.axisValues.put(axis, event.getAxisValue(axis));
        }
        return true;
    }

    public float getAxisValue(int axis) {
        return axisValues.get(axis, 0.0f);
    }
}
