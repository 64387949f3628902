/*
 * Turns a Retrofit ResponseBody into an object of type T. The body is read fully as UTF-8 text,
 * leading byte-order marks are stripped via SignUtils, and the text is parsed with the TypeAdapter
 * that GsonConverterFactory2 supplies.
 */
package com.galneza.remote.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.galneza.remote.crypto.SignUtils;
import com.galneza.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 服务器返回参数 gson转换
 */
public class GsonResponseConverter<T> implements Converter {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
        this.gson = gson;
    }

    @Override
    public Object convert(Object value) throws IOException {
        // Because the class implements the raw Converter type, Retrofit's value arrives as Object
        // and is cast to ResponseBody here.
        return parseBody((ResponseBody) value);
    }

    public T parseBody(ResponseBody body) throws IOException {
        String s = this.readStream(body.byteStream());
        Logger.logInfo("s");
        String stripped = SignUtils.stripBom(s);
        // Parse failures are printed and swallowed, so the caller receives null instead of an
        // exception. The body is closed either way.
        T data = null;
        try {
            data = adapter.fromJson(stripped);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            body.close();
        }
        return data;
    }

    public String readStream(InputStream is) throws IOException {
        String s = "";
        if (is != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                // Decoding is fixed to UTF-8 whatever charset the response declares, and a null
                // stream yields an empty string.
                Reader reader = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                is.close();
            }
            s = writer.toString();
        } else {
            s = "";
        }
        return s;
    }
}
