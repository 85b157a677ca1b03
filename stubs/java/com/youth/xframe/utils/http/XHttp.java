// Stand-in for XFrame's XHttp: HTTP on a background thread, the answer parsed with fastjson and delivered on the main thread.
package com.youth.xframe.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This stub sends each request itself with HttpURLConnection and needs no set-up, unlike XFrame's
 * XHttp, which hands requests to an engine registered beforehand with XHttp.init.
 */
public class XHttp {

    private static final XHttp INSTANCE = new XHttp();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static XHttp obtain() {
        return INSTANCE;
    }

    public void get(String url, Map<String, Object> params, HttpCallBack callBack) {
        get(url, null, params, callBack);
    }

    /** GET with params as the query string; a non-null token goes in header "token". */
    public void get(String url, String token, Map<String, Object> params, HttpCallBack callBack) {
        String query = encode(params);
        request(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, token, null, callBack);
    }

    /** POST with params form-encoded. */
    public void post(String url, Map<String, Object> params, HttpCallBack callBack) {
        request(url, null, encode(params), callBack);
    }

    private static String encode(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    /** With system property xhttp.host set, it replaces the URL's scheme and host; path and query are kept. */
    private static URL target(String url) throws IOException {
        String host = System.getProperty("xhttp.host");
        return host == null ? new URL(url) : new URL(host + new URL(url).getFile());
    }

    @SuppressWarnings("unchecked")
    private void request(String url, String token, String body, HttpCallBack callBack) {
        executor.execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) target(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (token != null) {
                    conn.setRequestProperty("token", token);
                }
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = conn.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code);
                }
                String text;
                try (InputStream in = conn.getInputStream()) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Type type = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                Object result = type == String.class ? text : JSON.parseObject(text, type);
                new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(result));
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> callBack.onFailed(e.toString()));
            }
        });
    }
}
