/*
 * Tests the dialogs, toasts, links and prompts that AppServices opens on the launched App. Each
 * check first idles and then reads Robolectric's records: the latest AlertDialog, the list of
 * shown dialogs, the latest toast, and the queue of started activities. Buttons are clicked on the
 * latest dialog, and started view intents are popped and compared by action and URI.
 */
package com.welnozo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MessagesTest extends AppHarness {
    /**
     * Passed as the rating prompt's target, and expected as the data of the view intent that its
     * positive button starts.
     */
    private static final String STORE_PAGE = "market://details?id=com.welnozo.StickmanRoofRunner";

    private static AlertDialog shownDialog() {
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void click(int button) {
        shownDialog().getButton(button).performClick();
        idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next activity
     * started after the previous check.
     */
    private static void assertViewed(App app, String url) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(url), started.getData());
    }

    /**
     * The shown-dialog list grows through the whole test, so the assertions compare running
     * totals, not dialogs per call.
     */
    private static int dialogsShown() {
        idle();
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void aMessageIsAnAlertOrAToast() {
        launch();
        // A last argument of 0 gives an alert with the button text. A last argument of 1 gives
        // only a toast, and the dialog count stays at 1.
        AppServices.androidShowMessage("Saved", "Your run was saved", "OK", 0);
        AlertDialog alert = shownDialog();
        assertEquals("Saved", shadowOf(alert).getTitle().toString());
        assertEquals("Your run was saved", shadowOf(alert).getMessage().toString());
        assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        AppServices.androidShowMessage("Saved", "Saved again", "OK", 1);
        idle();
        assertEquals("Saved again", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void openURLMessageBoxOpensTheURLOnOk() {
        App app = launch();
        AppServices.openURLMessageBox("More games", "See more games?", "OK", "Cancel", "http://welnozo.com");
        click(DialogInterface.BUTTON_POSITIVE);
        assertViewed(app, "http://welnozo.com");
    }

    @Test
    public void theRatingPromptCountsLaunchesAndRemembersTheAnswer() {
        App app = launch();
        // With 3 as the limit, the first two calls show nothing and the third shows "Rate Game".
        // After the positive answer, a fourth call shows no new dialog.
        AppServices.showRatingAlert("Game", STORE_PAGE, 3);
        AppServices.showRatingAlert("Game", STORE_PAGE, 3);
        assertEquals(0, dialogsShown());
        AppServices.showRatingAlert("Game", STORE_PAGE, 3);
        assertEquals("Rate Game", shadowOf(shownDialog()).getTitle().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        assertViewed(app, STORE_PAGE);
        AppServices.showRatingAlert("Game", STORE_PAGE, 3);
        assertEquals(1, dialogsShown());

        // Clearing the "apprater" preferences resets both the count and the stored answer, which
        // the loop below needs to bring the prompt back.
        app.getSharedPreferences("apprater", 0).edit().clear().commit();
        for (int launches = 0; launches < 3; launches++) {
            AppServices.showRatingAlert("Game", STORE_PAGE, 3);
        }
        assertEquals(2, dialogsShown());
        // After the neutral button, the next two calls show nothing and the third shows the prompt
        // again, bringing the total to 3.
        click(DialogInterface.BUTTON_NEUTRAL);
        AppServices.showRatingAlert("Game", STORE_PAGE, 3);
        AppServices.showRatingAlert("Game", STORE_PAGE, 3);
        assertEquals(2, dialogsShown());
        AppServices.showRatingAlert("Game", STORE_PAGE, 3);
        assertEquals(3, dialogsShown());
        // After the negative button, the next call shows no new dialog.
        click(DialogInterface.BUTTON_NEGATIVE);
        AppServices.showRatingAlert("Game", STORE_PAGE, 3);
        assertEquals(3, dialogsShown());
    }

    @Test
    public void askExitsYesMovesTheTaskToTheBack() {
        App app = launch();
        AppServices.askExit("Game");
        assertEquals("Are you sure you want to exit Game?", shadowOf(shownDialog()).getMessage().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(app).isTaskMovedToBack());
    }

    @Test
    public void linksAndVideosOpenAndABadURLIsCaught() {
        App app = launch();
        // A null URL starts no activity and throws nothing out of openURL.
        AppServices.openURL(null);
        assertNull(shadowOf(app).getNextStartedActivity());
        AppServices.playVideo("http://welnozo.com/trailer.mp4");
        assertViewed(app, "http://welnozo.com/trailer.mp4");
    }

    @Test
    public void theBackPressFinishesApp() {
        App app = launch();
        app.onBackPressed();
        assertTrue(app.isFinishing());
    }

    @Test
    public void nobodySignedInToFacebookLikesNothing() {
        launch();
        // No Facebook session exists in the test, so the like check is false.
        assertFalse(AppServices.androidFacebookCheckForWelnozoLike());
    }
}
