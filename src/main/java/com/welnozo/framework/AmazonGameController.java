/*
 * Bridges an Amazon GameController into the game's input path by turning its buttons, stick and
 * triggers into press and release calls on MogaController.MogaControllerListener.sendKey. init
 * must run first: it records the GL view and, only when AppServices.isASB() holds, sets asbPresent
 * and initialises the controller library, so every other method does nothing until then. Each key
 * or motion handler first calls checkConnection, which refreshes the shared gameController
 * reference and queues a connect or disconnect notice to native code on the GL thread. Stick and
 * trigger readings become key edges by comparing each new value with the previous one kept in the
 * matching old field.
 */
package com.welnozo.framework;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.amazon.device.gamecontroller.GameController;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AmazonGameController {
    private static boolean reportedConnection = false;
    /**
     * Controller found by the latest checkConnection; null means none, and isConnected, the three
     * handlers and both stick getters test it.
     */
    private static GameController gameController = null;
    /**
     * Set only by init when the device passes AppServices.isASB(); while false every handler
     * returns false and both stick getters return 0.
     */
    private static boolean asbPresent = false;
    private static Context mContext;
    private static Cocos2dxGLSurfaceView mGLView;
	
	private static float mAxisX;
	private static float mAxisY;
	private static float mAxisHatX;
	private static float mAxisHatY;
	private static float mR2;
	private static float mL2;
	
	/**
	 * Previous readings used for edge detection; they start at 0, so the first reading past a
	 * threshold counts as a press.
	 */
	private static float mAxisXold;
	private static float mAxisYold;
	private static float mAxisHatXold;
	private static float mAxisHatYold;
	private static float mR2old;
	private static float mL2old;
	
	/**
	 * context must be an Activity on the ASB path, because it is cast there for
	 * GameController.init.
	 */
	public static void init(Context context, Cocos2dxGLSurfaceView glView) {
		mContext = context;
		mGLView = glView;
        
		if (AppServices.isASB()) {
        	asbPresent = true;
			GameController.init((Activity)context);
		}
	}
	
	static public void checkConnection() {
        if (asbPresent) {
            // Remembered so notices fire only on a change: connect when none was held before,
            // disconnect when one was held and none is found now.
            boolean wasConnected = (gameController != null);
            gameController = null;
            // Looks up players 1 to 4 in turn; a lookup that throws leaves gameController at its
            // earlier value, so after the loop it holds the result of the last lookup that did not
            // throw.
            for (int i=0; i<4; ++i) {
                try {
                    gameController = GameController.getControllerByPlayer(i+1);
                } catch (GameController.PlayerNumberNotFoundException e) {
                } //catch
                // Stops at the first controller found only for a new connection; when one was
                // already held, the loop runs through all four players and sends no notice.
                if ((gameController != null) && !wasConnected) {
                    // The native notice is queued onto the GL thread rather than made on the
                    // calling thread; it carries 2 for a new controller here and 0 for a lost one
                    // below.
                    mGLView.queueEvent(new Runnable() {

                        @Override
                        public void run() {
                            MogaController.nativeOnControllerConnectionNotify(2,0);
                        } //run
                    });
                    break;
                } //if
            } //for
            if (gameController == null) {
                if (wasConnected) {
                    mGLView.queueEvent(new Runnable() {

                        @Override
                        public void run() {
                            MogaController.nativeOnControllerConnectionNotify(0, 0);
                        } //run
                    });
                } //if
            } //if
        } //if
	}
    
    public static boolean isConnected() {
        return (asbPresent && (gameController != null));    
    }
	
	/**
	 * Sends a press for the d-pad, A, B, X, Y, L1 and R1, with DPAD_CENTER sent as BUTTON_A, then
	 * still passes the event to GameController, whose return value alone decides handled. Keys
	 * outside the switch reach only GameController. With no ASB device, no controller, or a
	 * DeviceNotFoundException, the result is false, so App falls back to its own handling.
	 */
	static public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (asbPresent) {
            checkConnection();
            if (isConnected()) {
                try {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            MogaController.MogaControllerListener.sendKey(false,
                                    KeyEvent.KEYCODE_DPAD_LEFT);
                        break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            MogaController.MogaControllerListener.sendKey(false,
                                    KeyEvent.KEYCODE_DPAD_RIGHT);
                        break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            MogaController.MogaControllerListener.sendKey(false,
                                    KeyEvent.KEYCODE_DPAD_UP);
                        break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            MogaController.MogaControllerListener.sendKey(false,
                                    KeyEvent.KEYCODE_DPAD_DOWN);
                        break;
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_BUTTON_A:
                            MogaController.MogaControllerListener.sendKey(false,
                                    KeyEvent.KEYCODE_BUTTON_A);
                        break;
                        case KeyEvent.KEYCODE_BUTTON_B:
                            MogaController.MogaControllerListener.sendKey(false,
                                    KeyEvent.KEYCODE_BUTTON_B);
                        break;
                        case KeyEvent.KEYCODE_BUTTON_X:
                            MogaController.MogaControllerListener.sendKey(false,
                                    KeyEvent.KEYCODE_BUTTON_X);
                        break;
                        case KeyEvent.KEYCODE_BUTTON_Y:
                            MogaController.MogaControllerListener.sendKey(false,
                                    KeyEvent.KEYCODE_BUTTON_Y);
                        break;
                        case KeyEvent.KEYCODE_BUTTON_L1:
                            MogaController.MogaControllerListener.sendKey(false,
                                    KeyEvent.KEYCODE_BUTTON_L1);
                        break;
                        case KeyEvent.KEYCODE_BUTTON_R1:
                            MogaController.MogaControllerListener.sendKey(false,
                                    KeyEvent.KEYCODE_BUTTON_R1);
                        break;
                    } //switch
                    handled = GameController.onKeyDown(keyCode, event);
                } catch (GameController.DeviceNotFoundException e) {
                } //catch
            } //if
        } //if
        return handled;
	}
	
	/**
	 * Mirror of onKeyDown with true as the first sendKey argument, so each mapped key sends its
	 * release; the two switches must list the same keys or a key can stay held on the native side.
	 */
	static public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (asbPresent) {
            checkConnection();
            if (isConnected()) {
                try {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            MogaController.MogaControllerListener.sendKey(true,
                                    KeyEvent.KEYCODE_DPAD_LEFT);
                        break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            MogaController.MogaControllerListener.sendKey(true,
                                    KeyEvent.KEYCODE_DPAD_RIGHT);
                        break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            MogaController.MogaControllerListener.sendKey(true,
                                    KeyEvent.KEYCODE_DPAD_UP);
                        break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            MogaController.MogaControllerListener.sendKey(true,
                                    KeyEvent.KEYCODE_DPAD_DOWN);
                        break;
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_BUTTON_A:
                            MogaController.MogaControllerListener.sendKey(true,
                                    KeyEvent.KEYCODE_BUTTON_A);
                        break;
                        case KeyEvent.KEYCODE_BUTTON_B:
                            MogaController.MogaControllerListener.sendKey(true,
                                    KeyEvent.KEYCODE_BUTTON_B);
                        break;
                        case KeyEvent.KEYCODE_BUTTON_X:
                            MogaController.MogaControllerListener.sendKey(true,
                                    KeyEvent.KEYCODE_BUTTON_X);
                        break;
                        case KeyEvent.KEYCODE_BUTTON_Y:
                            MogaController.MogaControllerListener.sendKey(true,
                                    KeyEvent.KEYCODE_BUTTON_Y);
                        break;
                        case KeyEvent.KEYCODE_BUTTON_L1:
                            MogaController.MogaControllerListener.sendKey(true,
                                    KeyEvent.KEYCODE_BUTTON_L1);
                        break;
                        case KeyEvent.KEYCODE_BUTTON_R1:
                            MogaController.MogaControllerListener.sendKey(true,
                                    KeyEvent.KEYCODE_BUTTON_R1);
                        break;
                    } //switch
                    handled = GameController.onKeyUp(keyCode, event);
                } catch (GameController.DeviceNotFoundException e) {
                } //catch
            } //if
        } //if
        return handled;
	}
	
	// The stick's axes become virtual key codes 900-903, the triggers the L2 and R2 keys
	static public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        boolean handled = false;
        if (asbPresent) {
            checkConnection();
            if (isConnected()) {
                try {
                    // GameController is fed the event first and its result is returned; the axis
                    // reads below run whatever that result is.
                    handled = GameController.onGenericMotionEvent(motionEvent);
                    
                    mAxisX = gameController.getAxisValue(MotionEvent.AXIS_X);
                    // Press at 0.5 and above, release once below it. Example: old 0.7 and new -0.8
                    // fire both the release of 901 and the press of 900 in the same event, since
                    // the positive and negative checks are independent.
                    if ((mAxisX >= 0.5) && (mAxisXold < 0.5))
                        MogaController.MogaControllerListener.sendKey(false, 901);
                    else if ((mAxisX < 0.5) && (mAxisXold >= 0.5))
                        MogaController.MogaControllerListener.sendKey(true, 901);
                    if ((mAxisX <= -0.5) && (mAxisXold > -0.5))
                        MogaController.MogaControllerListener.sendKey(false, 900);
                    else if ((mAxisX > -0.5) && (mAxisXold <= -0.5))
                        MogaController.MogaControllerListener.sendKey(true, 900);
                    // Saving the reading after both checks makes each edge fire once; without it
                    // the press would be resent on every motion event.
                    mAxisXold = mAxisX;
                    
                    // Same scheme on the vertical axis: positive readings drive 903, negative ones
                    // 902.
                    mAxisY = gameController.getAxisValue(MotionEvent.AXIS_Y);
                    if ((mAxisY >= 0.5) && (mAxisYold < 0.5))
                        MogaController.MogaControllerListener.sendKey(false, 903);
                    else if ((mAxisY < 0.5) && (mAxisYold >= 0.5))
                        MogaController.MogaControllerListener.sendKey(true, 903);
                    if ((mAxisY <= -0.5) && (mAxisYold > -0.5))
                        MogaController.MogaControllerListener.sendKey(false, 902);
                    else if ((mAxisY > -0.5) && (mAxisYold <= -0.5))
                        MogaController.MogaControllerListener.sendKey(true, 902);
                    mAxisYold = mAxisY;
                    
                    // Triggers only have a positive edge: AXIS_GAS drives R2 and, below,
                    // AXIS_BRAKE drives L2, each pressed at 0.5 and released below it.
                    mR2 = gameController.getAxisValue(MotionEvent.AXIS_GAS);
                    if ((mR2 >= 0.5) && (mR2old < 0.5))
                        MogaController.MogaControllerListener.sendKey(false, KeyEvent.KEYCODE_BUTTON_R2);
                    else if ((mR2 < 0.5) && (mR2old >= 0.5))
                        MogaController.MogaControllerListener.sendKey(true, KeyEvent.KEYCODE_BUTTON_R2);
                    mR2old = mR2;
                    
                    mL2 = gameController.getAxisValue(MotionEvent.AXIS_BRAKE);
                    if ((mL2 >= 0.5) && (mL2old < 0.5))
                        MogaController.MogaControllerListener.sendKey(false, KeyEvent.KEYCODE_BUTTON_L2);
                    else if ((mL2 < 0.5) && (mL2old >= 0.5))
                        MogaController.MogaControllerListener.sendKey(true, KeyEvent.KEYCODE_BUTTON_L2);
                    mL2old = mL2;
                } catch (GameController.DeviceNotFoundException e) {
                } //catch
            } //if
        } //if
        return handled;
	}
	
	static public void onPause() {
	}
	
	/**
	 * Reads the stored gameController without calling checkConnection, so it reflects the last
	 * check made by an input handler. Readings strictly between -0.03 and 0.03 become 0; for
	 * example 0.02 gives 0 while 0.05 is returned as is.
	 */
	static public float leftStickX() {
        float result = 0.0f;
        if (asbPresent && (gameController != null)) {
            result = gameController.getAxisValue(MotionEvent.AXIS_X);
            if ((result > -0.03) && (result < 0.03f))
                result = 0.0f;
        } //if
        return result;
	}
	
	static public float leftStickY() {
        float result = 0.0f;
        if (asbPresent && (gameController != null)) {
            // Negated because Android reports the stick pushed up as negative AXIS_Y, so up comes
            // out positive here; the same dead zone follows.
            result = -gameController.getAxisValue(MotionEvent.AXIS_Y);
            if ((result > -0.03f) && (result < 0.03f))
                result = 0.0f;
        } //if
        return result;
	}
}
