/*
 * Robolectric tests for Score_MainActivity's link grid and the Web_View screen it opens. Before
 * each test, two static counters are reset and a fresh activity is built, so each test starts from
 * the same state. The tests walk the children of the lay1 container in order and sort each one
 * into a title Button, an ad banner or a row of tiles. They then match these, one entry at a time,
 * against score.regular. Further checks cover the intent and interstitial that follow tile taps,
 * and the Web_View page with and without a network.
 */
package com.rallador.livescore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.rallador.sportslive.JFBAdd;
import com.rallador.sportslive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveScoreTest {

    private Score_MainActivity score;
    private LinearLayout grid;

    @Before
    public void open() {
        // Both counters are static: an earlier Score_MainActivity would shift them.
        Score_MainActivity.count = 1;
        Score_MainActivity.clickcount = 1;
        score = Robolectric.buildActivity(Score_MainActivity.class).setup().get();
        // The container whose direct children are the title buttons, the banners and the tile
        // rows, in list order.
        grid = score.findViewById(R.id.lay1);
    }

    /**
     * A banner is recognised only by an AdView as its first child, because a tile row is also a
     * LinearLayout.
     */
    private static boolean isBanner(View view) {
        return view instanceof LinearLayout && ((ViewGroup) view).getChildAt(0) instanceof AdView;
    }

    @Test
    public void everyLinkIsATileInRowsUnderItsTitleWithABannerBeforeEverySecondTitle() {
        // The next index walks through links once, in the same order the layout was built, so each
        // title and each tile consumes exactly one entry.
        List<dataObj> links = score.regular;
        int next = 0;
        int titles = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof Button) {
                // Entries that become title buttons carry a drawable id of -1, and that is what
                // marks them in regular.
                assertEquals(-1, links.get(next).getDrawable_id());
                assertEquals(links.get(next++).getName(), ((Button) child).getText().toString());
                // With titles counting earlier titles, the 2nd, 4th, 6th... titles (titles = 1, 3,
                // 5) must sit right after a banner, and the others must not. For example, the
                // first title (titles = 0, or i = 0) expects no banner.
                assertEquals("banner before title " + (titles + 1), titles % 2 == 1, i > 0 && isBanner(grid.getChildAt(i - 1)));
                titles++;
            } else if (!isBanner(child)) {
                LinearLayout row = (LinearLayout) child;
                for (int t = 0; t < row.getChildCount(); t++) {
                    dataObj link = links.get(next++);
                    View tile = row.getChildAt(t);
                    assertEquals(link.getName(), ((TextView) tile.findViewById(R.id.text1)).getText().toString());
                    assertEquals(link.getName(), link.getDrawable_id(),
                            shadowOf(((ImageView) tile.findViewById(R.id.image1)).getDrawable()).getCreatedFromResId());
                    // Only a row's last tile has lin_break 1. For a row of three tiles the
                    // expected values are 0, 0, 1.
                    assertEquals(link.getName() + " closes its row", t == row.getChildCount() - 1 ? 1 : 0, link.getLin_break());
                }
            }
        }
        // Every link was placed: none left over, and the 10 titles match the entries with drawable
        // id -1.
        assertEquals(links.size(), next);
        assertEquals(10, titles);
    }

    @Test
    public void aTileOpensItsLinkInWebViewAndEverySecondTapMakesAnInterstitial() throws Exception {
        List<View> tiles = new ArrayList<>();
        List<String> tileLinks = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // Tiles are gathered in layout order, so tiles.get(n) lines up with tileLinks.get(n),
            // which holds regular's non-title entries in the same order.
            if (!(child instanceof Button) && !isBanner(child)) {
                for (int t = 0; t < ((ViewGroup) child).getChildCount(); t++) {
                    tiles.add(((ViewGroup) child).getChildAt(t));
                }
            }
        }
        for (dataObj link : score.regular) {
            if (link.getDrawable_id() != -1) {
                tileLinks.add(link.getLink());
            }
        }
        List<JFBAdd> interstitials = new ArrayList<>();
        Intent opened = null;
        // Taps tiles 0, 1 and 2, then the last tile. After each tap, the intent it started and the
        // activity's current mFbAdd are recorded.
        for (int n : new int[]{0, 1, 2, tiles.size() - 1}) {
            tiles.get(n).performClick();
            interstitials.add(score.mFbAdd);
            opened = shadowOf(score).getNextStartedActivity();
            assertEquals(Web_View.class.getName(), opened.getComponent().getClassName());
            assertEquals(tileLinks.get(n), opened.getStringExtra("url"));
        }
        // With clickcount reset to 1, the first tap makes no interstitial and the second makes
        // one. The third keeps that one, and the fourth tap replaces it with a new one.
        assertNull(interstitials.get(0));
        assertNotNull(interstitials.get(1));
        assertSame(interstitials.get(1), interstitials.get(2));
        assertNotSame(interstitials.get(2), interstitials.get(3));
        assertNotNull(interstitials.get(3));

        // The last intent is the last tile's, so the page opened here must load that tile's link
        // with the default cache mode and no alert.
        Web_View page = Robolectric.buildActivity(Web_View.class, opened).setup().get();
        WebView web = page.findViewById(R.id.webViewAndroid);
        assertEquals("https://www.espn.in/golf/", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_DEFAULT, web.getSettings().getCacheMode());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The bar's progress threads stop once it is full, a second after the page opens.
        Thread.sleep(2000);
        // Any thread still running Web_View code would show its class in a stack frame, so none
        // may remain after the wait.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            assertFalse(Arrays.toString(stack).contains(Web_View.class.getName()));
        }
    }

    @Test
    public void webViewWithoutNetworkShowsTheNoConnectionAlert() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A disconnected active network makes Web_View show its alert during setup instead of
        // loading the url.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Robolectric.buildActivity(Web_View.class, new Intent(score, Web_View.class).putExtra("url", "https://www.sofascore.com/")).setup();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("No internet connection", shadowOf(alert).getTitle().toString());
    }
}
