/*
 * Robolectric tests of the channel flow, run against a stub server that starts before each test.
 * The first test picks a category in the main screen's dialog and checks the grid's items. It then
 * taps a channel and follows the started activities from the loader to Exo2, ending with Exo2's
 * request for the playlist. The second test stores an unknown channel id and runs the loader
 * twice, once for each refusal setting, expecting the same toast and no started activity.
 */
package com.galdarex.home.ui;

import static com.rallador.sportslive.StubServerSupport.waitFor;
import static com.rallador.sportslive.StubServerSupport.waitForRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import com.rallador.sportslive.Exo2;
import com.rallador.sportslive.R;
import com.rallador.sportslive.StubServerSupport;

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
public class AllChannelsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        StubServerSupport.start();
    }

    @Test
    public void sportsCategoryThenChannelPlaysItsFirstLinkInExo2() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        GridView grid = main.findViewById(R.id.gridView1);
        // waitFor polls until the adapter is set from the stub server's answer.
        waitFor(() -> grid.getAdapter() != null);
        ListAdapter adapter = grid.getAdapter();
        List<Object> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(adapter.getItem(i));
        }
        // The adapter's items are channel ids, in the order the server lists them.
        assertEquals(List.of("5", "3", "4"), ids);

        // Position 1 holds id "3", which the click stores under "channelID" before it starts the
        // loader.
        grid.performItemClick(null, 1, 0);
        assertEquals("3", context.getSharedPreferences("LiveSpPref", 0).getString("channelID", null));
        Intent links = shadowOf(main).getNextStartedActivity();
        assertEquals(ExoMediaPlayerHTTPActivity.class.getName(), links.getComponent().getClassName());

        ExoMediaPlayerHTTPActivity loader = Robolectric.buildActivity(ExoMediaPlayerHTTPActivity.class, links).setup().get();
        // The loader looks up the channel asynchronously, so the test waits until it starts the
        // player.
        waitFor(() -> shadowOf(loader).peekNextStartedActivity() != null);
        Intent play = shadowOf(loader).getNextStartedActivity();
        assertEquals(Exo2.class.getName(), play.getComponent().getClassName());
        // The first link of channel 3 must be stored under the key Exo2 reads.
        assertEquals("https://streamhost.example/tv/live/sportsone.m3u8",
                context.getSharedPreferences("LiveSpPref", 0).getString("chanelstreamlink", null));
        Robolectric.buildActivity(Exo2.class, play).setup();
        // Passes only once Exo2 has requested the playlist from the stub host.
        waitForRequest("GET streamhost.example /tv/live/sportsone.m3u8");
    }

    @Test
    public void unknownChannelOrFailedServerEndsInUnableToGetData() throws Exception {
        context.getSharedPreferences("LiveSpPref", 0).edit().putString("channelID", "99").commit();
        // The values 0 and 1 are both passed to StubServerSupport.refuse, and the loader must end
        // the same way for each.
        for (int refused = 0; refused < 2; refused++) {
            StubServerSupport.refuse("/tv/index.php", refused);
            // The reset ensures that the toast checked comes from this round.
            ShadowToast.reset();
            ExoMediaPlayerHTTPActivity loader = Robolectric.buildActivity(ExoMediaPlayerHTTPActivity.class,
                    new Intent(context, ExoMediaPlayerHTTPActivity.class)).setup().get();
            // The loader finishes itself when it gets no data.
            waitFor(loader::isFinishing);
            assertEquals("Unable to get Data", ShadowToast.getTextOfLatestToast());
            // peekNextStartedActivity leaves the queue unchanged, and null means nothing was
            // started.
            assertTrue(shadowOf(loader).peekNextStartedActivity() == null);
        }
    }
}
