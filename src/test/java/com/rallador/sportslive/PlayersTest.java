/*
 * Robolectric tests for the Exo1 player and its subclasses, run against the stub server. Before
 * each player is built, play() stores a link under the key that player reads, as its caller would.
 * The tests then wait for that exact request at the server and check which headers it carries.
 * Only one player runs at a time: stop() tears the previous one down both before each play() and
 * after each test. Other tests cover a pause that must hold when the stream reports READY, and a
 * refused stream that finishes Exo1 with a toast.
 */
package com.rallador.sportslive;

import static com.rallador.sportslive.StubServerSupport.waitFor;
import static com.rallador.sportslive.StubServerSupport.waitForRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    private static final String HOST = "https://streamhost.example";
    private SharedPreferences prefs;
    /**
     * The controller of the player started last. It is kept so stop() can run its pause, stop and
     * destroy lifecycle before the next player starts or the test ends.
     */
    private ActivityController<? extends Exo1> playing;

    @Before
    public void server() throws Exception {
        StubServerSupport.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LiveSpPref", Context.MODE_PRIVATE);
    }

    @After
    public void stop() {
        if (playing != null) {
            playing.pause().stop().destroy();
            playing = null;
        }
    }

    /** Stores the link under the player's key, as its caller does, and starts the player. */
    private Exo1 play(Class<? extends Exo1> player, String key, String link) {
        stop();
        prefs.edit().putString(key, link).commit();
        playing = Robolectric.buildActivity(player).setup();
        return playing.get();
    }

    @Test
    public void eachPlayerRequestsItsStoredLink() throws Exception {
        // "mheaders" is Exo1's alone: Exo4 reads Exo1's link key but must not send them.
        prefs.edit().putString("mheaders", "Referer: https://schedule.example/").commit();
        Map<Class<? extends Exo1>, String> players = Map.of(Exo2.class, "chanelstreamlink", Exo3.class, "mlinkstream",
                Exo4.class, "mlinkstream", Exo5.class, "mhdeaerstream", Exo6.class, "chstreamlink", Exo7.class, "streamlinkswf");
        for (Map.Entry<Class<? extends Exo1>, String> player : players.entrySet()) {
            Class<? extends Exo1> type = player.getKey();
            // Exo3 plays a file link; the others live HLS.
            String path = type == Exo3.class ? "/files/exo3.mp4" : "/live/" + type.getSimpleName().toLowerCase() + ".m3u8";
            play(type, player.getValue(), HOST + path);
            // waitForRequest returns the text of the matched request, which must not carry the
            // stored Referer header.
            assertFalse(type.getSimpleName(), waitForRequest("GET streamhost.example " + path).contains("Referer"));
        }
    }

    @Test
    public void exo1AndExo5SendTheirStoredHeaders() throws Exception {
        // Several stored headers are joined by ';', and each is expected as its own request
        // header.
        prefs.edit().putString("mheaders", "Referer: https://a.example/;Origin: https://a.example").commit();
        play(Exo1.class, "mlinkstream", HOST + "/live/exo1.m3u8");
        waitForRequest("GET streamhost.example /live/exo1.m3u8", "Referer: https://a.example/", "Origin: https://a.example");

        // Exo5 takes its headers from after the '|' in its link. So the c.example values reach the
        // server, not the a.example ones stored under mheaders.
        play(Exo5.class, "mhdeaerstream", HOST + "/live/exo5h.m3u8|Referer: https://c.example/;Origin: https://c.example");
        waitForRequest("GET streamhost.example /live/exo5h.m3u8", "Referer: https://c.example/", "Origin: https://c.example");
    }

    @Test
    public void aPauseInTheControlsHoldsWhenTheStreamIsReady() {
        Exo1 exo1 = play(Exo1.class, "mlinkstream", HOST + "/live/exo1.m3u8");
        exo1.player.setPlayWhenReady(false);
        // The stand-in's segments are missing, so the player never gets READY here: its own
        // listener set hands the state that a playing stream reports to Exo1's listener.
        Object listeners = ReflectionHelpers.getField(ReflectionHelpers.getField(exo1.player, "player"), "listeners");
        // Only listeners declared inside Exo1 are called, so the player's other listeners never
        // see the forged READY state.
        for (Object holder : (Set<?>) ReflectionHelpers.getField(listeners, "listeners")) {
            Object listener = ReflectionHelpers.getField(holder, "listener");
            if (listener.getClass().getEnclosingClass() == Exo1.class) {
                ((Player.EventListener) listener).onPlayerStateChanged(false, Player.STATE_READY);
            }
        }
        // The state change must not turn playback back on while the user's pause is set.
        assertFalse(exo1.player.getPlayWhenReady());
    }

    @Test
    public void aRefusedStreamEndsExo1() throws Exception {
        // Clears any stored headers, so the refused request is a bare GET of the offline path.
        prefs.edit().remove("mheaders").commit();
        Exo1 exo1 = play(Exo1.class, "mlinkstream", HOST + "/offline/exo1.m3u8");
        waitForRequest("GET streamhost.example /offline/exo1.m3u8");
        // The player's retry delays run on Robolectric's clock, which moves only when told.
        waitFor(() -> {
            // Each poll moves the clock by 500 ms so that pending retries run, then checks whether
            // Exo1 has finished.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return exo1.isFinishing();
        });
        assertEquals("Server is not responding", ShadowToast.getTextOfLatestToast());
    }
}
