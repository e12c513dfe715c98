/*
 * Prints the launcher activities the manifest declares for the package. It then builds the
 * dashboard through StartTest.dashboard() and clicks each card in turn, recording what that click
 * started. Finally it follows the serv2 chain, building each screen from the intent the previous
 * one started. The shared StubServerSupport answers the network calls, and the fixed device id
 * decides what catalogue is sent.
 */
package com.rallador.sportslive;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.rallador.mmssver.authentication.Msplash2;
import com.rallador.mmssver.authentication.Msplash22;
import com.rallador.mmssver.view.DashBoardActivity;
import com.rallador.mmssver.view.StreamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start (not part of the test suite): both launcher entries under Robolectric with
 * the stand-in server, printing each screen they reach, the dashboard's cards and the screen each
 * card opens, and the serv2 catalogue's channels.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServerSupport.start();
        // A fixed ANDROID_ID, which the serv2 catalogue request sends as device_id. Serv2Test
        // shows that another id, "nosports", brings back a catalogue without sports.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60");
        // Limiting the launcher query to this package lists only the app's own entry points.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.rallador.sportslive");
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            System.out.println("launcher entry: " + entry.activityInfo.name);
        }
        DBoard dashboard = StartTest.dashboard();
        System.out.println("screens: SplashActivity -> DBoard");
        LinearLayout cards = dashboard.findViewById(R.id.actiontem);
        for (int i = 0; i < cards.getChildCount(); i++) {
            // getNextStartedActivity removes one queued intent per card. So a card that starts
            // nothing prints "nothing", and an intent with no component, such as a plain URI view,
            // prints its data instead.
            cards.getChildAt(i).performClick();
            Intent opened = shadowOf(dashboard).getNextStartedActivity();
            System.out.println("card: " + ((TextView) cards.getChildAt(i).findViewById(R.id.label)).getText()
                    + " -> " + (opened == null ? "nothing" : opened.getComponent() != null
                    ? opened.getComponent().getShortClassName() : opened.getData()));
        }

        // Msplash22 is given the launcher intent aimed at itself, as if started from its launcher
        // entry.
        Msplash22 splash = Robolectric.buildActivity(Msplash22.class, new Intent(launcher).setClass(RuntimeEnvironment.getApplication(), Msplash22.class)).setup().get();
        // 2000 ms covers the splash delay that Serv2Test measures, after which the dashboard
        // intent is queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        DashBoardActivity catalogue = Robolectric.buildActivity(DashBoardActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((GridView) catalogue.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        Msplash2 load = Robolectric.buildActivity(Msplash2.class, shadowOf(catalogue).getNextStartedActivity()).setup().get();
        // Msplash2 gets the catalogue in the background, so the test polls before taking the
        // StreamActivity intent.
        StubServerSupport.waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);
        StreamActivity streams = Robolectric.buildActivity(StreamActivity.class, shadowOf(load).getNextStartedActivity()).setup().get();
        System.out.println("screens: Msplash22 -> DashBoardActivity -> Msplash2 -> StreamActivity");
        ListAdapter channels = ((GridView) streams.findViewById(R.id.gridView1)).getAdapter();
        for (int i = 0; i < channels.getCount(); i++) {
            System.out.println("channel: " + channels.getItem(i));
        }
    }
}
