/*
 * Draws one scene's clip on an editing timeline as a strip of frame thumbnails, with keyframe
 * markers, duration, speed and mute labels drawn over it. setScene must run first: it fills mTime
 * with one frame time per second of the source and sets the view width from the scene duration.
 * startLoadPicture then queues prioritized background snapshots for the frames near the visible
 * position. Each finished snapshot lands in the shared ThumbNailCache and posts a throttled redraw
 * through mHandler. onDraw reads only that cache, so frames not yet loaded show a fallback copy or
 * the placeholder. recycler detaches the handler, so later loads are still cached but no longer
 * redraw this view.
 */
package com.pelvovik.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelvovik.R;
import com.pelvovik.listener.OnPriorityRun;
import com.pelvovik.model.KeyframeInfo;
import com.pelvovik.model.RunnablePriority;
import com.pelvovik.model.ThumbInfo;
import com.pelvovik.model.VideoOb;
import com.pelvovik.utils.EditThreadPoolUtils;
import com.pelvovik.utils.EditValueUtils;
import com.pelvovik.utils.ThumbNailDownUtils;
import com.pelvovik.utils.Utils;
import com.pelvovik.utils.cache.ThumbNailCache;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.models.AnimationGroup;
import com.alvaza.models.AnimationObject;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 缩略图控件
 */
