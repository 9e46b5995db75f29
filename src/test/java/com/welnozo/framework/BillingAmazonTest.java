/*
 * Tests in-app billing on the Amazon path by playing the store's side by hand. The AmazonAppstore
 * shadow records each request the app makes as a string and keeps the listener and the latest
 * request id. The answer helpers build SDK responses and hand them to that listener. Each test
 * launches with AppConfig.isAmazon set, alternates AppServices calls with store answers, and then
 * compares the nativeCalls log, in order, with the entries it expects.
 */
package com.welnozo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amazon.device.iap.internal.model.ProductBuilder;
import com.amazon.device.iap.internal.model.ProductDataResponseBuilder;
import com.amazon.device.iap.internal.model.PurchaseResponseBuilder;
import com.amazon.device.iap.internal.model.PurchaseUpdatesResponseBuilder;
import com.amazon.device.iap.internal.model.ReceiptBuilder;
import com.amazon.device.iap.internal.model.UserDataBuilder;
import com.amazon.device.iap.internal.model.UserDataResponseBuilder;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.welnozo.configuration.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@Config(shadows = AmazonAppstore.class)
public class BillingAmazonTest extends AppHarness {
    /**
     * Every response in these tests carries this same buyer, so every answer looks as if it came
     * from one signed-in user.
     */
    private static final UserData USER = new UserDataBuilder().setUserId("buyer").setMarketplace("US").build();

    @Before
    public void launchOnAmazon() {
        // Set before launch(). The first test shows that this launch then asks the store for user
        // data and for purchase updates.
        AppConfig.isAmazon = true;
        launch();
        idle();
    }

    /**
     * The receipt id is "r-" plus the SKU, so "coins" gives "r-coins", which is the id the first
     * test expects in the fulfillment request. A cancelled receipt gets a cancel date, and the
     * restore test expects such receipts to be dropped.
     */
    private static Receipt receipt(String sku, boolean cancelled) {
        return new ReceiptBuilder().setReceiptId("r-" + sku).setSku(sku).setProductType(ProductType.CONSUMABLE)
                .setPurchaseDate(new Date()).setCancelDate(cancelled ? new Date() : null).build();
    }

    /**
     * Each answer reuses the id of the latest recorded request, so it pairs with the call the test
     * has just made.
     */
    private static void answerPurchase(PurchaseResponse.RequestStatus status, Receipt receipt) {
        AmazonAppstore.listener.onPurchaseResponse(new PurchaseResponseBuilder().setRequestId(AmazonAppstore.lastRequest)
                .setRequestStatus(status).setUserData(USER).setReceipt(receipt).build());
    }

    /**
     * With hasMore true, the restore test expects the app to ask for another page.
     */
    private static void answerUpdates(boolean hasMore, List<Receipt> receipts) {
        AmazonAppstore.listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponseBuilder().setRequestId(AmazonAppstore.lastRequest)
                .setRequestStatus(PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL).setUserData(USER)
                .setReceipts(receipts).setHasMore(hasMore).build());
    }

    /**
     * Answers with exactly one product and no unavailable SKUs. The empty icon URL and the title
     * and description set to the SKU only fill required builder fields.
     */
    private static void answerPrice(String sku, String price) {
        Product product = new ProductBuilder().setSku(sku).setPrice(price).setProductType(ProductType.CONSUMABLE)
                .setTitle(sku).setDescription(sku).setSmallIconUrl("").build();
        AmazonAppstore.listener.onProductDataResponse(new ProductDataResponseBuilder().setRequestId(AmazonAppstore.lastRequest)
                .setRequestStatus(ProductDataResponse.RequestStatus.SUCCESSFUL)
                .setProductData(Collections.singletonMap(sku, product)).setUnavailableSkus(Collections.<String>emptySet()).build());
    }

    @Test
    public void pricesThenAConsumableBoughtAndFulfilled() {
        // Right after launch, exactly these two requests have been made, in this order.
        assertEquals(Arrays.asList("getUserData", "getPurchaseUpdates false"), AmazonAppstore.requests);
        // Billing reads as unsupported until a successful user data answer arrives, and as
        // supported right after it.
        assertFalse(AppServices.androidBillingIsSupported());
        AmazonAppstore.listener.onUserDataResponse(new UserDataResponseBuilder().setRequestId(AmazonAppstore.lastRequest)
                .setRequestStatus(UserDataResponse.RequestStatus.SUCCESSFUL).setUserData(USER).build());
        assertTrue(AppServices.androidBillingIsSupported());

        // Each product is registered and then priced before the next one, so the SKUDetails
        // entries follow the order of the answers: coins, then noads.
        AppServices.androidBillingRegisterProduct("coins");
        answerPrice("coins", "$0.99");
        AppServices.androidBillingRegisterProduct("noads");
        answerPrice("noads", "$1.99");
        // Only coins is marked consumable, and only its receipt, r-coins, is expected to be
        // reported as FULFILLED after the purchase.
        AppServices.androidBillingMarkConsumable("coins");
        // The title and message are empty here, and the test answers the purchase directly,
        // without any dialog step.
        AppServices.androidBillingPurchase("", "", "coins");
        answerPurchase(PurchaseResponse.RequestStatus.SUCCESSFUL, receipt("coins", false));

        assertEquals(Arrays.asList("SKUDetails coins $0.99", "SKUDetails noads $1.99", "Purchase coins 1 0"), nativeCalls);
        assertTrue(AmazonAppstore.requests.contains("notifyFulfillment r-coins FULFILLED"));
    }

    @Test
    public void aFailedPurchaseIsNotBoughtAndAnInvalidSkuCarriesACode() {
        AppServices.androidBillingPurchase("", "", "coins");
        answerPurchase(PurchaseResponse.RequestStatus.FAILED, null);
        AppServices.androidBillingPurchase("", "", "gems");
        answerPurchase(PurchaseResponse.RequestStatus.INVALID_SKU, null);
        // Both purchases log 0 as the second field. The last field is 0 for FAILED and 1 for
        // INVALID_SKU.
        assertEquals(Arrays.asList("Purchase coins 0 0", "Purchase gems 0 1"), nativeCalls);
    }

    @Test
    public void restoreFollowsEveryPageAndSkipsCancelledReceipts() {
        AppServices.restorePurchases();
        answerUpdates(true, Arrays.asList(receipt("noads", false)));
        // After a page with hasMore true, the app has asked for purchase updates again.
        assertEquals("getPurchaseUpdates false", AmazonAppstore.requests.get(AmazonAppstore.requests.size() - 1));
        answerUpdates(false, Arrays.asList(receipt("levels", false), receipt("gems", true)));
        // Both live receipts from the two pages are logged as bought, the cancelled gems receipt
        // is skipped, and Restore comes only after the last page.
        assertEquals(Arrays.asList("Purchase noads 1 0", "Purchase levels 1 0", "Restore"), nativeCalls);
    }
}
