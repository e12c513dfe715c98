/*
 * Reuses Schedule's loading and parsing but takes the "highlights" section of the answer and shows
 * it as a list of highlight cards. Only the first link button acts: it stores the game's stream
 * and headers, shows an interstitial and opens Exo1. The other two buttons do nothing.
 */
package com.rallador.sportslive;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallador.sportslive.adpter.RecyclerViewHighLightsAdapter;
import com.rallador.sportslive.model.Game;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Highlights: the "highlights" games of Schedule's answer. Watch plays the game's stream in Exo1.
 */
public class Hilit extends Schedule {

    @Override
    public void processmydata(JSONObject response) {
        // parseProcessdata fills matchList from the named section, and the progress view is hidden
        // whether or not any games were found.
        parseProcessdata(response, "highlights");
        progressbar.setVisibility(View.GONE);
        // An empty result leaves the list without an adapter.
        if (matchList.size() > 0)
            setAdapter(matchList);
    }

    @Override
    public void setAdapter(ArrayList<Game> list) {
        RecyclerViewHighLightsAdapter highlights = new RecyclerViewHighLightsAdapter(this, list);
        highlights.setOnItemClickListener(new RecyclerViewHighLightsAdapter.OnItemClick() {
            @Override
            public void OnLink1Click(Game game) {
                editor.putString("mlinkstream", game.getMatchStream());
                editor.putString("mheaders", game.getPrimaryHeaders());
                // Both values are committed before Exo1 starts, so it reads the new link and
                // headers.
                editor.commit();
                showinterstAd();
                startActivity(new Intent(Hilit.this, Exo1.class));
            }

            @Override
            public void OnLink2Click(Game game) {
            }

            @Override
            public void OnLink3Click(Game game) {
            }
        });
        RecyclerView recycler = findViewById(R.id.secdulerecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(highlights);
    }
}
