/*
 * Resolves a playable stream for the channel picked on the grid screen and passes it on to the
 * Exo2 player. onCreate resets MainActivity's tap guard and then calls AppInstalled.isInstalled.
 * Only when that returns false does it show the progress layout, read "channelID" from the
 * "LiveSpPref" preferences and post a request for that channel. The callback decrypts the stream
 * fields with parse_url, stores the first HTTP stream under "chanelstreamlink" in the same
 * preferences, starts Exo2 and finishes. Each failure branch shows a toast and finishes as well.
 */
package com.galdarex.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galdarex.home.ApiManager;
import com.galdarex.home.Channels;
import com.galdarex.home.Constants;
import com.galdarex.home.RequestResponseListener;
import com.galdarex.home.utils.Security;
import com.galdarex.home.utils.Utils;
import com.rallador.mutoil.AppInstalled;
import com.rallador.sportslive.Exo2;
import com.rallador.sportslive.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ExoMediaPlayerHTTPActivity extends AppCompatActivity {

/**
 * Opened in onCreate only on the path that makes the request; it stays null when the AppInstalled
 * dialog is shown instead.
 */
SharedPreferences mysharedPref;
SharedPreferences.Editor editor;
    LinearLayout progressBar;

    /**
     * Filled from the first channel of the response, with all four stream fields already
     * decrypted.
     */
    public Channels channel;
   public ArrayList<Channels> channels;

    /**
     * These native methods come from the "compression" library. The static block loads it when the
     * class is initialised, before any instance can call them.
     */
    public native String TokenURL(String app_name_package);
    public native byte[] Crypt(byte[] data, byte[] key, int type, String key_str, String token, int iv_size);
    public static native String getMySmallString();
    public static native String getMyBigString();
    public static native String GetCR(String link_to_play, int index_server);

    static {
        System.loadLibrary("compression");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // getSupportActionBar() returns null when the theme has no action bar. The resulting
            // NullPointerException is caught, so the activity keeps going, but in that case the
            // keep-screen-on flag below is not added.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (NullPointerException e) {
        }

        // Clears the static guard that MainActivity set on a grid tap, so the grid takes taps
        // again once the user comes back.
        MainActivity.clicked = false;
        // When AppInstalled.isInstalled returns true, AppInstalled's dialog is shown, no layout is
        // set and no request is made.
        if (!AppInstalled.isInstalled(this)) {

            setContentView(R.layout.exo1);
            mysharedPref = getSharedPreferences("LiveSpPref", 0);
            editor = mysharedPref.edit();
            progressBar = (LinearLayout) findViewById(R.id.linlaHeaderProgress);
            progressBar.setVisibility(View.VISIBLE);
            // This is null if MainActivity never stored a channel. The null then goes into the
            // request map as is and is joined into the Generator2 argument as the text "null".
            String chanelid = mysharedPref.getString("channelID", null);
            getValidLink2(chanelid);
        }
        else{
        AppInstalled.showDialog(this);
    }

    }

    // Base64-decodes a stream link and decrypts it with the key from resources
    public String parse_url(Context c, String link_to_play) {
        // The key is the bytes of a string resource in the platform default charset. The link is
        // decoded with Base64 flag 0 (DEFAULT), which throws IllegalArgumentException on malformed
        // input. Crypt is then called with type 0 and the fixed "nothing" strings, and its result
        // bytes are turned back into a String with the default charset.
        String pass = c.getResources().getString(R.string.mknbj);
        byte[] secretKey = pass.getBytes();
        byte[] decode = Base64.decode(link_to_play, 0);

        byte[] mnc = Crypt(decode, secretKey, 0, "nothing", "nothing", 0);
        link_to_play = new String(mnc);
        return link_to_play;
    }


    /**
     * Sends a blocking GET and returns the body only for HTTP 200; any other status gives "".
     * Connection errors propagate as IOException. Android throws NetworkOnMainThreadException if
     * this runs on the main thread.
     */
    public String sendGet( String URLTOLOAD) throws IOException {


        URL obj = new URL(URLTOLOAD);
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();

        con.setRequestMethod("GET");

        int responseCode = con.getResponseCode();

        if (responseCode == HttpURLConnection.HTTP_OK) { // success
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    con.getInputStream()));
            String inputLine;
            StringBuffer response = new StringBuffer();

            // readLine strips line terminators, so a multi-line body comes back as one joined
            // line.
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            in.close();

            return response.toString();

        }
        return "";

    }

    private void getValidLink2(String channelId) {

        HashMap<String, String> keyval = new HashMap<>();
        keyval.put("username", "YOUR_API_USERNAME");
        coder(ExoMediaPlayerHTTPActivity.this, Constants.URL + "get_all_channels", "-1");
        keyval.put("payload", Utils.getPayload(ExoMediaPlayerHTTPActivity.this));
        keyval.put("channel_id", channelId);



        // The first argument is the native TokenURL result converted from hex by
        // Security.convertHexToString. The second comes from Generator2, which gets the endpoint
        // URL and "-1" followed by the channel id, so channel "42" gives "-142".
        ApiManager.get().post(

                Security.convertHexToString(TokenURL("nothing")),
                        Utils.Generator2(ExoMediaPlayerHTTPActivity.this, (Constants.URL + "get_valid_link_revision"), "-1" + channelId),
                keyval, new RequestResponseListener<JSONObject>() {
                    @Override
                    public void onResult(Boolean success, JSONObject data) {
                        // The progress layout is hidden first, on every outcome, before the result
                        // is checked.
                        progressBar.setVisibility(View.GONE);

                        // A null success means no usable response arrived. This branch ends the
                        // activity the same way as the other failures.
                        if (success == null) {
                            Toast.makeText(ExoMediaPlayerHTTPActivity.this, "Unable to get Data", Toast.LENGTH_SHORT).show();
                            finish();

                            return;
                        }
                        if (success) {
                            try {
                                // Only a positive "success" is accepted. Only the first element of
                                // msg.channel is read, so an empty array throws JSONException and
                                // takes the "Authorization failed" branch.
                                int status = data.getInt("success");
                                if (status > 0) {

                                    JSONObject channels1 = data.getJSONObject("msg").getJSONArray("channel").getJSONObject(0);

                                        // Each of the four stream fields is passed through
                                        // parse_url before the Channels object is built. The other
                                        // fields are copied as plain strings.
                                        channel = new Channels(channels1.getString("pk_id"),
                                                channels1.getString("channel_name"),
                                                channels1.getString("img"),
                                                parse_url(ExoMediaPlayerHTTPActivity.this, channels1.getString("http_stream")),
                                                parse_url(ExoMediaPlayerHTTPActivity.this, channels1.getString("http_stream2")),
                                                parse_url(ExoMediaPlayerHTTPActivity.this, channels1.getString("http_stream3")),
                                                parse_url(ExoMediaPlayerHTTPActivity.this, channels1.getString("rtmp_stream1")),
                                                channels1.getString("cat_id"),
                                                channels1.getString("cat_name"),
                                                channels1.getString("country")
                                        );

                                        // Only the first HTTP stream is persisted. The other
                                        // decrypted streams stay in the channel field alone.
                                        String httpcar = channel.getHttpStream();

                                        editor.putString("chanelstreamlink", httpcar);
                                        // commit writes synchronously, so the link is saved before
                                        // Exo2 is started.
                                        editor.commit();

                                        Intent i = new Intent(ExoMediaPlayerHTTPActivity.this, Exo2.class);
                                        startActivity(i);
                                        // Finishing takes this screen off the back stack, so
                                        // leaving the player does not come back to a finished
                                        // loader.
                                        ExoMediaPlayerHTTPActivity.this.finish();

                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(ExoMediaPlayerHTTPActivity.this, "Unable to get Data", Toast.LENGTH_SHORT).show();
                                    finish();

                                }

                            } catch (JSONException e) {
                                progressBar.setVisibility(View.GONE);
                                e.printStackTrace();
                                Toast.makeText(ExoMediaPlayerHTTPActivity.this, "Authorization failed", Toast.LENGTH_SHORT).show();
                                finish();

                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(ExoMediaPlayerHTTPActivity.this, "Server error, Please Try again", Toast.LENGTH_SHORT).show();
                            finish();

                        }
                    }
                }

        );
    }



    /**
     * Returns Utils.md5 of the literal "null" every time. None of the arguments, the date format
     * or the time zone setup have any effect on the result.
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

}
