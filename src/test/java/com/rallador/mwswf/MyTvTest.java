/*
 * Robolectric tests for MdisplayboardActivity, the screen behind the dashboard's "My TV" card. One
 * test lists the entries the stub server supplies and taps one. That tap stores the entry's stream
 * under streamlinkswf in LiveSpPref and starts Exo7, which requests it. The other test taps an
 * entry with no stream link, which gives a toast and starts nothing.
 */
package com.rallador.mwswf;

import static com.rallador.sportslive.FavoriteTvTest.tap;
import static com.rallador.sportslive.StubServerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.rallador.sportslive.Exo7;
import com.rallador.sportslive.FavoriteTvTest;
import com.rallador.sportslive.R;
import com.rallador.sportslive.StubServerSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyTvTest {

    @Before
    public void server() throws Exception {
        StubServerSupport.start();
    }

    @Test
    public void listsThePagesAndATapPlaysThePagesStreamInExo7() throws Exception {
        MdisplayboardActivity tv = Robolectric.buildActivity(MdisplayboardActivity.class,
                FavoriteTvTest.fromDashboard("My TV")).setup().get();
        GridView grid = tv.findViewById(R.id.gridView1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // Each label is read from a freshly inflated item view, because the grid lays out no
            // children in this test.
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.textView1)).getText().toString());
        }
        assertEquals(List.of("Match One", "Match Two", "No Stream"), names);
        // Position 1 is "Match Two", whose stream is stored before Exo7 starts. Exo7 then reads it
        // and requests match2.m3u8.
        tap(tv, 1);
        waitFor(() -> shadowOf(tv).peekNextStartedActivity() != null);
        Intent next = shadowOf(tv).getNextStartedActivity();
        assertEquals(Exo7.class.getName(), next.getComponent().getClassName());
        assertEquals("https://streamhost.example/live/match2.m3u8",
                tv.getSharedPreferences("LiveSpPref", 0).getString("streamlinkswf", null));
        Robolectric.buildActivity(Exo7.class, next).setup();
        StubServerSupport.waitForRequest("GET streamhost.example /live/match2.m3u8");
    }

    @Test
    public void aPageWithoutAStreamLinkShowsServerNotResponding() throws Exception {
        // The "No Stream" entry at position 2 has no link, so the tap only toasts and the activity
        // queue stays empty.
        MdisplayboardActivity tv = FavoriteTvTest.open(MdisplayboardActivity.class, "2020-01-01");
        tap(tv, 2);
        waitFor(() -> "Server not responding".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(tv).getNextStartedActivity());
    }
}
