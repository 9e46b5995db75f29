/*
 * Robolectric shadow of PurchasingService: each SDK call is recorded in requests as a string, and
 * each request call returns a new RequestId, kept in lastRequest, so a test can build an answer
 * with that id and hand it to listener as the store would. registerListener clears the record, so
 * each new BillingAmazon starts with an empty list.
 */
package com.welnozo.framework;

import android.content.Context;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.RequestId;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// The Amazon Appstore in place of the SDK's service: it records each request; tests answer as the store.
@Implements(PurchasingService.class)
public class AmazonAppstore {
    static PurchasingListener listener;
    static final List<String> requests = new ArrayList<String>();
    static RequestId lastRequest;

    private static RequestId request(String call) {
        requests.add(call);
        // A new id per call keeps purchases and restores apart in BillingAmazon's id maps.
        lastRequest = new RequestId();
        return lastRequest;
    }

    @Implementation
    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        requests.clear();
        listener = purchasingListener;
    }

    @Implementation
    public static RequestId getUserData() {
        return request("getUserData");
    }

    @Implementation
    public static RequestId getProductData(Set<String> skus) {
        // A single SKU prints as, for example, "getProductData [gem]".
        return request("getProductData " + skus);
    }

    @Implementation
    public static RequestId purchase(String sku) {
        return request("purchase " + sku);
    }

    @Implementation
    public static RequestId getPurchaseUpdates(boolean reset) {
        return request("getPurchaseUpdates " + reset);
    }

    @Implementation
    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
        // Fulfilment returns no id, so lastRequest is left unchanged.
        requests.add("notifyFulfillment " + receiptId + " " + result);
    }
}
