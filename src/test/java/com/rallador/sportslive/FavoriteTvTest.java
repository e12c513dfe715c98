/*
 * Robolectric tests for MixActivity, the "Favorite TV" screen, together with static helpers shared
 * by the other test classes. open() stores the config file, optionally edited, and a start date in
 * LiveSpPref, then builds a screen that reads them. fromDashboard() instead gets the real intent
 * by clicking a dashboard card. tap() clicks a grid position, and the tests check which player
 * class starts and which LiveSpPref key holds the link. Server refusals, a missing network, an
 * installed replacement package and an empty or missing channel list are all covered.
 */
package com.rallador.sportslive;

import static com.rallador.sportslive.StubServerSupport.waitFor;
import static com.rallador.sportslive.StubServerSupport.waitForRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galdarex.home.ui.ExoMediaPlayerHTTPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTvTest {

    /**
     * Base of every expected link; the stream requests below go to this host.
     */
    static final String HOST = "https://streamhost.example/";
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void server() throws Exception {
        StubServerSupport.start();
    }

    /** The device's MOBILE and WIFI networks, connected or not. */
    static void network(boolean connected) {
        // Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI, and names[type] gives
        // the matching type name.
        String[] names = {"MOBILE", "WIFI"};
        for (int type = 0; type < 2; type++) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true,
                    connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            // The type name is set by reflection, so that getTypeName() on each NetworkInfo
            // reports MOBILE or WIFI.
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            shadowOf(app().getSystemService(ConnectivityManager.class)).setNetworkInfo(type, info);
        }
    }

    /** Runs the launcher and the dashboard, taps the card labelled label and answers its intent. */
    public static Intent fromDashboard(String label) throws Exception {
        DBoard board = StartTest.dashboard();
        LinearLayout cards = board.findViewById(R.id.actiontem);
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Clicks every card whose label equals label exactly. The result is null if no card
            // matched or the click started nothing.
            if (((TextView) cards.getChildAt(i).findViewById(R.id.label)).getText().toString().equals(label)) {
                cards.getChildAt(i).performClick();
            }
        }
        return shadowOf(board).getNextStartedActivity();
    }

    /** Stores the stand-in's config (edited by edit) as the launcher does, and starts screen. */
    public static <T extends Activity> T open(Class<T> screen, String startdate, String... edit) throws Exception {
        // The path is relative to the working directory. edit[0] is a regular expression given to
        // replaceFirst, so only its first match is replaced, and a literal brace has to be written
        // as "\\{".
        String config = Files.readString(Paths.get("stubs/server/data/streamhost.example/app/config.json"));
        app().getSharedPreferences("LiveSpPref", 0).edit().putString("startdate", startdate)
                .putString("mmshikidata", edit.length > 0 ? config.replaceFirst(edit[0], edit[1]) : config).commit();
        return Robolectric.buildActivity(screen, new Intent(app(), screen)).setup().get();
    }

    public static void tap(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridView1);
        // A real item view from the adapter is passed as the clicked view, so a listener that
        // reads the view gets one.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
    }

    static void toast(String text) throws Exception {
        // Toasts may follow a background answer, so the text is polled until it matches.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachCategoryReachesItsScreenWithItsLink() throws Exception {
        MixActivity mix = Robolectric.buildActivity(MixActivity.class, fromDashboard("Favorite TV")).setup().get();
        // Row i is grid position i: the class it must start, the LiveSpPref key holding its link,
        // and the expected link.
        Object[][] expected = {
                {ExoMediaPlayerHTTPActivity.class, "channelID", "3"},
                {Exo2.class, "chanelstreamlink", HOST + "live/token.m3u8?token=Xk7Qm2p9Rt4V8Yz3Bc6D1Fg5Hj0K7Lm2Np9Qr4St8Uv3Wx6Yz1Ab5Cd0Ef7Gh"},
                {Exo2.class, "chanelstreamlink", HOST + "live/direct.m3u8"},
                {Exo4.class, "mlinkstream", HOST + "live/cricket.m3u8"},
                {Exo5.class, "mhdeaerstream", HOST + "live/header.m3u8|Referer: " + HOST + ";Origin: https://streamhost.example"},
                {Exo6.class, "chstreamlink", HOST + "live/football.m3u8"},
                {Exo7.class, "streamlinkswf", HOST + "live/match1.m3u8"},
                {mWebView.class, "chanelstreamlink", HOST + "pages/web.html"},
                {Exo3.class, "mlinkstream", HOST + "files/clip.mp4"},
                {Exo3.class, "mlinkstream", HOST + "files/sports-360.mp4"},
                {Exo2.class, "chanelstreamlink", HOST + "live/bein/b42.m3u8"}};
        for (int i = 0; i < expected.length; i++) {
            tap(mix, i);
            waitFor(() -> shadowOf(mix).peekNextStartedActivity() != null);
            Intent next = shadowOf(mix).getNextStartedActivity();
            assertEquals(((Class<?>) expected[i][0]).getName(), next.getComponent().getClassName());
            assertEquals(expected[i][2], app().getSharedPreferences("LiveSpPref", 0).getString((String) expected[i][1], null));
            // Position 7 is a web page, checked by what the WebView loads. Position 9 is built as
            // a player, to prove Exo3 requests the stored file.
            if (i == 7) {
                mWebView web = Robolectric.buildActivity(mWebView.class, next).setup().get();
                assertEquals(expected[i][2], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            } else if (i == 9) {
                Robolectric.buildActivity(Exo3.class, next).setup();
                waitForRequest("GET streamhost.example /files/sports-360.mp4");
            }
        }
    }

    @Test
    public void beforeTheLeagueStartsTheTemporaryListShows() throws Exception {
        // A start date far in the future makes the screen show a single temporary entry instead of
        // the league list.
        MixActivity mix = open(MixActivity.class, "2999-01-01");
        assertEquals(1, ((GridView) mix.findViewById(R.id.gridView1)).getCount());
        tap(mix, 0);
        assertEquals(Exo2.class.getName(), shadowOf(mix).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HOST + "live/preview.m3u8", app().getSharedPreferences("LiveSpPref", 0).getString("chanelstreamlink", null));
    }

    @Test
    public void failedAnswersOrNoNetworkStartNothing() throws Exception {
        // Rewrites the first "v=sports" in the config to "v=unknown". With that change, tapping
        // position 9 toasts "Link does not work".
        MixActivity mix = open(MixActivity.class, "2020-01-01", "v=sports", "v=unknown");
        tap(mix, 9);
        toast("Link does not work");
        // Positions 1 and 10 get their links from token.php and bein.php. With the server told to
        // refuse that path, each tap toasts "Server not responding".
        for (String[] tapped : new String[][]{{"1", "/app/token.php"}, {"10", "/app/bein.php"}}) {
            ShadowToast.reset();
            StubServerSupport.refuse(tapped[1], 1);
            tap(mix, Integer.parseInt(tapped[0]));
            toast("Server not responding");
        }
        // Both networks are disconnected, and tapping position 3 toasts instead of starting a
        // player. After all these taps the activity queue is still empty.
        network(false);
        tap(mix, 3);
        toast("No Internet Connection");
        assertNull(shadowOf(mix).getNextStartedActivity());
    }

    @Test
    public void withTheNewAppInstalledATapShowsTheMoveDialog() throws Exception {
        // Inserts a newpackage key right after the config's opening brace. Since that package is
        // installed, a tap opens the move dialog instead of a player.
        MixActivity mix = open(MixActivity.class, "2020-01-01", "\\{", "{\"newpackage\": \"com.rallador.sportslive2\",");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.rallador.sportslive2";
        shadowOf(app().getPackageManager()).installPackage(info);
        tap(mix, 3);
        assertNull(shadowOf(mix).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Runs the positive button's queued work, which starts the market intent for the new
        // package.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.rallador.sportslive2", shadowOf(mix).getNextStartedActivity().getDataString());
    }

    @Test
    public void anEmptyOrMissingChannelListClosesTheScreen() throws Exception {
        // A size of 0 closes the screen with a toast. The second half removes the stored config
        // entirely, with the same result.
        MixActivity mix = open(MixActivity.class, "2020-01-01", "\"size\": \"11\"", "\"size\": \"0\"");
        assertEquals("Problem with the server", ShadowToast.getTextOfLatestToast());
        assertTrue(mix.isFinishing());

        ShadowToast.reset();
        app().getSharedPreferences("LiveSpPref", 0).edit().remove("mmshikidata").commit();
        MixActivity unsaved = Robolectric.buildActivity(MixActivity.class).setup().get();
        assertEquals("Problem with the server", ShadowToast.getTextOfLatestToast());
        assertTrue(unsaved.isFinishing());
    }
}
