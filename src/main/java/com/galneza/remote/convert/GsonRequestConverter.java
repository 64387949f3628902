package com.galneza.remote.convert;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 请求体转为 json
 */
final class GsonRequestConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson = new Gson();

    @Override
    public RequestBody convert(T value) {
        return RequestBody.create(MEDIA_TYPE, gson.toJson(value));
    }
}
