/*
 * Lays out one ThumbNailLineItem child per scene side by side on a video-editing timeline,
 * starting half a screen in and ending half a screen early so the screen centre can reach both
 * ends. On top of the children it draws a cover tile, a mute toggle, transition markers, the
 * selection frame with trim handles and an "add ending" tile. A touch goes first to actionDown,
 * where judgmentMove decides whether a handle was grabbed. actionMove then either trims the
 * selected scene through changeTrim or drags a thumbnail snapshot during a long-press reorder.
 * actionUp writes the trim or the new order back into the listener's scene list. The listener owns
 * the scene list and the scroll view, and a Handler repeats messages to auto-scroll while the
 * finger rests in an edge zone.
 */
package com.pelvovik.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelvovik.R;
import com.pelvovik.listener.IThumbNailListener;
import com.pelvovik.listener.PreviewPositionListener;
import com.pelvovik.model.ExtSceneParam;
import com.pelvovik.model.KeyframeInfo;
import com.pelvovik.utils.EditValueUtils;
import com.pelvovik.utils.ThumbNailDownUtils;
import com.pelvovik.utils.Utils;
import com.alvaza.VirtualVideo;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;
import com.alvaza.models.Transition;
import com.alvaza.models.TransitionType;
import com.alvaza.models.caption.CaptionLiteObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Also registers with the listener as a PreviewPositionListener, so playback positions arrive in
 * onGetPosition and are passed to each item.
 */
public class ThumbNailLineGrop extends ViewGroup implements PreviewPositionListener {
    private GestureDetector mGestureDetector;
    /**
     * Sum of the children's measured widths from onMeasure, without the screen-width padding;
     * drawCover places the add-ending tile right after it.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Screen width in pixels. Half of it pads each end of the strip, and its fifths define the
     * edge zones that start auto-scrolling.
     */
    private int mScreenWidth;

    /**
     * Handle rectangles written by drawTransition and read back by judgmentMove for hit-testing,
     * so a touch is tested against the handles of the last drawn frame.
     */
    private RectF mLeftRect = new RectF();
    private RectF mRightRect = new RectF();
    /**
     * Items, their layout bounds (mRects, filled in onLayout) and transition hit areas
     * (mTransRect) are index-aligned; every add, remove or clear below changes all three together.
     */
    private ArrayList<ThumbNailLineItem> mItems = new ArrayList<>();
    private ArrayList<RectF> mRects = new ArrayList<>();
    /**
     * Mute toggle bounds, computed lazily on the first drawVolum call while its width is still
     * zero.
     */
    private Rect mVolumeRect = new Rect();

    private Paint mPaint;

    /**
     * Selected item index, -1 for none. During a long-press drag it follows the slot the dragged
     * thumbnail currently occupies.
     */
    private int mIndex = -1;

    private Bitmap mTransitionAdd;
    private Bitmap mTransitionOn;
    private Bitmap mAddEndingBitmap;
    private int mTransitionW, mTransitionH;
    private RectF mTransitionRect = new RectF();
    private RectF mSelectRect = new RectF();
    /**
     * Per-item tap area of the transition marker after that item; set to an empty rect for markers
     * touching the selection so taps cannot hit them.
     */
    private ArrayList<RectF> mTransRect = new ArrayList<>();

    private Bitmap mHandBmp, mSelectHandBmp, mMuteBitmap, mVolumeBitmap;
    /**
     * When true, no trim handles are drawn, touches are refused and a tap always selects rather
     * than toggles.
     */
    private boolean mIsHideHandle = false;

    private ThumbNailLineGrop.OnThumbNailListener mListener;

    private RectF mCoverRectF = new RectF();
    private Rect mCoverClip = new Rect();
    private RectF mCoverTextRectF = new RectF();
    private String mCover;
    private Paint mDataPaint;
    private Context mContext;
    private Bitmap mCoverBitmap;
    private Bitmap mPlaceholderBmp;

    private RectF mEndingRectF = new RectF();
    private RectF mAddEndingRect = new RectF();
    private String mEnding;
    private float mEndingDistance;

    private Paint mBgPaint;
    private RectF mBgRect = new RectF();

    /**
     * 预览位置的优先级
     */
    private int mSeekPriority = 2;

    /**
     * When true, only the background and the children are drawn and all touches are ignored.
     */
    private boolean mIsBase = false;

    /**
     * 无移动
     */
    private static final int MOVE_NO = 0;
    /**
     * 左移动
     */
    private static final int MOVE_LEFT = 1;
    /**
     * 移动右
     */
    private static final int MOVE_RIGHT = 2;
    /**
     * 移动长按
     */
    private static final int MOVE_LONG = 3;
    /**
     * Pixels added to mMoveX per unit of mSpeed on each TRIM message; LONG_FAST scrolls a third of
     * this per tick.
     */
    private static final int SPEED = 70;
    public static final int RADIUS = 10;
    public static final int LINE = 4;
    /**
     * Half-width in pixels of the zone around the screen centre where a dragged handle snaps to
     * the centre.
     */
    public static final int CORRECTION_WIDTH = 30;
    /**
     * The screen is split into DENOMINATOR equal parts; the first part and everything past
     * MOLECULAR parts are the edge zones that drive auto-scroll.
     */
    private static final float DENOMINATOR = 5f;
    private static final int TEXT_DISTANCE = 5;
    /**
     * 可移动的临界值
     */
    private static final int MOVING_THRESHOLD = 10;
    /**
     * 最小的多长
     */
    private static final float TRIM_MIN = 1f / 10f;
    /**
     * Current gesture mode: idle, dragging the left handle, dragging the right handle, or
     * long-press reorder.
     */
    private int mMoveStatue = MOVE_NO;
    private float mDownX, mDownY;
    /**
     * Handle displacement in pixels from the touch-down point. changeTrim converts it to time and
     * overwrites it with the clamped value.
     */
    private float mMoveX = 0;
    private Handler mHandler;
    private static final int TRIM = 31;
    private static final int LONG_FAST = 32;

    private MediaObject mObject;
    private ArrayList<Bitmap> mBitmaps = new ArrayList<>();
    private Rect mBitmapRect = new Rect();
    /**
     * X of the dragged thumbnail's centre while reordering; drawLongTouch draws the dragged bitmap
     * centred on it.
     */
    private float mLongX = 0;
    /**
     * Index selected at touch down; after a reorder it is the source position and mIndex is the
     * target.
     */
    private int mTempIndex = 0;
    /**
     * -100 is a sentinel meaning the strip of non-dragged thumbnails has not yet been placed for
     * this drag; the first frame then stores the strip's leftmost x here.
     */
    private int mStartX = -100;

    private boolean mIsMute = false;

    private long mDownTime = 0;

    /**
     * mIsTrim holds mMoveX from the first auto-scroll step of a left trim. Until a later mMoveX
     * reaches it, changeTrim pins mMoveX to it; mIsComplete marks that the pinning has ended.
     */
    private boolean mIsComplete = false;
    private float mIsTrim = 0;

    /**
     * 快速滚动的速度
     */
    private float mSpeed = 0;
    /**
     * True while a Handler loop (TRIM or LONG_FAST) is auto-scrolling; clearing it makes the next
     * message stop re-posting.
     */
    private boolean mFastIng = false;
    /**
     * Extra pixels added to the measured width while a handle is dragged, so the strip has room to
     * grow; cleared in actionUp.
     */
    private float mTrimLeftLength = 0;
    private int mTrimRightLength = 0;

    /**
     * Scroll view X at touch down, re-captured when left-trim auto-scroll starts; used to place
     * the scroll while trimming.
     */
    private int mScrollTo = 0;
    /**
     * Finger raw-x displacement since touch down, subtracted so the auto-scroll keeps the handle
     * under the finger.
     */
    private float mRawX = 0;
    private float mDownRaw = 0;
    /**
     * 已被长按
     */
    private boolean mLongPress = false;
    /**
     * 允许快速
     */
    private boolean mAllowFast = false;
    /**
     * Makes the trim undo step be saved once per gesture; actionDown clears it.
     */
    private boolean mIsChange = false;
    /**
     * Right edge of the item whose left handle is dragged. onLayout holds that edge fixed so only
     * the left edge moves; 0 means inactive.
     */
    private float mLongLeftRectRight = 0;
    /**
     * Start time of the trimmed scene on the whole timeline, added by seekTime so the preview
     * seeks to an absolute position.
     */
    private int mIndexStartTime = 0;
    private static final int MOLECULAR = 4;
    /**
     * mProRawX is the previous handle screen x, used to detect entering the centre zone.
     * mDeviationRawX is the offset between the finger and the handle edge at touch down.
     */
    private float mProRawX = 0;
    private float mDeviationRawX = 0;

