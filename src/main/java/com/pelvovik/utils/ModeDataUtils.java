package com.pelvovik.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the material catalogue: a form POST of type and os (and the category for items) to the
 * given URL, answered with the JSON text, or null when the request fails. Blocks: call it off the
 * main thread.
 */
public class ModeDataUtils {

    private static final String TAG = "ModeDataUtils";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The categories of a material type.
     */
    public static String getModeData(String url, String type) {
        return getModeData(url, type, null);
    }

    /**
     * The items of one category of a material type.
     */
    public static String getModeData(String url, String type, String category) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        FormBody.Builder body = new FormBody.Builder().add("type", type).add("os", "android");
        if (!TextUtils.isEmpty(category)) {
            body.add("category", category);
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                return null;
            }
            return responseBody.string();
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "getModeData: " + url + ": " + e.getMessage());
            return null;
        }
    }
}
