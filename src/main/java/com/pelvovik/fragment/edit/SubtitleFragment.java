/*
 * Edits the text and look of one caption, working on either a new caption or an existing one
 * (mWordInfo). The host first calls setStatue, and updateView then shows the tab's views and fills
 * them from the caption. updateView does nothing until onCreateView has built the views and
 * adapters, and onCreateView calls it again at its end. Every change to an existing caption
 * follows the same three steps: the param handler saves an adjust step with code 30, the WordInfo
 * or its caption object is changed, and then updateCaption pushes the change to the editor video.
 * apply() is the only place a caption is created, and onBackPressed clears the state and hands
 * control back to the host.
 */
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.caption.CaptionAnimation;
import com.pelvovik.R;
import com.pelvovik.adapter.AnimDataAdapter;
import com.pelvovik.adapter.SubtitleAdapter;
import com.pelvovik.listener.OnItemClickListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.AnimInfo;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.model.WordInfo;
import com.pelvovik.mvp.model.SortModel;
import com.pelvovik.mvp.model.SubtitleFragmentModel;
import com.pelvovik.ui.ColorDragScrollView;
import com.pelvovik.ui.ColorPicker;
import com.pelvovik.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Text panel: types the text of a caption. A new caption is laid from the playhead for 3 s in the
 * default subtitle style; an existing one (setStatue) gets its text replaced. The panel container
 * (setLlText) is kept above the keyboard while typing. On an existing caption the style tab also
 * lists the catalogue's subtitle styles, the colour tab its text colours and the animation tab its
 * in and out animations (none, fade, move), a chosen animation played where it shows, and the
 * alignment tab its text's alignments.
 */
