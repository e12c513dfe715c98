package com.rallador.sportslive;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        DBoard dashboard = StartTest.dashboard();
        System.out.println("screens: SplashActivity -> DBoard");
        LinearLayout cards = dashboard.findViewById(R.id.actiontem);
        for (int i = 0; i < cards.getChildCount(); i++) {
            cards.getChildAt(i).performClick();
            Intent opened = shadowOf(dashboard).getNextStartedActivity();
            System.out.println("card: " + ((TextView) cards.getChildAt(i).findViewById(R.id.label)).getText()
                    + " -> " + (opened == null ? "nothing" : opened.getComponent() != null
                    ? opened.getComponent().getShortClassName() : opened.getData()));
        }
    }
}
