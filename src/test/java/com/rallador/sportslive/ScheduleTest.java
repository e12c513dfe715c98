/*
 * Robolectric tests of the Schedule and Hilit list screens against the local server that
 * StubServerSupport runs. Each list test waits for the adapter, forces a layout so rows exist, and
 * then reads team names and button visibility from the laid-out rows. Tapping a watch button
 * should start Exo1. The test then checks the link saved in shared preferences and waits for the
 * server to log the player's request with the expected Referer header. A separate test makes the
 * games endpoint refuse twice and checks the retry count and the error toast.
 */
package com.rallador.sportslive;

import static com.rallador.sportslive.StubServerSupport.waitFor;
import static com.rallador.sportslive.StubServerSupport.waitForRequest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Runs before every test: start() also sets the request-log baseline, so requests() and
     * waitForRequest only see what this test caused.
     */
    @Before
    public void server() throws Exception {
        StubServerSupport.start();
    }

    private static RecyclerView listed(Activity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.secdulerecycler);
        // The adapter is set only after the app's network answer reaches the main looper, which
        // waitFor keeps idling.
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        // Without an explicit measure and layout, the RecyclerView has no child views and
        // getChildCount() is 0. A 5000 px height leaves room for all five rows here.
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private static List<String> teams(RecyclerView list) {
        List<String> teams = new ArrayList<>();
        // Counts only laid-out children, in screen order, so the result is the visible order and
        // not the adapter's data order.
        for (int i = 0; i < list.getChildCount(); i++) {
            teams.add(((TextView) list.getChildAt(i).findViewById(R.id.team_one_name)).getText().toString());
        }
        return teams;
    }

    /** Opens Exo1 as the tapped screen does and waits for its request of the stored link. */
    private static String played(Activity screen) throws Exception {
        // getNextStartedActivity consumes the intent, so each tap can be checked only once.
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(Exo1.class.getName(), player.getComponent().getClassName());
        Robolectric.buildActivity(Exo1.class, player).setup();
        // The played link is read from the "LiveSpPref" preferences under "mlinkstream", not from
        // the intent's extras.
        return screen.getSharedPreferences("LiveSpPref", 0).getString("mlinkstream", null);
    }

    @Test
    public void scheduleListsLiveGamesFirstWithoutStoreLinksAndWatch2PlaysTheFirstExtraLink() throws Exception {
        Schedule schedule = Robolectric.buildActivity(Schedule.class).setup().get();
        RecyclerView list = listed(schedule);
        // Expected order: the first rows are the live games.
        assertEquals(List.of("Lions", "Bulls", "Sharks", "Rams", "Falcons"), teams(list));
        // Bulls' links end in a comma; Rams has none of its own after Sharks' Link 2.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.watch2).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.watch2).getVisibility());

        // Tapping Lions' second button must play its first extra link, game1b, rather than the
        // main one.
        list.getChildAt(0).findViewById(R.id.watch2).performClick();
        assertEquals("https://streamhost.example/live/game1b.m3u8", played(schedule));
        waitForRequest("GET streamhost.example /live/game1b.m3u8", "Referer: https://mirror.example/");
    }

    @Test
    public void scheduleAsksOnceMoreThenShowsServerSideError() throws Exception {
        // The server answers 503 to the next two requests for this path, so both the first attempt
        // and the single retry fail.
        StubServerSupport.refuse("/app/games.php", 2);
        Robolectric.buildActivity(Schedule.class).setup();
        waitFor(() -> "Server side Error".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly two POSTs: a third attempt after the toast would break this count.
        assertEquals(2, StubServerSupport.requests().stream().filter(line -> line.startsWith("POST streamhost.example /app/games.php")).count());
    }

    @Test
    public void highlightsListTheHighlightsAndWatchPlaysTheStreamWithItsHeaders() throws Exception {
        Hilit highlights = Robolectric.buildActivity(Hilit.class).setup().get();
        RecyclerView list = listed(highlights);
        assertEquals(List.of("Bears"), teams(list));

        list.getChildAt(0).findViewById(R.id.watch).performClick();
        assertEquals("https://streamhost.example/live/highlight1.m3u8", played(highlights));
        // The Referer differs from the Schedule case: highlights carry their own page as the
        // header.
        waitForRequest("GET streamhost.example /live/highlight1.m3u8", "Referer: https://streamhost.example/highlights");
    }
}
