/*
 * Loads a game schedule from a POST request, shows it in a list with live games first, and opens
 * the Exo1 player with the link the user taps. The request URL comes from a string resource. If
 * the request fails it is retried once, and a second failure only shows a toast. The "live" and
 * "upcoming" arrays are both parsed into the shared matchList, dropping games whose links point to
 * play.google.com. A link tap stores the chosen stream and its headers in the "LiveSpPref"
 * preferences before Exo1 starts. Without a network a dialog is shown instead, and both of its
 * buttons close the screen.
 */
package com.rallador.sportslive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.rallador.sportslive.adpter.RecyclerViewGameAdapter;
import com.rallador.sportslive.model.Game;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Schedule extends AppCompatActivity {

    private RecyclerView recyclerview;
    /**
     * Filled by both parseProcessdata calls, then sorted in place. The same list object is handed
     * to the adapter.
     */
    public ArrayList<Game> matchList = new ArrayList<>();
    /**
     * A per-game flag. It is recomputed at the start of each game and decides whether that game is
     * added to the list.
     */
    public boolean containDownloadlink = false;
    LinearLayout progressbar;
    RecyclerViewGameAdapter adapter;
    SharedPreferences mysharedPref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        } catch (NullPointerException e) {

        }
        setContentView(R.layout.scedule);
        recyclerview = (RecyclerView)findViewById(R.id.secdulerecycler);
        progressbar =findViewById(R.id.linlaHeaderProgress);
        // Stays visible until a response has been processed or an error has been handled.
        progressbar.setVisibility(View.VISIBLE);
        mysharedPref = getSharedPreferences(
                "LiveSpPref", Context.MODE_PRIVATE);
        editor = mysharedPref.edit();

        if (haveNetworkConnection()){
            fetchGames();
        }else{
            showDialog();
        }

    }



    /**
     * On error, hides the progress and calls checkagain, which sends the same request once more.
     * There is no further retry after that.
     */
    public void fetchGames(){

        AndroidNetworking.post(getResources().getString(R.string.ffgamepc))
                .setTag("FootyHome")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        processmydata(response);
                    }

                    @Override
                    public void onError(ANError error) {
                        progressbar.setVisibility(View.GONE);

                        checkagain();

                    }
                });
    }

    /**
     * Same request as fetchGames. Its error handler shows a toast rather than retrying, which
     * keeps the retries at exactly one.
     */
    public void checkagain(){
        progressbar.setVisibility(View.VISIBLE);
        AndroidNetworking.post(getResources().getString(R.string.ffgamepc))
                .setTag("FootyHome")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        processmydata(response);
                    }

                    @Override
                    public void onError(ANError error) {
                        progressbar.setVisibility(View.GONE);

                        Toast.makeText(Schedule.this, "Server side Error",Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * "live" is parsed before "upcoming", and then the whole list is sorted.
     */
    public void processmydata(JSONObject response){

        parseProcessdata (response, "live");
        parseProcessdata(response, "upcoming");

        progressbar.setVisibility(View.GONE);

        // live games first
        Collections.sort(matchList, new Comparator<Game>() {
            @Override
            public int compare(Game s1, Game s2) {
                // The operands are swapped on purpose, because Boolean.compareTo orders false
                // before true. For example, with s1 live and s2 not, false.compareTo(true) gives
                // -1, so s1 comes first. Collections.sort is stable, so parse order is kept within
                // each group.
                Boolean valuei1 = s2.isLive();
                Boolean valuei2 = s1.isLive();

                return valuei1.compareTo(valuei2);
            }
        });
        // With no games, no adapter is set and the list stays blank with no message.
        if (matchList!=null&&matchList.size()>0)
            setAdapter(matchList);
    }

    /**
     * Parses one array from the response. Any JSONException, including a missing array or a
     * missing field in one game, stops that array's loop and shows a toast. Games already added
     * stay in the list.
     */
    public void parseProcessdata(JSONObject response, String type) {
        if (response == null) {
            return;
        }

        try {
            JSONArray jsonArray = response.getJSONArray(type);

            int lenth = jsonArray.length();

            for (int i = 0; i < lenth; i++) {
                // Declared for each game, so a game without extra links keeps both empty.
                String migurl="",urlll1="";

                JSONObject gameDataJson = jsonArray.getJSONObject(i);
                // A JSON null is returned here as the text "null", which the check below uses to
                // skip link parsing.
                String additionalLink =gameDataJson.getString("additional_links");
                String leagueName = gameDataJson.getJSONObject("league").getString("name");
                String leagueLogo = gameDataJson.getJSONObject("league").getString("icon");
                String team1 = gameDataJson.getJSONObject("team_one").getString("name");
                String team2 = gameDataJson.getJSONObject("team_two").getString("name");

                String tem1IMG= gameDataJson.getJSONObject("team_one").getString("logo");
                String tem2IMG = gameDataJson.getJSONObject("team_two").getString("logo");

                // Date and time are joined as "yyyy-MM-dd HH:mm:ss" before conversion. If they
                // don't match that form, both values become the fallback text.
                String matchDate = localDate(gameDataJson.getString("date")+" "+gameDataJson.getString("time"));
                String matchTime = localDateTime(gameDataJson.getString("date")+" "+gameDataJson.getString("time"));

                String matchVenue = gameDataJson.getString("venue");
                String streamLink = gameDataJson.getJSONObject("channel").getString("stream").trim();
                // Games whose stream or extra link points at play.google.com are dropped.
                if (streamLink.contains("play.google.com")){
                    containDownloadlink = true;
                }else{containDownloadlink = false;}


                // Extra links are read only when the main stream is not a play.google.com link and
                // the field is not null.
                if (!containDownloadlink && !additionalLink.equals("null")){
                    if (additionalLink.contains("play.google.com")){
                        containDownloadlink = true;
                    }else{
                        containDownloadlink = false;
                        String haddide =gameDataJson.getString("additional_links");
                        // Values of five characters or fewer are treated as having no links.
                        if (haddide.length()>5) {
                            // The expected form is "label;url,label;url", or "label;url" for one
                            // link. A missing entry or a pair without its ";" gives no link.
                            if (haddide.contains(",")){
                                // Only the first two comma-separated entries are used, and a third
                                // one is ignored.
                                String llkk[]=haddide.split(",");
                                String expre[]=llkk[0].split(";");
                                String expre2[]=(llkk.length > 1 ? llkk[1] : "").split(";");
                                // A URL part of four characters or fewer gives no link.
                                if (expre.length > 1 && expre[1].length() > 4) {
                                    migurl = "" + expre[1].trim();
                                }
                                if (expre2.length > 1 && expre2[1].length() > 4) {
                                    urlll1 = "" + expre2[1].trim();
                                }
                            }else {
                                String expre[]=haddide.split(";");
                                // Unlike the two-link form above, this single-link form does not
                                // check the URL length.
                                if (expre.length > 1) migurl= expre[1].trim();
                            }

                        }
                    }
                }
                String primaryHeaders = gameDataJson.getString("primary_headers");
                String otherHeaders = gameDataJson.getString("other_headers");
                // Only 1 counts as live. getInt throws when the field is missing or not numeric,
                // which ends this array's parsing.
                boolean islivee = gameDataJson.getInt("is_live")==1? true : false;


                // The labels for the two extra links are fixed at "Link 2" and "Link 3".
                Game game = new Game(leagueName, leagueLogo, team1, team2, tem1IMG, tem2IMG, matchDate, matchTime,
                        matchVenue, streamLink, migurl, urlll1, "Link 2", "Link 3", primaryHeaders,
                        otherHeaders, islivee);
                // The game is built in every case but added only when no play.google.com link was
                // found.
                if (!containDownloadlink)
                matchList.add(game);



            }
        } catch (JSONException e) {
            progressbar.setVisibility(View.GONE);
            Toast.makeText(this, "Data parsing error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();

        }

    }

    public void setAdapter(ArrayList<Game> list){
        adapter = new RecyclerViewGameAdapter(this, list);

        adapter.setOnItemClickListener(new RecyclerViewGameAdapter.OnItemClick() {
            @Override
            public void OnLink1Click(Game game) {
                // Link 1 is sent with the primary headers, while links 2 and 3 are sent with the
                // other headers.
                editor.putString("mlinkstream", game.getMatchStream());
                editor.putString("mheaders",game.getPrimaryHeaders());
                // Committed synchronously so that Exo1 reads the new link and headers when it
                // starts.
                editor.commit();


                showinterstAd();


                Intent nn= new Intent(Schedule.this,Exo1.class);
                startActivity(nn);


            }

            @Override
            public void OnLink2Click(Game game) {
                editor.putString("mlinkstream", game.getAdditionLink1());
                editor.putString("mheaders",game.getOtherHeaders());
                editor.commit();
                showinterstAd();

                Intent nn= new Intent(Schedule.this,Exo1.class);
                startActivity(nn);
            }

            @Override
            public void OnLink3Click(Game game) {
                editor.putString("mlinkstream", game.getAdditionLink2());
                editor.putString("mheaders",game.getOtherHeaders());
                editor.commit();
                showinterstAd();

                Intent nn= new Intent(Schedule.this,Exo1.class);
                startActivity(nn);
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    /**
     * Static, so the count is shared by every Schedule instance and lasts for the life of the
     * process.
     */
    public static int mmclick=0;

    /**
     * Adds one to the shared tap counter on each link tap.
     */
    public void showinterstAd() {

        if (mmclick % 2 ==0) {

        }
        mmclick=mmclick+1;
    }


    /**
     * Reads the time as Asia/Karachi time (UTC+5) and formats the day in the device's zone. For
     * example, 22:30 in Karachi is 17:30 UTC, so on a device at UTC+9 it is 02:30 and the shown
     * day is one later. Month names follow the default locale.
     */
    public String localDate(String date) {
        try {
            SimpleDateFormat dateOnline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateOnline.setTimeZone(TimeZone.getTimeZone("Asia/Karachi"));
            Date dateObject = dateOnline.parse(date);
            TimeZone tz = TimeZone.getDefault();
            SimpleDateFormat converDate = new SimpleDateFormat("d MMMM yyyy");
            converDate.setTimeZone(tz);
            String getteztime = converDate.format(dateObject);

            return getteztime;
        } catch (Exception e) {
            // Any parse error gives this fixed text instead of a date, so the screen still shows
            // something.
            return  "0000-00-00 00:00:00";

        }

    }

    /**
     * Same conversion as localDate, but formatted as hour and minute followed by day and month,
     * with no year.
     */
    public String localDateTime(String date){
        try {
            SimpleDateFormat dateOnline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateOnline.setTimeZone(TimeZone.getTimeZone("Asia/Karachi"));
            Date dateObject = dateOnline.parse(date);
            TimeZone tz = TimeZone.getDefault();
            SimpleDateFormat converDate = new SimpleDateFormat("HH:mm, d MMMM");
            converDate.setTimeZone(tz);
            String getteztime = converDate.format(dateObject);

            return getteztime;
        } catch (Exception e) {
            return  "0000-00-00 00:00:00";

        }
    }

 @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Checks every network the system reports and counts only types named WIFI or MOBILE that are
     * connected. Any other type counts as no connection.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo= cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }




    /**
     * The dialog can't be cancelled, so the user must pick a button. "Settings" opens the Wi-Fi
     * settings and closes this screen, so the schedule is not reloaded on return.
     */
    private void showDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Schedule.this);
        alertDialog.setMessage("Connect to Wifi/Internet or Quit").setCancelable(false)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        finish();

                    }
                }).setNegativeButton("Quit", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        finish();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }
}
