/*
 * Parses the JSON under "channelData" in "MiadfpPref", turns each "LIVETV" entry into a chanelobj
 * and shows the entries in a grid. A tap appends the stored "token1" to the chosen link as a
 * wmsAuthSign parameter. It then writes the result to "chanelstreamlink" in "LiveSpPref" and
 * starts Exo2, which plays the link stored under that key.
 */
package com.rallador.mmssver.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rallador.mmssver.adapter.GridviewChanelAdapter;
import com.rallador.mmssver.util.chanelobj;
import com.rallador.sportslive.Exo2;
import com.rallador.sportslive.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channels that Msplash2 stored as "channelData". A tap plays the channel's link, signed with
 * the stored token, in Exo2.
 */
public class StreamActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_channel2);

        final SharedPreferences sharedPref = getSharedPreferences("MiadfpPref", MODE_PRIVATE);
        final ArrayList<chanelobj> channels = new ArrayList<>();
        try {
            // A parse error stops the loop, so the channels read before it stay in the list and
            // the grid still shows them next to the toast.
            JSONArray list = new JSONObject(sharedPref.getString("channelData", null)).getJSONArray("LIVETV");
            for (int i = 0; i < list.length(); i++) {
                JSONObject channel = list.getJSONObject(i);
                channels.add(new chanelobj(channel.getString("channel_title"), channel.getString("image"), channel.getString("channel_url")));
            }
        } catch (JSONException | NullPointerException e) {
            Toast.makeText(this, "Problem with the server", Toast.LENGTH_SHORT).show();
        }

        GridView gridView = findViewById(R.id.gridView1);
        gridView.setAdapter(new GridviewChanelAdapter(this, channels));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String link = channels.get(position).getChannelurl();
                link += (link.contains("?") ? "&" : "?") + "wmsAuthSign=" + sharedPref.getString("token1", "");
                // commit writes synchronously, so the link is stored before Exo2 starts and reads
                // it.
                getSharedPreferences("LiveSpPref", MODE_PRIVATE).edit().putString("chanelstreamlink", link).commit();
                startActivity(new Intent(StreamActivity.this, Exo2.class));
            }
        });
    }
}
