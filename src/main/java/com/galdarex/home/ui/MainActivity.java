/*
 * Asks the user to pick a category, fetches that category's channels and shows them in an image
 * grid. A tap on a channel saves its id and opens ExoMediaPlayerHTTPActivity. onCreate wires the
 * views and preferences and then opens the category dialog; a choice in it calls
 * getChannelByCatId, whose callback fills the channels field and sets a GridviewImageAdapter on
 * that same list. The static clicked flag keeps a second tap from starting the player twice. It is
 * set on a tap and cleared here when there is no network, or by ExoMediaPlayerHTTPActivity when it
 * is created.
 */
package com.galdarex.home.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galdarex.home.ApiManager;
import com.galdarex.home.Channels;
import com.galdarex.home.Constants;
import com.galdarex.home.RequestResponseListener;
import com.galdarex.home.adapter.GridviewImageAdapter;
import com.galdarex.home.utils.Utils;
import com.rallador.sportslive.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
{
    /**
     * These native methods are bound to the "compression" library, which the static block loads
     * when the class is initialised.
     */
    public native String TokenURL(String app_name_package);
    public static native String getMySmallString();
    public static native String getMyBigString();
    public static native String GetCR(String link_to_play, int index_server);

private final String TAG = "Ad";
static {
        System.loadLibrary("compression");
    }

    ProgressBar simpleProgressBar;
    GridviewImageAdapter MchanelAdatpter;
     ViewGroup viewGroup1;
    private GridView gridView;
    /**
     * Replaced with a new list on each category fetch. The click listener indexes it by grid
     * position, so it must be the same list, in the same order, as the one the adapter shows.
     */
    public ArrayList<Channels> channels;
    LinearLayout progressBar;
    SharedPreferences mysharedPref;
    SharedPreferences.Editor editor;
    /**
     * A static flag shared with ExoMediaPlayerHTTPActivity. While it is true, grid taps are
     * ignored.
     */
    public static boolean clicked=false;
    public static int clickcount=0;

    /**
     * Sends a blocking GET and returns the body with line breaks removed for HTTP 200, or "" for
     * any other status. It must run off the main thread.
     */
    public String sendGet(String URLTOLOAD) throws IOException {

        URL obj = new URL(URLTOLOAD);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestMethod("GET");

        int responseCode = con.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) { // success
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    con.getInputStream()));
            String inputLine;
            StringBuffer response = new StringBuffer();

            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();
            return response.toString();

        }
        return "";

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (NullPointerException e) {
        }

        setContentView(R.layout.grid_channel);
        simpleProgressBar = (ProgressBar) findViewById(R.id.simpleProgressBar);
        gridView = (GridView)findViewById(R.id.gridView1);
        progressBar = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
        // Holds the root view of the inflated grid_channel layout, which is the first child of the
        // content frame.
        viewGroup1 = (ViewGroup)((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);

        mysharedPref = getSharedPreferences("LiveSpPref", 0);
        editor = mysharedPref.edit();

        // The dialog opens before the click listener is attached. The grid stays empty until a
        // category is chosen and its request succeeds.
        chhoseThecateg();


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only the first tap gets through until the flag is cleared, so a quick double tap
                // cannot write the preference twice or start two players.
                if(!clicked) {
                    clicked = true;
                    // The position matches the channels list because the adapter was built from
                    // that list after it was rotated.
                    editor.putString("channelID", channels.get(position).getPkId());
                    editor.commit();
                    startnewscreen();
                }

            }
        });



    }

    public void chhoseThecateg(){

        // A one-element array lets the anonymous listener write the choice. The value -1 means no
        // item is preselected.
        final int[] checkedItem = {-1};
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setIcon(R.drawable.appicon);
        builder.setTitle("Choose the category!");
        final String[] animals = {"Entertainment", "Movies", "Music", "News", "Sports", "Documentary", "Kids"};

        builder.setSingleChoiceItems(animals, checkedItem[0], new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int position) {
                checkedItem[0] = position;
                MainActivity.this.progressBar.setVisibility(View.VISIBLE);
                // Dialog indexes 0 to 6 map to category ids 1 to 7, so picking "Sports" at index 4
                // sends cat_id 5.
                getChannelByCatId(position+1);
                dialog.dismiss();
            }
        });

        // Consuming BACK keeps the dialog open. The only ways out are picking a category or
        // pressing Cancel, which finishes the activity.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        // With this set, a touch outside the dialog does not dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }


    public void startnewscreen(){
        // The player is started only when there is a network. Otherwise the flag is cleared, so a
        // later tap can try again, and the connect-or-quit dialog is shown.
        if(haveNetworkConnection()) {
            Intent i = new Intent(MainActivity.this, ExoMediaPlayerHTTPActivity.class);
            startActivity(i);
        }else
        {
            clicked=false;
            showDialog();
        }
    }

    private void getChannelByCatId(int catid) {
        // A fresh list is created on every call, so picking another category does not add to the
        // channels already loaded.
        channels = new ArrayList<>();
        HashMap<String, String> keyval = new HashMap<>();
        keyval.put("username", "YOUR_API_USERNAME");
        keyval.put("cat_id", String.valueOf(catid));
        keyval.put("payload", Utils.getPayload(MainActivity.this));

        // The endpoint name goes first. Generator gets the full URL and the category id followed
        // by "-1", so category 5 gives "5-1".
        ApiManager.get().post("get_channel_by_catid", Utils.Generator(MainActivity.this,

                (Constants.URL + "get_channel_by_catid"), String.valueOf(catid) + "-1"), keyval, new RequestResponseListener<JSONObject>() {
            @Override
            public void onResult(Boolean success, org.json.JSONObject data) {
                MainActivity.this.progressBar.setVisibility(View.GONE);
                // A null result returns without a toast. The progress layout is already hidden and
                // the grid is left as it was.
                if (success == null) {
                          return;
                }

                    if (success) {
                        try {
                            int status = data.getInt("success");
                            // When status is not positive, nothing is shown and no toast appears.
                            if (status > 0) {
                                JSONArray links = data.getJSONObject("msg").getJSONArray("channels");

                                for (int i = 0; i < links.length(); i++) {
                                    JSONObject channel = links.getJSONObject(i);
                                    // The four stream fields are left empty on this screen. Each
                                    // entry's link_to_play is stored separately with
                                    // setLinktoplay.
                                    Channels channels1 = new Channels(channel.getString("pk_id"),
                                            channel.getString("channel_name"),
                                            channel.getString("img"),
                                            "",
                                            "",
                                            "",
                                            "",
                                            channel.getString("cat_id"),
                                            channel.getString("cat_name"),
                                            channel.getString("country")
                                            );
                                    channels1.setLinktoplay(channel.getString("link_to_play"));
                                    channels.add(channels1);

                                }
                                // Collections.rotate(list, d) moves the item at index i to (i + d)
                                // % size. With 20 items and d = 15, item 5 moves to index 0; with
                                // 10 items and d = 13, item 7 moves to index 0. Lists of 15 to 18
                                // items are not rotated.
                                if (channels != null && channels.size() > 0) {
                                    if (channels.size() > 18) {
                                        Collections.rotate(channels, 15);
                                    } else if (channels.size() < 15) {
                                        Collections.rotate(channels, 13);
                                    }
                                    MchanelAdatpter = new GridviewImageAdapter(MainActivity.this, channels);
                                    gridView.setAdapter(MchanelAdatpter);

                                } else {
                                    Toast.makeText(MainActivity.this, "Unable to get Data", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // If any entry lacks one of the keys, the whole result is dropped with
                            // the "Authorization failed" toast, and no adapter is set for that
                            // fetch.
                            e.printStackTrace();
                            MainActivity.this.progressBar.setVisibility(View.GONE);
                            Toast.makeText(MainActivity.this, "Authorization failed", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        MainActivity.this.progressBar.setVisibility(View.GONE);
                        Toast.makeText(MainActivity.this, "Server error, Please Try again", Toast.LENGTH_SHORT).show();

                    }
                }

        });
    }


    /**
     * Returns Utils.md5 of the literal "null" every time. The arguments and the date and time zone
     * setup do not change the result.
     */
    public static String coder(Context c, String url, String id) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM-dd-yyyy");
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Karachi");
        new GregorianCalendar(timeZone).getTime();
        format.setTimeZone(timeZone);
        String input = "null";
        String z = Utils.md5(input);
        return z;

    }


    /**
     * Returns true if any network whose type name is WIFI or MOBILE reports that it is connected.
     * Networks with other type names are not counted.
     */
    private boolean haveNetworkConnection()
    {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] ni = cm.getAllNetworkInfo();
        for (NetworkInfo netInfo : ni)
        {
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (netInfo.isConnected())
                    haveConnectedWifi = true;
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (netInfo.isConnected())
                    haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The dialog cannot be cancelled. "Settings" opens the Wi-Fi settings screen and finishes this
     * activity, and "Quit" only finishes it.
     */
    private void showDialog()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("Connect to Wifi/Internet or Quit")
                .setCancelable(false)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                        finish();
                    }
                })
                .setNegativeButton("Quit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        AlertDialog alert=builder.create();
        alert.show();
    }

}
