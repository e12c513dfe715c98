/*
 * Robolectric tests of the launch path and the dashboard. dashboard() runs SplashActivity, catches
 * the DBoard intent it starts, builds DBoard from that intent and waits until its card row fills.
 * The tests check the card labels in order and the blocking dialog for a region. They also check
 * that the Rate and second-to-last cards open store links, or show a toast when no app can open
 * them, and that back asks before closing.
 */
package com.rallador.sportslive;

import static com.rallador.sportslive.StubServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() throws Exception {
        // Resets the server's request baseline for each test.
        StubServerSupport.start();
    }

    /** Runs the launcher and answers the dashboard it opens, once its cards are shown. */
    static DBoard dashboard() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // consume it on the next line.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DBoard.class.getName(), next.getComponent().getClassName());

        // DBoard is built from the splash's own intent, so any extras the splash set reach it.
        DBoard dashboard = Robolectric.buildActivity(DBoard.class, next).setup().get();
        LinearLayout cards = dashboard.findViewById(R.id.actiontem);
        // The cards are added only after an asynchronous answer, so an empty row right after
        // setup() is normal.
        waitFor(() -> cards.getChildCount() > 0);
        return dashboard;
    }

    @Test
    public void startReachesDashboardWithTheConfigsCards() throws Exception {
        LinearLayout cards = dashboard().findViewById(R.id.actiontem);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            labels.add(((TextView) cards.getChildAt(i).findViewById(R.id.label)).getText().toString());
        }
        assertEquals(List.of("Schedule", "Highlights", "Favorite TV", "All Channels", "Live Score", "My TV",
                "Like our page", "Get Sports Live 2", "Rate"), labels);
    }

    @Test
    public void aBlockedCountryGetsTheRegionDialogInsteadOfCards() throws Exception {
        // Opened through FavoriteTvTest's helper with these three arguments, the dashboard must
        // show a dialog and add no cards.
        DBoard blocked = FavoriteTvTest.open(DBoard.class, "2020-01-01", "FR::GB", "FR::PK");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(0, ((LinearLayout) blocked.findViewById(R.id.actiontem)).getChildCount());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the dialog's positive button must finish the blocked dashboard.
        waitFor(blocked::isFinishing);

        // A lookup that answers an empty city checks the country alone.
        DBoard open = dashboard();
        LinearLayout cards = open.findViewById(R.id.actiontem);
        // Clearing the cards first makes the count below come only from this callback, not from
        // the earlier load.
        cards.removeAllViews();
        open.callBack.onRsponse("PK::");
        // Nine is the full card list, the same length as the labels expected above.
        assertEquals(9, cards.getChildCount());
    }

    @Test
    public void rateOpensTheStorePageAndBackAsksBeforeClosing() throws Exception {
        DBoard dashboard = dashboard();
        LinearLayout cards = dashboard.findViewById(R.id.actiontem);
        // The last card is "Rate", given the label order checked in the first test.
        cards.getChildAt(cards.getChildCount() - 1).performClick();
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.rallador.sportslive", store.getDataString());

        // Without an app for the store's links, the store cards say so instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        cards.getChildAt(cards.getChildCount() - 1).performClick();
        assertEquals("No store app found", ShadowToast.getTextOfLatestToast());
        // Clearing toasts keeps the next assertion from passing on the previous card's toast.
        ShadowToast.reset();
        // The second-to-last card, "Get Sports Live 2", also goes to the store.
        cards.getChildAt(cards.getChildCount() - 2).performClick();
        assertEquals("No store app found", ShadowToast.getTextOfLatestToast());

        // Back only shows a dialog; the activity keeps running until that dialog's negative button
        // is pressed.
        dashboard.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing() && !dashboard.isFinishing());
        ((AlertDialog) exit).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(dashboard::isFinishing);
    }
}
