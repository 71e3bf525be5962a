/*
 * Builds, once per process and only on first use, a Retrofit with a 15 s connect timeout and a 20
 * s read timeout, Gson to convert bodies, and RxJava2 call adapters so API interfaces can return
 * observables. Callers reach it through getInstance().getRetrofit() and create their service
 * interfaces from it.
 */
package com.bravirex.fireworks.mychat.network;

import com.bravirex.fireworks.mychat.R;
import com.bravirex.fireworks.mychat.basics.MyApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app, pointed at the server named by the resource server_url.
 */
public class HttpConfig {
    private static HttpConfig instance;
    private final Retrofit retrofit;

    /**
     * The base URL is read through MyApplication.instance(), so the application must exist before
     * the first getInstance call. After that the URL is fixed for the life of the process, and
     * Retrofit rejects a base URL that does not end in "/".
     */
    private HttpConfig() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.instance().getString(R.string.server_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized, so two threads racing on the first call still build only one instance.
     */
    public static synchronized HttpConfig getInstance() {
        if (instance == null) {
            instance = new HttpConfig();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
