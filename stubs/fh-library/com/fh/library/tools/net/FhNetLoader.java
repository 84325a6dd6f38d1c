// Replacement for the maker's library: GET requests to the ad server at FhLibConfig.ADV_HOST,
// made on a background thread, the JSON answer read with Gson, the callback on the main thread.
package com.fh.library.tools.net;

import android.os.Handler;
import android.os.Looper;

import com.fh.library.config.FhLibConfig;
import com.fh.library.tools.callback.Callback;
import com.fh.library.tools.net.model.AdvertModel;
import com.fh.library.tools.net.model.FreeTimeModel;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class FhNetLoader {

    public static void getAppConfig(Callback<FreeTimeModel> callback) {
        get("appConfig", FreeTimeModel.class, callback);
    }

    public static void getAdvertList(Callback<List<AdvertModel>> callback) {
        get("advertList", new TypeToken<List<AdvertModel>>() {}.getType(), callback);
    }

    private static <T> void get(String path, Type type, Callback<T> callback) {
        String url = FhLibConfig.ADV_HOST + path;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        main.post(() -> callback.onError("HTTP " + code + " " + url));
                        return;
                    }
                    try (InputStream in = connection.getInputStream()) {
                        T model = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), type);
                        main.post(() -> callback.onSuccess(model));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | JsonParseException e) {
                main.post(() -> callback.onError(e.toString()));
            }
        }).start();
    }
}
