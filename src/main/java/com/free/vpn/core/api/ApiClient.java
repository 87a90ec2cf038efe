/*
 * Queues each request on a single background thread, so calls run one at a time in the order they
 * were posted. The parsed answer is then posted to the callback through MainHandler. The uid is
 * read on the caller's thread before the request is queued. It is sent as a header with each
 * request.
 */
package com.free.vpn.core.api;

import com.free.vpn.core.callback.ResponseCallback;
import com.free.vpn.data.prefs.PrefsHelper;
import com.free.vpn.feature.data.Resource;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tools.os.thread.main.MainHandler;

/**
 * Calls the app's API server: a JSON body is posted and a {code, msg, data} answer read. The
 * server's address is the "vpn.api.url" setting.
 */
public class ApiClient {
    public static final int CODE_NETWORK_ERROR = -17;
    private static final Gson GSON = new Gson();
    /**
     * One thread means a slow or timed-out request delays every request behind it, by up to about
     * 10 seconds each.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static String baseUrl() {
        return System.getProperty("vpn.api.url", "http://127.0.0.1:8090");
    }

    /**
     * This install's user id, made on first use.
     */
    public static String uid() {
        String uid = (String) PrefsHelper.get("uid", null);
        if (uid == null) {
            // Eight characters of a random UUID; it is saved, so later calls return the same id.
            uid = UUID.randomUUID().toString().substring(0, 8);
            PrefsHelper.put("uid", uid);
        }
        return uid;
    }

    /**
     * Answers on the main thread; a failed call answers code -17.
     */
    public static <T> void post(String path, Object body, Type dataType, ResponseCallback<T> callback) {
        String uid = uid();
        // A null callback makes the call fire-and-forget: the request still runs and its answer is
        // dropped.
        EXECUTOR.execute(() -> {
            Resource<T> resource = call(path, body, dataType, uid);
            if (callback != null) {
                MainHandler.getHandler().post(() -> callback.onResponse(resource));
            }
        });
    }

    private static <T> Resource<T> call(String path, Object body, Type dataType, String uid) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
            // With these timeouts, connecting and reading each give up after 5 seconds, and the
            // call then answers -17.
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setRequestMethod("POST");
            c.setRequestProperty("uid", uid);
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // A null body is serialized by Gson as the text "null".
                out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                // Builds the generic type Resource<dataType> at run time so Gson can fill data
                // with the caller's type; an empty body parses to null and is turned into -17.
                Resource<T> resource = GSON.fromJson(in, TypeToken.getParameterized(Resource.class, dataType).getType());
                return resource != null ? resource : new Resource<>(CODE_NETWORK_ERROR, null);
            }
        } catch (Exception e) {
            return new Resource<>(CODE_NETWORK_ERROR, null);
        }
    }
}
