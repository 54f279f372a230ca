package com.pelvovik.retrofit;

import android.util.Log;

import com.pelvovik.BuildConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The material backend as the editor panels use it: counts the export of a material
 * (form POST /api/statistic with type, id, tag "export" and appid 4), off the main thread.
 */
public class MaterialRepoUseCase {

    private static final String TAG = "MaterialRepoUseCase";
    private static final int APP_ID = 4;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * @param type the material type ("filter2", "specialeffects", "stickers", ...)
     * @param id   the material's id
     */
    public void stat(String type, int id) {
        FormBody body = new FormBody.Builder()
                .add("type", type)
                .add("id", Integer.toString(id))
                .add("tag", "export")
                .add("appid", Integer.toString(APP_ID))
                .build();
        Request request = new Request.Builder().url(BuildConfig.BASE_URL + "/api/statistic").post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "stat: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
