package com.dordavex.blend.api.http;

import android.util.SparseArray;

import com.dordavex.blend.api.ApiUrls;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 工厂：各接口均以 @Url 传入完整地址，返回 rx.Observable
 */
public class HttpClient {

    private static HttpClient instance = null;
    private SparseArray<Retrofit> retrofits = new SparseArray<>(2);

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * @param retry 连接失败时是否重试(1 重试)
     */
    public synchronized Retrofit getRetrofit(int retry) {
        Retrofit retrofit = retrofits.get(retry);
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(retry == 1)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiUrls.HTTP_PREFIX + "localhost/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofits.put(retry, retrofit);
        }
        return retrofit;
    }
}
