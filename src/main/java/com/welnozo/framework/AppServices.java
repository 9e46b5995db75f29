/*
 * A static service layer between the game and Android: it keeps the context and GL view given to
 * init, starts the ad, analytics, social and controller services, creates one billing backend, and
 * shows dialogs. init has to run first, on the UI thread, because it creates the Handler and
 * billing object the other methods use. Dialog requests become Messages on that Handler, whose
 * handleMessage passes them to showDialog; the button pressed then decides by message type whether
 * to open a URL, buy a product, record rating choices in the apprater preferences or send the task
 * to the background. Results for native code go through the native methods, some queued onto the
 * GL thread.
 */
package com.welnozo.framework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welnozo.configuration.AppConfig;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressLint("ParserError")
public class AppServices {

	/**
	 * At most one is created by init: BillingAmazon for Amazon builds, BillingAndroid for builds
	 * that are neither Amazon nor Samsung, none for Samsung; the billing methods branch the same
	 * way.
	 */
	private static BillingAndroid billingAndroid = null;
	private static BillingAmazon billingAmazon = null;
    private static Context mContext;
    private static Cocos2dxGLSurfaceView mGLView_;
    /**
     * Message.what codes; handleMessage routes all five to showDialog, which uses the code to pick
     * each button's action.
     */
    private static final int HANDLER_SHOW_DIALOG = 1;
    private static final int HANDLER_RATE_DIALOG = 2;
    private static final int HANDLER_SHOW_DIALOG_FOR_INAPP = 3;
    private static final int HANDLER_SHOW_DIALOG_OPEN_URL = 4;
    private static final int HANDLER_ASK_EXIT = 5;
    private static Handler handler;
	
	native public static boolean isLite();
	native public static boolean nativeWillShowInterstitial();
	native public static void androidBillingNotifySKUDetails(String sku, String price);
	native public static void androidBillingNotifyPurchase(String purchaseId, int result, int error);
	native public static void androidBillingNotifyRestore();
	
