/*
 * Tests Google Play in-app billing against a PaidPlayStore that Robolectric hands the app when the
 * app binds to the billing service. Purchase confirmations are answered by clicking buttons on the
 * latest AlertDialog. The purchase screen's result is fed back through onActivityResult, using the
 * request code the app last started an intent sender with. The assertions check the nativeCalls
 * log and what the fake store recorded.
 */
package com.welnozo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

public class BillingAndroidTest extends AppHarness {
    /**
     * JUnit makes a new test instance per test, so each test starts with an empty store.
     */
    private final PaidPlayStore store = new PaidPlayStore();

    /**
     * Prices and the bind are set up before launch(). The test that skips them finds billing
     * unsupported.
     */
    private App launchWithStore() {
        store.prices.put("coins", "$0.99");
        store.prices.put("noads", "$1.99");
        store.bind();
        App app = launch();
        idle();
        return app;
    }

    /**
     * Idles before looking up the latest dialog and again after the click, so the click's effects
     * are in place before the test asserts.
     */
    private static void answerPurchaseDialog(int button) {
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * This is the request code of the purchase screen that the app started from the store's
     * BUY_INTENT. Sending it back lets the app match the result to its purchase.
     */
    private static int purchaseRequestCode(App app) {
        return shadowOf(app).getLastIntentSenderRequest().requestCode;
    }

    @Test
    public void pricesThenAConsumableBoughtBehindTheDialog() throws Exception {
        App app = launchWithStore();
        assertTrue(AppServices.androidBillingIsSupported());
        AppServices.androidBillingRegisterProduct("coins");
        AppServices.androidBillingRegisterProduct("noads");
        AppServices.androidBillingMarkConsumable("coins");

        AppServices.androidBillingPurchase("Coins", "Buy 100 coins?", "coins");
        answerPurchaseDialog(DialogInterface.BUTTON_POSITIVE);
        // paid() answers with RESPONSE_CODE 0 and the purchase JSON, whose token is token-coins.
        app.onActivityResult(purchaseRequestCode(app), Activity.RESULT_OK, PaidPlayStore.paid("coins"));

        // Both products get their details from the store's prices map, and no price is answered by
        // hand.
        assertEquals(Arrays.asList("SKUDetails coins $0.99", "SKUDetails noads $1.99", "Purchase coins 1 0"), nativeCalls);
        assertEquals(Arrays.asList("token-coins"), store.consumed);
    }

    @Test
    public void noThanksIsNotBoughtAndAsksTheStoreNothing() {
        launchWithStore();
        AppServices.androidBillingPurchase("Coins", "Buy 100 coins?", "coins");
        answerPurchaseDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Purchase coins 0 0"), nativeCalls);
        // An empty buyIntents list shows that getBuyIntent was never called after the negative
        // answer.
        assertEquals(Collections.emptyList(), store.buyIntents);
    }

    @Test
    public void theBuyerCancels() {
        App app = launchWithStore();
        AppServices.androidBillingPurchase("", "", "noads");
        // A cancelled result with no data intent still logs one entry with 0 as both last fields.
        app.onActivityResult(purchaseRequestCode(app), Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("Purchase noads 0 0"), nativeCalls);
    }

    @Test
    public void theStoresFailureCodeGoesToTheCoreAndAnOwnedItemCountsAsBought() {
        App app = launchWithStore();
        // Trace: buy response 4 logs "0 4" at once. Response 7 logs "1 0", because an owned item
        // counts as bought. Only response 0 opens the screen, whose result code 6 then logs "0 6".
        store.buyResponse = 4;
        AppServices.androidBillingPurchase("", "", "noads");
        store.buyResponse = 7;
        AppServices.androidBillingPurchase("", "", "noads");
        store.buyResponse = 0;
        AppServices.androidBillingPurchase("", "", "noads");
        app.onActivityResult(purchaseRequestCode(app), Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 6));
        assertEquals(Arrays.asList("Purchase noads 0 4", "Purchase noads 1 0", "Purchase noads 0 6"), nativeCalls);
    }

    @Test
    public void withNoPlayStoreBillingIsUnsupportedAndAPurchaseFails() {
        // No bind is set up here, so the app finds no billing service, and a purchase logs 3 as
        // its code.
        launch();
        idle();
        assertFalse(AppServices.androidBillingIsSupported());
        AppServices.androidBillingPurchase("", "", "noads");
        assertEquals(Arrays.asList("Purchase noads 0 3"), nativeCalls);
    }

    @Test
    public void restoreReportsEachOwnedItemOverEveryPage() throws Exception {
        // The owned items are set before launch and are served one per page. Only coins is marked
        // consumable, so only token-coins is expected to be consumed.
        store.owned.add(PaidPlayStore.purchase("noads"));
        store.owned.add(PaidPlayStore.purchase("coins"));
        launchWithStore();
        AppServices.androidBillingMarkConsumable("coins");
        AppServices.restorePurchases();
        assertEquals(Arrays.asList("Purchase noads 1 0", "Purchase coins 1 0", "Restore"), nativeCalls);
        assertEquals(Arrays.asList("token-coins"), store.consumed);
    }
}
