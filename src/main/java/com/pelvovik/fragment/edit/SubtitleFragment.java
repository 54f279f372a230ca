package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvovik.R;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.WordInfo;
import com.pelvovik.mvp.model.SubtitleFragmentModel;

/**
 * Text panel: types the text of a caption. A new caption is laid from the playhead for 3 s in the
 * default subtitle style; an existing one (setStatue) gets its text replaced. The panel container
 * (setLlText) is kept above the keyboard while typing.
 */
public class SubtitleFragment extends BaseFragment {

    private static final String ARG_TYPE_URL = "type_url";
    private static final String ARG_SUB_URL = "sub_url";
    private static final String ARG_FONT_URL = "font_url";
    private static final int NEW_DURATION = 3000;

    private VideoHandlerListener mListener;
    private LinearLayout mLlText;
    private boolean mIsNew = true;
    private int mType;
    private WordInfo mWordInfo;
    private EditText mEtText;

    public SubtitleFragment() {
    }

    public static SubtitleFragment newInstance(String typeUrl, String subUrl, String fontUrl) {
        SubtitleFragment fragment = new SubtitleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE_URL, typeUrl);
        bundle.putString(ARG_SUB_URL, subUrl);
        bundle.putString(ARG_FONT_URL, fontUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    public void setLlText(LinearLayout llText) {
        mLlText = llText;
    }

    /**
     * @param isNew    true to add a caption, false to edit wordInfo
     * @param type     the tab to open: 0 style, 1 animation, 2 colour, 3 alignment, 4 flower text
     * @param wordInfo the caption to edit, or null
     */
    public void setStatue(boolean isNew, int type, WordInfo wordInfo) {
        mIsNew = isNew || wordInfo == null;
        mType = type;
        mWordInfo = mIsNew ? null : wordInfo;
        updateView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_subtitle, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_subtitle);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mEtText = $(R.id.et_text);
        $(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
        updateView();
        return mRoot;
    }

    private void apply() {
        String text = mEtText.getText().toString();
        if (TextUtils.isEmpty(text))
            return;
        hideInput();
        if (mWordInfo != null) {
            mListener.getParamHandler().onSaveAdjustStep(30);
            mWordInfo.setInputText(text);
            mWordInfo.getCaptionObject().updateCaption(mListener.getEditorVideo());
        } else {
            int start = mListener.getCurrentPosition();
            int end = Math.min(start + NEW_DURATION, mListener.getDuration() - mListener.getParamHandler().getThemeLast());
            if (end <= start)
                return;
            WordInfo info = SubtitleFragmentModel.newCaption(mContext, mListener, start, end, text);
            if (info == null)
                return;
            mListener.getParamHandler().addWordinfo(info);
            mWordInfo = info;
            mIsNew = false;
        }
        mListener.onRefresh(false);
    }

    /**
     * The host reset the editing state: typing ends.
     */
    public void onReset() {
        hideInput();
    }

    private void hideInput() {
        if (mEtText == null)
            return;
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(mEtText.getWindowToken(), 0);
        mEtText.clearFocus();
    }

    private void updateView() {
        if (mEtText == null)
            return;
        mEtText.setText(mWordInfo != null ? mWordInfo.getInputText() : "");
        if (mLlText != null)
            mLlText.setVisibility(View.VISIBLE);
        mEtText.requestFocus();
    }

    @Override
    public int onBackPressed() {
        hideInput();
        mWordInfo = null;
        mIsNew = true;
        mListener.onSure(false);
        return -1;
    }
}
