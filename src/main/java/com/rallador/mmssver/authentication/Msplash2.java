/*
 * Splash screen that prepares the streaming section. onCreate decodes the API base URL from string
 * resources, saves it as "mbaseurl" in the "MiadfpPref" preferences and requests the API with the
 * device id. AsyncTaskRunner caches that response as "LiveSpPrefOBJ" only when its token status
 * reads Success; prepareList then reads the cached copy, picks a category, stores its token as
 * "token1" and requests that category's channels. AsyncTaskRunn saves the reply as "channelData"
 * and opens StreamActivity. Both tasks share one OkHttpClient and the editor and sharedPref
 * fields, which onCreate must set before either task finishes.
 */
package com.rallador.mmssver.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galdarex.home.utils.Utils;
import com.rallador.mmssver.view.StreamActivity;
import com.rallador.sportslive.R;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Msplash2 extends Authparentactivity {

    SharedPreferences.Editor editor;
    SharedPreferences sharedPref;
    ProgressBar simpleProgressBar;
    OkHttpClient client = new OkHttpClient();
    protected ConcurrentHashMap<String, String> dataMap = new ConcurrentHashMap<>();
    startDataSetModel datamodel;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serv2);
        simpleProgressBar=(ProgressBar) findViewById(R.id.simpleProgressBar); // initiate progress bar
        // The returned id is discarded here; it is read again whenever a URL is built.
        getAndSaveDeviceId();

        String authanticationStr=gymconvet(Msplash2.this);
        sharedPref = getSharedPreferences("MiadfpPref", MODE_PRIVATE);
        editor=sharedPref.edit();
         editor.putString("mbaseurl",authanticationStr);
         // commit writes synchronously, so the base URL is stored before the request starts and
         // before the channel grid reads it.
         editor.commit();
        String url=authanticationStr+"api.php?device_id="+getAndSaveDeviceId();
        // The URL is the decoded base followed by "api.php?device_id=" and the device id.
        new AsyncTaskRunner().execute(url);
    }

    // Builds the API base URL from two Base64 encoded string resources
    public String gymconvet(Activity a) {

        // The two resources are joined before decoding, so the Base64 text spans both. The bytes
        // become a String in the platform default charset.
        byte[] decodedBytes = Base64.decode(a.getResources().getString(R.string.twoserv2)+a.getResources().getString(R.string.twoserv32), Base64.DEFAULT);
        String encodedStr = new String(decodedBytes);
        return encodedStr;
    }

    public String getAndSaveDeviceId() {
        try {
            String imei = "";
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Reads Settings.Secure.ANDROID_ID as the device id.
            imei = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // An empty id is read once more through the activity's own resolver.
            if (imei.isEmpty()) {
                imei = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            return imei;
        } catch (Exception e) {
            e.printStackTrace();
            return "4ae6000c16fd40vdsv";
        }
    }

    /**
     * Fetches the first API reply off the main thread. A network IOException yields null.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
        }
        @Override
        public String doInBackground(String... params) {
            Request.Builder builder = new Request.Builder();
            builder.url(params[0]);
            try {
                okhttp3.Response response = client.newCall(builder.build()).execute();
                // OkHttp's execute does not throw on HTTP error codes, so an error status still
                // returns its body here.
                return response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public void onProgressUpdate(String... text) {
        }
        @Override
        public void onPostExecute(String result) {
            try {
                // A failed request gives null, which is parsed as empty and so falls back to the cache.
                JSONObject objson = new JSONObject(result != null ? result : "");
                JSONObject liveobj = objson.getJSONObject("LIVETV");
                JSONObject tokenObj = liveobj.getJSONObject("token");
                String wmsAuthSigntext=tokenObj.getString("wmsAuthSignText");
                // Only a Success status overwrites the cache, so a refused or malformed reply
                // leaves the previously saved response in place.
                if (wmsAuthSigntext.toString().equalsIgnoreCase("Success")) {
                    editor.putString("LiveSpPrefOBJ",result);
                    editor.commit();
                }

            } catch (JSONException e) {
            }
            sharedPref.getString("LiveSpPrefOBJ",null);
            // prepareList runs whether or not the fetch succeeded, working from whatever is
            // cached.
            prepareList();
        }
    }

    // Picks the sports category from the cached response and requests its channels
    public void prepareList(){
        // With nothing cached, the default "" makes the JSONObject constructor throw, ending in
        // the toast and finish below.
        String result=sharedPref.getString("LiveSpPrefOBJ","");
         try{
            JSONObject objson = new JSONObject(result);
             JSONObject liveobj = objson.getJSONObject("LIVETV");
            JSONObject tokenObj = liveobj.getJSONObject("token");
             JSONArray categoryArray = liveobj.getJSONArray("category");
            if(categoryArray.length()>0) {

                // n stops at the first category whose cid is "38" or "SPORTS TV". A JSONException
                // in the loop leaves n at the failing entry. With no match, n ends at the array
                // length, the getJSONObject(n) below throws, and no channel request is sent: the
                // splash then says so and closes.
                int n=0;
                try {
                    for (; n < categoryArray.length(); n++) {
                        JSONObject categoryInfo = categoryArray.getJSONObject(n);
                        String cid = categoryInfo.getString("cid");
                        String category_name = categoryInfo.getString("category_name");
                        if(cid.equalsIgnoreCase("38")||cid.equalsIgnoreCase("SPORTS TV")) {
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject categoryInfo=categoryArray.getJSONObject(n);
                String cid=categoryInfo.getString("cid");
                // The wmsAuthSign token is saved as "token1" and also sent with the channel
                // request.
                String gettoken=tokenObj.getString("wmsAuthSign");
                editor.putString("token1",gettoken);
                editor.commit();
                // For cid "38" this gives base + "api.php?cat_id=38&wmsAuthSign=" + token +
                // "&device_id=" + id.
                String url2=sharedPref.getString("mbaseurl",null)+"api.php?cat_id="+cid+"&wmsAuthSign="+gettoken+"&device_id="+getAndSaveDeviceId();
               String test1=""+cid;
                String test2=""+url2;
                new AsyncTaskRunn().execute(url2);
            }else {
                // An empty category array goes to the same handler as a parse failure.
                throw new JSONException("No category");
            }
        }catch(JSONException e){
            // Every JSON failure here ends the splash without opening the stream screen.
            Toast.makeText(this, "Problem with the server", Toast.LENGTH_SHORT).show();
            finish();
        }




    }
    /**
     * Fetches the chosen category's channels. Its result goes to storage and StreamActivity
     * whether the request succeeded or not.
     */
    private class AsyncTaskRunn extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
        }
        @Override
        public String doInBackground(String... params) {
            Request.Builder builder = new Request.Builder();
            builder.url(params[0]);
            try {
                okhttp3.Response response = client.newCall(builder.build()).execute();
                return response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public void onProgressUpdate(String... text) {
        }
        @Override
        public void onPostExecute(String result) {
            // A failed request passes null, and putString with null removes "channelData" rather
            // than storing text.
            editor.putString("channelData",result);
            editor.commit();
            simpleProgressBar.setVisibility(View.INVISIBLE);
            Intent n=new Intent(Msplash2.this, StreamActivity.class);
            startActivity(n);
            // Finishing keeps the splash out of the back stack.
            finish();
        }
    }
    /**
     * Hex MD5 of the Unix time in seconds followed by signSecret, so the value changes every
     * second. Each byte becomes two lowercase hex digits: 0x0a gives "0a", and the 16-byte digest
     * gives 32 characters.
     */
    public static String generateSign() {
        String signSecret="YOUR_SIGN_SECRET";
        final String unixSeconds = Long.toString(System.currentTimeMillis() / 1000);
        final String signdata = unixSeconds + signSecret;
        return Utils.md5(signdata);
    }

    /**
     * Encrypts text with AES in CBC mode without padding, using key and IV fixed in fields and
     * space-padding the text to whole blocks. Nothing on the splash path calls it.
     */
    public static class AesEncryptor {

        private Cipher cipher;
        private IvParameterSpec ivSpec = new IvParameterSpec("bRRhl2H2j7yXmuk4".getBytes());
        private SecretKeySpec keySpec = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(),"AES");

        public AesEncryptor() {
            try {
                // If the lookup fails, cipher stays null and encrypt reports the failure through
                // its wrapped exception.
                cipher = Cipher.getInstance("AES/CBC/NoPadding");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
        }

        /**
         * Each byte becomes two lowercase hex digits: 0x0a gives "0a", 0xff gives "ff". A null
         * array returns null and an empty one returns "".
         */
        public static String toHex(byte[] bytes) {
            if (bytes == null) {
                return null;
            }
            String s = "";
            for (int i = 0; i < bytes.length; i++) {
                if ((bytes[i] & 0xff) < 0x10)
                    s = s + "0";
                s = s + Integer.toHexString(bytes[i] & 0xFF);
            }
            return s;
        }


        // Pads with spaces to a multiple of the AES block size, as NoPadding is used
        private String padToBlock(String source) {

            int bs = 16;
            // Padding is never zero: length 20 gets 12 spaces to reach 32, and length 16 gets a
            // full extra block of 16.
            int padding = bs - (source.length() % bs);

            for (int i = 0; i < padding; i++) {
                source += " ";
            }
            return source;
        }

        public byte[] encrypt(String text) throws Exception {
            // Null or empty text is rejected before any padding.
            if(text == null || text.length() == 0) {
                throw new Exception("Empty string");
            }

            byte[] encrypted;
            try {
                // init runs on every call, so each encryption starts from the same IV and equal
                // texts give equal output.
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
                encrypted = cipher.doFinal(padToBlock(text).getBytes());
                return encrypted;
            } catch (Exception e) {
                // Any cipher failure is rethrown as a plain Exception whose message starts with
                // "[encrypt] ".
                throw new Exception("[encrypt] " + e.getMessage());
            }
        }
    }

    public void putEntry(final String k, final String v) {
        // ConcurrentHashMap rejects null keys and values, so such pairs are dropped here instead
        // of throwing.
        if (k == null || v == null) {
            return;
        }
        dataMap.put(k, v);
    }

}
