/*
 * Supplies Retrofit converters. Response bodies are decoded through a Gson TypeAdapter for the
 * declared return type, wrapped in GsonResponseConverter. Every request body, whatever its type,
 * goes to GsonRequestConverter. Both methods always return a converter, so Retrofit never reaches
 * factories registered after this one for bodies.
 */
package com.galneza.remote.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 转换 将原始类型转换成 okhttp RequestBody 对于其他则使用特定的gson转换成对应的类型
 */
public final class GsonConverterFactory2<T> extends Converter.Factory {

    private String mediaType = null;

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory2 create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory2 create(Gson gson) {
        return new GsonConverterFactory2(gson);
    }

    private final Gson gson;

    private GsonConverterFactory2(Gson gson) {
        // A null Gson fails here at construction rather than on the first response.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // A new converter is created for each request-body parameter, and the type and annotations
        // are ignored.
        return new GsonRequestConverter();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // getAdapter throws if Gson cannot build an adapter for the type, which surfaces when
        // Retrofit first sets up that service method.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
                                                Retrofit retrofit) {
        return super.stringConverter(type, annotations, retrofit);
    }
}
