/*
 * Declares a single Retrofit endpoint: a form-encoded POST whose absolute address, headers and
 * fields are all supplied per call, so ApiManager can reach every case through it.
 */
package com.galdarex.home;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TVAPI {

    @FormUrlEncoded
    @POST()
    Call<JsonObject> generalPostCall(
            @HeaderMap HashMap<String, String> headerMap,
            @Url String strings,
            @FieldMap Map<String, String> stringObjectHashMap

    );


}
