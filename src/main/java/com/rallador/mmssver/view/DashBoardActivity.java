/*
 * Shows a grid with a single "Live TV" tile built from the dashboard drawable. A tap on it starts
 * Msplash2 on top of this activity, which stays in the back stack.
 */
package com.rallador.mmssver.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallador.mmssver.adapter.GridviewdashAdapter;
import com.rallador.mmssver.authentication.Msplash2;
import com.rallador.mmssver.util.dashboardobj;
import com.rallador.sportslive.R;

import java.util.ArrayList;

/**
 * The serv2 dashboard: a "Live TV" tile that loads the catalogue.
 */
public class DashBoardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_channel2);

        ArrayList<dashboardobj> tiles = new ArrayList<>();
        // With a single tile, position is always 0, and the click handler does not read it.
        tiles.add(new dashboardobj("Live TV", R.drawable.appicon));
        GridView gridView = findViewById(R.id.gridView1);
        gridView.setAdapter(new GridviewdashAdapter(this, tiles));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap starts a new Msplash2, so repeated taps can stack several of them.
                startActivity(new Intent(DashBoardActivity.this, Msplash2.class));
            }
        });
    }
}
