/*
 * Builds one Retrofit instance on first use and reuses it, decoding JSON responses with Gson.
 */
package com.quadatia.CeilingDecor.Rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIclient {

    public static Retrofit retrofit = null;
    public static Retrofit urlHit() {

        if(retrofit==null){
            retrofit=new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.url", "http://api.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }
        return retrofit;
    }
}
