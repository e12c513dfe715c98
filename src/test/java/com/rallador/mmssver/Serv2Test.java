/*
 * Robolectric tests for the serv2 flow against the stub server started before each test. A delayed
 * splash, or a DBoard section, leads to DashBoardActivity. Its first item starts Msplash2, which
 * fetches the catalogue in the background and stores the base URL and token in MiadfpPref. It then
 * hands off to StreamActivity, whose item tap starts Exo2 with the token appended to the stream
 * URL. The last test checks that a catalogue without sports, or a failed request, ends the splash
 * with a toast and no channel request.
 */
package com.rallador.mmssver;

import static com.rallador.sportslive.StubServerSupport.waitFor;
import static com.rallador.sportslive.StubServerSupport.waitForRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.rallador.mmssver.authentication.Msplash2;
import com.rallador.mmssver.authentication.Msplash22;
import com.rallador.mmssver.view.DashBoardActivity;
import com.rallador.mmssver.view.StreamActivity;
import com.rallador.sportslive.DBoard;
import com.rallador.sportslive.Exo2;
import com.rallador.sportslive.R;
import com.rallador.sportslive.StubServerSupport;
import com.rallador.sportslive.model.ActionlistenerImplementation;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Serv2Test {

    /**
     * The token the server answers with. It must come back stored as token1 and as the wmsAuthSign
     * query value of the stream request.
     */
    private static final String TOKEN = "c2VydjItdG9rZW4tMjAyNg";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        StubServerSupport.start();
    }

    @Test
    public void serv2AndMsplash22OpenTheDashboard() {
        DBoard caller = Robolectric.buildActivity(DBoard.class).get();
        // The "serv2" section name is what routes DBoard's click to DashBoardActivity.
        new ActionlistenerImplementation().onClickSction(caller, "serv2");
        assertEquals(DashBoardActivity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());

        Msplash22 splash = Robolectric.buildActivity(Msplash22.class).setup().get();
        // The splash delay is checked from both sides: nothing is started at 1900 ms, and the
        // dashboard is started, with the splash finishing, at 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(DashBoardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void liveTvLoadsTheSportsChannelsAndPlaysOneSigned() throws Exception {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ((GridView) dashboard.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        Intent load = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Msplash2.class.getName(), load.getComponent().getClassName());

        Msplash2 splash = Robolectric.buildActivity(Msplash2.class, load).setup().get();
        // The catalogue answer arrives off the main thread, so the test polls until the splash has
        // started its next screen.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent list = shadowOf(splash).getNextStartedActivity();
        assertEquals(StreamActivity.class.getName(), list.getComponent().getClassName());
        SharedPreferences stored = context.getSharedPreferences("MiadfpPref", 0);
        assertEquals("https://streamhost.example/serv2/", stored.getString("mbaseurl", null));
        assertEquals(TOKEN, stored.getString("token1", null));

        StreamActivity streams = Robolectric.buildActivity(StreamActivity.class, list).setup().get();
        GridView grid = streams.findViewById(R.id.gridView1);
        ListAdapter adapter = grid.getAdapter();
        List<Object> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getItem(i));
        }
        // Only the two sports channels are listed, in the order the adapter holds them.
        assertEquals(List.of("Serv Sports 1", "Serv Sports 2"), titles);

        grid.performItemClick(null, 1, 0);
        Intent play = shadowOf(streams).getNextStartedActivity();
        assertEquals(Exo2.class.getName(), play.getComponent().getClassName());
        Robolectric.buildActivity(Exo2.class, play).setup();
        // Tapping position 1 plays the second channel, on the stored base URL with the stored
        // token attached.
        waitForRequest("GET streamhost.example /serv2/live/sports2.m3u8?wmsAuthSign=" + TOKEN);
    }

    @Test
    public void catalogueWithoutSportsOrNoAnswerClosesTheSplashWithoutAChannelRequest() throws Exception {
        // The device id is sent as device_id on the catalogue request, which lets this test pick
        // the catalogue answer for "nosports".
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "nosports");
        Msplash2 splash = Robolectric.buildActivity(Msplash2.class).setup().get();
        waitForRequest("/serv2/api.php?device_id=nosports");
        waitFor(splash::isFinishing);
        assertEquals("Problem with the server", ShadowToast.getTextOfLatestToast());
        // No request line carries cat_id=, so no channel list was ever asked for.
        for (String line : StubServerSupport.requests()) {
            assertFalse(line, line.contains("cat_id="));
        }
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // A first launch whose catalogue request fails has no cached catalogue to fall back on.
        context.getSharedPreferences("MiadfpPref", 0).edit().clear().commit();
        ShadowToast.reset();
        ActivityController<Msplash2> offline = Robolectric.buildActivity(Msplash2.class);
        // The client field is replaced between build and setup, so that every request made once
        // the lifecycle runs throws before reaching the network.
        ReflectionHelpers.setField(offline.get(), "client", new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("no network");
        }).build());
        offline.setup();
        waitFor(offline.get()::isFinishing);
        assertEquals("Problem with the server", ShadowToast.getTextOfLatestToast());
    }
}
