package com.pelvovik.fragment;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.pelvovik.listener.OnSelectionListener;
import com.pelvovik.model.AudioMusicInfo;
import com.pelvovik.utils.ModeDataUtils;
import com.pelvovik.utils.PathUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One sound category as a list: the items ({@code data: [{id, name, file}]}) are loaded from the
 * data URL; a tap downloads the file into the temp folder and hands it to the listener with its
 * length.
 */
public class CloudSoundFragment extends Fragment {

    private static final String TAG = "CloudSoundFragment";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<String[]> mItems = new ArrayList<>();
    private String mCategory;
    private String mDataUrl;
    private String mType;
    private OnSelectionListener mListener;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private boolean mLoading;

    public void setSound(String category, String dataUrl, String type) {
        mCategory = category;
        mDataUrl = dataUrl;
        mType = type;
    }

    public void setListener(OnSelectionListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView textView = new TextView(parent.getContext());
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final String[] item = mItems.get(position);
                ((TextView) holder.itemView).setText(item[0]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        download(item[0], item[1]);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mItems.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        load();
        return recyclerView;
    }

    private void load() {
        if (mLoading || !mItems.isEmpty())
            return;
        mLoading = true;
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String[]> items = new ArrayList<>();
                String data = ModeDataUtils.getModeData(mDataUrl, mType, mCategory);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONArray array = new JSONObject(data).optJSONArray("data");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            items.add(new String[]{item.optString("name"), item.optString("file")});
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "load: " + e.getMessage());
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoading = false;
                        mItems.clear();
                        mItems.addAll(items);
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void download(final String name, final String url) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String path = PathUtils.getTempFileNameForSdcard("temp_sound_", "mp3");
                final AudioMusicInfo info = path != null && fetch(url, path) ? info(path, name) : null;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener == null)
                            return;
                        if (info != null)
                            mListener.onSelection(info);
                        else
                            mListener.onCancel();
                    }
                });
            }
        });
    }

    private static boolean fetch(String url, String path) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null)
                return false;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(path);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0)
                    out.write(buffer, 0, n);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "fetch: " + url + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * @return the file with its whole length as the trim range, or null if it has none
     */
    private static AudioMusicInfo info(String path, String name) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int duration = value != null ? Integer.parseInt(value) : 0;
            return duration > 0 ? new AudioMusicInfo(path, name, 0, duration, duration) : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
