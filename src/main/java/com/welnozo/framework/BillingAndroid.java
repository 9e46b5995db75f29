/*
 * Talks to the Play Store's in-app billing service through a bound IInAppBillingService and
 * reports prices, purchases and restores to the native core through AppServices. The constructor
 * binds the service; mConnection's callback then checks support and asks the prices of every SKU
 * registered so far, while a SKU registered later is asked at once. A purchase runs in two halves:
 * purchaseProduct starts the store's buy screen and remembers the SKU in mPurchasingSku, and the
 * activity has to pass its result on to onActivityResult. Purchase data from a buy or a restore
 * goes through bought, which consumes consumables before reporting success.
 */
package com.welnozo.framework;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

// Google Play in-app billing, version 3 of the Play Store's billing service.
public class BillingAndroid {
    private static final String TAG = "BillingAndroid";
    /**
     * Passed to every service call.
     */
    private static final int API_VERSION = 3;
    /**
     * Limits queries and purchases to one-time in-app items.
     */
    private static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Lets onActivityResult tell the buy screen's result from any other activity result.
     */
    private static final int PURCHASE_REQUEST_CODE = 10001;

    // The billing service's response codes
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    private static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

    private final Context mContext;
    /**
     * mService and mSupported are set together by mConnection; mSupported is true only while a
     * connected service answered OK for in-app items.
     */
    private IInAppBillingService mService = null;
    private boolean mSupported = false;
    /**
     * Every registered SKU, without repeats, kept so that a connection made later can ask all
     * their prices.
     */
    private final ArrayList<String> mProducts = new ArrayList<String>();
    private final ArrayList<String> mConsumables = new ArrayList<String>();
    /**
     * Set just before the buy screen starts, read and cleared in onActivityResult; it holds one
     * SKU, the latest purchase started.
     */
    private String mPurchasingSku = null;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = IInAppBillingService.Stub.asInterface(binder);
            try {
                // A null service or any exception counts as unsupported.
                mSupported = (mService != null)
                        && (mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP) == BILLING_RESPONSE_RESULT_OK);
            } catch (Exception e) {
                Log.w(TAG, "isBillingSupported failed", e);
                mSupported = false;
            }
            if (mSupported) {
                // Prices of SKUs registered before the connection was ready are fetched now.
                querySkuDetails(mProducts);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // From here until a new connection, purchases are reported unavailable and restores
            // send only their end.
            mService = null;
            mSupported = false;
        }
    };

    public BillingAndroid(Context context) {
        mContext = context;
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // bindService needs an explicit package on newer Android versions.
        serviceIntent.setPackage("com.android.vending");
        try {
            // If the bind fails or never connects, mSupported stays false.
            mContext.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.w(TAG, "The billing service can't be bound", e);
        }
    }

    public boolean isBillingSupported() {
        return mSupported;
    }

    public void RegisterProduct(String sku) {
        // A repeat registration does nothing; before the service is connected the SKU is only
        // stored.
        if (!mProducts.contains(sku)) {
            mProducts.add(sku);
            if (mSupported) {
                ArrayList<String> skus = new ArrayList<String>();
                skus.add(sku);
                querySkuDetails(skus);
            }
        }
    }

    public void MarkConsumable(String sku) {
        if (!mConsumables.contains(sku)) {
            mConsumables.add(sku);
        }
    }

    // Each product's price goes to the core.
    private void querySkuDetails(ArrayList<String> skus) {
        // An empty list makes no service call, as at connection time when nothing is registered
        // yet.
        if (skus.isEmpty()) {
            return;
        }
        try {
            Bundle query = new Bundle();
            query.putStringArrayList("ITEM_ID_LIST", skus);
            Bundle details = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, query);
            // responseCode reads a missing code as OK.
            if (responseCode(details) != BILLING_RESPONSE_RESULT_OK) {
                Log.w(TAG, "getSkuDetails answered " + responseCode(details));
                return;
            }
            ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
            if (list != null) {
                for (String json : list) {
                    // A malformed entry throws, and the catch below skips it and the entries after
                    // it.
                    JSONObject product = new JSONObject(json);
                    AppServices.androidBillingNotifySKUDetails(product.getString("productId"), product.getString("price"));
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "getSkuDetails failed", e);
        }
    }

    public void purchaseProduct(String sku) {
        if (!mSupported) {
            // Code 3 goes to the core as the error, without calling the service.
            AppServices.androidBillingNotifyPurchase(sku, 0, BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
            return;
        }
        try {
            // The developer payload is left empty.
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
            int response = responseCode(buyIntentBundle);
            // An owned item is reported bought (1, 0) and no buy screen is shown.
            if (response == BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
                AppServices.androidBillingNotifyPurchase(sku, 1, 0);
                return;
            }
            if (response != BILLING_RESPONSE_RESULT_OK) {
                // Any other code is passed to the core as the error, unchanged.
                AppServices.androidBillingNotifyPurchase(sku, 0, response);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Set before the screen starts, so that onActivityResult can name the SKU.
            mPurchasingSku = sku;
            ((Activity) mContext).startIntentSenderForResult(pendingIntent.getIntentSender(),
                    PURCHASE_REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            Log.w(TAG, "The purchase of " + sku + " failed", e);
            // Cleared because no activity result will follow.
            mPurchasingSku = null;
            AppServices.androidBillingNotifyPurchase(sku, 0, BILLING_RESPONSE_RESULT_ERROR);
        }
    }

    // The Play Store's answer to purchaseProduct.
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PURCHASE_REQUEST_CODE) {
            // False leaves other request codes to the caller.
            return false;
        }
        String sku = mPurchasingSku;
        mPurchasingSku = null;
        // With no data, or no code in it, resultCode alone decides.
        int response = (data != null) ? responseCode(data.getExtras()) : BILLING_RESPONSE_RESULT_OK;
        // With RESULT_OK but no data, reading the purchase throws, and the catch reports error 6.
        if ((resultCode == Activity.RESULT_OK) && (response == BILLING_RESPONSE_RESULT_OK)) {
            try {
                // bought reports the SKU read from the purchase data, not mPurchasingSku.
                bought(data.getStringExtra("INAPP_PURCHASE_DATA"));
            } catch (Exception e) {
                Log.w(TAG, "The purchase data of " + sku + " can't be read", e);
                AppServices.androidBillingNotifyPurchase(sku, 0, BILLING_RESPONSE_RESULT_ERROR);
            }
        } else if (response == BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
            AppServices.androidBillingNotifyPurchase(sku, 1, 0);
        } else if ((response == BILLING_RESPONSE_RESULT_USER_CANCELED)
                || ((resultCode == Activity.RESULT_CANCELED) && (response == BILLING_RESPONSE_RESULT_OK))) {
            AppServices.androidBillingNotifyPurchase(sku, 0, 0);
        } else {
            // For example, RESULT_CANCELED with code 6 reports 6, RESULT_OK with code 5 reports 5,
            // and an unknown resultCode with no code reports 6.
            AppServices.androidBillingNotifyPurchase(sku, 0,
                    (response != BILLING_RESPONSE_RESULT_OK) ? response : BILLING_RESPONSE_RESULT_ERROR);
        }
        return true;
    }

    // Every owned product is reported bought, then the end of the restore.
    public void restorePurchases() {
        // When billing is unsupported, nothing is asked, but the end of the restore is still sent
        // below.
        if (mSupported) {
            try {
                String continuationToken = null;
                // Pages are fetched until the service gives no continuation token.
                do {
                    Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
                    // A page that isn't OK ends the loop; purchases reported from earlier pages
                    // stay reported.
                    if (responseCode(owned) != BILLING_RESPONSE_RESULT_OK) {
                        Log.w(TAG, "getPurchases answered " + responseCode(owned));
                        break;
                    }
                    ArrayList<String> purchases = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    if (purchases != null) {
                        for (String purchaseData : purchases) {
                            // Owned consumables are consumed here too, so a restore reports them
                            // once.
                            bought(purchaseData);
                        }
                    }
                    continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
                } while (continuationToken != null);
            } catch (Exception e) {
                Log.w(TAG, "getPurchases failed", e);
            }
        }
        // Reached on every path, including failure, so the core always learns that the restore
        // ended.
        AppServices.androidBillingNotifyRestore();
    }

    // Reports the purchase that the store's purchase data tells of; a consumable is consumed,
    // so that it can be bought again.
    private void bought(String purchaseData) throws JSONException {
        // A JSON error goes to the caller: onActivityResult reports it as error 6, and in
        // restorePurchases it ends the loop.
        JSONObject purchase = new JSONObject(purchaseData);
        String sku = purchase.getString("productId");
        String purchaseToken = purchase.getString("purchaseToken");
        if (mConsumables.contains(sku)) {
            try {
                // A failed consume is only logged; the purchase is still reported bought below.
                int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchaseToken);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    Log.w(TAG, "consumePurchase of " + sku + " answered " + response);
                }
            } catch (Exception e) {
                Log.w(TAG, "consumePurchase of " + sku + " failed", e);
            }
        }
        AppServices.androidBillingNotifyPurchase(sku, 1, 0);
    }

    private static int responseCode(Bundle bundle) {
        // The code may be stored as an Integer or a Long, so any Number is accepted.
        Object code = (bundle != null) ? bundle.get("RESPONSE_CODE") : null;
        // A missing bundle or code reads as 0 (OK); a Long 7, for example, gives 7.
        return (code instanceof Number) ? ((Number) code).intValue() : BILLING_RESPONSE_RESULT_OK;
    }
}
