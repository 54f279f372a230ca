/*
 * Fetches the category list through ModeDataUtils on a ThreadPoolUtils worker and parses it with
 * org.json. The outcome is posted to a main-looper handler, so the callback runs on the UI thread.
 * The id and category lists are filled only on the worker and are read only after that post.
 * getSoundType answers through onSound or onFailed.
 */
package com.pelvovik.mvp.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.pelvovik.model.IMusicApi;
import com.pelvovik.utils.ModeDataUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the sound / music categories of the material backend ({@code code} 0 and
 * {@code data: [{id, name}]}) off the main thread and hands them to the callback on it: the ids
 * and the categories, index for index.
 */
public class MoreMusicModel {

    private static final String TAG = "MoreMusicModel";

    public interface IMusicCallBack {
        void onFailed();

        void onSound(ArrayList<String> ids, ArrayList<IMusicApi> apis);

        void onRdCloudMusic(ArrayList<IMusicApi> apis);

        void onSuccess(List list);
    }

    private final Context mContext;
    private final IMusicCallBack mCallBack;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public MoreMusicModel(Context context, IMusicCallBack callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    public void getSoundType(final String typeUrl, final String type) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Built on the worker. A parse error halfway leaves these lists partly filled, but
                // the load then reports onFailed and they are never handed on.
                final ArrayList<String> ids = new ArrayList<>();
                final ArrayList<IMusicApi> apis = new ArrayList<>();
                String data = ModeDataUtils.getModeData(typeUrl, type);
                boolean ok = false;
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject json = new JSONObject(data);
                        // A missing code reads as -1, so it fails without an exception; a code of
                        // 0 with no data array succeeds with empty lists.
                        if (json.optInt("code", -1) == 0) {
                            JSONArray array = json.optJSONArray("data");
                            for (int i = 0; array != null && i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                // getString throws when an item lacks an id, which fails the whole
                                // load; a missing name becomes an empty string.
                                String id = item.getString("id");
                                ids.add(id);
                                apis.add(new IMusicApi(id, item.optString("name")));
                            }
                            ok = true;
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "getSoundType: " + e.getMessage());
                    }
                }
                // ok is reassigned above, so this final copy is what the anonymous Runnable can
                // capture.
                final boolean success = ok;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            mCallBack.onSound(ids, apis);
                        } else {
                            mCallBack.onFailed();
                        }
                    }
                });
            }
        });
    }
}