public class ThumbNailLineItem extends View {
    /**
     * Drawn only for video that is not the ending view; setScene sets it from the mix factor and
     * setMute keeps it true whenever the mix factor is 0.
     */
    private boolean mIsMute = false;// 静音
    /**
     * Width and height returned by onMeasure; setScene and changeScene recompute the width from
     * the scene duration.
     */
    private int[] mParams = new int[2];
    private int mViewHeight;
    private int mViewWidth;
    private Bitmap mPlaceholderBmp;
    /**
     * Fallback frame for grid slots whose thumbnail is not cached yet; once it holds a live
     * bitmap, drawImage keeps reusing it instead of searching again.
     */
    private Bitmap mFixedInfo;
    private Bitmap mKeySelectBmp;//关键帧选中图片
    private Bitmap mKeyBmp;//关键帧非选中图片
    private int mKeyWidth;
    private int mKeyHeight;
    private int mThumWidth;
    private int mThumHeight;
    private MediaObject mMediaObject;
    private Context mContext;
    private RectF mRectImage = new RectF();
    private Rect mRectShow = new Rect();
    private boolean mIsSelect = false;
    private boolean mIsUpSelect = false;
    private Paint mPaint;
    private Paint mTextPain;
    private Paint mEndingText;
    private Paint mBgPaint;
    private DecimalFormat mDf = new DecimalFormat("0.0");
    private Bitmap mMuteBitmap;//静音
    private RectF mMuteRct;
    private Rect mTimeRect = new Rect();
    private RectF mTimeBgRect = new RectF();
    private boolean mIsEnding=false;
    /**
     * Horizontal shift of the tiled still image, kept within plus or minus one thumbnail width by
     * setImageTrimDistance.
     */
    private float mImageTrimDistance=0;
    private RectF mKeyRectF=new RectF();
    private RectF mCurrentKeyRectF=new RectF();
    /**
     * Hit areas of the drawn keyframes, rebuilt on each selected draw and cleared when no
     * keyframes are shown.
     */
    private ArrayList<KeyframeInfo> mKeyframeInfos=new ArrayList<>();
    /**
     * Timeline time relative to this item, compared against keyframe times to pick the highlighted
     * marker.
     */
    private int mPosition =0;
    /**
     * Passed to every snapshot request so frames are taken in that mode.
     */
    private boolean mExMode = false;
    /**
     * Source times of the frames to load: a 100 offset plus each whole 1000 step, plus one
     * midpoint entry for a leftover part; an image has the single entry 100.
     */
    private ArrayList<Integer> mTime = new ArrayList<>();
    private Scene mScene;
    /**
     * Added to each frame time when requesting a snapshot and when setting its task priority.
     */
    private int mStartTime = 0;
    private final int THUMB_ITEM = 6;
    /**
     * When true, every load message redraws at once; when false, redraws are spaced by at least
     * mDefault ms.
     */
    private boolean mIsTimely = false;
    private final static int LEVEL_INVALIDATE_1 = 100;//时间＜如下定义
    private final static int LEVEL_INVALIDATE_2 = 1000;
    private final static int LEVEL_INVALIDATE_3 = 2000;
    private final static int LEVEL_INVALIDATE_4 = 5000;
    /**
     * Minimum gap between throttled redraws, chosen by setScene from the media duration.
     */
    private int mDefault = LEVEL_INVALIDATE_1;
    /**
     * Wall-clock time of the last redraw made by the handler.
     */
    private long mIsInvalidateTime = 0;
    /**
     * Runs on the main thread, so snapshot tasks on worker threads can ask for invalidate through
     * it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == THUMB_ITEM){
                // Redraws either immediately for short media or only when more than mDefault ms
                // have passed since the last redraw; a message that arrives sooner is dropped.
                if(mIsTimely || System.currentTimeMillis() - mIsInvalidateTime > mDefault){
                    invalidate();
                    mIsInvalidateTime = System.currentTimeMillis();
                }
            }
        }
    };
    /**
     * Span of timeline time that one thumbnail width stands for, read again in onDraw so zoom
     * changes take effect.
     */
    private int mItemTime;
    /**
     * 文字间距
     */
    public static final int TEXT_DISTANCE = 20;
    /**
     * 左右两侧收缩的边宽
     */
    public static int SHRINK_WIDTH = 6;
    public final static int PADDING_TOP = 10;
    /**
     * Static, so every instance shares the value last computed in init: half the screen width
     * counted in thumbnails, plus 2. For example, a 1080-pixel screen with 90-pixel thumbnails
     * gives 1080 / 90 / 2 + 2 = 8.
     */
    public static int NAIL_NUM = 6;
    /**
     * 关键帧选中判定范围
     */
    public static int KEYFRAME_RANGE;
    /**
     * Reads the thumbnail size from EditValueUtils, prepares the paints, and decodes the
     * placeholder, mute and keyframe bitmaps once per view.
     */
    private void init(Context context) {
        mContext = context;
        mItemTime = Utils.s2ms(EditValueUtils.ITEM_TIME);
        mViewWidth = EditValueUtils.THUMB_WIDTH;
        mViewHeight = EditValueUtils.THUMB_HEIGHT;
        // 缩略图默认宽高
        mThumWidth = EditValueUtils.THUMB_WIDTH;
        mThumHeight = EditValueUtils.THUMB_HEIGHT;
        mRectImage.set(0, 0, 0, mThumHeight);
        NAIL_NUM = CoreUtils.getMetrics().widthPixels / mThumWidth / 2 + 2;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder);
        // Scales uniformly so the placeholder's width equals the view width while its height keeps
        // the source aspect ratio.
        float xScale = ((float) mViewWidth * 1.0f) / ((float) bmp.getWidth());
        Matrix m = new Matrix();
        m.postScale(xScale, xScale);
        mPlaceholderBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                bmp.getHeight(), m, false);
        if (!bmp.isRecycled())
            bmp.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mTextPain = new Paint();
        mTextPain.setAntiAlias(true);
        mTextPain.setStyle(Paint.Style.FILL);
        mTextPain.setTextSize(CoreUtils.dip2px(mContext, 10));
        mTextPain.setTextAlign(Paint.Align.CENTER);
        mTextPain.setColor(Color.WHITE);
        mEndingText = new Paint();
        mEndingText.setAntiAlias(true);
        mEndingText.setTextSize(CoreUtils.dip2px(mContext, 8));
        mEndingText.setTextAlign(Paint.Align.CENTER);
        mEndingText.setColor(Color.WHITE);
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(ContextCompat.getColor(mContext,R.color.bg_audio));
        mMuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_mute_n);
        mMuteRct =new RectF();

        //点
        mKeySelectBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_keyframe_p);
        mKeyBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_keyframe_n);
        // Half sizes, so each marker rectangle is centered on its time and drawn at the bitmap's
        // own size.
        mKeyWidth = mKeySelectBmp.getWidth()/2;
        mKeyHeight = mKeySelectBmp.getHeight()/2;
        KEYFRAME_RANGE = 50;
    }

    public ThumbNailLineItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThumbNailLineItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Cache key from the media path joined with the frame time, so any view showing the same file
     * and time shares one cache entry.
     */
    private String getKey(int time) {
        return MD5.getMD5(mMediaObject.getMediaPath() + time);
    }


    /**
     * 将时间转换为px
     * @param value
     * @return
     */
    private int calculationWidth(int value) {
        // Converts a time to pixels, one ITEM_TIME span per THUMB_WIDTH. For example, with a span
        // of 1000 and a width of 90, a value of 1500 gives 135.
        return (int) (((value * 1.0f) / Utils.s2ms(EditValueUtils.ITEM_TIME)) * EditValueUtils.THUMB_WIDTH);
    }

    /**
     * 获取内存缓存
     * @param time
     * @return
     */
    private Bitmap getBitmapCache(Integer time) {
        // Looks up only a finished bitmap; the loading markers are kept separately through
        // getMemoryCache.
        return ThumbNailCache.getInstance().getCache(getKey(time));
    }

    /**
     * 加载多个缩略图，判断缓存如果没有缩略图则执行新的任务,有缩略图做标记，不做处理
     *
     * @param position 最左侧所在时间
     * @param startTime 起始时间
     * @param ratio 任务优先级
     */
    public void startLoadPicture(int position, int startTime, int ratio) {
        this.mStartTime = startTime;
        // Short media redraw on every loaded frame; longer media fall back to the mDefault
        // throttle.
        mIsTimely = mMediaObject.getDuration() < 10*60;
        // A still image has one frame, so only mTime's single entry is requested.
        if(Utils.isImage(mMediaObject)){
            downloadImage(mTime.get(0), ratio);
            return;
        }
        // Turns trim start and trim end into indexes into mTime, because entry i holds i*1000+100.
        // For example, a trim start of 2100 gives index 2.
        int start = (Utils.s2ms(mScene.getAllMedia().get(0).getTrimStart()) - LEVEL_INVALIDATE_1)/LEVEL_INVALIDATE_2;
        int end = (Utils.s2ms(mScene.getAllMedia().get(0).getTrimEnd()) - LEVEL_INVALIDATE_1)/LEVEL_INVALIDATE_2;
        // A negative position means the strip starts left of the origin, so only the frame at trim
        // end (or the last frame) is loaded.
        if (position < 0) {//===================================缩略图最左侧时间为负值，加载取点
            if(end < mTime.size()){
                downloadImage(mTime.get(end), ratio);
            }else {
                downloadImage(mTime.get(mTime.size() - 1), ratio);
            }
            return;
        }
        // 根据速度计算加载步长和范围
        int step = (int) Math.max(1, mMediaObject.getSpeed());
        int thumbNum = NAIL_NUM * step;
        // Index of the frame under the given position, with the position scaled by speed into
        // source time.
        int startFlag = start + (int) (position * mMediaObject.getSpeed() / LEVEL_INVALIDATE_2);

        // The window spans thumbNum frames each side of startFlag, widened to at least 2 frames
        // beyond the trim range and floored at 0. For example, with start 2, startFlag 5 and
        // thumbNum 8, the window starts at max(0, -3, 0) = 0.
        int tempS = Math.max( Math.max(start - 2,startFlag - thumbNum), 0);
        int tempTo = Math.max(Math.min(end + 2,startFlag + thumbNum), 0);
        for (int i = tempS; i < mTime.size() && i < tempTo; i+=step) {
            Integer time = mTime.get(i);//获取内存缓存
            ThumbInfo bmpCache =  ThumbNailCache.getInstance().getMemoryCache(getKey(time));
            // Requests a frame if it has no entry, or if its entry has no live bitmap and is not
            // marked loading, so a frame whose snapshot failed is tried again.
            if (bmpCache == null || ((bmpCache.getBmp() == null || bmpCache.getBmp().isRecycled()) && !bmpCache.isIsloading())) {
                downloadImage(time,ratio);
            }
        }
    }

    /**
     * 用于获取缩略图，当内存中去获取时为空
     *
     * @param time
     */
    private void downloadImage(int time, int ratio) {
        // Skips the request when a live bitmap is already cached under this time.
        Bitmap bmpCache =  getBitmapCache(time);
        boolean isExists = (bmpCache != null && !bmpCache.isRecycled());
        if (!isExists) {
            // Stores a loading marker before queuing, so startLoadPicture does not queue the same
            // frame again while this task runs.
            ThumbInfo thumbInfo = new ThumbInfo(null);
            thumbInfo.setIsloading(true);
            ThumbNailCache.getInstance().addMemoryCache(getKey(time), thumbInfo);
            // The pool orders tasks by ratio and by absolute time, mStartTime + time.
            EditThreadPoolUtils.getInstance().execute(new RunnablePriority(ratio, mStartTime + time, new OnPriorityRun() {
                @Override
                public void run() {
                    Bitmap bmp = Bitmap.createBitmap(mThumWidth, mThumHeight,Bitmap.Config.ARGB_8888);
                    // Fills the freshly allocated bitmap with the frame at the absolute time and
                    // reports whether that succeeded.
                    boolean snapshot = ThumbNailDownUtils.getInstance().getSnapshot(mContext, time +  mStartTime, bmp, mExMode);
                    if(snapshot){
                        addCache(time,bmp);
                        // The handler is null after recycler; late results are cached but trigger
                        // no redraw. It is read once, as recycler may clear it meanwhile.
                        Handler handler = mHandler;
                        if(handler != null){
                            // Removing pending messages first merges a burst of finished frames
                            // into one redraw request.
                            handler.removeMessages(THUMB_ITEM);
                            handler.sendEmptyMessage(THUMB_ITEM);
                        }
                    }else {
                        // Replaces the loading marker with a marker that is not loading, which
                        // lets a later startLoadPicture request the frame again.
                        ThumbInfo thumbInfo = new ThumbInfo(null);
                        thumbInfo.setIsloading(false);
                        ThumbNailCache.getInstance().addMemoryCache(getKey(time),thumbInfo);
                        bmp.recycle();
                    }
                }
            }));

        }
    }

    /**
     * 添加缓存
     * @param time
     * @param bmp
     */
    private void addCache(Integer time,Bitmap bmp) {
        ThumbNailCache.getInstance().addCache(getKey(time),bmp);
    }

    /**
     * 设置图片的横向偏移距离
     * @param dis 横向移动距离
     */
    public void setImageTrimDistance(float dis){
        // Accumulates the shift and wraps it with %, which keeps the sign of the sum. For example,
        // with a width of 90, 80 + 30 gives 20, while -30 stays -30.
        mImageTrimDistance =  (mImageTrimDistance + dis) % mThumWidth;
    }

    /**
     * 缩放控件后调用，用于重置item大小
     */
    public void changeZoom() {
        // Rereads the zoom-dependent span and recomputes the width; changeScene keeps mTime as it
        // is.
        mItemTime = Utils.s2ms(EditValueUtils.ITEM_TIME);
        changeScene(mScene);
    }

    /**
     * 获取关键帧信息
     * @return
     */
    public ArrayList<KeyframeInfo> getKeyframeInfos() {
        return mKeyframeInfos;
    }

    /**
     * 释放Handler
     */
    public void recycler() {
        // Clears queued redraws and nulls the field; the download tasks read it once and skip the
        // redraw when it is null.
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
    /**
     * 选中状态改变
     *
     * @param isSelect
     */
    public void setSelect(boolean isSelect, boolean isUpSelect) {
        this.mIsSelect = isSelect;
        this.mIsUpSelect = isUpSelect;
        // Selection controls whether keyframes and the duration label are drawn, so a redraw is
        // needed.
        invalidate();
    }

    /**
     * 设置静音
     *
     * @param isMute
     */
    public void setMute(boolean isMute) {
        if(!isMute){
            // A false argument still shows as muted when the media's mix factor is 0.
            isMute = mMediaObject.getMixFactor() == 0;
        }
        // Redraws only when the shown state actually changes.
        if(isMute != mIsMute){
            mIsMute = isMute;
            invalidate();
        }
    }

    /**
     * 设置是否是片尾view
     *
     * @param isEnding
     */
    public void setEnding(boolean isEnding) {
        this.mIsEnding=isEnding;
        invalidate();
    }

    /**
     * 当前选中时间线滑动改变选中id
     *
     * @param position 相对时间，0开始
     * @param extraTime 时间偏移
     */
    public int setPosition(int position, int extraTime) {
        this.mPosition = position - extraTime;
        // Only a selected item draws keyframe markers, so only then can a moved position change
        // which one is highlighted.
        if (mIsSelect) {
            invalidate();
        }
        // Returns the media duration after the s2ms conversion, whether or not a redraw happened.
        return Utils.s2ms(mMediaObject.getDuration());
    }

    /**
     * 设置重新定点模式
     *
     * @param model
     */
    public void setExMode(boolean model) {
        this.mExMode = model;
    }

    /**
     * 获取场景对象
     * @return
     */
    public Scene getScene(){
        return mScene;
    }
    //===========================================================================================绘制

    /**
     * 返回第一张已缓存的缩略图
     * @return
     */
    public Bitmap getThumb() {
        Bitmap cache = null;
        for (int i = 0; i < mTime.size(); i++) {
            // Builds the key on the one-second grid: i*mItemTime is rounded down to whole
            // thousands and 100 is added. For example, a span of 1500 with i = 1 gives 1100. It
            // returns the first cached hit, or the placeholder if none is cached.
            cache = ThumbNailCache.getInstance().getCache(getKey(mItemTime * i/ LEVEL_INVALIDATE_2 * LEVEL_INVALIDATE_2 + LEVEL_INVALIDATE_1));
            if(cache != null){
                return cache;
            }
        }
        return mPlaceholderBmp;
    }

    /**
     * 更改时间线场景
     * @param scene
     */
    public void changeScene(Scene scene){
       if(scene == null){
           return;
       }
        mScene = scene;
        // Only the scene's first media item is drawn and loaded.
        mMediaObject = scene.getAllMedia().get(0);
        mParams[0] = 0;
        mParams[1] = mViewHeight;
        int time = Utils.s2ms(scene.getDuration());//当前场景的总时长
        // Width is the duration measured in zoom spans times the thumbnail width. For example,
        // 4500 over a span of 1000 at 90 pixels gives 405.
        mParams[0] = (int) ((time / (mItemTime * 1.0f)) * mViewWidth);
        setLayoutParams(new FrameLayout.LayoutParams(mParams[0], mParams[1]));
        invalidate();
    }

    /**
     * 设置场景并重新计算布局
     * @param scene
     */
    public void setScene(Scene scene) {
        // Resets the size before the null check, so a null scene leaves a width of 0.
        mParams[0] = 0;
        mParams[1] = mViewHeight;
        if(scene == null){
            return;
        }
        mScene = scene;
        mMediaObject = scene.getAllMedia().get(0);
        mIsMute = mMediaObject.getMixFactor() == 0;
        //设置一个预防值。用于优化UI
        float duration = mMediaObject.getDuration();
        // Longer media get longer redraw gaps: under 15*60 it is 100, under 30*60 it is 1000,
        // under 60*60 it is 2000, and otherwise 5000.
        if(duration < 15 * 60){
            mDefault = LEVEL_INVALIDATE_1;
        }else if(duration < 30 * 60){
            mDefault = LEVEL_INVALIDATE_2;
        }else  if(duration < 60 * 60){
                mDefault = LEVEL_INVALIDATE_3;
        }else {
            mDefault = LEVEL_INVALIDATE_4;
        }

        mTime.clear();
        //图片处理方式与视频方式相互独立，相互隔绝
        if(Utils.isImage(mMediaObject)){
            mTime.add(LEVEL_INVALIDATE_1);
        }else {
            // 计算需要加载的缩略图数量
            int time = Utils.s2ms(scene.getAllMedia().get(0).getIntrinsicDuration());
            // One frame per whole 1000 of intrinsic length. For example, 3500 gives the entries
            // 100, 1100 and 2100, and then the leftover 500 adds 3500 - 250 = 3250.
            int fg = time / LEVEL_INVALIDATE_2;
            for (int i = 0; i < fg; i++) {
                mTime.add(i * LEVEL_INVALIDATE_2 + LEVEL_INVALIDATE_1);
            }
            //不足一秒的剩余部分取其中点添加一张
            int itemTime = time % LEVEL_INVALIDATE_2;
            if((itemTime > 0)){
                mTime.add(time -  ((int) (itemTime * 0.5f)));
            }
        }
        int time = Utils.s2ms(scene.getDuration());//当前场景的总时长
        mParams[0] = (int) ((time / (mItemTime * 1.0f)) * mViewWidth);
        setLayoutParams(new FrameLayout.LayoutParams(mParams[0], mParams[1]));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always uses the size computed from the scene.
        setMeasuredDimension(mParams[0], mParams[1]);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Background band inset by SHRINK_WIDTH on both sides, drawn even when drawImage reports
        // nothing to draw.
        mTimeBgRect.set(SHRINK_WIDTH, 0, getWidth() - SHRINK_WIDTH, getHeight());
        canvas.drawRoundRect(mTimeBgRect, 0, 0, mBgPaint);
        mItemTime = Utils.s2ms(EditValueUtils.ITEM_TIME);
        // When there is no media or no frame list, the keyframes and labels are skipped too.
        if(drawImage(canvas)){
            return;
        }
        boolean showKey=true;
        if(mIsSelect && mMediaObject!=null){
            // Keyframe markers are drawn only when the item is selected, its tag is a VideoOb, and
            // that tag has no animation info.
            VideoOb videoOb = (VideoOb) mMediaObject.getTag();
            // 绘制关键帧
            if(null!=videoOb && videoOb.getAnimInfo()==null){
                mKeyRectF.set(0,getHeight()/2.0f - mKeyHeight,0,getHeight()/2.0f + mKeyHeight);
                List<AnimationGroup> groupList = mMediaObject.getAnimGroupList();
                if(null!=groupList && groupList.size()>0){
                    List<AnimationObject> objectList = groupList.get(0).getAnimationObjectList();
                    if(null!=objectList){
                        // Having an object list marks the keyframes as drawn, so mKeyframeInfos is
                        // kept and each entry is reset before being updated below.
                        showKey=false;
                        for (KeyframeInfo info:mKeyframeInfos) {
                            info.reset();
                        }
                        // 跳过首尾两个动画对象
                        for (int i=1,size=objectList.size()-1;i<size;i++) {
                            int timePX = Utils.s2ms(objectList.get(i).getAtTime());
                            drawKeyframeItem(canvas,timePX,i);
                        }
                    }
                }
            }
        }

        if(showKey){
            mKeyframeInfos.clear();
        }

        float nextX=TEXT_DISTANCE;
        // The ending label replaces the duration label unless mIsUpSelect is set; the speed and
        // mute block below is a separate if that runs after either label.
        if (mIsEnding && !mIsUpSelect) {
            // 片尾
            nextX=drawText(canvas,nextX,mContext.getString(R.string.edit_menu_ending),mEndingText);
        } else if (mIsSelect) {
            nextX=drawText(canvas,nextX,mDf.format(mScene.getDuration()) + "s",mTextPain);
        } if (mScene.getAllMedia().get(0).getMediaType() == MediaType.MEDIA_VIDEO_TYPE && !mIsEnding) {
            if (mScene.getAllMedia().get(0).getSpeed() != 1) {
                // 显示速度
                nextX=drawText(canvas,nextX,
                         mDf.format(mScene.getAllMedia().get(0).getSpeed()) + "x", mTextPain);
            }

            if (mIsMute) {
                // Mute icon at its own width and height, top edge PADDING_TOP, placed right after
                // the last label.
                mMuteRct.set(nextX,PADDING_TOP,mMuteBitmap.getWidth() + nextX,mMuteBitmap.getHeight()+10);
                canvas.drawBitmap(mMuteBitmap, null, mMuteRct, null);
            }
        }
    }

    /**
     * 绘制缩略图，无可绘制内容时返回true
     * @param canvas
     * @return
     */
    private boolean drawImage(Canvas canvas) {
        // A true return tells onDraw to skip the keyframes and labels.
        if(mMediaObject == null){
            return true;
        }
        // Offscreen layer blended with mPaint; it is restored by restoreToCount at the end.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
        Bitmap fixedInfo = null;
        if(mFixedInfo != null && !mFixedInfo.isRecycled()){
            fixedInfo = mFixedInfo;
        }else {
            if(mTime == null || mTime.size() == 0){
                return true;
            }
            //默认设置最后一张图片
            Bitmap lastBmp = getBitmapCache(mTime.get(mTime.size() - 1));
            if(lastBmp == null){
                int size = mTime.size();
                for (int i = size - 1; i>= 0; i--) {
                    Bitmap cache = getBitmapCache(i * mItemTime / LEVEL_INVALIDATE_2 * LEVEL_INVALIDATE_2 + LEVEL_INVALIDATE_1);
                    if(cache != null){
                        mFixedInfo = Bitmap.createBitmap(cache);
                        fixedInfo = mFixedInfo;
                        break;
                    }
                }
            }else {
                mFixedInfo = Bitmap.createBitmap(lastBmp);
                fixedInfo = mFixedInfo;
            }
        }
        if(fixedInfo ==null || fixedInfo.isRecycled()){
            fixedInfo = mPlaceholderBmp;
        }
        if(Utils.isImage(mMediaObject)){
            // 绘制到控件末尾时将i置为-100结束循环
            for(int i = -1; i >= -1; i++){
                mRectShow.set(0, 0, mThumWidth, mThumHeight);
                // 移动偏移量
                float left1 = i * mViewWidth - mImageTrimDistance;
                float right = (i + 1) * mViewWidth - mImageTrimDistance;
                if (right <= SHRINK_WIDTH) {
                    continue;
                }
                // Left clip: the source is cut by the hidden part. For example, with a thumbnail
                // width of 90, right 50 and SHRINK_WIDTH 6, the source runs 46..90 and the
                // destination runs 6..50, both 44 wide.
                if (left1 <= SHRINK_WIDTH) {
                    left1 = SHRINK_WIDTH;
                    mRectShow.left = (int) (mThumWidth - right + SHRINK_WIDTH);
                }
                if(left1 < getWidth() && right >= getWidth() - SHRINK_WIDTH){
                    // Right clip: with a view width of 200 and a tile spanning 180..270, the
                    // source right becomes 90 - 270 + 194 = 14, matching the destination 180..194.
                    mRectShow.set(0,0, (int)(mThumWidth - right + getWidth() - SHRINK_WIDTH),mThumHeight);
                    right = getWidth() - SHRINK_WIDTH;
                    i = -100;
                }
                mRectImage.left = left1;
                mRectImage.right = right;
                if (fixedInfo.isRecycled()) {
                    canvas.drawBitmap(mPlaceholderBmp, mRectShow, mRectImage, mPaint);
                } else {
                    canvas.drawBitmap(fixedInfo, mRectShow, mRectImage, mPaint);
                }
            }
        }else {
            //开始时间
            int tTR =  Utils.s2ms(mMediaObject.getTrimStart());
            // 总时长
            int time = Utils.s2ms(mMediaObject.getIntrinsicDuration());
            // 移动偏移量
            int infMove = -(int)(tTR / (mItemTime * 1.0f) / mMediaObject.getSpeed() * mViewWidth);
            for(int i = 0; i >= 0 && i < mTime.size() * 10; i++){
                // Frame time for tile i, rounded down to the one-second grid so it matches an
                // mTime key. For example, with a span of 1000, speed 1.5 and i = 2, 3000 becomes
                // 3100.
                int startMs = LEVEL_INVALIDATE_1 + (int) (mItemTime * i * mMediaObject.getSpeed()) / LEVEL_INVALIDATE_2 * LEVEL_INVALIDATE_2;
                // Skips tiles more than five spans of speed-scaled time before the trim start,
                // because they lie far off the left edge.
                if(startMs <  tTR - mItemTime * mMediaObject.getSpeed() * 5){
                    continue;
                }
                // Near the end of the source, the grid time would pass the last entry, so the
                // final mTime entry (the midpoint frame) is used.
                if (time - startMs < LEVEL_INVALIDATE_2) {
                    startMs = mTime.get(mTime.size() - 1);
                }
                Bitmap bmpCache = getBitmapCache(startMs);
                if(bmpCache == null){
                    bmpCache = fixedInfo;
                }
                mRectShow.set(0, 0, mThumWidth, mThumHeight);
                if(bmpCache != null){
                    // 移动偏移量
                    float left1 = i * mViewWidth + infMove;
                    float right = (i + 1) * mViewWidth + infMove;
                    if (right < SHRINK_WIDTH) {
                        continue;
                    }
                    // Same clipping as the image branch, except that here the left trim of the
                    // source rect is kept when the right edge is clipped too.
                    if (left1 <= SHRINK_WIDTH) {
                        left1 = SHRINK_WIDTH;
                        mRectShow.left = (int) (mThumWidth - right + SHRINK_WIDTH);
                    }
                    if(left1 <= getWidth() && right >= getWidth() - SHRINK_WIDTH){
                        mRectShow.right = (int) (mThumWidth - right + getWidth() - SHRINK_WIDTH);
                        right = getWidth() - SHRINK_WIDTH;
                        // 已绘制到控件末尾，i++ 后为 -1，结束循环
                        i = -2;
                    }
                    mRectImage.left = left1;
                    mRectImage.right = right;
                    if (bmpCache.isRecycled()) {
                        canvas.drawBitmap(mPlaceholderBmp, mRectShow, mRectImage, mPaint);
                    } else {
                        canvas.drawBitmap(bmpCache, mRectShow, mRectImage, mPaint);
                    }
                }
            }
        }

        canvas.restoreToCount(layer);
        return false;
    }


    /**
     * 绘制关键帧单个item
     * @param canvas
     * @param timePX
     */
    private void drawKeyframeItem(Canvas canvas,int timePX,int index) {
        // Marker centered on the keyframe's pixel position, with a width of twice mKeyWidth, which
        // is the bitmap's own width.
        float X = calculationWidth(timePX);
        mKeyRectF.left=X - mKeyWidth;
        mKeyRectF.right=X + mKeyWidth;
        // The index comes from the caller's loop, which starts at 1, so a list shorter than the
        // index grows by append instead.
        if (index>=mKeyframeInfos.size()) {
            mKeyframeInfos.add(new KeyframeInfo(timePX,mKeyRectF));
        }else {
            mKeyframeInfos.get(index).upData(timePX,mKeyRectF);
        }

        // 显示选中关键帧
        if(mPosition >= 0 && Math.abs(mPosition - timePX) < KEYFRAME_RANGE){
            mCurrentKeyRectF.set(mKeyRectF);
            canvas.drawBitmap(mKeySelectBmp, null,mKeyRectF, null);
        }else{
            canvas.drawBitmap(mKeyBmp, null, mKeyRectF, null);
        }
    }

    private float drawText(Canvas canvas, float textX,String text,Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Bounds come from mTextPain even when another paint draws the text, so the label size
        // follows the 10dip paint.
        mTextPain.getTextBounds(text,0,text.length(),mTimeRect);
        float mTextHalfWidth = mTimeRect.width() * 0.5f;
        float mTextHalfHeight = mTimeRect.height() * 0.5f;
        // 基线到文字垂直中心的偏移
        float textOffset = (fm.bottom - fm.top) / 2 - fm.bottom;
        float TEXT_MAP_BASIS_Y= PADDING_TOP + textOffset + mMuteBitmap.getHeight()/2.0f;
        // Next label starts after this text plus TEXT_DISTANCE, so labels chain left to right.
        float endX = textX + mTextHalfWidth * 2 + TEXT_DISTANCE;
        textX = textX + mTextHalfWidth;
        // Rounded background with 6 px of horizontal and 10 px of vertical padding around the
        // text; it reuses mTimeBgRect after onDraw has already drawn the strip background.
        mTimeBgRect.set(textX - mTextHalfWidth - 6,TEXT_MAP_BASIS_Y - textOffset - mTextHalfHeight - 10
                , textX + mTextHalfWidth + 6,TEXT_MAP_BASIS_Y - textOffset  + mTextHalfHeight +  10);
        canvas.drawRoundRect(mTimeBgRect, 5, 5, mBgPaint);

        canvas.drawText(text, textX, TEXT_MAP_BASIS_Y, paint);
        return endX;
    }
}