    /**
     * 已进入校正
     */
    private boolean mCorrectCenter = false;


    public ThumbNailLineGrop(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        init(context);
    }

    public ThumbNailLineGrop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Loads the icon bitmaps, builds the paints and text metrics, and creates the Handler that
     * runs the auto-scroll loops. Must finish before any drawing, since dispatchDraw uses all of
     * them.
     */
    private void init(final Context context) {
        mContext = context;
        mScreenWidth = CoreUtils.getMetrics().widthPixels;
        mHeight = EditValueUtils.THUMB_HEIGHT;
        // TRIM re-posts itself with no delay for as long as mFastIng and a nonzero mSpeed hold.
        // LONG_FAST re-posts every 30 ms while mFastIng holds. Both stop once mFastIng is cleared.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {

                switch (msg.what) {
                    case TRIM:
                        if (mFastIng) {
                            if (mSpeed != 0) {
                                mMoveX = mMoveX + mSpeed * SPEED;
                                changeTrim();
                                mHandler.removeMessages(TRIM);
                                mHandler.sendEmptyMessage(TRIM);
                            } else {
                                mFastIng = false;
                            }
                        }
                        break;
                    case LONG_FAST:
                        if (mFastIng) {
                            // Reorder auto-scroll moves the scroll view and mLongX by the same
                            // amount, so the dragged thumbnail stays under the finger while slots
                            // swap underneath.
                            float v = mSpeed * SPEED / 3f;
                            mListener.getScroll().appScrollTo((int) (mListener.getScroll().getScrollX() + v), true);
                            mLongX += v;
                            swapBitmap();
                            invalidate();
                            mHandler.removeMessages(LONG_FAST);
                            mHandler.sendEmptyMessageDelayed(LONG_FAST, 30);
                        }
                        break;
                }

                return false;
            }
        });
        mTransitionAdd = BitmapFactory.decodeResource(getResources(), R.drawable.transition_add);
        mTransitionOn = BitmapFactory.decodeResource(getResources(), R.drawable.transition_on);
        mAddEndingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_music);
        mTransitionW = mTransitionAdd.getWidth();
        mTransitionH = mTransitionAdd.getHeight();

        mMuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_enable_mute);
        mVolumeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_unable_mute);
        mHandBmp = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand_n);
        mSelectHandBmp = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand_p);
        Bitmap placeholderBmp = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder);
        // Scale factor that makes the placeholder exactly THUMB_WIDTH wide with its aspect kept;
        // the unscaled source is recycled right after the copy is made.
        float m = EditValueUtils.THUMB_WIDTH * 1.f / placeholderBmp.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(m, m);
        mPlaceholderBmp = Bitmap.createBitmap(placeholderBmp, 0, 0, placeholderBmp.getWidth(), placeholderBmp.getHeight(), matrix, false);
        if (!placeholderBmp.isRecycled()) {
            placeholderBmp.recycle();
        }

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(ContextCompat.getColor(mContext, R.color.bg_thumb));
        mBgPaint.setStyle(Paint.Style.FILL);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(8f);
        mPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mPaint.setStyle(Paint.Style.STROKE);

        mDataPaint = new Paint();
        mDataPaint.setAntiAlias(true);
        mDataPaint.setTextAlign(Paint.Align.LEFT);
        mDataPaint.setTextSize(CoreUtils.dip2px(mContext, 8f));
        mDataPaint.setStyle(Paint.Style.FILL);

        mCover = mContext.getString(R.string.cover);
        Rect coverRect = new Rect();
        mDataPaint.getTextBounds(mCover, 0, mCover.length(), coverRect);
        mCoverTextRectF.set(coverRect);

        mEnding = mContext.getString(R.string.add_ending);
        Paint.FontMetrics fontMetrics = mDataPaint.getFontMetrics();
        // Offset from a line's vertical centre to its text baseline, so adding it to a centre y
        // draws vertically centred text.
        mEndingDistance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        if (null != mListener) {
            mListener.registerPositionListener(this);
        }
        mGestureDetector = new GestureDetector(mContext, new MyGestureDetector());

    }

    public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false while handles are hidden makes the detector drop the rest of the
            // gesture, so no tap or long press is reported.
            return !mIsHideHandle;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling hands the gesture to the scroll view so the timeline scrolls instead of this
            // view.
            mListener.getScroll().setIntercept(true);
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // With nothing selected, a long press selects the item under the finger (never the
            // ending tile) and starts a reorder, which is later cleared in actionUp. With an item
            // selected, the press must land on that item while no handle is held. Both paths
            // snapshot the item thumbnails into mBitmaps and hide the children, so dispatchDraw
            // shows the drag strip instead.
            super.onLongPress(e);
            if (mIndex == -1) {
                int x = (int) e.getX();
                int y = (int) e.getY();
                // When an ending exists its tile is the last rect and is left out, so it cannot be
                // picked up.
                int size = isEnding() ? mRects.size() - 1 : mRects.size();
                for (int i = 0; i < size; i++) {
                    if (mRects.get(i).contains(x, y)) {
                        mIndex = i;
                        break;
                    }
                }

                if (mIndex != -1) {
                    mMoveStatue = MOVE_LONG;
                    mLongPress = true;
                    mTempIndex = mIndex;
                    mLongX = mDownX;
                    mBitmaps.clear();
                }
            } else if (mMoveStatue == MOVE_NO && (!isEnding() || mIndex < mItems.size() - 1) && mRects.get(mIndex).contains((int) mDownX, (int) mDownY)) {
                mMoveStatue = MOVE_LONG;
                mLongX = mDownX;
                mTempIndex = mIndex;
                mBitmaps.clear();
            }
            if (mMoveStatue != MOVE_LONG)
                return;
            mListener.onLongBegin(mTempIndex);
            if (mMoveStatue == MOVE_LONG) {
                // Only the bitmaps are collected; the ending tile stays visible because it is not
                // hidden.
                int size = isEnding() ? mItems.size() - 1 : mItems.size();
                for (int i = 0; i < size; i++) {
                    ThumbNailLineItem lineItem = mItems.get(i);
                    mBitmaps.add(lineItem.getThumb());
                    lineItem.setVisibility(GONE);
                }
            }
            postInvalidate();
            vibration();
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Hit-test order is mute toggle, cover, add-ending tile, keyframes of the selected
            // item, transition markers, then items. The first match handles the tap.
            int x = (int) e.getX();
            int y = (int) e.getY();
            if (mVolumeRect.contains(x, y)) {
                setMute(!mIsMute);
                mListener.onMute(mIsMute);
                return true;
            } else if (mCoverRectF.contains(x, y)) {//点击封面
                mListener.onClickCover();
                return true;
            } else if (mEndingRectF.contains(x, y)) {//片尾
                mListener.onEnding();
                return true;
            }
            if (mIndex >= 0 && mIndex < mItems.size()) {
                ArrayList<KeyframeInfo> keyframeInfos = mItems.get(mIndex).getKeyframeInfos();
                // 处理关键帧
                float keyframeX = x - mRects.get(mIndex).left;
                if (keyframeInfos.size() > 0) {
                    for (KeyframeInfo frameInfo : keyframeInfos) {
                        if (frameInfo.getRectF().contains(keyframeX, y)) {
                            int time = frameInfo.getTime();
                            mListener.onSeekTo(time);
                            // Converts a keyframe time to a scroll offset at one THUMB_WIDTH per
                            // ITEM_TIME. If a thumbnail spans 1000 ms at 100 px, time 2500 gives a
                            // scrollX of 250.
                            int scrollX = (int) ((time * 1.f) / Utils.s2ms(EditValueUtils.ITEM_TIME) * EditValueUtils.THUMB_WIDTH);
                            mListener.getScroll().smoothScrollTo(scrollX, 0);
                            return true;
                        }
                    }
                }

            }
            for (int i = 0; i < mRects.size(); i++) {
                // A marker is tested before the item at the same index, so a tap on a boundary
                // marker opens transitions and clears the selection.
                if (mTransRect.get(i).contains(x, y)) {
                    mListener.onTransition(i);
                    mIndex = -1;
                    invalidate();
                    break;
                }

                if (mRects.get(i).contains(x, y)) {
                    if (mIsHideHandle) {
                        mIndex = i;
                    } else {
                        // A tap on the selected item deselects it (index -1) unless handles are
                        // hidden.
                        mIndex = mIndex == i ? -1 : i;
                    }
                    mListener.onScene(mIndex);
                    for (int index = 0; index < mItems.size(); index++) {
                        ThumbNailLineItem lineItem = mItems.get(index);
                        // The second flag marks the item directly after the selected one.
                        lineItem.setSelect(mIndex == index, index > 0 && mIndex == index - 1);
                    }
                    invalidate();
                    break;
                }
            }
            return true;
        }
    }

    /**
     * Resets every per-gesture field. It then calls judgmentMove, which tests the down point
     * against the handle rects drawn in the previous frame.
     */
    private void actionDown(MotionEvent event) {
        mMoveStatue = MOVE_NO;
        mDownX = event.getX();
        mDownY = event.getY();
        mTempIndex = mIndex;
        mStartX = -100;
        mTrimLeftLength = 0;

        mDownTime = System.currentTimeMillis();
        mLongPress = false;
        mAllowFast = false;
        mScrollTo = mListener.getScroll().getScrollX();
        mMoveX = 0;
        mRawX = 0;
        mFastIng = false;
        mDownRaw = event.getRawX();

        mIsChange = false;
        mLongLeftRectRight = 0;

        mTrimRightLength = 0;

        mIsTrim = 0;

        mProRawX = event.getRawX();
        mCorrectCenter = false;

        judgmentMove();
    }

    private boolean actionMove(MotionEvent event) {// 五分之一的宽度
        // Speed is the finger's depth into an edge zone, from 0 to 1 on the right and from -1 to 0
        // on the left. With a 1000 px screen, raw x 900 gives (900-800)/200 = 0.5 and raw x 100
        // gives 100/200-1 = -0.5.
        if (mMoveStatue == MOVE_LEFT || mMoveStatue == MOVE_RIGHT) {
            if (event.getRawX() > mScreenWidth / DENOMINATOR * MOLECULAR) {
                mSpeed = (event.getRawX() - (mScreenWidth / DENOMINATOR * MOLECULAR)) / (mScreenWidth / DENOMINATOR);
            } else if (event.getRawX() < (mScreenWidth / DENOMINATOR)) {
                mSpeed = (event.getRawX() / (mScreenWidth / DENOMINATOR)) - 1;
            } else {
                mSpeed = 0;
            }

            mRawX = event.getRawX() - mDownRaw;
            // Auto-scroll stays off until the finger has moved more than MOVING_THRESHOLD, so a
            // press that starts inside an edge zone does not scroll at once.
            if (!mAllowFast && (Math.abs(event.getX() - mDownX) > MOVING_THRESHOLD))
                mAllowFast = true;
            if (!mAllowFast)
                mSpeed = 0;

            // Screen x of the handle edge: the finger's raw x minus its offset from the edge at
            // touch down.
            float moveX = event.getRawX() - mDeviationRawX;
            // The centre snap is released after it has been held for 2 s or once the handle leaves
            // the centre zone.
            if (mCorrectCenter && (System.currentTimeMillis() - mDownTime > 2 * 1000
                    || Math.abs(moveX - mScreenWidth / 2f) > CORRECTION_WIDTH)) {
                mCorrectCenter = false;
                mDownTime = 0;
            }
            float recovery = 0;
            // The snap engages when the handle enters the centre zone from outside. recovery
            // shifts mMoveX so the edge sits exactly at the centre, and it vibrates once on entry.
            // With a 1080 px screen, a handle at 525 coming from 600 gets a recovery of 15.
            if (mCorrectCenter || (Math.abs(mProRawX - mScreenWidth / 2f) > CORRECTION_WIDTH
                    && Math.abs(moveX - mScreenWidth / 2f) < CORRECTION_WIDTH)) {
                recovery = mScreenWidth / 2f - moveX;
                mSpeed = 0;
                if (!mCorrectCenter) {
                    mDownTime = System.currentTimeMillis();
                    vibration();
                }

                mCorrectCenter = true;
            }
            mProRawX = moveX;
            // A nonzero speed starts the TRIM loop once. Otherwise mMoveX follows the finger
            // directly and the trim is applied straight away.
            if (mSpeed != 0) {
                if (!mFastIng) {
                    mFastIng = true;
                    mHandler.removeMessages(TRIM);
                    mHandler.sendEmptyMessage(TRIM);
                }
            } else {
                mMoveX = event.getX() - mDownX + recovery;

                mFastIng = false;
                changeTrim();
            }

        } else if (mMoveStatue == MOVE_LONG) {
            mLongX = event.getX();

            // The thumbnail swaps with a neighbour once the finger is more than half a thumbnail
            // from mDownX. Edge auto-scroll runs only while the dragged thumbnail is neither first
            // nor last.
            float ratio = EditValueUtils.THUMB_WIDTH / 2f;
            if (Math.abs(mLongX - mDownX) > ratio && mIndex >= 0 && mIndex < mBitmaps.size()) {
                if (mIndex > 0 && mIndex < mBitmaps.size() - 1) {
                    if (event.getRawX() < (mScreenWidth / DENOMINATOR)) {
                        mSpeed = -1;
                    } else if (event.getRawX() > mScreenWidth / DENOMINATOR * MOLECULAR) {
                        mSpeed = 1;
                    } else {
                        mSpeed = 0;
                    }
                } else {
                    mSpeed = 0;
                }
                if (mSpeed == 0) {
                    mFastIng = false;
                    mHandler.removeMessages(LONG_FAST);
                } else {
                    if (!mFastIng) {
                        mFastIng = true;
                        mHandler.removeMessages(LONG_FAST);
                        mHandler.sendEmptyMessage(LONG_FAST);
                    }
                }
                swapBitmap();
            } else if (mIndex <= 0 || mIndex >= mBitmaps.size() - 1) {
                mFastIng = false;
            }
            invalidate();

        } else if (mMoveStatue == MOVE_NO) {
            // An idle touch that moves past the threshold in either axis, or lasts over 500 ms, is
            // handed to the scroll view; returning true makes onTouchEvent return false.
            if (Math.abs(event.getX() - mDownX) > MOVING_THRESHOLD || Math.abs(event.getY() - mDownY) > MOVING_THRESHOLD || System.currentTimeMillis() - mDownTime > 500) {
                mListener.getScroll().setIntercept(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the dragged bitmap one slot toward the finger and shifts mDownX by a thumbnail width,
     * so the next swap needs another half width of travel. At most one slot changes per call.
     */
    private void swapBitmap() {
        if (mLongX > mDownX && mIndex < mBitmaps.size() - 1) {
            Collections.swap(mBitmaps, mIndex, ++mIndex);
            mDownX += EditValueUtils.THUMB_WIDTH;
        } else if (mLongX < mDownX && mIndex > 0) {
            Collections.swap(mBitmaps, mIndex, --mIndex);
            mDownX -= EditValueUtils.THUMB_WIDTH;
        }
    }

    /**
     * A trim step is saved once per gesture; a swap step is saved on each call. The second
     * argument is a step type passed through unchanged.
     */
    private void onSaveStep(boolean trim) {
        if (trim) {
            if (!mIsChange) {
                mIsChange = true;
                mListener.onSaveMediaStep(mContext.getString(R.string.preview_trim), 1);
            }
        } else {
            mListener.onSaveMediaStep(mContext.getString(R.string.prompt_swap), 36);
        }
    }

    /**
     * Converts the pixel offset mMoveX into seconds, applies it to a copy of the scene's media,
     * clamps the result, and writes the clamped offset back into mMoveX so the handle stops at the
     * limit. mObject is a clone taken at touch down, so offsets are measured from the original
     * values rather than accumulated. The result goes into the scene list and the preview seeks to
     * the moved edge.
     */
    private void changeTrim() {
        if (mIndex < 0 || mIndex >= mListener.getSceneList().size())
            return;
        onSaveStep(true);
        //设置修正
        if (mTrimLeftLength > 0 && !mIsComplete) {
            if (Math.abs(mMoveX) < Math.abs(mIsTrim)) {
                mMoveX = mIsTrim;
                int i = (int) (mScrollTo - mRawX + mTrimLeftLength + mMoveX);
                mListener.getScroll().scrollTo(i, 0);
            } else {
                mIsComplete = true;
            }
        }

        // Pixels become time at ITEM_TIME per THUMB_WIDTH and are truncated to whole milliseconds.
        // If a thumbnail is 100 px per 1000 ms, an offset of -150 px gives -1.5.
        float offsetTime = Utils.ms2s((int) (mMoveX / EditValueUtils.THUMB_WIDTH * (Utils.s2ms(EditValueUtils.ITEM_TIME))));
        float trimStart;
        float trimEnd;
        if (mObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
            trimStart = mObject.getTrimStart();
            trimEnd = mObject.getTrimEnd();
            // For video, the left handle moves trimStart within [0, trimEnd - TRIM_MIN] and the
            // right handle moves trimEnd within [trimStart + TRIM_MIN, intrinsic duration].
            // Hitting 0 or TRIM_MIN just stops auto-scroll, while hitting the other limit also
            // nudges the scroll through fastEnd.
            if (mMoveStatue == MOVE_LEFT) {
                trimStart = mObject.getTrimStart() + offsetTime;
                boolean end = false;
                if (trimStart <= 0) {
                    trimStart = 0;
                    mFastIng = false;

                } else if (trimStart >= mObject.getTrimEnd() - TRIM_MIN) {
                    trimStart = mObject.getTrimEnd() - TRIM_MIN;
                    end = true;
                }
                mMoveX = ((trimStart - mObject.getTrimStart()) / EditValueUtils.ITEM_TIME) * EditValueUtils.THUMB_WIDTH;

                if (end)
                    fastEnd(true);
            } else if (mMoveStatue == MOVE_RIGHT) {
                trimEnd = mObject.getTrimEnd() + offsetTime;
                boolean end = false;
                if (trimEnd >= mObject.getIntrinsicDuration()) {
                    trimEnd = mObject.getIntrinsicDuration();
                    end = true;
                } else if (trimEnd <= mObject.getTrimStart() + TRIM_MIN) {
                    trimEnd = mObject.getTrimStart() + TRIM_MIN;
                    mFastIng = false;
                }
                mMoveX = (((trimEnd - mObject.getTrimEnd()) / EditValueUtils.ITEM_TIME) * EditValueUtils.THUMB_WIDTH);

                if (end)
                    fastEnd(false);
            }

            ((MediaObject) mListener.getSceneList().get(mIndex).getAllMedia().get(0)).setTimeRange(trimStart, trimEnd);
            if (mMoveStatue == MOVE_LEFT) {
                seekTime(Utils.s2ms(trimStart));
            } else if (mMoveStatue == MOVE_RIGHT) {
                seekTime(Utils.s2ms(trimEnd));
            }
        } else {
            // For an image, a handle changes the displayed duration instead. Dragging the left
            // handle left (negative offset) lengthens it. Both sides are clamped between TRIM_MIN
            // and 30000.
            float duration;
            if (mMoveStatue == MOVE_LEFT) {
                duration = mObject.getIntrinsicDuration() - offsetTime;
                boolean end = false;
                if (duration <= TRIM_MIN) {
                    duration = TRIM_MIN;
                    mFastIng = false;
                } else if (duration >= 30000) {
                    duration = 30000;
                    end = true;
                }
                mMoveX = -((duration - mObject.getIntrinsicDuration()) / EditValueUtils.ITEM_TIME) * EditValueUtils.THUMB_WIDTH;

                if (end)
                    fastEnd(true);
            } else {
                duration = mObject.getIntrinsicDuration() + offsetTime;
                boolean end = false;
                if (duration <= 0.1f) {
                    duration = TRIM_MIN;
                    end = true;
                } else if (duration >= 30000) {
                    duration = 30000;
                    mFastIng = false;
                }
                mMoveX = (((duration - mObject.getIntrinsicDuration()) / EditValueUtils.ITEM_TIME) * EditValueUtils.THUMB_WIDTH);

                if (end)
                    fastEnd(false);
            }
            if (mMoveStatue == MOVE_LEFT) {
                // Computed before setIntrinsicDuration, so the scene in the list still holds the
                // previous duration. The item gets the pixel change made by this step.
                float moveX = (((((MediaObject) mListener.getSceneList().get(mIndex).getAllMedia().get(0)).getIntrinsicDuration() - duration) / EditValueUtils.ITEM_TIME) * EditValueUtils.THUMB_WIDTH);
                mItems.get(mIndex).setImageTrimDistance(moveX);
            }
            ((MediaObject) mListener.getSceneList().get(mIndex).getAllMedia().get(0)).setIntrinsicDuration(duration);
        }

        // On the first auto-scroll step of a left trim, the scroll view gets its extra left room,
        // the scroll position is re-captured, and mIsTrim records the offset so the correction at
        // the top of this method runs.
        if (mFastIng && mIsTrim == 0 && mMoveStatue == MOVE_LEFT && mTrimLeftLength != 0) {
            mListener.getScroll().setTrimLeft(mTrimLeftLength);
            mScrollTo = mListener.getScroll().getScrollX();
            mIsComplete = false;
            mIsTrim = mMoveX;
        }
        if (mFastIng) {
            // While auto-scrolling, the scroll follows the handle minus the finger's own travel,
            // keeping the handle under the finger's screen position.
            int x = (int) (mScrollTo + mMoveX - mRawX);
            mListener.getScroll().appScrollTo((int) x, false);
        }

        refresh();
    }

    /**
     * 结束快速滚动
     */
    private void fastEnd(boolean left) {
        // Nudges the scroll 20 px past the final position in the drag direction before stopping
        // auto-scroll.
        if (mFastIng) {
            int x = (int) (mScrollTo + mMoveX - mRawX);
            mListener.getScroll().appScrollTo(x + (left ? 20 : -20), false);
        }
        mFastIng = false;
    }

    private void judgmentMove() {// 进行片尾的判断的
        // No selection means no handle can be grabbed; the ending tile (last item when an ending
        // exists) has no handles either.
        if (mIndex == -1) {
            return;
        }
        if (!isEnding() || mIndex < mItems.size() - 1) {
            mIsComplete = true;
            mLongLeftRectRight = 0;
            boolean left = false, right = false;
            // When the item is more than seven handle widths wide, a handle is hit within 1.5
            // handle widths of its centre; with a 30 px handle that is 45 px either side. The left
            // handle is checked first.
            if (mRects.get(mIndex).width() > mLeftRect.width() * 7) {//选择框足够宽时 扩大手柄的触摸范围
                if (Math.abs(mLeftRect.centerX() - mDownX) < mLeftRect.width() * 1.5f
                        && mDownY > mLeftRect.top && mDownY < mLeftRect.bottom) {
                    left = true;
                } else if (Math.abs(mRightRect.centerX() - mDownX) < mRightRect.width() * 1.5f && mDownY > mRightRect.top && mDownY < mRightRect.bottom) {
                    right = true;
                }
            } else if (mLeftRect.contains((int) mDownX, (int) mDownY)) {
                left = true;
            } else if (mRightRect.contains((int) mDownX, (int) mDownY)) {
                right = true;
            }

            if (left) {
                mMoveStatue = MOVE_LEFT;//拉动左边界

                mLongLeftRectRight = mRects.get(mIndex).right;
                MediaObject object = (MediaObject) mListener.getSceneList().get(mIndex).getAllMedia().get(0);
                // Extra left room in pixels: for an image, the full 30000 at thumbnail scale; for
                // video, the trimmed-off head plus one screen width. onMeasure adds it to the
                // width so the strip can grow left.
                if (object.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {//如果是图片的话 就取最长的时间
                    mTrimLeftLength = (float) (Utils.s2ms(30000f) / (Utils.s2ms(EditValueUtils.ITEM_TIME) + 0f) * EditValueUtils.THUMB_WIDTH);
                } else {
                    mTrimLeftLength = (float) (Utils.s2ms(object.getTrimStart()) / (Utils.s2ms(EditValueUtils.ITEM_TIME) + 0f) * EditValueUtils.THUMB_WIDTH) + mScreenWidth;
                }
                // Used by actionMove to turn the finger's raw x back into the handle edge's screen
                // x.
                mDeviationRawX = mDownX - mLeftRect.right;
                mListener.onLoad(mIndex, true);
            } else if (right) {
                mMoveStatue = MOVE_RIGHT;

                MediaObject object = (MediaObject) mListener.getSceneList().get(mIndex).getAllMedia().get(0);
                if (object.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                    // Room to lengthen on the right: for an image, up to 30000 minus the current
                    // duration; for video, the trimmed-off tail. Both get one screen width added.
                    mTrimRightLength = (int) (Utils.s2ms(30000f - object.getIntrinsicDuration()) / (Utils.s2ms(EditValueUtils.ITEM_TIME) + 0f) * EditValueUtils.THUMB_WIDTH);
                } else {
                    mTrimRightLength = (int) (Utils.s2ms(object.getIntrinsicDuration() - object.getTrimEnd()) / (Utils.s2ms(EditValueUtils.ITEM_TIME) + 0f) * EditValueUtils.THUMB_WIDTH);
                }

                mTrimRightLength = mTrimRightLength + mScreenWidth;
                refresh();
                mDeviationRawX = mDownX - mRightRect.left;
                mListener.onLoad(mIndex, false);
            }

            // A clone is the fixed baseline for changeTrim, so edits to the live scene during the
            // drag do not shift later offsets.
            mObject = (MediaObject) mListener.getSceneList().get(mIndex).clone().getAllMedia().get(0);
            mIndexStartTime = mListener.getIndexStartTime(mIndex);

        }


        // Grabbing a handle is reported through onLongBegin and confirmed by a short vibration.
        if (mMoveStatue == MOVE_LEFT || mMoveStatue == MOVE_RIGHT) {
            mListener.onLongBegin(mTempIndex);
            vibration();
        }
    }

    public void actionUp() {
        mLongLeftRectRight = 0;
        mTrimRightLength = 0;
        mFastIng = false;
        if (mMoveStatue == MOVE_NO) {

        } else if (mMoveStatue == MOVE_LEFT) {
            resetTransition();
            ThumbHorizontalScrollView scroll = mListener.getScroll();
            scroll.setTrimLeft(0);
            scroll.appScrollTo((int) (mScrollTo - mTrimLeftLength), false);
            mListener.onLongUp(true, mIndex);
            mMoveStatue = MOVE_NO;
            refresh();
            mListener.onSaveDraft(1);
        } else if (mMoveStatue == MOVE_RIGHT) {
            resetTransition();
            mListener.onLongUp(false, mIndex);
            mMoveStatue = MOVE_NO;
            refresh();
            mListener.onSaveDraft(1);
        } else if (mMoveStatue == MOVE_LONG) {
            // Restores the hidden children and drops the snapshots before applying the new order.
            for (int i = 0; i < mItems.size(); i++) {
                ThumbNailLineItem lineItem = mItems.get(i);
                lineItem.setVisibility(VISIBLE);
            }
            mBitmaps.clear();
            mMoveStatue = MOVE_NO;

            if (mTempIndex != mIndex) {
                onSaveStep(false);
                //存在交换位置
                int tempIndex = mTempIndex;
                if (tempIndex > mIndex) {
                    while (tempIndex > mIndex) {
                        if (tempIndex > 0) {
                            Collections.swap(mItems, tempIndex, tempIndex - 1);
                            Collections.swap(mListener.getSceneList(), tempIndex, tempIndex - 1);
                        }
                        tempIndex--;
                    }
                } else {
                    while (tempIndex < mIndex) {
                        Collections.swap(mItems, tempIndex, tempIndex + 1);
                        Collections.swap(mListener.getSceneList(), tempIndex, tempIndex + 1);
                        tempIndex++;
                    }
                }

                // 重置转场时间
                List<Scene> sceneList = mListener.getSceneList();
                // Transitions are recomputed after a reorder. Each one is capped by its scene's
                // duration minus the incoming transition, and by half of the next scene. The
                // ending is none of the scenes but follows the last one, whose transition leads
                // into it and is capped at 1.0. Example: next scene 1.0 long, transition 0.8, so
                // the transition becomes 0.5.
                float absolute = 0.0f;
                for (int i = 0; i < (isEnding() ? sceneList.size() : sceneList.size() - 1); i++) {
                    Scene scene = sceneList.get(i);
                    Transition transition = scene.getTransition();
                    float duration = transition == null ? 0.0f : transition.getDuration();
                    if (duration > 0.0f) {
                        if (duration > (scene.getDuration() - absolute)) {// 判断转场的时间
                            transition.setDuration(scene.getDuration() - absolute);
                            duration = transition.getDuration();
                        }
                        if (isEnding() && i == sceneList.size() - 1) {
                            if (1f < duration) {
                                transition.setDuration(1.0f);
                                absolute = transition.getDuration();
                                continue;
                            }
                        } else {
                            float duration1 = sceneList.get(i + 1).getDuration();
                            if (duration1 < 2 * duration) {
                                transition.setDuration(duration1 / 2);
                                absolute = transition.getDuration();
                                continue;
                            }
                        }
                    }
                    // With no cap applied, the transition's own duration is carried forward as the
                    // incoming limit for the next scene.
                    absolute = duration;
                }
                // Children are re-added in the new order because onLayout places views by child
                // index.
                removeAllViews();
                for (int i = 0; i < mItems.size(); i++) {
                    addView(mItems.get(i));
                }
                setThumbNail(mListener.getSceneList());
                refresh();
            } else {
                invalidate();
            }


            // Reported on every reorder release, even when the item ended where it started.
            mListener.onLongSort(mIndex, mTempIndex);
        }
        mMoveX = 0;
        // A selection made by the long press itself is dropped on release; a selection made
        // earlier is kept.
        if (mLongPress) {
            mIndex = -1;
            mLongPress = false;
            mListener.onScene(mIndex);
        }
        mTrimLeftLength = 0;
        mStartX = -100;
    }

    /**
     * 重置转场
     */
    private void resetTransition() {
        // After a trim, each transition on either side of the scene is capped at half its
        // duration; a scene shorter than 0.2 loses both transitions. A scene of 1.0 with a 0.8
        // transition gets 0.5. A background media object is then given the same trim range when
        // the param's blur value is not -1.
        List<Scene> sceneList = mListener.getSceneList();
        if (mIndex >= 0 && mIndex < sceneList.size()) {
            Scene scene = sceneList.get(mIndex);
            if (scene.getDuration() >= 0.2f) {
                Transition transition = scene.getTransition();
                if (transition != null && transition.getType() != TransitionType.TRANSITION_NULL) {
                    if (transition.getDuration() > scene.getDuration() / 2) {
                        transition.setDuration(scene.getDuration() / 2);
                    }
                }
                if (mIndex > 0) {
                    int index = mIndex - 1;
                    Transition transition2 = sceneList.get(index).getTransition();
                    if (transition2 != null && transition2.getType() != TransitionType.TRANSITION_NULL) {
                        if (transition2.getDuration() > scene.getDuration() / 2) {

                            transition2.setDuration(scene.getDuration() / 2);
                        }
                    }
                }
            } else {
                scene.setTransition(null);
                if (mIndex > 0) {
                    int index = mIndex - 1;
                    sceneList.get(index).setTransition(null);
                }
            }

            Object tag = scene.getTag();
            if (tag instanceof ExtSceneParam) {
                ExtSceneParam param = (ExtSceneParam) tag;
                MediaObject bgObject = scene.getBackground();
                if (param.getBgBlur() != -1 && bgObject != null) {
                    MediaObject object = (MediaObject) scene.getAllMedia().get(0);
                    bgObject.setTimeRange(object.getTrimStart(), object.getTrimEnd());
                }
            }
        }
    }

    private void seekTime(int time) {
        // Scene-relative time plus the scene's start gives the absolute preview position.
        mListener.onSeekTo(time + mIndexStartTime);
    }

    /**
     * 震动
     */
    private void vibration() {
        // Every path clears mFastIng, so a vibration also stops any running auto-scroll loop.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);// 获取震动系统服务
        if (vibrator == null) {
            mFastIng = false;
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(40);// 震动40毫秒

        }
        mFastIng = false;
    }

    public void onChange(List<Scene> scenes) {
        // Expects at least as many items as scenes, since each scene is pushed to the item with
        // the same index.
        for (int i = 0; i < scenes.size(); i++) {
            mItems.get(i).changeScene(scenes.get(i));
        }
        refreshView();
    }

    public void onChange(Scene scene, int index) {
        if (index < 0 || index >= mItems.size() || null == scene)
            return;
        mItems.get(index).changeScene(scene);
    }

    public void setBase(boolean base) {
        mIsBase = base;
        invalidate();
    }

    public void setIndex(int index) {
        mIndex = index;
        for (int i = 0; i < mItems.size(); i++) {
            ThumbNailLineItem lineItem = mItems.get(i);
            // Re-flags every item so only the selected one and the one after it show selection
            // state.
            lineItem.setSelect(mIndex == i, i > 0 && mIndex == i - 1);
        }
        invalidate();
    }


    public void setHideHandle(boolean hideHandle) {
        mIsHideHandle = hideHandle;
        invalidate();
    }

    public void setMute(boolean mute) {
        mIsMute = mute;
        for (ThumbNailLineItem lineItem : mItems) {
            lineItem.setMute(mIsMute);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The background covers only the span between the half-screen paddings. The cover appears
        // only while idle, and during a reorder the drag strip replaces the transition markers and
        // selection frame, so the handle rects keep their last drawn values.
        mBgRect.set(mScreenWidth / 2 + ThumbNailLineItem.SHRINK_WIDTH, 0, getWidth() - ThumbNailLineItem.SHRINK_WIDTH - mScreenWidth / 2f, getHeight());
        canvas.drawRect(mBgRect, mBgPaint);
        super.dispatchDraw(canvas);
        if (mIsBase || mListener == null) {
            return;
        }
        if (mMoveStatue == MOVE_NO) {
            drawCover(canvas);
        }

        drawVolum(canvas);

        if (mMoveStatue == MOVE_LONG && mBitmaps.size() > 0 && mIndex >= 0 && mIndex < mBitmaps.size()) {
            drawLongTouch(canvas);
        } else {
            drawTransition(canvas);
        }


    }

    /**
     * On the first frame of a drag, neighbours are laid out around the dragged slot with 10 px
     * gaps and the leftmost x is stored in mStartX. With 100 px bitmaps, mLongX 500 and mIndex 2,
     * the slots are [340,440] and [230,330] on the left, [560,660] on the right, and mStartX
     * becomes 230. Later frames lay out from mStartX and skip the width of the dragged slot, so
     * the gap follows mIndex. The dragged bitmap is drawn last, with a white frame.
     */
    private void drawLongTouch(Canvas canvas) {
        Bitmap bitmap = mBitmaps.get(mIndex);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = mPlaceholderBmp;
        }

        int left = (int) (mLongX - (bitmap.getWidth() / 2));
        int right = (int) (mLongX + (bitmap.getWidth() / 2));


        int startX;
        if (mStartX == -100) {
            startX = left;
            mStartX = left;

            int temp = mIndex - 1;
            while (temp >= 0) {
                startX -= 10;
                Bitmap temBmp = mBitmaps.get(temp);
                if (temBmp == null || temBmp.isRecycled()) {
                    temBmp = mPlaceholderBmp;
                }

                mBitmapRect.set(startX - temBmp.getWidth(), 0, startX, temBmp.getHeight());
                startX -= temBmp.getWidth();

                mStartX = startX;
                canvas.drawBitmap(temBmp, null, mBitmapRect, null);

                temp--;
            }

            temp = mIndex + 1;
            while (temp < mBitmaps.size()) {
                right += 10;
                Bitmap temBmp = mBitmaps.get(temp);
                if (temBmp == null || temBmp.isRecycled()) {
                    temBmp = mPlaceholderBmp;
                }

                mBitmapRect.set(right, 0, right + temBmp.getWidth(), temBmp.getHeight());
                right += temBmp.getWidth();

                canvas.drawBitmap(temBmp, null, mBitmapRect, null);

                temp++;
            }

        } else {
            startX = mStartX;
            for (int i = 0; i < mBitmaps.size(); i++) {
                if (i == mIndex) {
                    startX += bitmap.getWidth() + 10;
                } else {
                    bitmap = mBitmaps.get(i);

                    if (bitmap == null || bitmap.isRecycled()) {
                        bitmap = mPlaceholderBmp;
                    }
                    mBitmapRect.set(startX, 0, startX + bitmap.getWidth(), bitmap.getHeight());
                    startX += bitmap.getWidth() + 10;
                    canvas.drawBitmap(bitmap, null, mBitmapRect, null);

                }
            }
        }


        bitmap = mBitmaps.get(mIndex);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = mPlaceholderBmp;
        }

        left = (int) (mLongX - (bitmap.getWidth() / 2));
        right = (int) (mLongX + (bitmap.getWidth() / 2));
        mBitmapRect.set(left, 0, right, bitmap.getHeight());
        canvas.drawBitmap(bitmap, null, mBitmapRect, null);
        canvas.drawRect(mBitmapRect, mPaint);

    }


    private void drawTransition(Canvas canvas) {
        List<Scene> sceneList = null;
        if (mListener != null) {
            sceneList = mListener.getSceneList();
        }
        // 加转场
        for (int i = 0; i < mItems.size() - 1; i++) {//转场点跳过选中的片段
            if (mIndex == i || mIndex - 1 == i) {
                mTransRect.get(i).set(0, 0, 0, 0);
                continue;
            }
            float right = mRects.get(i).right;
            float left = right - mTransitionW / 2f;
            float right1 = right + mTransitionW / 2f;
            int top = (mHeight - mTransitionH) / 2;
            int bottom = (mHeight + mTransitionH) / 2;
            mTransitionRect.set(left, top, right1, bottom);//转场点的区域

            if (sceneList != null) {
                Scene scene = sceneList.get(i);
                Transition transition = scene.getTransition();
                if (transition != null && transition.getType() != TransitionType.TRANSITION_NULL) {
                    canvas.drawBitmap(mTransitionOn, null, mTransitionRect, null);//加载 转场图片
                } else {
                    canvas.drawBitmap(mTransitionAdd, null, mTransitionRect, null);
                }
            }

            mTransRect.get(i).set(mTransitionRect);
        }

        // 画选中框
        if (mIndex >= 0 && mIndex < mItems.size()) {
            RectF rectF = mRects.get(mIndex);
            int bottom = getHeight() - LINE;
            // The frame is inset by SHRINK_WIDTH and pushed out by the stroke width LINE.
            mSelectRect.set(rectF.left - LINE + ThumbNailLineItem.SHRINK_WIDTH, LINE, rectF.right + LINE - ThumbNailLineItem.SHRINK_WIDTH, bottom);

            canvas.drawRoundRect(mSelectRect, RADIUS, RADIUS, mPaint);

            // The handles are 0.6 of the hand bitmap wide and sit just outside the item. These
            // rects are only updated here, which is what judgmentMove later tests against.
            if (!mIsHideHandle && !(isEnding() && mIndex >= mItems.size() - 1)) {
                mLeftRect.set(rectF.left - mHandBmp.getWidth() * 0.6f + ThumbNailLineItem.SHRINK_WIDTH, ThumbNailLineItem.SHRINK_WIDTH / 2, rectF.left + ThumbNailLineItem.SHRINK_WIDTH, getHeight() - ThumbNailLineItem.SHRINK_WIDTH / 2);
                canvas.drawBitmap(mMoveStatue == MOVE_LEFT ? mSelectHandBmp : mHandBmp, null, mLeftRect, null);
                mRightRect.set(rectF.right - ThumbNailLineItem.SHRINK_WIDTH, mLeftRect.top, rectF.right + mHandBmp.getWidth() * 0.6f - ThumbNailLineItem.SHRINK_WIDTH, mLeftRect.bottom);
                canvas.drawBitmap(mMoveStatue == MOVE_RIGHT ? mSelectHandBmp : mHandBmp, null, mRightRect, null);
            }
        }
    }

    private void drawVolum(Canvas canvas) {
        // Placed 60 px left of the cover tile, so it needs mCoverRectF to have been set by
        // drawCover; the first idle draw does that first.
        if (mVolumeRect.width() == 0) {
            int left = (int) (mCoverRectF.left - mMuteBitmap.getWidth() - 60f);
            int right = left + mMuteBitmap.getWidth();
            int top = (getHeight() - mMuteBitmap.getHeight()) / 2;
            int bottom = top + mMuteBitmap.getHeight();

            mVolumeRect.set(left, top, right, bottom);
        }

        if (mIsMute) {
            canvas.drawBitmap(mMuteBitmap, null, mVolumeRect, null);//绘制 静音按钮
        } else {
            canvas.drawBitmap(mVolumeBitmap, null, mVolumeRect, null);
        }
    }

    private void drawCover(Canvas canvas) {// 进行封面的绘制
        // The cover tile sits left of the strip's start: its right edge is 20 px short of the
        // screen centre and it is about as wide as the strip is high.
        if (mCoverRectF.width() == 0) {
            int left = mScreenWidth / 2 - 10 - getHeight();
            int right = mScreenWidth / 2 - 20;
            int bottom = getHeight() - 5;
            mCoverRectF.set(left, 5, right, bottom);
            mCoverTextRectF.set(left + 5, 15, left + mCoverTextRectF.width() + 20, 5 + mCoverTextRectF.height() + 30);

        }

        mDataPaint.setColor(ContextCompat.getColor(mContext, R.color.bg_audio));
        //封面的 覆盖颜色
        canvas.drawRoundRect(mCoverRectF, 5f, 5f, mDataPaint);// 封面的位置 进行绘制

        if (mListener.getCover() != null) {
            // The decoded cover is cached until freshCoverBitmap clears it or the listener stops
            // returning a cover.
            if (mCoverBitmap == null) {
                mCoverBitmap = BitmapFactory.decodeFile(mListener.getCover().getPath());// 加载 原始大小 的图片
            }
            if (mCoverBitmap != null) {
                // Centre-crop to the tile's aspect. A 1920x1080 bitmap in a square tile keeps 1080
                // px of width, clipped from x 420 to 1500.
                float rectRatio = mCoverRectF.width() / mCoverRectF.height();//矩形宽高 比
                if (mCoverBitmap.getWidth() * 1f / mCoverBitmap.getHeight() > rectRatio) {// 图片比例

                    int imgWidth = (int) (mCoverBitmap.getHeight() * rectRatio);// 图片 截取的 宽度
                    mCoverClip.set((mCoverBitmap.getWidth() - imgWidth) / 2, 0, (mCoverBitmap.getWidth() + imgWidth) / 2, mCoverBitmap.getHeight());// 进行图片的一个截图
                } else {
                    int imgHeight = (int) (mCoverBitmap.getWidth() / rectRatio);//图片的高

                    mCoverClip.set(0, (mCoverBitmap.getHeight() - imgHeight) / 2, mCoverBitmap.getWidth(), (mCoverBitmap.getHeight() + imgHeight) / 2);// 图片的截取
                }

                canvas.drawBitmap(mCoverBitmap, mCoverClip, mCoverRectF, mDataPaint);// 将图片写入为 封面

            }
        } else {
            mCoverBitmap = null;
        }

        canvas.drawRoundRect(mCoverTextRectF, 5f, 5f, mDataPaint);//其实就是画封面图片 同样的颜色 再来一次
        mDataPaint.setColor(ContextCompat.getColor(mContext, R.color.white));//设置颜色 字体
        mDataPaint.setTextSize(CoreUtils.dip2px(mContext, 8f));//设置 字体的 大小
        Paint.FontMetrics fontMetrics = mDataPaint.getFontMetrics();//获取字体的 基线
        //基线偏移 y = (bottom - top) / 2 - bottom
        float baseLineY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        canvas.drawText(mCover, mCoverTextRectF.left + 5, mCoverTextRectF.centerY() + baseLineY, mDataPaint);

        // The add-ending tile is drawn only while no ending exists, placed 280 px wide right after
        // the last scene; otherwise its tap area is emptied.
        if (!isEnding()) {
            int left = mWidth + mScreenWidth / 2 + ThumbNailLineItem.SHRINK_WIDTH;
            int bottom = getHeight() - 5;
            mEndingRectF.set(left, 5, left + 280, bottom);

            mDataPaint.setColor(ContextCompat.getColor(mContext, R.color.bg_audio));

            canvas.drawRect(mEndingRectF, mDataPaint);

            mDataPaint.setTextSize(CoreUtils.dip2px(mContext, 12f));//设置 字体的 大小

            mDataPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
            mAddEndingRect.set(mEndingRectF.left + 30f, mEndingRectF.centerY() - mAddEndingBitmap.getHeight() / 2f, mEndingRectF.left + 30f + mAddEndingBitmap.getWidth(), mEndingRectF.centerY() + mAddEndingBitmap.getHeight() / 2f);
            canvas.drawBitmap(mAddEndingBitmap, null, mAddEndingRect, null);

            canvas.drawText(mEnding, mAddEndingRect.right + 10f, mEndingRectF.centerY() + mEndingDistance + 2f, mDataPaint);


        } else {
            mEndingRectF.set(0, 0, 0, 0);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Multi-touch, an open menu, base mode and hidden handles all refuse the touch. Otherwise
        // the event is handled here and also fed to the gesture detector for taps and long
        // presses.
        if (mListener == null || mListener.isShowMenu()) {
            return false;
        }
        if (mIsBase || mIsHideHandle)
            return false;
        if (event.getPointerCount() != 1)
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                actionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:// 滑动的时候
                // False hands the rest of the gesture to the parent scroll view.
                if (actionMove(event))
                    return false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                actionUp();
                // Reports a click for accessibility after each release or cancel.
                performClick();
                break;
            default:
                break;
        }


        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int width = 0;

        int maxHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);// 进行view的的测量工作
            int measuredWidth = childView.getMeasuredWidth();
            int measuredHeight = childView.getMeasuredHeight();

            width += measuredWidth;

            maxHeight = Math.max(maxHeight, measuredHeight);
        }
        mWidth = width;
        width += mScreenWidth;
        mHeight = maxHeight;

        //设置宽
        if (mMoveStatue == MOVE_LEFT) {
            width = (int) ((int) (width + mMoveX) + mTrimLeftLength);
        } else if (mMoveStatue == MOVE_RIGHT) {
            width += mTrimRightLength;
        }

        setMeasuredDimension(width, maxHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int visibility = mScreenWidth / 2;

        if (mMoveStatue == MOVE_LEFT) {
            visibility = Math.round(visibility + mMoveX);
        }

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int measuredWidth = childView.getMeasuredWidth();
            if (mIndex == i && mLongLeftRectRight != 0) {
                childView.layout(visibility, 0, (int) mLongLeftRectRight, mHeight);

                mRects.get(i).set(visibility, 0, (int) mLongLeftRectRight, mHeight);
                visibility = (int) mLongLeftRectRight;
            } else {
                childView.layout(visibility, 0, visibility + measuredWidth, mHeight);

                mRects.get(i).set(visibility, 0, visibility + measuredWidth, mHeight);
                visibility += measuredWidth;
            }

        }
    }

    /**
     * Registering here is what connects onGetPosition to the preview.
     */
    public void setListener(OnThumbNailListener listener) {
        mListener = listener;
        if (null != mListener) {
            mListener.registerPositionListener(this);
        }
    }


    /**
     * Rebuilds every item from scratch. When an ending exists, its tile is created from the
     * listener's ending media and appended after the scenes.
     */
    public void setSceneList(List<Scene> scenes) {
        mItems.clear();
        mRects.clear();

        setThumbNail(scenes);

        mTransRect.clear();
        removeAllViews();
        if (scenes != null) {
            for (int i = 0; i < scenes.size(); i++) {
                ThumbNailLineItem thumbNailLineItem = new ThumbNailLineItem(mContext, null);
                addView(thumbNailLineItem);

                thumbNailLineItem.setScene(scenes.get(i));
                mItems.add(thumbNailLineItem);
            }
        }
        for (int i = 0; i < mItems.size(); i++) {
            mRects.add(new RectF());
            mTransRect.add(new RectF());
        }
        // The ending is not one of the scenes: its tile follows them while the document has one.
        if (isEnding())
            addEnding(VirtualVideo.createScene().addMedia(mListener.getEnding()));

        invalidate();
    }

    public void zoomChange() {
        // Hides the handles, ends any reorder in progress, then rescales each item before
        // relayout.
        mIsHideHandle = true;
        sortEnd();
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).changeZoom();
        }
        refreshView();
    }

    /**
     * 结束排序
     */
    public void sortEnd() {
        // mBitmaps being non-empty is the sign that a reorder is in progress.
        if (mBitmaps.size() > 0) {
            for (ThumbNailLineItem lineItem : mItems) {
                lineItem.setVisibility(VISIBLE);
            }
            mBitmaps.clear();
            mMoveStatue = MOVE_NO;
        }
    }

    public void refresh() {
        if (mListener == null) {
            return;
        }

        // The ending's tile follows the scenes and has no scene of its own in the list.
        List<Scene> sceneList = mListener.getSceneList();
        if (mIndex >= 0 && mIndex < sceneList.size()) {
            // Only the selected item is re-read from the scene list before relayout.
            mItems.get(mIndex).changeScene(sceneList.get(mIndex));

            requestLayout();
            invalidate();
        }

    }

    public void freshKeyframe(int index) {
        if (index >= 0 && index < mItems.size()) {
            mItems.get(index).invalidate();
        }
    }

    public void split(Scene scene1, Scene scene2) {
        // The selected item takes the first half and a new item after it takes the second. Rects
        // are appended rather than inserted because onLayout rewrites each one by index.
        if (mIndex >= 0 && mIndex < mItems.size()) {
            mItems.get(mIndex).changeScene(scene1);
            ThumbNailLineItem thumbNailLineItem = new ThumbNailLineItem(mContext, null);
            addView(thumbNailLineItem, mIndex + 1);
            thumbNailLineItem.setScene(scene2);
            mItems.add(mIndex + 1, thumbNailLineItem);


            mRects.add(new RectF());
            mTransRect.add(new RectF());
            if (mListener != null) {
                setThumbNail(mListener.getSceneList());
            }
            refreshView();

        }
    }

    public void delete(int index) {
        // The index must be valid: it is used directly on the three lists and the child views.
        mItems.remove(index);
        mRects.remove(index);
        mTransRect.remove(index);
        if (mListener != null) {
            setThumbNail(mListener.getSceneList());
        }
        removeViewAt(index);
        refreshView();
    }

    public void replace(int index, Scene scene) {
        if (index >= 0 && index < mItems.size()) {
            // The selection index is re-applied afterwards so the new item's selection flags
            // match.
            mItems.remove(index);
            removeViewAt(index);
            mRects.remove(index);
            mTransRect.remove(index);

            addScene(index, scene);
            if (mListener != null) {
                setThumbNail(mListener.getSceneList());
            }
            setIndex(mIndex);
        }

    }

    public void addScene(int index, Scene scene) {
        ThumbNailLineItem thumbNailLineItem = new ThumbNailLineItem(mContext, null);
        addView(thumbNailLineItem, index);

        thumbNailLineItem.setScene(scene);
        mItems.add(index, thumbNailLineItem);

        mRects.add(new RectF());
        mTransRect.add(new RectF());
        if (mListener != null) {
            setThumbNail(mListener.getSceneList());
        }
        refreshView();
    }

    public void addEnding(Scene scene) {
        // The ending tile is always appended last and flagged as the ending.
        addScene(mItems.size(), scene);
        mItems.get(mItems.size() - 1).setEnding(true);
    }

    public void removeEding() {
        if (isEnding()) {
            delete(mItems.size() - 1);
        }
    }

    /**
     * Rebuilds the strip in the order of scenes, reusing an existing item whose scene is equal and
     * creating one otherwise. Setting j to -100 ends the inner search after a match.
     */
    public void undoReduction(ArrayList<Scene> scenes) {
        mRects.clear();
        mTransRect.clear();
        removeAllViews();
        if (null != scenes) {
            ArrayList<ThumbNailLineItem> arrayList = new ArrayList<>();
            for (int i = 0; i < scenes.size(); i++) {
                for (int j = 0; j < mItems.size() && j >= 0; j++) {
                    if (scenes.get(i).equals(mItems.get(j).getScene())) {
                        arrayList.add(mItems.get(j));
                        j = -100;
                    }
                    if (j >= mItems.size() - 1) {
                        ThumbNailLineItem thumbNailLineItem = new ThumbNailLineItem(mContext, null);
                        thumbNailLineItem.setScene(scenes.get(i));
                        arrayList.add(thumbNailLineItem);
                    }
                }
            }

            mItems.clear();

            for (int i = 0; i < arrayList.size(); i++) {
                addView(arrayList.get(i));
                mItems.add(arrayList.get(i));
                // Only the last item is flagged as the ending, and only when an ending exists.
                mItems.get(i).setEnding(isEnding() && i == arrayList.size() - 1);
                mRects.add(new RectF());
                mTransRect.add(new RectF());
            }
            arrayList.clear();
        } else {
            mItems.clear();
        }


        invalidate();

    }

    private boolean isEnding() {
        // Requires mListener to be set; a non-null ending media means an ending tile exists.
        return mListener.getEnding() != null;
    }

    private void refreshView() {
        startLoadPicture();

        requestLayout();
        invalidate();
    }

    public void addSceneList(List<Scene> scenes, int index) {
        if (scenes != null && scenes.size() > 0) {
            for (int i = 0; i < scenes.size(); i++) {
                ThumbNailLineItem thumbNailLineItem = new ThumbNailLineItem(mContext, null);

                int localIndex = index + i;
                addView(thumbNailLineItem, localIndex);
                thumbNailLineItem.setScene(scenes.get(i));
                mItems.add(localIndex, thumbNailLineItem);

                mRects.add(new RectF());
                mTransRect.add(new RectF());
            }
        }
        if (mListener != null) {
            setThumbNail(mListener.getSceneList());
        }
        setIndex(-1);
        refreshView();
    }

    private void setThumbNail(List<Scene> sceneList) {
        // Scenes are registered for thumbnail extraction; when they are prepared, visible
        // thumbnails are loaded with a rising priority value.
        ThumbNailDownUtils.getInstance().addScene(mContext, sceneList, new IThumbNailListener() {
            @Override
            public void prepared() {
                startLoadPictureSeek();
            }
        });
    }

    public void freshCoverBitmap() {
        mCoverBitmap = null;
        // The redraw is posted so it runs on the UI thread after the cache is dropped.
        post(new Runnable() {
            @Override
            public void run() {
                ThumbNailLineGrop.this.invalidate();
            }
        });

    }

    @Override
    public void onGetPosition(int position) {
        // Each item returns its own duration contribution, so the running sum passed to the next
        // item is its start time.
        int time = 0;
        for (ThumbNailLineItem item :
                mItems) {
            time += item.setPosition(position, time);
        }
    }

    public int getIndex() {
        return mIndex;
    }

    public void startLoadPictureSeek() {
        // Stops incrementing at 50000 so the counter cannot grow without bound.
        if (mSeekPriority < 5000 * 10) {
            ++mSeekPriority;
        }
        startLoadPicture(mSeekPriority);
    }

    public void startLoadPicture() {
        startLoadPicture(1);
    }

    public void startLoadPicture(List<Scene> scenes) {
        // Runs only when item and scene counts match. Each item is given its start time with -1
        // and priority 5, then the first item is requested again at 0 with priority 4. An image
        // scene counts as 3000 ms.
        if (scenes != null && scenes.size() > 0 && mItems.size() == scenes.size()) {
            int tempTime = 0;
            for (int i = 0; i < mItems.size(); i++) {
                mItems.get(i).startLoadPicture(-1, tempTime, 5);
                MediaObject object = (MediaObject) scenes.get(i).getAllMedia().get(0);
                if (Utils.isImage(object)) {
                    tempTime += 3000;
                } else {
                    tempTime += Utils.s2ms(object.getIntrinsicDuration());
                }
            }
            mItems.get(0).startLoadPicture(0, 0, 4);
        }
    }

    /**
     * Clears pending Handler messages and drops the Handler, unregisters from the listener, and
     * recycles the icon bitmaps and every item.
     */
    public void recycler() {
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != mListener) {
            mListener.unregisterPositionListener(this);
        }
        mRects.clear();
        mTransRect.clear();
        if (null != mTransitionAdd) {
            mTransitionAdd.recycle();
            mTransitionAdd = null;
        }
        if (null != mTransitionOn) {
            mTransitionOn.recycle();
            mTransitionOn = null;
        }
        if (null != mHandBmp) {
            mHandBmp.recycle();
            mHandBmp = null;
        }
        if (null != mSelectHandBmp) {
            mSelectHandBmp.recycle();
            mSelectHandBmp = null;
        }
        if (null != mMuteBitmap) {
            mMuteBitmap.recycle();
            mMuteBitmap = null;
        }
        if (null != mVolumeBitmap) {
            mVolumeBitmap.recycle();
            mVolumeBitmap = null;
        }
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).recycler();
        }
        mItems.clear();
    }

    /**
     * Callbacks to the host screen, which owns the scene list, the scroll view, the cover and the
     * ending media.
     */
    public interface OnThumbNailListener {
        void onTransition(int index);

        void onLongBegin(int index);

        void onLongUp(boolean leftTrim, int index);

        void onLoad(int index, boolean left);

        void onLongSort(int start, int end);

        void onScene(int index);

        /**
         * The scroll view hosting this strip; trimming, reordering and keyframe taps all move it.
         */
        ThumbHorizontalScrollView getScroll();

        boolean isShowMenu();

        void onSaveMediaStep(String tag, int stepType);

        /**
         * Start time of the scene at the given index on the whole timeline.
         */
        int getIndexStartTime(int index);

        List<Scene> getSceneList();

        void onSeekTo(int time);

        void onClickCover();

        void onSaveDraft(int stepType);

        CaptionLiteObject getCover();

        MediaObject getEnding();

        void onEnding();

        void onMute(boolean isMute);

        void registerPositionListener(PreviewPositionListener listener);

        void unregisterPositionListener(PreviewPositionListener listener);
    }

    /**
     * Loads thumbnails for items near the screen centre: either edge within half a screen of it,
     * or the centre inside the item. The time offset is where the centre falls within the item,
     * floored at 0. With 100 px per 1000 ms, a centre 250 px past an item's left edge gives 2500.
     */
    public void startLoadPicture(int priority) {
        if (mListener == null) {
            return;
        }
        List<Scene> mLastList = mListener.getSceneList();

        // Skipped while items and scenes differ in count, as when the ending tile is present.
        if (mLastList == null || mLastList.size() <= 0 || mItems.size() != mLastList.size()) {
            return;
        }
        if (null == mListener || null == mListener.getScroll()) {
            return;
        }
        // Screen centre in content coordinates.
        float defaultWidth = mListener.getScroll().getScrollX() + mScreenWidth / 2f;// 屏幕中心对应的位置

        int tempTime = 0;
        for (int i = 0; i < mRects.size(); i++) {
            if (i >= mItems.size()) {
                break;
            }
            RectF rectF = mRects.get(i);
            if (Math.abs(defaultWidth - rectF.left) < mScreenWidth / 2f
                    || Math.abs(defaultWidth - rectF.right) < mScreenWidth / 2f
                    || (defaultWidth > rectF.left && defaultWidth < rectF.right)) {
                int time = (int) Math.max((float) ((defaultWidth - rectF.left) / EditValueUtils.THUMB_WIDTH * Utils.s2ms(EditValueUtils.ITEM_TIME)), 0f);
                mItems.get(i).startLoadPicture(time, tempTime, priority);
            }
            MediaObject object = (MediaObject) mLastList.get(i).getAllMedia().get(0);
            if (Utils.isImage(object)) {
                tempTime += 3000;
            } else {
                tempTime += Utils.s2ms(object.getIntrinsicDuration());
            }
        }
    }

}
