/*
 * Hosts the cocos2d-x game: it loads the native libraries, builds a frame with a text field under
 * the GL surface, and hands the activity and view to AppServices. onCreate can mark an instance
 * invalid when it is a launcher start that does not root its task; it then returns before any view
 * exists, and every later lifecycle and input override checks validActivity so mGLView is never
 * used. Input goes to AmazonGameController first and reaches the cocos2d-x base class only when
 * reported unhandled, while native callbacks are queued onto the GL thread.
 */
package com.welnozo.framework;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welnozo.configuration.AppConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class App extends Cocos2dxActivity {
 
    private Cocos2dxGLSurfaceView mGLView;
    public FrameLayout mFrameLayout = null;
    /**
     * Set false only by onCreate's launcher check; while false, mGLView and AppServices are never
     * initialised by this instance.
     */
    public boolean validActivity = true;
    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };
    
    native public static void nativeOnBackKey();
    native public static void nativeResumeAudio();

    @Override
    public void onSignInFailed(){
    }

    @Override
    public void onSignInSucceeded(){
    }    

    static{
    	// Runs once when the class is first loaded, before onCreate, so the native methods
    	// declared here can bind; AppConfig.cocos2dVersion equal to 2 picks cocos2d-2, any other
    	// value plain cocos2d.
    	System.loadLibrary("crystax_shared");
    	System.loadLibrary("gnuobjc_shared");
    	System.loadLibrary("gnustl_shared");
    	System.loadLibrary("zip");
    	System.loadLibrary("foundation");
    	System.loadLibrary("coregraphics");
    	if (AppConfig.cocos2dVersion == 2) {
    		System.loadLibrary("cocos2d-2");    		
    	}
    	else {
    		System.loadLibrary("cocos2d");
    	}
    	System.loadLibrary("cocosdenshion");
    	System.loadLibrary("gameCore");    	
    }
       
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	
		// Make sure this is the activity with the LAUNCHER intent
		if (!isTaskRoot())
		{
			// Only a MAIN action with the LAUNCHER category is rejected here; other starts that do
			// not root the task carry on normally.
			final Intent intent = getIntent();
			final String intentAction = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN))
			{	
				// exitingBaseGameActivity and exitingActivity are inherited; unless both are set
				// the error is logged a hundred times.
				boolean goodExit = (exitingBaseGameActivity && exitingActivity);
				if (!goodExit) {
					for (int x=0; x < 100; x++) {
						Log.e("Framework", "***App: Main Activity is not the root. Super classes not exited correctly. FATAL ERROR****");
					}				
				}
				// Returning here skips setPackageName, the views and AppServices.init, which is
				// why the other overrides test validActivity.
				validActivity = false;
				return;
			}
		}    	

        super.setPackageName(this.getApplication().getPackageName());

        ViewGroup.LayoutParams framelayout_params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
                                           ViewGroup.LayoutParams.MATCH_PARENT);
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setLayoutParams(framelayout_params);

        ViewGroup.LayoutParams edittext_layout_params = 
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                           ViewGroup.LayoutParams.WRAP_CONTENT);
        Cocos2dxEditText edittext = new Cocos2dxEditText(this);
        edittext.setLayoutParams(edittext_layout_params);

        // The text field is added before the GL view, so the GL view is drawn above it in the
        // FrameLayout; setTextField links the two for text input.
        mFrameLayout.addView(edittext);
        
        mGLView = new Cocos2dxGLSurfaceView(this);
        mFrameLayout.addView(mGLView);

        mGLView.setTextField(edittext);
        setContentView(mFrameLayout, framelayout_params);
    
        // init has to come before the lifecycle calls, since it builds the handler, billing
        // objects and services they use.
        AppServices.init(this, mGLView);
        AppServices.onCreate();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        if (validActivity) {
            AppServices.onStart();
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        if (validActivity) {
            AppServices.onStop();
        }
    }

    @Override
    protected void onPause() {
        if (!validActivity) {
            super.onPause();
        }
        else {
            // The GL view is paused before AppServices and before super.onPause.
            mGLView.onPause();
	        
	        AppServices.onPause();
	        
	        super.onPause();
        }
    }
 
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (validActivity) {
            AppServices.onDestroy();
        }
    }
 
    @Override
    protected void onResume() {
        super.onResume();
        if (validActivity) {
            mGLView.onResume();
            AppServices.onResume();
        }
    }
    
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (validActivity) {
            // An invalid instance skips even the super call.
            super.onWindowFocusChanged(hasFocus);
        
            // Each regained focus queues nativeResumeAudio on the GL thread.
            if (hasFocus) {
                // Resume background music and sound effects
	            mGLView.queueEvent(new Runnable() {
	
	                @Override
	                public void run() {
			            nativeResumeAudio();		            
	                }
	            });	        
            }
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        boolean handled = false;
        if (validActivity) {
            try {
                // Any exception from the controller code is dropped and the key treated as
                // unhandled.
                handled = AmazonGameController.onKeyDown(keyCode, event);
            }
            catch(Exception e) {
            } // catch

            if (!handled) {
                // The back key is handed to the native side
                if (keyCode == KeyEvent.KEYCODE_BACK) {	
                    // Reported handled, so super.onKeyDown never receives the back key; the native
                    // call is queued on the GL thread.
                    handled = true;
                    mGLView.queueEvent(new Runnable() {
        
                        @Override
                        public void run() {
                            nativeOnBackKey();
                        }
                    });
                }
                else {
                    handled = super.onKeyDown(keyCode, event);
                }
            } // if
        } // if
        return handled;
    }
    
    @Override
    public void onBackPressed() { 
        if (validActivity) {
            // Heyzap, reached through AppServices, gets the first chance; super runs only when it
            // declines.
            if (!AppServices.onBackPressed()) {
                super.onBackPressed();
            }
        }
    } 

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (validActivity) {
            try {
                handled = AmazonGameController.onKeyUp(keyCode, event);
            }
            catch(Exception e) {
            } // catch

            if (!handled) {
              handled = super.onKeyUp(keyCode, event);
            }
        } // if
        return handled;
    }

	@Override
	public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        boolean handled = false;
        if (validActivity) {
            try {
                handled = AmazonGameController.onGenericMotionEvent(motionEvent);
            }
            catch(Exception e) {
            } // catch

            if (!handled) {
                handled = super.onGenericMotionEvent(motionEvent);
            }
        } // if
        return handled;
	} 
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){ 
		if (validActivity) {
	        // AppServices.onActivityResult passes the result to billing and returns false in every
	        // case, so super always runs as well.
	        if (!AppServices.onActivityResult(requestCode, resultCode, data)){
	        	super.onActivityResult(requestCode, resultCode, data);
	        }
		}
	} 
}