	/**
	 * Gives BillingAndroid the result when it exists but returns false in every case.
	 */
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data){
		if (billingAndroid != null)
		{
			billingAndroid.onActivityResult(requestCode, resultCode, data);
		}
		
		return false;
	}
	
	public static void onStart(){ 
	}
	
	public static void onStop(){
	}
    
    public static void init(Context context, Cocos2dxGLSurfaceView glView){
    	mGLView_ = glView;
    	mContext = context;

        GoogleAnalyticsWrapper.init(mContext, mGLView_);
        // new Handler() binds to the looper of the calling thread, so init must run on the UI
        // thread for the dialogs to be built there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case HANDLER_SHOW_DIALOG:
                case HANDLER_RATE_DIALOG:
                case HANDLER_SHOW_DIALOG_FOR_INAPP:
                case HANDLER_SHOW_DIALOG_OPEN_URL:
                case HANDLER_ASK_EXIT:
                    showDialog((DialogMessage)msg.obj, msg.what);
                    break;
                }
            }
        };


    	if (AppServices.isAmazon()) {
    		// The null checks keep a single billing object across repeated init calls.
    		if (billingAmazon == null) {
    			billingAmazon = new BillingAmazon(context);
    		}
    	}
        else if (!AppServices.isSamsung()) {
        	if (billingAndroid == null)
        	{
        		billingAndroid = new BillingAndroid(context);
        	}
        }

        Facebook.init(context, glView);
        GooglePlayServices.init(context, glView);
        Downloader.init(context, glView);
        Heyzap.init(context, glView);
        AmazonAdInterstitial.init(context, glView);
        MogaController.init(context, glView);
        AmazonGameController.init(context, glView);
        
        // Wind these up.
		GoogleAds.init((Activity)context);
        AmazonAdBanner.init((Activity)context);
    }

    public static void onCreate(){
        
    }

    public static void onDestroy() {
		GoogleAds.onDestroy();

    }
    
    public static boolean onBackPressed() {
		return Heyzap.onBackPressed();
    }

    public static boolean isAmazon()
    {
    	return AppConfig.isAmazon;
    }
    
    public static boolean isASB()
    {
    	// True only for Amazon builds whose Build.MODEL begins with "AFT"; AmazonGameController
    	// enables itself on this.
    	return AppConfig.isAmazon && (Build.MODEL.startsWith("AFT"));
    }

    public static boolean isSamsung()
    {
    	return AppConfig.isSamsung;
    }
    
    /**
     * Relies on init having created the matching billing object; Samsung builds always report
     * false.
     */
    public static boolean androidBillingIsSupported(){

    	if (isAmazon()) {
    		return billingAmazon.isBillingSupported();
    	}
    	else if (isSamsung()) {
    		return false;
    	}
    	else {
    		return billingAndroid.isBillingSupported();
    	}
    }
    
    @SuppressLint("ParserError")
    public static void androidBillingPurchase(String title, String message, String purchaseObject){
    	// A non-empty title and message ask first: the product id rides in the DialogMessage's url
    	// slot and is bought only on Yes. If either is empty the purchase starts at once, and on
    	// Samsung builds nothing happens.
    	if ((title.length() > 0) && (message.length() > 0)) {
    		// Pop dialog, calling if they want.
    		final Message m = new Message();
    		m.what = HANDLER_SHOW_DIALOG_FOR_INAPP;
    		m.obj = new DialogMessage(title, message, "Yes", "No, thanks", null, purchaseObject);
    		handler.sendMessage(m);
    	}
    	else {
        	// Call the billing API immediately
        	if (isAmazon()){
        		billingAmazon.purchaseProduct(purchaseObject);
        	}
            else if (!isSamsung()) {
            	billingAndroid.purchaseProduct(purchaseObject);
            }
    	}
    }
    
    @SuppressLint("ParserError")
    public static void androidBillingMarkConsumable(String sku) {
    	if (isAmazon()) {
    		billingAmazon.MarkConsumable(sku);
    	}
        else if (!isSamsung()) {
        	billingAndroid.MarkConsumable(sku);
        }
    }

    @SuppressLint("ParserError")
    public static void androidBillingRegisterProduct(String sku) {
    	if (isAmazon()) {
    		billingAmazon.RegisterProduct(sku);
    	}
        else if (!isSamsung()) {
        	billingAndroid.RegisterProduct(sku);
        }
    }
    
    public static void restorePurchases() {
    	if (isAmazon()) {
    		billingAmazon.restorePurchases();
    	}
        else if (!isSamsung()) {
        	billingAndroid.restorePurchases();
        }
    }
    
    
    public static void androidShowMessage(String title, String message, String okButton, int caller) {
    	// A non-zero caller builds the seven-argument DialogMessage; showDialog shows a Toast
    	// instead of a dialog whenever isNotification is set.
    	if (caller != 0) {
	    	final Message m = new Message();
			m.what = HANDLER_SHOW_DIALOG;
			m.obj = new DialogMessage(title, message, okButton, null, null, null, true);
			handler.sendMessage(m);
    	}
    	else {
	    	final Message m = new Message();
			m.what = HANDLER_SHOW_DIALOG;
			m.obj = new DialogMessage(title, message, okButton, null, null, null);
			handler.sendMessage(m);
    	}
    }
 
    public static void openURL(String url){
    	// Any failure, from parsing the url to starting the activity, is swallowed, so a bad or
    	// missing url does nothing.
    	try {
	    	Intent browserIntent = new Intent(Intent.ACTION_VIEW);
	    	browserIntent.setData(Uri.parse(url));
	    	mContext.startActivity(browserIntent);
    	} catch(Exception e){
    		
    	}
    }
    
    /**
     * Runs on the handler's thread. type is the Message.what code; HANDLER_SHOW_DIALOG and
     * HANDLER_SHOW_DIALOG_OPEN_URL fall into the default branches.
     */
    private static void showDialog(final DialogMessage dialogMsg, final int type) {
    	if (dialogMsg.isNotification) {
        	Toast.makeText(mContext, dialogMsg.msg, Toast.LENGTH_LONG).show(); 
    	}
    	else {
	        new AlertDialog.Builder(mContext)
	            .setTitle(dialogMsg.title)
	            .setMessage(dialogMsg.msg)
	            .setPositiveButton(dialogMsg.buttonOk, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {
			        	switch(type) {
			        	// Opening the store url and setting rated makes showRatingAlert return
			        	// before prompting again.
			        	case HANDLER_RATE_DIALOG:
			                openURL(dialogMsg.url);
			    	    	SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
			    	    	SharedPreferences.Editor editor = prefs.edit();
			    	    	editor.putBoolean("rated", true);
			    	    	editor.commit();
			        		break;
			        	case HANDLER_SHOW_DIALOG_FOR_INAPP:
			        	{
			        		// dialogMsg.url holds the product id here, placed by
			        		// androidBillingPurchase.
			        		if (isAmazon()){
			            		billingAmazon.purchaseProduct(dialogMsg.url);
			            	}
			                else if (!isSamsung()) {
			                	billingAndroid.purchaseProduct(dialogMsg.url);
			                }
			        	}
			        	break;
			        	case HANDLER_ASK_EXIT:
			        	{
                            Activity activity = (Activity)mContext;
                            // Sends the task to the background rather than finishing the activity.
                            activity.moveTaskToBack(true);
                            break;
			        	}
			        	default:
			        		// Plain messages and open-URL boxes both land here; openURL swallows
			        		// any failure, so a message with no url opens nothing.
			        		openURL(dialogMsg.url);
			                break;
			        	}
	                }
	            })
	            .setNegativeButton(dialogMsg.buttonCancel, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {
			        	switch(type) {
			        	case HANDLER_RATE_DIALOG:
			    	    	SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
			    	    	SharedPreferences.Editor editor = prefs.edit();
			    	    	// dontshowagain makes showRatingAlert return before it even counts the
			    	    	// launch.
			    	    	editor.putBoolean("dontshowagain", true);
			    	    	editor.commit();
			        		break;
			        	case HANDLER_SHOW_DIALOG_FOR_INAPP:
			        	{
			        		if (isAmazon()){
			                	// Declining reports the purchase to native code with result 0 and
			                	// error 0; both store branches send the same call, Samsung builds
			                	// send none.
			                	androidBillingNotifyPurchase(dialogMsg.url, 0, 0);
			            	}
			                else if (!isSamsung()) {
			                	androidBillingNotifyPurchase(dialogMsg.url, 0, 0);
			                }
			        		
			        	}
	                	break;
	                default:
	                	break;
	            		
			        	}
	                }
	            })
	            
	            .setNeutralButton(dialogMsg.buttonNeutral, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int whichButton) {
			        	switch(type) {
			        	case HANDLER_RATE_DIALOG:
			    	    	SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
			    	    	SharedPreferences.Editor editor = prefs.edit();
			    	        // Restarting the launch count brings the prompt back once the
			    	        // threshold is reached again.
			    	        editor.putLong("launch_count", 0);
			    	    	editor.commit();
			        		break;
	                default:
	                	break;
	            		
			        	}
	                }
	            })
	            .create().show();
    	}
    }
    
    public static void openURLMessageBox(String title, String message, String okButton, String cancel, String url) {
		final Message m = new Message();
		m.what = HANDLER_SHOW_DIALOG_OPEN_URL;
		m.obj = new DialogMessage(title, message, okButton, cancel, null, url);
		handler.sendMessage(m);
    }
    
    public static void onResume() {
    	// billingAmazon is resumed only after init has created it on an Amazon build.
    	if (isAmazon() && (billingAmazon != null)){
    		billingAmazon.onResume();
    	}

    	GoogleAds.onResume();
		AmazonAdInterstitial.onResume();
		AmazonAdBanner.onResume();
        MogaController.onResume();
    }
    
    public static void onPause() {
 		AmazonAdInterstitial.onPause();
        MogaController.onPause();
   		GoogleAds.onPause();
    }
    
    public static boolean androidFacebookCheckForWelnozoLike() {
    	return Facebook.checkForWelnozoLike();
    }
    
    /**
     * Counts launches in the apprater preferences and prompts once the count reaches
     * daysBeforePrompt. Example: stored count 2 and daysBeforePrompt 3 give 3, so the dialog is
     * queued and 3 is committed. With rated set it returns before commit, so that launch is not
     * stored; with dontshowagain set it returns before counting at all.
     */
    public static void showRatingAlert(String title, String url, int daysBeforePrompt) {
		long daysUntilPrompt = daysBeforePrompt;

		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) { 
            return ;
        }
	     	
	    SharedPreferences.Editor editor = prefs.edit();
	    	
        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;

        editor.putLong("launch_count", launch_count);
     
    	// Check if rated
    	if (prefs.getBoolean("rated", false)) {
        	return ;
    	}
        
        // Wait for at least n launches before opening
        if (launch_count >= daysUntilPrompt) {
        	showRateDialog(editor, title, url); 
        }
        editor.commit();
	}
    
    /**
     * Only queues the message; Rate opens url and sets rated, No sets dontshowagain, and Remind me
     * later resets launch_count.
     */
    public static void showRateDialog(final SharedPreferences.Editor editor, String title, String url){
    	final Message msg = new Message();
    	msg.what = HANDLER_RATE_DIALOG;
    	msg.obj = new DialogMessage("Rate "+title,
    			"If you enjoy using "+title+", please take a moment to rate it. Thanks for your support!",  
    			"Rate "+title, 
    			"No, thanks", 
    			"Remind me later", 
    			url);
    	handler.sendMessage(msg);
    }
    
    /**
     * Yes sends the task to the background through the HANDLER_ASK_EXIT branch; No has no action.
     */
    public static void askExit(String title){
        final Message msg = new Message();
        msg.what = HANDLER_ASK_EXIT;
        msg.obj = new DialogMessage("Confirm Exit",
                "Are you sure you want to exit "+title+"?",  
                "Yes", 
                "No", 
                null, 
                null);
        handler.sendMessage(msg);
    }

	public static void willShowInterstitial() {
        // Queued so the native call runs on the GL thread.
        mGLView_.queueEvent(new Runnable() {
            @Override
            public void run() {
			   nativeWillShowInterstitial();
            }
        });
	}

	public static void playVideo(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		mContext.startActivity(i);
	}

	public static String getCountryCode() {
		String currentRegion = Locale.getDefault().getCountry();
		// Falls back to "US" when the default locale gives null.
		if (currentRegion == null) {
			currentRegion = "US";
		}
		return currentRegion;
	}
	
	public static String getBundleVersion(){
		// mContext must be the cocos2d-x activity given to init; any failure during the lookup
		// yields "0.0".
		Cocos2dxActivity activity = (Cocos2dxActivity)mContext;
		String result = "0.0";
		try {
		    PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
		    String version = pInfo.versionName;
		    Log.d("VERSION", "Version is " +version);
		    result = pInfo.versionName;
		} catch(Exception e) {
			result = "0.0";
		}
	    return result;
	}

	/**
	 * Only NameNotFoundException turns the result false; a lookup that returns means the package
	 * is installed.
	 */
	public static boolean isPackageInstalled(String packagename) {
		boolean result = true;
	    try {
	    	mContext.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	    } catch (PackageManager.NameNotFoundException e) {
	    	result = false;
	    }
	    return result;
	}
	
}
