/*
 * Lazily builds one shared ApiService, Gson-decoded, from the SERVER_URL manifest entry, so
 * AppInfoUtils.init must run first; synchronization keeps concurrent first calls from building
 * two.
 */
package com.elrorex.mfriend.net;

import com.elrorex.mfriend.utils.AppInfoUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static ApiService api;

    public static synchronized ApiService api() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(AppInfoUtils.metadata("SERVER_URL"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}