public class SubtitleFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance; initStyles reads the type and subtitle URLs back to
     * build the style catalogue request.
     */
    private static final String ARG_TYPE_URL = "type_url";
    private static final String ARG_SUB_URL = "sub_url";
    private static final String ARG_FONT_URL = "font_url";
    /**
     * Length of a new caption in ms. apply shortens it so the caption ends before the theme's
     * tail: with the playhead at 10000 on a 12000 ms video and a 500 ms tail, the caption runs
     * 10000..11500.
     */
    private static final int NEW_DURATION = 3000;
    /**
     * The animations of the in and out lists, by position; position 0 is none.
     */
    private static final CaptionAnimation.CaptionAnimationType[] ANIMS = {null,
            CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_FADE, CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_MOVE};

    /**
     * The host activity, cast in onAttach; every edit goes through its param handler and editor
     * video.
     */
    private VideoHandlerListener mListener;
    /**
     * Container supplied by the host; updateView only ever makes it visible.
     */
    private LinearLayout mLlText;
    /**
     * Set by setStatue, cleared once apply creates a caption, and set again by onBackPressed.
     */
    private boolean mIsNew = true;
    /**
     * Tab index from setStatue; updateView uses it to decide which views are shown.
     */
    private int mType;
    /**
     * Caption being edited; null means a caption is still to be typed, and then the style, colour,
     * animation and alignment handlers all return without doing anything.
     */
    private WordInfo mWordInfo;
    private EditText mEtText;
    /**
     * Created in onCreateView after mEtText, so once updateView gets past its mEtText check these
     * adapters exist.
     */
    private SubtitleAdapter mStyleAdapter;
    private AnimDataAdapter mAnimIn;
    private AnimDataAdapter mAnimOut;
    private AnimDataAdapter mAlign;

    public SubtitleFragment() {
    }

    /**
     * The URLs go into the arguments Bundle, which Android keeps when it recreates the fragment.
     */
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
        // The host must implement VideoHandlerListener; any other context fails this cast.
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
        // A null caption forces new mode even when isNew is false, so setStatue(false, 0, null)
        // behaves like adding a caption.
        mIsNew = isNew || wordInfo == null;
        mType = type;
        // In new mode any caption that was passed is dropped, so the edit handlers stay inert.
        mWordInfo = mIsNew ? null : wordInfo;
        // Before onCreateView this returns early; the state is still kept and shown by the
        // updateView call that onCreateView makes.
        updateView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_subtitle, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_subtitle);
        // Confirm takes the same path as the back key.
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
        // Must run before updateView, which calls setCheckItem on mStyleAdapter.
        initStyles();
        ((ColorDragScrollView) $(R.id.scrollColorPicker)).setColorChangedListener(new ColorPicker.IColorListener() {
            @Override
            public void getColor(int color, int position) {
                // With no caption there is nothing to colour, so a picked colour is ignored.
                if (mWordInfo == null)
                    return;
                // The step is saved before the change, with the same code 30 every edit in this
                // panel uses.
                mListener.getParamHandler().onSaveAdjustStep(30);
                mWordInfo.setTextColor(color);
                mWordInfo.getCaptionObject().updateCaption(mListener.getEditorVideo());
            }
        });
        // The type codes 1, 2 and 3 decide in initAnim whether a click sets the in animation, the
        // out animation or the alignment.
        mAnimIn = initAnim(R.id.rv_anim_in, 1, R.string.anim_none, R.string.text_anim_fade_in, R.string.text_anim_move_in);
        mAnimOut = initAnim(R.id.rv_anim_out, 2, R.string.anim_none, R.string.text_anim_fade_out, R.string.text_anim_move_out);
        mAlign = initAnim(R.id.rv_align, 3, R.string.text_align_left, R.string.text_align_center, R.string.text_align_right);
        // Shows any state setStatue stored before the views existed.
        updateView();
        return mRoot;
    }

    /**
     * The catalogue's subtitle styles, all categories in one list; a style not yet downloaded is
     * downloaded first.
     */
    private void initStyles() {
        final RecyclerView list = $(R.id.rv_style);
        list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mStyleAdapter = new SubtitleAdapter(mContext, true, false) {
            // Once a style finishes downloading it is applied at once, with no second tap.
            @Override
            protected void onDownloaded(StyleInfo info, int position) {
                super.onDownloaded(info, position);
                setStyle(info);
            }
        };
        mStyleAdapter.setOnItemClickListener(new OnItemClickListener<StyleInfo>() {
            @Override
            public void onItemClick(int position, StyleInfo info) {
                // The row is null if it has scrolled off screen; a style not yet downloaded then
                // starts no download.
                View row = list.getLayoutManager().findViewByPosition(position);
                if (info.isdownloaded)
                    setStyle(info);
                else if (row != null)
                    mStyleAdapter.onDown(position, Utils.$(row, R.id.ttf_state), Utils.$(row, R.id.ttf_pbar));
            }
        });
        list.setAdapter(mStyleAdapter);
        // Only onData is used: it adds the fetched styles and marks the caption's current style.
        // The other callbacks do nothing.
        new SortModel(new SortModel.SortAndDataCallBack() {
            @Override
            public void onData(List data, String category) {
                mStyleAdapter.addAll(new ArrayList<StyleInfo>(data), -1);
                // The styles can arrive after updateView has already set the check item, so the
                // check is set again here.
                mStyleAdapter.setCheckItem(mWordInfo != null ? mStyleAdapter.getPosition(mWordInfo.getStyleId()) : -1);
            }

            @Override
            public void onSort(ArrayList list) {
            }

            @Override
            public void onSuccess(List list) {
            }

            @Override
            public void onFailed() {
            }
        }, getArguments().getString(ARG_TYPE_URL), getArguments().getString(ARG_SUB_URL), "sub_title").getSubtitle("0");
    }

    private void setStyle(StyleInfo info) {
        if (mWordInfo == null)
            return;
        mListener.getParamHandler().onSaveAdjustStep(30);
        // The style id is stored so that updateView can find the checked position later through
        // getPosition.
        mWordInfo.setStyleId(info.pid);
        mListener.getParamHandler().setCommonStyleImp(info, mWordInfo);
        mWordInfo.getCaptionObject().updateCaption(mListener.getEditorVideo());
    }

    /**
     * The list of in (type 1) or out (type 2) animations: none, fade, move; or of the alignments
     * (type 3): left, centre, right.
     */
    private AnimDataAdapter initAnim(int id, final int type, int... names) {
        RecyclerView list = $(id);
        list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        AnimDataAdapter adapter = new AnimDataAdapter(mContext);
        ArrayList<AnimInfo> infos = new ArrayList<>();
        // In the in and out lists the first item, which is none, gets the R.drawable.none id as a
        // string; alignment items get no icon.
        for (int i = 0; i < names.length; i++)
            infos.add(new AnimInfo(getString(names[i]), null, type != 3 && i == 0 ? Integer.toString(R.drawable.none) : null));
        adapter.addStyles(infos);
        adapter.setOnItemClickListener(new OnItemClickListener<AnimInfo>() {
            @Override
            public void onItemClick(int position, AnimInfo info) {
                // For alignment, the list position is the alignment value itself.
                if (type == 3)
                    setAlign(position);
                else
                    setAnim(type, position);
            }
        });
        list.setAdapter(adapter);
        return adapter;
    }

    /**
     * Lays the in (type 1) or out animation at position on the caption, keeping the other side,
     * and plays where it shows.
     */
    private void setAnim(int type, int position) {
        if (mWordInfo == null)
            return;
        // The side that was not clicked keeps its current id. For example, choosing out position 1
        // while in is 2 gives in=2 and out=1, so the out animation is FADE and the in animation is
        // MOVE.
        int in = type == 1 ? position : mWordInfo.getInID();
        int out = type == 1 ? mWordInfo.getOutID() : position;
        mListener.getParamHandler().onSaveAdjustStep(30);
        // If both sides are 0 the animation is cleared with null; if only one side is 0, ANIMS[0]
        // passes a null type for that side.
        mWordInfo.setAnimType(in == 0 && out == 0 ? null
                : new CaptionAnimation(ANIMS[out]).setAnimationTypeIn(ANIMS[in]).setFadeIn(1f), in, out);
        mWordInfo.getCaptionObject().updateCaption(mListener.getEditorVideo());
        // The host previews the chosen side of this caption.
        mListener.onTextAnimPreview(type, mWordInfo.getId(), position);
    }

    /**
     * Aligns the caption's text left (0), centred (1) or right (2).
     */
    private void setAlign(int align) {
        if (mWordInfo == null)
            return;
        mListener.getParamHandler().onSaveAdjustStep(30);
        // The list positions 0..2 are passed as the alignment values.
        mWordInfo.getCaptionObject().setTextAlignment(align);
        mWordInfo.getCaptionObject().updateCaption(mListener.getEditorVideo());
    }

    private void apply() {
        String text = mEtText.getText().toString();
        // Empty text is ignored: no caption is edited and none is created.
        if (TextUtils.isEmpty(text))
            return;
        hideInput();
        // With a caption selected, the text replaces its text and its timing is kept.
        if (mWordInfo != null) {
            mListener.getParamHandler().onSaveAdjustStep(30);
            mWordInfo.setInputText(text);
            mWordInfo.getCaptionObject().updateCaption(mListener.getEditorVideo());
        } else {
            int start = mListener.getCurrentPosition();
            // The end is the earlier of start plus 3 s and the video length minus the theme's
            // tail.
            int end = Math.min(start + NEW_DURATION, mListener.getDuration() - mListener.getParamHandler().getThemeLast());
            // If the playhead is already inside the theme's tail, end <= start and no caption is
            // added.
            if (end <= start)
                return;
            WordInfo info = SubtitleFragmentModel.newCaption(mContext, mListener, start, end, text);
            // newCaption may fail and return null; in that case nothing is registered.
            if (info == null)
                return;
            mListener.getParamHandler().addWordinfo(info);
            // The panel now edits the caption it just created, so the next apply replaces its text
            // instead of adding a second caption.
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
        // This is safe to call before the view exists; it then does nothing.
        if (mEtText == null)
            return;
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(mEtText.getWindowToken(), 0);
        // Clearing focus also keeps the keyboard from coming back because of this field.
        mEtText.clearFocus();
    }

    private void updateView() {
        if (mEtText == null)
            return;
        // An existing caption's text, or an empty field for a new one.
        mEtText.setText(mWordInfo != null ? mWordInfo.getInputText() : "");
        if (mLlText != null)
            mLlText.setVisibility(View.VISIBLE);
        // Style (0) types the text and picks the style; colour (2), animation (1) and alignment (3)
        // show their part.
        boolean text = mType != 1 && mType != 2 && mType != 3;
        show(R.id.et_text, text);
        show(R.id.btn_apply, text);
        // Styles and alignments need a caption to act on, so those lists stay hidden in new mode.
        show(R.id.rv_style, mType == 0 && mWordInfo != null);
        show(R.id.scrollColorPicker, mType == 2);
        show(R.id.rv_anim_in, mType == 1);
        show(R.id.rv_anim_out, mType == 1);
        show(R.id.rv_align, mType == 3 && mWordInfo != null);
        mStyleAdapter.setCheckItem(mWordInfo != null ? mStyleAdapter.getPosition(mWordInfo.getStyleId()) : -1);
        // With no caption both animation lists mark position 0 (none), and the alignment list
        // marks nothing (-1).
        mAnimIn.setCheckItem(mWordInfo != null ? mWordInfo.getInID() : 0);
        mAnimOut.setCheckItem(mWordInfo != null ? mWordInfo.getOutID() : 0);
        mAlign.setCheckItem(mWordInfo != null ? mWordInfo.getCaptionObject().getTextAlignment() : -1);
        // Focus goes to the field only on text tabs, ready for typing.
        if (text)
            mEtText.requestFocus();
    }

    private void show(int id, boolean visible) {
        $(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int onBackPressed() {
        hideInput();
        // The reset makes the next opening start as a new caption on the style tab, unless
        // setStatue says otherwise.
        mWordInfo = null;
        mIsNew = true;
        mType = 0;
        mListener.onSure(false);
        return -1;
    }
}
