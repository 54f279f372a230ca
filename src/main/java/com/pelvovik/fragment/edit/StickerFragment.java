/*
 * Lets the user choose a sticker style from category tabs and place it as a movable, rotatable
 * overlay on the host's video preview, then commits it to the host's edit parameters. onAttach
 * reads the two URLs and the host listener. onCreateView builds the views, registers the download
 * receiver and starts the SortModel category request; onSort fills the tab strip and the pager.
 * Tapping an item goes through onStyleItem to startEdit, which creates the StickerInfo and its
 * SinglePointRotate view. onSure or onBackPressed checks VIP access and either commits through
 * addSticker or discards the overlay. mCurrentInfo and mSprCurView are set and cleared as a pair.
 */
package com.pelvovik.fragment.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hd.loginlib.login.OneKeyLoginManager;
import com.hd.loginlib.data.model.UserInfoManager;
import com.hd.loginlib.utils.export.ExportState;
import com.pelvovik.R;
import com.pelvovik.adapter.EditDataPageAdapter;
import com.pelvovik.adapter.SortAdapter;
import com.pelvovik.handler.StickerExportHandler;
import com.pelvovik.layoutmanager.WrapContentLinearLayoutManager;
import com.pelvovik.listener.OnItemClickListener;
import com.pelvovik.listener.PreviewPositionListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.ISortApi;
import com.pelvovik.model.StickerInfo;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.mvp.model.SortModel;
import com.pelvovik.retrofit.MaterialRepoUseCase;
import com.pelvovik.ui.ExtViewPager;
import com.pelvovik.ui.SinglePointRotate;
import com.pelvovik.utils.AutoSelect;
import com.pelvovik.utils.SysAlertDialog;
import com.pelvovik.utils.Utils;
import com.pelvovik.utils.net.StickerUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.VirtualVideo;
import com.alvaza.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸
 */
public class StickerFragment extends BaseFragment implements PreviewPositionListener {
    /**
     * Argument keys written by newInstance and read back in onAttach.
     */
    private static final String TYPE_URL = "param_type_url"; //贴纸分类URL
    private static final String DATA_URL = "param_data_url"; //贴纸数据URL
    /**
     * The attached Context cast in onAttach; it supplies the preview container, the playhead, the
     * duration and the param handler.
     */
    private VideoHandlerListener mListener; //回调
    private SortAdapter mSortAdapter; //类别
    private EditDataPageAdapter mPageAdapter; //数据
    private SortModel mStickerModel;
    private RecyclerView mRvStickerSort;
    /**
     * Category id of the page currently shown or chosen.
     */
    private String mCurrentID;
    private ExtViewPager mViewPager;
    /**
     * Sticker being placed or re-edited; null when nothing is pending.
     */
    private StickerInfo mCurrentInfo; //贴纸数据
    /**
     * Overlay view added to the host container for mCurrentInfo; null whenever no overlay is
     * shown.
     */
    private SinglePointRotate mSprCurView; //自定义view
    private String mTypeUrl, mDataUrl;
    private final MaterialRepoUseCase materialRepoUseCase = new MaterialRepoUseCase();
    private ArrayList<ISortApi> mISortApis = new ArrayList<>();
    /**
     * mCurFragmentItem is the pager page (category) index; mCheckPosition is the chosen item's
     * index within that page.
     */
    private int mCurFragmentItem = 0, mCheckPosition;
    /**
     * Category of the last chosen item, reapplied to the tab strip once categories arrive in
     * onSort.
     */
    private String mCheckID;
    /**
     * True when onEditSticker handed in an existing sticker, which keeps its own timeline range;
     * addSticker passes !mEdit as the "new sticker" flag.
     */
    private boolean mEdit = false; //是否是重新编辑
    /**
     * Time of the last counted item click, used to suppress a second stat call for a quick repeat
     * click.
     */
    private long lastCheckTime = 0;

