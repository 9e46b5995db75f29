/*
 * Answers the app's Play billing calls in-process. bind() tells Robolectric to return this object
 * for the billing bind intent. Tests fill prices, owned and buyResponse before the app asks, then
 * read buyIntents and consumed to see which SKUs were bought and which tokens were consumed. Each
 * answer uses the Bundle keys that the app reads: RESPONSE_CODE, DETAILS_LIST, BUY_INTENT and the
 * purchase lists.
 */
package com.welnozo.framework;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The Play Store as a paid buyer's device answers it, bound for the billing service's intent.
class PaidPlayStore extends IInAppBillingService.Stub {
    /**
     * Insertion-ordered. A SKU with no entry gets a detail with no price field, since
     * JSONObject.put with a null value removes the key.
     */
    final Map<String, String> prices = new LinkedHashMap<String, String>();
    /**
     * Purchase JSON strings as built by purchase(), served one per page by getPurchases.
     */
    final List<String> owned = new ArrayList<String>();
    /**
     * Each SKU passed to getBuyIntent, in call order, so a test can check whether a buy was
     * requested.
     */
    final List<String> buyIntents = new ArrayList<String>();
    /**
     * Tokens passed to consumePurchase, in call order. Each consume call is answered with 0.
     */
    final List<String> consumed = new ArrayList<String>();
    /**
     * RESPONSE_CODE for the next getBuyIntent calls. A purchase-screen intent is returned whatever
     * this value is.
     */
    int buyResponse = 0;

    void bind() {
        // Only a bind whose intent matches this action and package gets this object back.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.android.vending", "InAppBillingService"), this);
    }

    /**
     * For "noads" this gives {"productId":"noads","purchaseToken":"token-noads"}.
     */
    static String purchase(String sku) throws JSONException {
        return new JSONObject().put("productId", sku).put("purchaseToken", "token-" + sku).toString();
    }

    // The purchase screen's answer once the buyer paid.
    static Intent paid(String sku) throws JSONException {
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase(sku));
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Only API version 3 with the "inapp" type gets 0. Every other combination gets 3.
        return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            try {
                details.add(new JSONObject().put("productId", sku).put("price", prices.get(sku)).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        buyIntents.add(sku);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", buyResponse);
        Intent screen = new Intent(RuntimeEnvironment.getApplication(), Activity.class);
        // The screen is a plain Activity in this app. PendingIntent.getActivity requires a
        // mutability flag from API 31 on.
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    // One owned item a page, joined by continuation tokens.
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        // The continuation token is the next page index as a string, and null means page 0. With
        // two owned items: page 0 gives item 0 and token "1", then page 1 gives item 1 and a null
        // token. With no owned items, the answer is an empty list and a null token.
        int page = continuationToken == null ? 0 : Integer.parseInt(continuationToken);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        ArrayList<String> data = new ArrayList<String>();
        if (page < owned.size()) {
            data.add(owned.get(page));
        }
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putString("INAPP_CONTINUATION_TOKEN", page + 1 < owned.size() ? String.valueOf(page + 1) : null);
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        consumed.add(purchaseToken);
        return 0;
    }
}
