/*
 * Connects the Amazon Appstore purchasing service to the native core through AppServices
 * callbacks. The constructor registers this object as the SDK's listener, so the answer to each
 * request arrives later in one of the on...Response methods. The request ids of purchases and
 * restores are kept in mPurchases and mRestores, so an answer can be matched back to its SKU or
 * recognised as part of a restore. isBillingSupported stays false until the user-data request sent
 * by onResume is answered successfully. Every receipt, from a purchase or from purchase updates,
 * goes through bought, which fulfils consumables before reporting success.
 */
package com.welnozo.framework;

import android.content.Context;
import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Amazon Appstore in-app purchasing.
public class BillingAmazon implements PurchasingListener {
    private static final String TAG = "BillingAmazon";
    // Codes that go to the core for a failed purchase
    private static final int ERROR_INVALID_SKU = 1;
    private static final int ERROR_NOT_SUPPORTED = 2;

    /**
     * Set only by onUserDataResponse; a failed user-data answer turns it back to false.
     */
    private boolean mSupported = false;
    /**
     * SKUs given to MarkConsumable; bought fulfils their receipts, and a set ignores repeats.
     */
    private final Set<String> mConsumables = new HashSet<String>();
    /**
     * Maps each pending purchase's request id to its SKU, so onPurchaseResponse can name the SKU
     * even when the answer carries no receipt.
     */
    private final Map<RequestId, String> mPurchases = new HashMap<RequestId, String>();
    /**
     * Ids of purchase-updates requests that belong to a restore, including follow-up page
     * requests.
     */
    private final Set<RequestId> mRestores = new HashSet<RequestId>();

    public BillingAmazon(Context context) {
        PurchasingService.registerListener(context.getApplicationContext(), this);
    }

    public void onResume() {
        PurchasingService.getUserData();
        // This request id is not put in mRestores, so the receipts it brings are reported bought
        // but no end of restore is sent.
        PurchasingService.getPurchaseUpdates(false);
    }

    public boolean isBillingSupported() {
        return mSupported;
    }

    public void RegisterProduct(String sku) {
        Set<String> skus = new HashSet<String>();
        // One SKU per request; the prices come back in onProductDataResponse.
        skus.add(sku);
        PurchasingService.getProductData(skus);
    }

    public void MarkConsumable(String sku) {
        mConsumables.add(sku);
    }

    public void purchaseProduct(String sku) {
        mPurchases.put(PurchasingService.purchase(sku), sku);
    }

    public void restorePurchases() {
        // Asking with true requests the whole purchase history, so already reported receipts are
        // reported again.
        mRestores.add(PurchasingService.getPurchaseUpdates(true));
    }

    @Override
    public void onUserDataResponse(UserDataResponse response) {
        // Any status but SUCCESSFUL leaves billing reported unsupported.
        mSupported = (response.getRequestStatus() == UserDataResponse.RequestStatus.SUCCESSFUL);
    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        if (response.getRequestStatus() != ProductDataResponse.RequestStatus.SUCCESSFUL) {
            Log.w(TAG, "Product data: " + response.getRequestStatus());
            return;
        }
        for (Product product : response.getProductData().values()) {
            AppServices.androidBillingNotifySKUDetails(product.getSku(), product.getPrice());
        }
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        // Removing the entry keeps the map from growing; an id that was never recorded gives a
        // null sku, which is passed on as it is.
        String sku = mPurchases.remove(response.getRequestId());
        switch (response.getRequestStatus()) {
        case SUCCESSFUL:
            bought(response.getReceipt());
            break;
        case ALREADY_PURCHASED:
            // An owned item is reported as bought (result 1, error 0), even without a receipt.
            AppServices.androidBillingNotifyPurchase(sku, 1, 0);
            break;
        case INVALID_SKU:
            AppServices.androidBillingNotifyPurchase(sku, 0, ERROR_INVALID_SKU);
            break;
        case NOT_SUPPORTED:
            AppServices.androidBillingNotifyPurchase(sku, 0, ERROR_NOT_SUPPORTED);
            break;
        default:
            // FAILED: the buyer's cancel among others
            AppServices.androidBillingNotifyPurchase(sku, 0, 0);
            break;
        }
    }

    // Each receipt that isn't cancelled is reported bought; a restore follows hasMore to its end.
    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        // True only for an answer to a restore request; removing it means each id is handled once.
        boolean restoring = mRestores.remove(response.getRequestId());
        boolean successful = (response.getRequestStatus() == PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL);
        if (successful) {
            for (Receipt receipt : response.getReceipts()) {
                if (!receipt.isCanceled()) {
                    bought(receipt);
                }
            }
        } else {
            Log.w(TAG, "Purchase updates: " + response.getRequestStatus());
        }
        // Only a successful page with more to come asks for the next one; a restore's chain
        // carries its state on, so androidBillingNotifyRestore is sent once, at the end. For
        // example, a two-page restore adds the second page's id here, and that page's answer,
        // without hasMore, sends the end. A failed page ends the restore as well.
        if (successful && response.hasMore()) {
            RequestId next = PurchasingService.getPurchaseUpdates(false);
            if (restoring) {
                mRestores.add(next);
            }
        } else if (restoring) {
            AppServices.androidBillingNotifyRestore();
        }
    }

    // A consumable is fulfilled, so that it can be bought again.
    private void bought(Receipt receipt) {
        // Fulfilment is sent before the core is told, and also for receipts brought by a restore
        // or by onResume.
        if (mConsumables.contains(receipt.getSku())) {
            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
        }
        AppServices.androidBillingNotifyPurchase(receipt.getSku(), 1, 0);
    }
}
