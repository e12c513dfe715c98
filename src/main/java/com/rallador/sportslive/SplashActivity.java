/*
 * Fetches the config JSON at high priority and writes its full text under "mmshikidata" in
 * "LiveSpPref". It also copies whichever of the four listed keys are present, then starts DBoard
 * and finishes, so Back does not return here. On a network or parse error it shows a toast and
 * finishes without opening another screen.
 */
package com.rallador.sportslive;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

/**
 * Launcher. It loads the config from its server, caches the whole of it under "mmshikidata" with
 * the dates and names the other screens read, then opens the dashboard.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serv2);

        AndroidNetworking.get(getResources().getString(R.string.configurl))
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        SharedPreferences.Editor editor = getSharedPreferences("LiveSpPref", MODE_PRIVATE).edit();
                        editor.putString("mmshikidata", response.toString());
                        // A key missing from the answer is skipped, so a value cached under it
                        // earlier stays as it was.
                        for (String key : new String[]{"startdate", "startdateLiveScore", "mtvname", "mtvonename"}) {
                            if (response.has(key)) {
                                // optString stores numbers or booleans as their text.
                                editor.putString(key, response.optString(key));
                            }
                        }
                        // commit blocks until the data is written, so the screens opened next read
                        // the new config.
                        editor.commit();
                        startActivity(new Intent(SplashActivity.this, DBoard.class));
                        finish();
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(SplashActivity.this, "Server not responding", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
