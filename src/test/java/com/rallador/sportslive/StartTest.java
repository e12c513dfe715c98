package com.rallador.sportslive;

import static com.rallador.sportslive.StubServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() throws Exception {
        StubServerSupport.start();
    }

    @Test
    public void startReachesDashboardWithTheConfigsCards() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DBoard.class.getName(), next.getComponent().getClassName());

        DBoard dashboard = Robolectric.buildActivity(DBoard.class, next).setup().get();
        LinearLayout cards = dashboard.findViewById(R.id.actiontem);
        waitFor(() -> cards.getChildCount() > 0);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            labels.add(((TextView) cards.getChildAt(i).findViewById(R.id.label)).getText().toString());
        }
        assertEquals(List.of("Schedule", "Highlights", "Favorite TV", "All Channels", "Live Score", "My TV",
                "Like our page", "Get Sports Live 2", "Rate"), labels);
    }
}
