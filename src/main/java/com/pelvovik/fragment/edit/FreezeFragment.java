package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvaza.models.EffectInfo;
import com.pelvovik.R;
import com.pelvovik.database.EffectData;
import com.pelvovik.internal.EffectManager;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.EffectFilterInfo;
import com.pelvovik.model.EffectsTag;
import com.pelvovik.utils.Utils;

import java.util.List;

/**
 * Freezes the frame at the playhead with the first downloaded freeze-frame effect ("定格") of
 * the effect catalogue at effectUrl: the effect is registered if needed and laid from the
 * playhead for its duration (2 s when it gives none).
 */
public class FreezeFragment extends BaseFragment {

    private static final String ARG_TYPE_URL = "type_url";
    private static final String ARG_EFFECT_URL = "effect_url";
    private static final String FREEZE = "定格";
    private static final int DEFAULT_DURATION = 2000;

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
        for (EffectFilterInfo info : stored) {
            if (FREEZE.equals(info.getType()) && !TextUtils.isEmpty(info.getLocalPath())) {
                material = info;
                break;
            }
        }
        if (material == null) {
            onToast(R.string.error_freeze_no);
            return;
        }
        int filterId = EffectManager.getInstance().getRegistered(material.getFile());
        if (filterId == 0) {
            if (!EffectManager.getInstance().init(mContext, material, mListener.getEditor(), null)) {
                onToast(R.string.error_freeze_no);
                return;
            }
            filterId = material.getCoreFilterId();
            EffectManager.getInstance().add(material.getFile(), filterId);
        } else {
            EffectFilterInfo registered = EffectManager.getInstance().getRegisterFilterInfo(filterId);
            if (registered != null)
                material = registered;
        }
        int start = mListener.getCurrentPosition();
        int duration = material.getDuration() > 0 ? Utils.s2ms(material.getDuration()) : DEFAULT_DURATION;
        int end = Math.min(start + duration, mListener.getDuration() - mListener.getParamHandler().getThemeLast());
        if (end <= start) {
            onToast(R.string.error_freeze_no);
            return;
        }
        EffectsTag tag = new EffectsTag(material.getFile(), material.getName(), FREEZE, Utils.getEffectId());
        EffectInfo info = new EffectInfo(filterId);
        info.setTag(tag);
        info.setTimelineRange(Utils.ms2s(start), Utils.ms2s(end));
        mListener.getParamHandler().onSaveStep(getString(R.string.prompt_add), 6);
        if (!mListener.onFreeze(info, TAG, false))
            onToast(R.string.error_freeze_no);
    }

    @Override
    public int onBackPressed() {
        mListener.onSure(true);
        return -1;
    }
}
