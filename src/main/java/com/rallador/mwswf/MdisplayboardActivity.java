/*
 * Builds the channel pages from the config JSON that SplashActivity cached under "mmshikidata" and
 * shows them in a grid. On a tap, Mgwsif looks for the stream link inside the chosen page, and the
 * progress view stays visible until its answer arrives on the main thread. A found link is stored
 * under "streamlinkswf" and Exo7 is started, while "fail" only shows a toast. If the "newpackage"
 * app is installed, the tap shows the moved-app dialog instead.
 */
package com.rallador.mwswf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rallador.mutoil.AppInstalled;
import com.rallador.mutoil.Mgwsif;
import com.rallador.sportslive.Exo7;
import com.rallador.sportslive.R;
import com.rallador.sportslive.adpter.GridviewChanelAdapterNewLive;
import com.rallador.sportslive.model.LiveChanel;
import com.rallador.sportslive.model.MswfCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * My TV: the channel pages of the cached config ("swfsize" and "swflink1".."swflinkN", each
 * "name:::url"). A tap resolves the page to its stream and plays it in Exo7.
 */
public class MdisplayboardActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate. The click handler looks up pages by grid position, so this order
     * must match the adapter's.
     */
    ArrayList<LiveChanel> pages = new ArrayList<>();
    LinearLayout progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_channel2);
        progressBar = findViewById(R.id.linlaHeaderProgress);

        final SharedPreferences sharedPref = getSharedPreferences("LiveSpPref", MODE_PRIVATE);
        try {
            JSONObject jobj = new JSONObject(sharedPref.getString("mmshikidata", null));
            // "swfsize" holds the count as a string, and a value that is not a number ends parsing
            // with NumberFormatException.
            int size = Integer.parseInt(jobj.getString("swfsize"));
            for (int i = 0; i < size; i++) {
                String[] page = jobj.getString("swflink" + (i + 1)).split(":::");
                // Every page gets the category "7".
                pages.add(new LiveChanel(page[0], page[1], "7"));
            }
        } catch (JSONException | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
        // A failure part way through keeps the pages read so far, and only an empty list closes
        // the screen.
        if (pages.isEmpty()) {
            Toast.makeText(this, "Problem with the server", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here keeps the grid from being set up on an activity that is finishing.
            return;
        }

        GridView gridView = findViewById(R.id.gridView1);
        gridView.setAdapter(new GridviewChanelAdapterNewLive(this, pages));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The check runs on each tap, so installing the new app blocks playback without
                // restarting this screen.
                if (AppInstalled.isInstalled(MdisplayboardActivity.this)) {
                    AppInstalled.showDialog(MdisplayboardActivity.this);
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);
                Mgwsif.getData(MdisplayboardActivity.this, pages.get(position).getUrl(), new MswfCallback() {
                    @Override
                    public void oncomplete(String swflink) {
                        progressBar.setVisibility(View.GONE);
                        // The comparison ignores case, though Mgwsif answers exactly "fail".
                        if (!swflink.equalsIgnoreCase("fail")) {
                            sharedPref.edit().putString("streamlinkswf", swflink).commit();
                            startActivity(new Intent(MdisplayboardActivity.this, Exo7.class));
                        } else {
                            Toast.makeText(MdisplayboardActivity.this, "Server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
