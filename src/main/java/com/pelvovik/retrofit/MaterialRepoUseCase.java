package com.pelvovik.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.google.gson.Gson;
import com.hd.loginlib.data.ProfileConfig;
import com.pelvovik.model.MaterialResult;
import com.pelvovik.retrofit.response.MaterialListBean;
import com.pelvovik.retrofit.response.MaterialTypeListBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The material backend as the editor uses it, at the app's backend (ProfileConfig.baseUrl): counts
 * the export of a material (form POST api/statistic with type, id, tag "export" and appid 4), and
 * loads the material library (the catalogue's categories and materials of a type), off the main
 * thread.
 */
public class MaterialRepoUseCase {

    private static final String TAG = "MaterialRepoUseCase";
    private static final int APP_ID = 4;
    private static final String CATALOGUE = "filemanage2/public/filemanage/file/";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private CallBack mCallBack;
    /**
     * Counts the loads asked for; a load answers only while it is the last one and not cancelled.
     */
    private int mLoad;

    public interface CallBack {
        void onStart();

        void onSuccess(MaterialResult materialResult);

        void onFailed();
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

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
        Request request = new Request.Builder().url(ProfileConfig.INSTANCE.getBaseUrl() + "api/statistic").post(body).build();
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

    /**
     * Loads the categories of a material type and all its materials: onStart now, then onSuccess
     * or onFailed on the main thread.
     */
    public void getMaterials(final String type) {
        final int load = ++mLoad;
        if (mCallBack != null) {
            mCallBack.onStart();
        }
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                MaterialResult result = null;
                try {
                    MaterialTypeListBean types = catalogue("typeData", type, MaterialTypeListBean.class);
                    MaterialListBean materials = catalogue("appData", type, MaterialListBean.class);
                    if (types.code == 0 && materials.code == 0) {
                        result = new MaterialResult(types.data, materials.data);
                    }
                } catch (IOException | RuntimeException e) {
                    Log.e(TAG, "getMaterials: " + e.getMessage());
                }
                final MaterialResult loaded = result;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (load != mLoad || mCallBack == null) {
                            return;
                        }
                        if (loaded != null) {
                            mCallBack.onSuccess(loaded);
                        } else {
                            mCallBack.onFailed();
                        }
                    }
                });
            }
        });
    }

    /**
     * Drops the answer of the load under way.
     */
    public void cancel() {
        mLoad++;
    }

    /**
     * One list of the catalogue (typeData, or appData of every category) for the type.
     */
    private static <T> T catalogue(String list, String type, Class<T> bean) throws IOException {
        FormBody body = new FormBody.Builder()
                .add("type", type)
                .add("os", "android")
                .add("category", "0")
                .build();
        Request request = new Request.Builder().url(ProfileConfig.INSTANCE.getBaseUrl() + CATALOGUE + list).post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), bean);
        }
    }
}
