/*
 * Process-wide holder that builds and caches one Retrofit per mode. MODE_DEFAULT uses
 * GsonConverterFactory2 and ExecutorCallAdapterFactory, so its services may return ApiCall.
 * MODE_CLIENT uses an OkHttp client with a 60-second connect timeout and retry on connection
 * failure, plus the standard Gson converter. It adds no custom adapter, so its services return
 * plain Call.
 */
package com.galneza.remote.request;

import android.util.SparseArray;

import com.galneza.remote.convert.GsonConverterFactory2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static final int MODE_DEFAULT = 1;
    public static final int MODE_CLIENT = 2;

    private static RetrofitManager instance = null;
    private SparseArray<Retrofit> retrofitCache = new SparseArray<>(2);

    /**
     * Lazily created; the second null check inside the lock stops two threads that both saw null
     * from each constructing one.
     */
    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    private Retrofit buildDefaultRetrofit() {
        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl("http://api.gameportal.example")
                .addConverterFactory(GsonConverterFactory2.create())
                .addCallAdapterFactory(new ExecutorCallAdapterFactory())
                .build();
        return retrofit;
    }

    private Retrofit buildClientRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.gameportal.example")
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * 获取已配置的Retrofit单例对象
     *
     * @return 指定模式的Retrofit对象
     */
    public Retrofit getRetrofit(int mode) {
        Retrofit retrofit = retrofitCache.get(mode);
        // An unknown mode gets a default-style Retrofit cached under its own key, so mode 7 builds
        // an instance separate from mode 1.
        if (retrofit == null) {
            switch (mode) {
                case MODE_DEFAULT:
                    retrofit = buildDefaultRetrofit();
                    break;
                case MODE_CLIENT:
                    retrofit = buildClientRetrofit();
                    break;
                default:
                    retrofit = buildDefaultRetrofit();
                    break;
            }
            retrofitCache.put(mode, retrofit);
        }
        return retrofit;
    }
}
