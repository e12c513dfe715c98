package com.rallador.sportslive;

import static com.rallador.sportslive.StubServerSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start (not part of the test suite): the launcher under Robolectric with the
 * stand-in server, printing each screen it reaches, the dashboard's cards and the screen each
 * card opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServerSupport.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        DBoard dashboard = Robolectric.buildActivity(DBoard.class, next).setup().get();
        System.out.println("screen: " + dashboard.getClass().getSimpleName());
        LinearLayout cards = dashboard.findViewById(R.id.actiontem);
        waitFor(() -> cards.getChildCount() > 0 || dashboard.isFinishing());
        for (int i = 0; i < cards.getChildCount(); i++) {
            cards.getChildAt(i).performClick();
            Intent opened = shadowOf(dashboard).getNextStartedActivity();
            System.out.println("card: " + ((TextView) cards.getChildAt(i).findViewById(R.id.label)).getText()
                    + " -> " + (opened == null ? "nothing" : opened.getComponent() != null
                    ? opened.getComponent().getShortClassName() : opened.getData()));
        }
    }
}
