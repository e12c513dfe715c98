/*
 * Provides one shared Retrofit client and a single form-encoded POST helper for the app's server
 * calls. get() creates the instance lazily under a class lock. The private constructor builds an
 * OkHttp client with 60-second read and write timeouts, a custom TLS socket factory and a
 * pass-through interceptor, then binds TVAPI to it. post() appends the tag to Constants.URL, adds
 * the headers and enqueues the call. It turns the Gson body into an org.json JSONObject for the
 * listener, with callbacks delivered on the main looper.
 */
package com.galdarex.home;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    /**
     * Created on the first get() and then reused; it is only read and written inside the class
     * lock in get().
     */
    private static ApiManager apiManager;
    /**
     * Stays null when the constructor's TLS setup throws, and post() checks this before every
     * call.
     */
    private TVAPI tvapi;
    private String tag;

    public static ApiManager get() {
        // Locking on the class object means two threads racing on the first call still share one
        // instance.
        synchronized (ApiManager.class) {
            if (apiManager == null) {
                apiManager = new ApiManager();
            }
            return apiManager;
        }
    }

    /**
     * Sends a form-encoded POST for the given tag and reports the result on the listener. The call
     * is enqueued, so the listener runs later, not before this method returns; without a client
     * (its TLS setup failed) it reports (null, null) at once.
     */
    public void post(String tag, String user, final Map postparams, final RequestResponseListener<JSONObject> responseListener) {
        if (tvapi == null) {
            responseListener.onResult(null, null);
            return;
        }
        final HashMap<String, String> headers = new HashMap<>();
        final String url = Constants.URL + tag;
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // The user value travels as the app-token header rather than as a form field.
        headers.put("app-token", user);
        headers.put("User-Agent", "USER-AGENT-tvtap-APP-V2");
        tvapi.generalPostCall(headers, url, postparams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only HTTP 200 with a parsed body counts as success, and other 2xx codes also
                // fall through to (null, null).
                if (response.code() == 200 && response.body() != null) {
                    try {
                        // Re-parses the Gson tree's text into org.json; this is the only path that
                        // reports true.
                        responseListener.onResult(true, new JSONObject(response.body().toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        responseListener.onResult(null, null);
                    }
                } else {
                    responseListener.onResult(null, null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached on network errors and on body conversion errors alike, so the listener
                // cannot tell them apart.
                t.printStackTrace();
                responseListener.onResult(null, null);
            }
        });
    }


    private ApiManager() {
        // Lenient parsing lets Gson accept slightly malformed JSON from the server instead of
        // failing the call.
        Gson gson = new GsonBuilder().setLenient().create();
        try {
            // The factory and its trust manager go to OkHttp as a pair; the checked exceptions its
            // constructor throws are caught below.
            TLSSocketFactory tlsSocketFactory = new TLSSocketFactory();
            tvapi = new Retrofit.Builder()
                    .client(new OkHttpClient.Builder()
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .sslSocketFactory(tlsSocketFactory, tlsSocketFactory.getX509TrustManager())
                            .addInterceptor(new Interceptor() {
                                @Override
                                public okhttp3.Response intercept(Chain chain) throws IOException {
                                    Request request = chain.request();
                                    Request.Builder builder = request.newBuilder();
                                    // Rebuilds the request without changes, so it is passed on
                                    // exactly as it arrived.
                                    request = builder.build();
                                    return chain.proceed(request);
                                }
                            }).build())
                    .baseUrl(Constants.BASE_2_0_URL)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build().create(TVAPI.class);
        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
        }


    }
}
