/*
 * Sets up the Facebook SDK with the app id from AppConfig and answers whether the signed-in user
 * likes the page named by WELNOZO_PAGE. init must run before checkForWelnozoLike, because the
 * Graph request needs an initialised SDK.
 */
package com.welnozo.framework;

import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.welnozo.configuration.AppConfig;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONObject;

public class Facebook {
    private static final String WELNOZO_PAGE = "welnozo";
    private static Context mContext;
    private static Cocos2dxGLSurfaceView mGLView;

    public static void init(Context context, Cocos2dxGLSurfaceView glView) {
        mContext = context;
        mGLView = glView;
        FacebookSdk.setApplicationId(AppConfig.facebookAppID);
        FacebookSdk.sdkInitialize(context.getApplicationContext());
    }

    // True when the signed-in user likes the maker's page.
    public static boolean checkForWelnozoLike() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            // Without a signed-in user, no request is made.
            return false;
        }
        // executeAndWait blocks the calling thread until the Graph API answers.
        JSONObject likes = new GraphRequest(token, "me/likes/" + WELNOZO_PAGE).executeAndWait().getJSONObject();
        JSONArray data = (likes != null) ? likes.optJSONArray("data") : null;
        // A failed request gives null JSON, and a page that isn't liked gives an empty data array;
        // both give false.
        return (data != null) && (data.length() > 0);
    }
}