    /**
     * Factory that stores both URLs in the arguments so they survive re-creation.
     */
    public static StickerFragment newInstance(String url, String data) {
        StickerFragment fragment = new StickerFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_URL, url);
        args.putString(DATA_URL, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only once the pager exists: reselects the pending sticker, or resets to the first
        // category and item.
        if (!hidden && mPageAdapter != null) {
            restoreSelect();
            isRunning = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement VideoHandlerListener, otherwise this cast throws
        // ClassCastException.
        mListener = (VideoHandlerListener) context;
        if (getArguments() != null) {
            mTypeUrl = getArguments().getString(TYPE_URL);
            mDataUrl = getArguments().getString(DATA_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_sticker, container, false);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onSure();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_sticker);
        // initView must run before init, which sets up the RecyclerView it looks up; registering
        // as position listener lets onGetPosition show or hide the overlay during playback.
        initView();
        init();
        mListener.registerPositionListener(this);
        return mRoot;
    }

    private void initView() {
        mRvStickerSort = (RecyclerView) $(R.id.sticker_sort);
        mViewPager = (ExtViewPager) $(R.id.viewpager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init, which also only happens when a Context is present.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        }
        mListener.unregisterPositionListener(this);
    }

    /**
     * Called by the host to re-edit a sticker; restoreSelect later takes it out of the handler and
     * rebuilds its overlay.
     */
    public void onEditSticker(StickerInfo stickerInfo) {
        mCurrentInfo = stickerInfo;
        mEdit = true;
    }

    /**
     * Moves the overlay back to the container's center with no rotation and scale 1.
     */
    public void onReset() {
        if (mSprCurView != null) {
            FrameLayout layout = mListener.getContainer();
            int width = layout.getWidth();
            int height = layout.getHeight();
            mSprCurView.setCenter(new Point((int) (width * 0.5f), (int) (height * 0.5f)));
            mSprCurView.setRotate(0f);
            mSprCurView.setDisf(1.0f);
        }
    }

    /**
     * Style of the last chosen item; read by the VIP check, the checkout suffix and stat.
     */
    private StyleInfo mCurrentStyleInfo;

    /**
     * With access the sticker is committed through onBackPressed; without it, the pending name and
     * style code are stored and checkout opens, leaving the fragment and overlay as they are.
     */
    private void onSure() {
        if (hasStickPermission()) {
            onBackPressed();
        } else {
            //跳转到对应的会员页面
            ExportState.INSTANCE.setPendingName("贴纸");
            if (mCurrentStyleInfo != null) {
                ExportState.INSTANCE.setPendingSuffix(mCurrentStyleInfo.code);
            }
            OneKeyLoginManager.Companion.getInstance().openCheckout();
        }
    }

    @Override
    public int onBackPressed() {
        // A new sticker gets up to 3000 ms starting at the playhead, capped at duration minus the
        // theme tail. Example: playhead 10000, duration 12000, tail 1500 gives end min(13000,
        // 10500) = 10500, a 500 ms span. At playhead 10450 the span is 50 ms, below 100, so a
        // toast shows and the method returns early without closing.
        if (hasStickPermission()) { //保存 退出
            if (mCurrentInfo != null && !mEdit) {
                int startview = mListener.getCurrentPosition(); //当前时间轴位置
                int endview = Math.min(startview + 3000, mListener.getDuration() - mListener.getParamHandler().getThemeLast());
                if (endview - startview < 100) {
                    onToast(getString(R.string.add_failed));
                    return -1;
                }
                mCurrentInfo.setTimelineRange(startview, endview);
            }
            addSticker();
        } else {
            // Without VIP access the preview overlay is thrown away instead of being saved.
            if (mListener != null && mCurrentInfo != null && mSprCurView != null) {
                mListener.getContainer().removeView(mSprCurView);
                mCurrentInfo = null;
                mSprCurView = null;
            }
        }
        if (mListener != null) {
            mListener.onSure(false);
        }
        isRunning = false;
        // Returns -1 on every path.
        return -1;
    }

    /**
     * Commits only when the style is known and downloaded; onSaveItem stores geometry and exports
     * before the handler receives the sticker. The overlay and state are cleared afterwards in
     * either case, so an undownloaded style is dropped.
     */
    private void addSticker() {
        if (mCurrentInfo != null) {
            int styleId = mCurrentInfo.getStyleId();
            StyleInfo styleInfo = StickerUtils.getInstance().getStyleInfo(styleId);
            if (styleInfo != null && styleInfo.isdownloaded) {
                SysAlertDialog.cancelLoadingDialog();
                onSaveItem();
                mListener.getParamHandler().addSticker(mCurrentInfo, !mEdit);
            } else {
                Log.e(TAG, "onSaveListener : error");
            }
        }
        if (mSprCurView != null) {
            mListener.getContainer().removeView(mSprCurView);
        }
        mSprCurView = null;
        mCurrentInfo = null;
    }

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        // Download broadcasts let the receiver apply an item as soon as its files are ready.
        intentFilter.addAction("Sticker_download_success");
        intentFilter.addAction("at least 1 downloading");
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, intentFilter);
        }
        // Horizontal tab strip of categories.
        mRvStickerSort.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mSortAdapter = new SortAdapter();
        mRvStickerSort.setAdapter(mSortAdapter);
        mSortAdapter.setPoint(); //设置是否需要实现小红点提示作用
        mSortAdapter.setOnItemClickListener(new OnItemClickListener() { //分类item切换
            @Override
            public void onItemClick(int position, Object o) {
                // A tab tap moves the pager, moves the item check mark from the old page to the
                // new one and resets that page's scroll to the top.
                mCurrentID = (String) o;
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position, true);
                }
                if (mPageAdapter != null) {
                    mPageAdapter.setChecked(mCurFragmentItem, position);
                    mPageAdapter.scrollToPosition(position, 0);// 当界面滚动时 上一次的选择点 回到原处
                }
                mCurFragmentItem = position;
            }
        });

        // Callbacks for the category request; getApiSort below starts it and onSort receives the
        // category list.
        mStickerModel = new SortModel(new SortModel.SortAndDataCallBack() {
            @Override
            public void onSort(ArrayList<ISortApi> sort) { //分类API排序
                mISortApis.clear();
                mISortApis.addAll(sort);
                // initPager builds the pager and runs restoreSelect before the tabs are filled;
                // the tabs then get the list and the remembered mCheckID.
                initPager(); //初始化pager;
                mSortAdapter.addAll(mISortApis, 0);
                mSortAdapter.setCurrent(mCheckID);
                // When AutoSelect targets stickers, jumps to the category index it picks, the same
                // way a tab tap does.
                if (AutoSelect.ok() && AutoSelect.isMaterialTypeMatch("stickers")) {
                    int index = AutoSelect.getScrollIndex(sort);
                    mCurrentID = sort.get(index).getId();
                    if (mViewPager.getCurrentItem() != index) {
                        mViewPager.setCurrentItem(index, true);
                    }
                    if (mPageAdapter != null) {
                        mPageAdapter.setChecked(mCurFragmentItem, index);
                        mPageAdapter.scrollToPosition(index, 0);// 当界面滚动时 上一次的选择点 回到原处
                    }
                    mCurFragmentItem = index;
                }
            }
            @Override
            public void onData(List objects, String category) { //分类数据返回

            }
            @Override
            public void onSuccess(List objects) {
            }
            @Override
            public void onFailed() {
                // Failure feedback only while the fragment is active.
                if (isRunning) {
                    SysAlertDialog.cancelLoadingDialog();
                    onToast(R.string.load_http_failed);
                }
            }
        }, mTypeUrl, mDataUrl, "stickers");
        mStickerModel.getApiSort();
    }

    private void initPager() {
        if (mPageAdapter == null) {
            // The pager adapter is created once and reused if categories load again.
            mPageAdapter = new EditDataPageAdapter(getChildFragmentManager(), mISortApis, mDataUrl, "stickers", false, 4, new DataSelectionFragment.OnSelectionListener() {
                @Override
                public void onData(int index, ArrayList datas) {
                    // Refreshes mCurrentID when the visible page's data arrives.
                    if (index == mCurFragmentItem) {
                        mCurrentID = mISortApis.get(index).getId();
                    }
                }

                @Override
                public void onItemClick(int index, Object o, ISortApi api) {
                    int start;
                    // Time checked by the host: the playhead for a new sticker, or the start of
                    // the pending one.
                    if (mCurrentInfo == null) {
                        start = mListener.getCurrentPosition();
                    } else {
                        start = (int) mCurrentInfo.getStart();
                    }
                    if (mListener.isCanAdd(start)) {
                        // A click on the same item within 500 ms of the last counted click still
                        // applies the style but skips stat. Example: click at 1000 ms, same item
                        // at 1400 ms gives isSame and lastCheckTime stays 1000; a click at 1600 ms
                        // is 600 ms later, so it counts.
                        boolean isSame = System.currentTimeMillis() - lastCheckTime <= 500 && mCheckPosition == index;
                        mPageAdapter.setPosition(api.getId(), index);
                        mCurrentID = api.getId();
                        mCheckID = mCurrentID;
                        mCheckPosition = index;
                        onStyleItem();
                        if (!isSame) {
                            lastCheckTime = System.currentTimeMillis();
                            stat();
                        }
                    }
                }
            });
        }
        // Each setup starts at the first page.
        mCurFragmentItem = 0;
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setCurrentItem(mCurFragmentItem, false);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the selected tab and scrolls the strip to it.
                mCurFragmentItem = position;
                mCurrentID = mISortApis.get(position).getId();
                mSortAdapter.setCurrent(mCurrentID);
                mRvStickerSort.scrollToPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Applies any pending sticker once the pager is ready.
        restoreSelect();
    }

    private void restoreSelect() {
        // For a re-edited sticker: it is removed from the editor objects and from the param
        // handler so it is not kept twice, then its category, page and item are reselected and its
        // overlay is rebuilt. If its style is unknown, onStyleItem uses the pager's item instead.
        if (mCurrentInfo != null) {//还原选择
            mCurrentInfo.removeListLiteObject(mListener.getEditorVideo());
            mListener.getParamHandler().deleteSticker(mCurrentInfo);
            mListener.getEditor().refresh();
            mCheckID = mCurrentInfo.getCategory();
            mSortAdapter.setCurrent(mCurrentInfo.getCategory());
            if (mSortAdapter.getChecked() >= 0) {
                mPageAdapter.setChecked(mCurFragmentItem, mSortAdapter.getChecked());
                mCurFragmentItem = mSortAdapter.getChecked();
            }
            mViewPager.setCurrentItem(mCurFragmentItem, false);
            mPageAdapter.setPosition(mCurFragmentItem, mCurrentInfo.getStyleId());
            mCheckPosition = mPageAdapter.getPosition(mCurFragmentItem, mCurrentInfo.getStyleId());
            StyleInfo styleInfo = StickerUtils.getInstance().getStyleInfo(mCurrentInfo.getStyleId());
            if (styleInfo == null) {
                onStyleItem();
            } else {
                startEdit(styleInfo);
            }
        } else {
            // No pending sticker: back to the first category, with no item checked (position -1).
            mSortAdapter.setLastCheck(0);
            mRvStickerSort.scrollToPosition(0);
            mViewPager.setCurrentItem(0, true);
            mPageAdapter.setChecked(mCurFragmentItem, 0);
            mCurrentID = mSortAdapter.getCurrent();
            mPageAdapter.setPosition(mCurrentID, -1);
            mPageAdapter.scrollToPosition(0, 0);// 当界面滚动时 上一次的选择点 回到原处
            mCurFragmentItem = 0;
        }
    }

    /**
     * saveInfo runs first so the current overlay's position, rotation and scale are kept in
     * mCurrentInfo before the style changes.
     */
    private void onStyleItem() { //点击模板
        saveInfo(); //保存
        mSortAdapter.setCurrent(mCurrentID);
        mCurrentStyleInfo = (StyleInfo) mPageAdapter.getObject(mCurFragmentItem, mCheckPosition);
        startEdit(mCurrentStyleInfo);
    }

    /**
     * Clamps progress to 16..35 and maps it linearly to 0.2..2.8. Example: 21 gives 2.6 * 5 / 19 +
     * 0.2 ≈ 0.884.
     */
    private float getCustomSize(int progress) {
        return 2.6f * (Math.min(35, Math.max(16, progress)) - 16) / 19.0f + 0.2f;
    }

    /**
     * Builds the overlay from stored fractions of the container size and returns null when the
     * style is unknown. Stored text overrides the style hint, and a text color of -1 means the
     * style's default color.
     */
    private SinglePointRotate initItemWord(StickerInfo info) {
        FrameLayout layout = mListener.getContainer();
        int width = layout.getWidth();
        int height = layout.getHeight();
        int xseat = (int) (info.getCenterxy()[0] * width);
        int yseat = (int) (info.getCenterxy()[1] * height);
        StyleInfo styleInfo = StickerUtils.getInstance().getStyleInfo(info.getStyleId());
        String text = styleInfo != null ? styleInfo.getHint() : null;
        int textColor;
        float disf = info.getDisf();//默认大小
        String framepic = null;
        if (styleInfo == null) {
            return null;
        } else {
            if (!TextUtils.isEmpty(info.getText())) text = info.getText();
            textColor = info.getTextColor() == -1 ? styleInfo.getTextDefaultColor() : info.getTextColor();
        }
        // Only the first frame's picture seeds the view.
        if (styleInfo.frameArray.size() > 0) {
            framepic = styleInfo.frameArray.valueAt(0).pic;
        }

        SinglePointRotate spr = new SinglePointRotate(
                mListener.getContainer().getContext(),
                info.getRotateAngle(),
                text,
                textColor,
                info.getTtfLocalPath(), disf,
                new Point(width, height),
                new Point(xseat, yseat), info.getTextSize(), info.getShadowColor(), styleInfo, framepic);

        spr.setLayerType(View.LAYER_TYPE_HARDWARE, null); // 开启硬件加速
        spr.setOnClickListener(new SinglePointRotate.onClickListener() {

            @Override
            public void onClick(SinglePointRotate v) {
            }
        });
        // Places the view at its stored left and top fractions, keeping the view's current width
        // and height.
        int left = (int) (width * info.getLeft());
        int top = (int) (height * info.getTop());
        spr.setId(info.getId());
        spr.layout(left, top, left + spr.getWidth(), top + spr.getHeight());
        return spr;
    }

    /**
     * 初始化贴纸并展示
     */
    private void startEdit(StyleInfo info) {
        // With nothing pending, a fresh sticker spans the whole duration; isSetingSize marks it so
        // the default scale and rotation are applied only to new stickers.
        if (info == null) return;
        boolean isSetingSize = false;
        if (mCurrentInfo == null) {
            mEdit = false;
            isSetingSize = true;
            mCurrentInfo = new StickerInfo();
            mCurrentInfo.setTimelineRange(0, mListener.getDuration());
            mCurrentInfo.setId(Utils.getWordId());
        }
        if (info.isdownloaded) {
            mCurrentInfo.setStyleId(info.pid);
            mCurrentInfo.setCategory(info.category, info.icon);

            // Default scale only if the scale is still 1.0: the style's own size if it defines
            // one, otherwise getCustomSize(21).
            if (mCurrentInfo.getDisf() == 1.0f && isSetingSize) {
                if (info.isSetSizeW()) {
                    mCurrentInfo.setDisf(info.disf);
                } else {
                    mCurrentInfo.setDisf(getCustomSize(21));
                }
            }
            // When switching styles the existing overlay is reused and shown again; a new one is
            // detached from any old parent before being added.
            if (mSprCurView == null) {
                mSprCurView = initItemWord(mCurrentInfo);
                if (mSprCurView == null) return;
                ViewParent parent = mSprCurView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mSprCurView);
                }
                mListener.getContainer().addView(mSprCurView);
            } else {
                mSprCurView.setVisibility(View.VISIBLE);
                mSprCurView.previewSpecailByUserEdit();
            }
            mSprCurView.onResume();
            // Deleting from the overlay clears the pair, so a later back press has nothing to
            // commit.
            mSprCurView.setDelListener(new SinglePointRotate.onDelListener() {
                @Override
                public void onDelete(SinglePointRotate v) {
                    mListener.getContainer().removeView(v);
                    mCurrentInfo = null;
                    mSprCurView = null;
                }
            });
            mSprCurView.setControl(true);

            if (info.frameArray.size() > 0) {
                // Frame styles get the sticker's duration (end minus start) and its current scale.
                mSprCurView.setStyleInfo(true, info, (int) (mCurrentInfo.getEnd() - mCurrentInfo.getStart()), true, mCurrentInfo.getDisf());
            }

            if (isSetingSize)
                mSprCurView.setRotate(info.rotateAngle);
            FrameLayout layout = mListener.getContainer();
            int width = layout.getWidth();
            int height = layout.getHeight();
            // If both stored center coordinates are exactly 0.5, both axes take the style's
            // default center instead of the stored one.
            int xseat = mCurrentInfo.getCenterxy()[0] == 0.5 && mCurrentInfo.getCenterxy()[1] == 0.5 ? (int) (width * info.centerxy[0]) : (int) (width * mCurrentInfo.getCenterxy()[0]);
            int yseat = mCurrentInfo.getCenterxy()[0] == 0.5 && mCurrentInfo.getCenterxy()[1] == 0.5 ? (int) (height * info.centerxy[1]) : (int) (height * mCurrentInfo.getCenterxy()[1]);
            mSprCurView.setCenter(new Point(xseat, yseat));

            // Type 0 styles show their hint text and image style; all other types get empty text.
            if (info.type == 0) {
                mSprCurView.setInputText(info.getHint());
                mSprCurView.setImageStyle(info);
            } else
                mSprCurView.setInputText("");
        } else {
            // Undownloaded style: asks the page to download the item. The download broadcast later
            // calls onStyleItem again.
            mPageAdapter.onDown(mCurFragmentItem, mCheckPosition);
        }
    }


    /**
     * Keeps the overlay's unrotated rectangle and current geometry in the info, then exports its
     * render objects.
     */
    private void onSaveItem() {
        if (mSprCurView != null && mCurrentInfo != null) {
            Rect rect = mSprCurView.getOriginalRect();
            mCurrentInfo.setRectOriginal(rect);
            saveInfo();
            bindLiteList(mCurrentInfo);
        }
    }

    private boolean hasStickPermission() {
        // Allowed when no style is chosen, the style is not VIP (isVip 0) or the user is a VIP.
        return mCurrentStyleInfo == null || mCurrentStyleInfo.isVip == 0 || UserInfoManager.Companion.getInstance().isVip();
    }

    private void bindLiteList(StickerInfo stickerInfo) {
        if (stickerInfo == null) return;
        FrameLayout layout = mListener.getContainer();
        int width = layout.getWidth();
        int height = layout.getHeight();
        // Preview aspect ratio as width over height, e.g. 1080 by 1920 gives 0.5625.
        stickerInfo.setPreviewAsp(1f * width / height);
        stickerInfo.setParent((float) width, (float) height);
        //处理素材生成
        VirtualVideo videoEditor = mListener.getEditorVideo();
        // Removes the objects attached to the editor earlier before exporting again for the
        // current geometry.
        stickerInfo.removeListLiteObject(videoEditor);
        StickerExportHandler exportHandler = new StickerExportHandler(mContext, stickerInfo, width, height);
        exportHandler.export(videoEditor);
    }

    /**
     * Stores geometry as fractions of the container size; callers set mCurrentInfo together with
     * mSprCurView. Example: a 1000 by 500 container with the view's left at 250 and its center at
     * (500, 250) stores left 0.25 and center (0.5, 0.5). That center makes startEdit use the
     * style's default center.
     */
    private void saveInfo() {
        if (mSprCurView != null) {
            FrameLayout layout = mListener.getContainer();
            int width = layout.getWidth();
            int height = layout.getHeight();
            double widthD = width + 0.0, heightD = height + 0.0;
            Double left = mSprCurView.getLeft() / widthD;
            Double top = mSprCurView.getTop() / heightD;
            float[] xyPair = new float[]{(float) (mSprCurView.getCenter().x / widthD), (float) (mSprCurView.getCenter().y / heightD)};
            mCurrentInfo.setLeft(left);
            mCurrentInfo.setTop(top);
            mCurrentInfo.setRotateAngle(mSprCurView.getRotateAngle());
            mCurrentInfo.setCenterxy(xyPair);
            mCurrentInfo.setDisf(mSprCurView.getDisf());
            mCurrentInfo.setShadowColor(mSprCurView.getShadowColor());
        }
    }

    @Override
    public void onGetPosition(int timestamp) {
        // The overlay is visible only while the timestamp is inside the sticker's start and end,
        // both inclusive.
        if (mCurrentInfo != null && mSprCurView != null) {
            if (mCurrentInfo.getStart() <=timestamp && mCurrentInfo.getEnd() >= timestamp) {
                if (mSprCurView.getVisibility() == View.INVISIBLE) {
                    mSprCurView.setVisibility(View.VISIBLE);
                }
            } else {
                if (mSprCurView.getVisibility() == View.VISIBLE) {
                    mSprCurView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    //刷新当前页面的item
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ignored while the panel is not active.
            if (!isRunning) {
                return;
            }
            if (TextUtils.equals("Sticker_download_success", action)
                    || TextUtils.equals("Caption_download_success", action)) {
                // Index of the downloaded item, or -1 if the extra is absent; onStyleItem then
                // applies that item.
                mCheckPosition = intent.getIntExtra("downloaded_item_position", -1);
                onStyleItem();
            }
        }
    };

    private void stat() {
        // Reports a selection only for a known style, by its material id.
        if (mCurrentStyleInfo == null) return;
        materialRepoUseCase.stat("stickers", mCurrentStyleInfo.materialId);
    }
}
