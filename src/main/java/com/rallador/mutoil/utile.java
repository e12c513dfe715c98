package com.rallador.mutoil;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.rallador.sportslive.R;
import com.rallador.sportslive.model.MMCallback;
import com.rallador.sportslive.model.beinCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network helpers of the channel screens: the connection check and the token and id services.
 */
public class utile {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Only connected WIFI or MOBILE network types count, as in the screens' own checks.
     */
    public static boolean haveNetworkConnection(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo ni : cm.getAllNetworkInfo()) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI") && ni.isConnected())
                haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE") && ni.isConnected())
                haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * Answers the token service's body, or "fail".
     */
    public static void initt5thop(Activity activity, MMCallback callback) {
        fetch(activity.getResources().getString(R.string.tokenurl), callback);
    }

    /**
     * Answers the id service's body for that id, or "fail".
     */
    public static void mservicebein(Activity activity, String id, beinCallback callback) {
        fetch(activity.getResources().getString(R.string.beinurl) + id, callback::oncomplete);
    }

    /**
     * GETs url and answers its body, or "fail" for a failure or a non-2xx answer, on the main
     * thread.
     */
    static void fetch(String url, final MMCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.oncomplete("fail"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.isSuccessful() ? response.body().string() : "fail";
                response.close();
                main.post(() -> callback.oncomplete(body));
            }
        });
    }
}
