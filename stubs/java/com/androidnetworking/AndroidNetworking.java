package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Fast Android Networking library, which no registry serves here: only the
 * members the app calls. The request goes out through OkHttp, and the listener is answered on the
 * main thread: onResponse with the body as a JSONObject, or onError on a failure, a non-2xx answer
 * or a body that is not JSON.
 */
public class AndroidNetworking {

    private static final OkHttpClient client = new OkHttpClient();

    public static ANRequest get(String url) {
        return new ANRequest(new Request.Builder().url(url).get());
    }

    public static ANRequest post(String url) {
        return new ANRequest(new Request.Builder().url(url).post(new FormBody.Builder().build()));
    }

    public static class ANRequest {
        private final Request.Builder request;

        ANRequest(Request.Builder request) {
            this.request = request;
        }

        /** OkHttp has no request queue to order, so the priority changes nothing here. */
        public ANRequest setPriority(Priority priority) {
            return this;
        }

        public ANRequest setTag(Object tag) {
            request.tag(tag);
            return this;
        }

        public ANRequest build() {
            return this;
        }

        public void getAsJSONObject(final JSONObjectRequestListener listener) {
            final Handler main = new Handler(Looper.getMainLooper());
            client.newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    main.post(() -> listener.onError(new ANError(e)));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new ANError("HTTP " + response.code());
                        }
                        final JSONObject body = new JSONObject(response.body().string());
                        main.post(() -> listener.onResponse(body));
                    } catch (IOException | JSONException | ANError e) {
                        final ANError error = e instanceof ANError ? (ANError) e : new ANError(e);
                        main.post(() -> listener.onError(error));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
