/*
 * Adds a freeze-frame effect at the playhead. freeze looks for a stored FREEZE effect that has a
 * local path. Without one it calls download, which asks the catalogue for the FREEZE category,
 * takes its first effect, downloads, unzips and stores it, and then calls freeze again, which now
 * finds the stored effect. Once it has a material, freeze registers the material's filter with
 * EffectManager if needed, clips the range to the video, saves a step and hands an EffectInfo to
 * the host's onFreeze. Most failures end in the same error toast.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.models.EffectInfo;
import com.pelvovik.R;
import com.pelvovik.database.EffectData;
import com.pelvovik.internal.EffectManager;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.EffectFilterInfo;
import com.pelvovik.model.EffectsTag;
import com.pelvovik.model.ISortApi;
import com.pelvovik.mvp.model.SortModel;
import com.pelvovik.utils.PathUtils;
import com.pelvovik.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Freezes the frame at the playhead with the first downloaded freeze-frame effect ("定格") of
 * the effect catalogue at effectUrl, fetched from there when none is: the effect is registered if
 * needed and laid from the playhead for its duration (2 s when it gives none).
 */
public class FreezeFragment extends BaseFragment {

    private static final String ARG_TYPE_URL = "type_url";
    private static final String ARG_EFFECT_URL = "effect_url";
    private static final String FREEZE = "定格";
    /**
     * Milliseconds used when the material reports no duration of its own.
     */
    private static final int DEFAULT_DURATION = 2000;
    /**
     * The shortest range, in ms, that is accepted; anything shorter shows the error instead.
     */
    private static final int MIN_DURATION = 100;

    private VideoHandlerListener mListener;

    public FreezeFragment() {
    }

    public static FreezeFragment newInstance(String typeUrl, String effectUrl) {
        FreezeFragment fragment = new FreezeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE_URL, typeUrl);
        bundle.putString(ARG_EFFECT_URL, effectUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_freeze, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_freeze);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        $(R.id.btn_freeze).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freeze();
            }
        });
        return mRoot;
    }

    private void freeze() {
        mListener.onVideoPause();
        EffectData.getInstance().initilize(mContext);
        EffectFilterInfo material = null;
        List<EffectFilterInfo> stored = EffectData.getInstance().queryAll();
        // The first stored FREEZE effect with a non-empty local path is used. Entries without a
        // local path have not been fetched by fetch and are skipped.
        for (EffectFilterInfo info : stored) {
            if (FREEZE.equals(info.getType()) && !TextUtils.isEmpty(info.getLocalPath())) {
                material = info;
                break;
            }
        }
        if (material == null) {
            download();
            return;
        }
        int filterId = EffectManager.getInstance().getRegistered(material.getFile());
        // 0 means the effect file is not registered yet. The effect is then initialized against
        // the editor, and its core filter id is recorded under the file, so later freezes reuse
        // it.
        if (filterId == 0) {
            if (!EffectManager.getInstance().init(mContext, material, mListener.getEditor(), null)) {
                onToast(R.string.error_freeze_no);
                return;
            }
            filterId = material.getCoreFilterId();
            EffectManager.getInstance().add(material.getFile(), filterId);
        } else {
            // For a file that is already registered, the registered info replaces the stored one
            // when it exists, so its duration and name are used below.
            EffectFilterInfo registered = EffectManager.getInstance().getRegisterFilterInfo(filterId);
            if (registered != null)
                material = registered;
        }
        int start = mListener.getCurrentPosition();
        int duration = material.getDuration() > 0 ? Utils.s2ms(material.getDuration()) : DEFAULT_DURATION;
        // With the playhead at 9000 ms, a 2000 ms effect and 10000 ms of usable length, the range
        // is 9000–10000 ms. At 9950 ms only 50 ms remain, so the freeze is refused.
        int end = Math.min(start + duration, mListener.getDuration() - mListener.getParamHandler().getThemeLast());
        // As for a mosaic, less than 100 ms (at the very end) is no room for one.
        if (end - start < MIN_DURATION) {
            onToast(R.string.error_freeze_no);
            return;
        }
        // The tag carries the file, the name, the FREEZE type and a new effect id.
        EffectsTag tag = new EffectsTag(material.getFile(), material.getName(), FREEZE, Utils.getEffectId());
        EffectInfo info = new EffectInfo(filterId);
        info.setTag(tag);
        info.setTimelineRange(Utils.ms2s(start), Utils.ms2s(end));
        // The step is saved before onFreeze runs. TAG, the class's simple name, tells the host who
        // the caller is.
        mListener.getParamHandler().onSaveStep(getString(R.string.prompt_add), 6);
        if (!mListener.onFreeze(info, TAG, false))
            onToast(R.string.error_freeze_no);
    }

    /**
     * Fetches the first effect of the catalogue's freeze-frame category, keeps it with the
     * downloaded effects and freezes with it.
     */
    private void download() {
        // A one-element array lets the anonymous callback reach the SortModel being constructed. A
        // plain local variable could not be referenced inside the callback before it is assigned.
        final SortModel[] model = new SortModel[1];
        model[0] = new SortModel(new SortModel.SortAndDataCallBack() {
            @Override
            public void onSort(ArrayList<ISortApi> list) {
                for (ISortApi sort : list) {
                    // Only a category whose name is exactly FREEZE counts. Its effects are
                    // requested, and they arrive in onData.
                    if (FREEZE.equals(sort.getName())) {
                        model[0].getEffectsData(sort.getId(), sort.getName());
                        return;
                    }
                }
                onToast(R.string.error_freeze_no);
            }

            @Override
            public void onData(List list, String category) {
                // Only the first effect is fetched, and only while the panel still exists.
                if (isRunning && !list.isEmpty())
                    fetch((EffectFilterInfo) list.get(0));
            }

            @Override
            public void onSuccess(List list) {
            }

            @Override
            public void onFailed() {
            }
        }, getArguments().getString(ARG_TYPE_URL), getArguments().getString(ARG_EFFECT_URL), "specialeffects");
        model[0].getApiSort();
    }

    private void fetch(final EffectFilterInfo info) {
        // The zip is saved in the filter folder under the MD5 of its URL, so each URL maps to one
        // file name.
        new DownLoadUtils(mContext, 0, info.getFile(), PathUtils.getRdFilterPath() + "/" + MD5.getMD5(info.getFile()))
                .DownFile(new IDownListener() {
                    @Override
                    public void Finished(long id, String localPath) {
                        try {
                            // The zip is unzipped into a folder named after the hash of its local
                            // path. The unzipped path becomes the local path that freeze looks
                            // for.
                            info.setLocalPath(FileUtils.unzip(localPath, new File(PathUtils.getRdFilterPath(),
                                    String.valueOf(localPath.hashCode())).getAbsolutePath()));
                            // The effect is stored before the second freeze. If the panel is gone
                            // by then, the stored effect is still there for the next tap.
                            EffectData.getInstance().replace(info);
                            if (isRunning)
                                freeze();
                        } catch (IOException e) {
                            onToast(R.string.error_freeze_no);
                        }
                    }

                    @Override
                    public void onFailed(long id, int status) {
                        onToast(R.string.error_freeze_no);
                    }

                    @Override
                    public void Canceled(long id) {
                    }

                    @Override
                    public void onProgress(long id, int progress) {
                    }
                });
    }

    @Override
    public int onBackPressed() {
        mListener.onSure(true);
        return -1;
    }
}
