/*
 * Alternate splash that shows the activity_serv2 layout for two seconds, then opens
 * DashBoardActivity and finishes, making no network calls.
 */
package com.rallador.mmssver.authentication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.rallador.mmssver.view.DashBoardActivity;
import com.rallador.sportslive.R;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class Msplash22 extends Authparentactivity {
    SharedPreferences.Editor editor;
    SharedPreferences sharedPref;
    ProgressBar simpleProgressBar;
    OkHttpClient client = new OkHttpClient();
    protected ConcurrentHashMap<String, String> dataMap;
    startDataSetModel datamodel;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serv2);
        simpleProgressBar=(ProgressBar) findViewById(R.id.simpleProgressBar); // initiate progress bar

        // A Handler created on the main thread posts back to it, so the activity switch runs on
        // the UI thread after the 2000 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(Msplash22.this,DashBoardActivity.class);
                Msplash22.this.startActivity(mainIntent);

                // Finishing removes the splash, so Back from the dashboard does not return to it.
                Msplash22.this.finish();
            }
        }, 2000);

    }
}
