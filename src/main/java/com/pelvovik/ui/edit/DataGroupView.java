/*
 * Draws a horizontally scrollable, multi-row timeline of time-ranged edit items as rounded blocks,
 * and lets the user select a block, drag its left or right handle to trim it, or long-press and
 * drag it to a new time and row. start() copies the items from an EditDataHandler and lays each
 * one out in the parallel list mRects, turning its timeline start and end into x with
 * calculationWidth and its level into y. onDraw then paints every block, the selected one last
 * with handles, its duration label and keyframe markers. Touches go through onTouchEvent into
 * actionDown, actionMove and onActionUp, with a GestureDetector for taps and long presses. Drags
 * call changeTrim, which recomputes the selected item from its values at gesture start, clamps it
 * and snaps it in correction. A Handler loop scrolls the host view while the finger is near a
 * screen edge, and another steps the item between rows, so the OnThumbNailListener must be set
 * before start() runs.
 */
package com.pelvovik.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelvovik.R;
import com.pelvovik.handler.edit.EditDataHandler;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.EffectsTag;
import com.pelvovik.model.KeyframeInfo;
import com.pelvovik.model.SoundInfo;
import com.pelvovik.model.StickerInfo;
import com.pelvovik.model.timedata.TimeDataAudio;
import com.pelvovik.model.timedata.TimeDataCollage;
import com.pelvovik.model.timedata.TimeDataEffect;
import com.pelvovik.model.timedata.TimeDataInfo;
import com.pelvovik.model.timedata.TimeDataSticker;
import com.pelvovik.model.timedata.TimeDataWord;
import com.pelvovik.utils.DateTimeUtils;
import com.pelvovik.utils.EditValueUtils;
import com.pelvovik.utils.ThumbNailPIPDownUtils;
import com.pelvovik.utils.Utils;
import com.pelvovik.utils.cache.ThumbNailCache;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.models.AnimationGroup;
import com.alvaza.models.AnimationObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DataGroupView extends View {
    private Context mContext;

    /**
     * Host callbacks: the view reads the duration, playhead position, scroll container and scene
     * list from here, and reports selection, seeks, releases, undo steps and draft saves back
     * through it.
     */
    public interface OnThumbNailListener {
        /**
         * Total length used as the base for mMaxTime in start, as the cap for a left trim and as a
         * snap target in correction.
         */
        int getDuration();

        /**
         * The scroll container that holds this view; the fast-move loop scrolls it with
         * appScrollTo and reads getProgress, and a tap on a keyframe calls smoothScrollTo on it.
         */
        ThumbHorizontalScrollView getScroll();

        void setIndex(int index);

        void onIndex(int index, int type);

        void onFastMove();

        int getCurrentPosition();

        void onSeekTo(int currentTime);

        void onUp(int currentTime);

        void onChangeLevel();

        /**
         * Called just before the item's apply at the end of a drag that changed something and left
         * no overlap; saveDraft follows right after apply.
         */
        void saveStep(int type);


        void saveDraft(int type);

        /**
         * Called from changeTrim when a rightward drag of a mode-5 item grows mMaxTime, just
         * before requestLayout re-measures the wider view.
         */
        void changeWidth(int maxTime);

        /**
         * Receives true from the LEVEL_MOVE loop once the dragged item reaches one row past the
         * highest occupied level, and false when the item moves back up or the finger lifts.
         */
        void maxLevel(boolean is);

        /**
         * Reported by start when some item ends later than the duration minus the theme tail, with
         * the latest end found.
         */
        void onMaxTime(int duration);

        /**
         * Scene durations are summed in order and each boundary becomes a snap point in
         * correction; the list must not be null.
         */
        List<Scene> getSceneList();

    }

    /**
     * Snap distance in timeline time: an edge closer than 100 to the playhead, 0, the duration,
     * another item's edge or a scene boundary is moved onto it.
     */
    public static final int CORRECTION_TIME = 100;
    /**
     * Pixel padding used for the name text, the icon bitmap, the edge-time bubble around its text
     * and the distance the bubble sits above a handle.
     */
    public static final int TIME_PADDING = 20;
    private static final int FAST_MOVE = 31;
    /**
     * Drag states kept in mMoveStatue: MOVE_LEFT and MOVE_RIGHT trim one edge from its handle,
     * MOVE_LONG moves the whole block after a long press, MOVE_NO means no drag.
     */
    private static final int MOVE_LEFT = 1;
    private static final int MOVE_RIGHT = 2;
    private static final int MOVE_NO = 0;
    private static final int MOVE_LONG = 3;
    private static final int LEVEL_MOVE = 32;
    /**
     * 最多支持MAX_LEVEL
     */
    public static final int MAX_LEVEL = 30;

    /**
     * Shortest length a trim can leave: a left edge is capped at end minus 500, a right edge held
     * at start plus 500, and the fast-move loop stops once the length is 500 or less.
     */
    private static final int TRIM_TIME_MIN = 500;

    /**
     * Pixel inset applied on every side when a layout rect is drawn, so neighbouring blocks show a
     * gap; it is also the stroke width of the orange selection outline.
     */
    public static final int SHRINK = 6;// 缩进
    //scroll
    private GestureDetector mGestureDetector;
    //屏幕宽
    private int mScreenWidth;
    //dataImage
    private ArrayList<TimeDataInfo> mDataInfos = new ArrayList<>();
    //横着坐标
    private ArrayList<RectF> mRects = new ArrayList<>();
    /**
     * One offset per item, used to tile a still image in collage mode; a left trim shifts it by
     * how far the left edge moved, taken modulo PIP_WIDTH, so the tiles stay anchored to the
     * media.
     */
    private ArrayList<Float> mImageTrimDistance = new ArrayList<>();
    /**
     * Hit areas of the left and right trim handles in view coordinates, already shifted by
     * mStartY; drawHand sets them and zeroes them whenever no handles are shown, and actionDown
     * tests them.
     */
    private RectF mLeftRect = new RectF();
    private RectF mRightRect = new RectF();
    private RectF mPositionRect = new RectF();
    private Bitmap mHandBmp, mSelectHandBmp;
    /**
     * Index of the selected item in mDataInfos and mRects, or -1 when nothing is selected.
     */
    private int mIndex = -1;
    private OnThumbNailListener mListener;
    private Paint mPaint;

    private RectF mSelectRect = new RectF();
    /**
     * 80 dp wide at x 0; drawHand stretches its right side to the view width and paints it with
     * the erasing mode inside the handle layer.
     */
    private RectF mSelectMode = new RectF();
    private RectF mTimeRectF = new RectF();

    private Paint mFullPaint;
    private Paint mDataPaint;
    private Paint mTimePaint;

    private Bitmap mDrawablePosition;
    private Rect mBitmapRect = new Rect();
    private RectF mRect = new RectF();
    private Rect mTextRect = new Rect();

    /**
     * 希望显示的层级 默认2
     */
    private int mLevel = 2;
    /**
     * DST_OUT removes what is already drawn under a shape; drawData uses it to cut away anything
     * painted right of a block's edge.
     */
    private Xfermode mXfermode;
    /**
     * DST_IN keeps what is drawn only where the shape is opaque; drawCollage uses it with a
     * rounded mask to round the thumbnail tiles.
     */
    private Xfermode mXfermodePIP;


    /**
     * Vertical scroll offset in pixels: it is subtracted from every layout rect when drawing and
     * added back to y in hit tests; a vertical drag keeps it between 0 and (mLevel - 2) *
     * PIP_HEIGHT.
     */
    private int mStartY = 0;

    private Rect mRectShow = new Rect();
    private RectF mRectImage = new RectF();
    private RectF mRectPIP = new RectF();
    private float mTimeHeight;
    /**
     * End of the editable timeline; it sets the measured width, caps a right trim and a whole
     * move, and grows when a collage item is dragged right.
     */
    private int mMaxTime = 0;

    private DecimalFormat mDf = new DecimalFormat("0.0");
    private Bitmap mKeySelectBmp, mKeyBmp;
    private RectF mKeyRectF = new RectF();
    private RectF mCurrentKeyRectF = new RectF();
    private int mKeyWidth, mKeyHeight;
    /**
     * Edit mode taken from the handler: 3 and 5 show keyframes, 4 draws waveforms and applies
     * audio limits, 5 draws collage thumbnails and applies video limits.
     */
    private int mMode = 0;
    /**
     * Set to 50 in init; a keyframe whose time is closer than this to the playhead counts as
     * current and is drawn highlighted.
     */
    public static int KEYFRAME_RANGE;
    /**
     * Tap targets for the keyframes drawn for the selected item; entries are reused in place when
     * the list is long enough and the list is cleared whenever keyframes are not shown, so taps
     * cannot hit stale markers.
     */
    private ArrayList<KeyframeInfo> mKeyframeInfos = new ArrayList<>();

    private int mMoveStatue = MOVE_NO;
    private float mDownX = 0;
    private float mDownY = 0;
    private long mDownTime = 0;

    private float mMoveX = 0;
    private float mMoveY = 0;
    /**
     * Layout rect of the item when the long press began; a drop that overlaps another item on the
     * same row puts the rect back to this.
     */
    private RectF mTempRect = new RectF();
    /**
     * mStartY at touch down; a vertical drag sets mStartY relative to it, so scrolling follows the
     * finger from where it started.
     */
    private int mChangeYTemp = 0;

    /**
     * Set once the finger's raw x enters the outer sixteenth of the screen on either side and kept
     * for the rest of the gesture; only then does mSpeed become non-zero.
     */
    private boolean mTriggerFast = false;
    private boolean mIsFastMove = false;
    /**
     * Signed auto-scroll speed, about -1 to 1, computed from how far the finger is into the outer
     * quarter of the screen.
     */
    private float mSpeed = 0f;
    private boolean mFastIng = false;
    /**
     * Scroll offset of the container at touch down; the loop scrolls to this plus mMoveX minus
     * mFastTemp.
     */
    private int mScrollTo = 0;
    /**
     * How far the finger's raw x moved since down; it is subtracted so only the loop's own
     * advance, not the finger motion, scrolls the container.
     */
    private float mFastTemp = 0;
    private float mDownRawTemp = 0;
    private boolean mAllowFastMove = true;

    /**
     * mMoveLevel is true while the finger is in the top or bottom quarter-row band during a long
     * move, with mUpLevel giving the direction; mMoveLeveling is true while the LEVEL_MOVE loop
     * runs; mLevelMoveY is the net number of rows the loop has moved and is added to the item's
     * old level in changeTrim.
     */
    private boolean mMoveLevel = false;
    private boolean mMoveLeveling = false;
    private boolean mUpLevel = false;
    private int mLevelMoveY = 0;


    /**
     * True when the selection came from a long press with nothing selected; onActionUp then clears
     * both this flag and the selection.
     */
    private boolean mLongPress = false;
    /**
     * Set by changeTrim; onActionUp applies or reverts the item only when it is true, so a press
     * with no movement saves nothing.
     */
    private boolean mChange = false;
    /**
     * Once a gesture is judged more vertical than horizontal it stays a vertical scroll until the
     * finger lifts.
     */
    private boolean mIsMoveY = false;
    /**
     * mMaxTime at touch down; changeTrim grows the timeline from this base, and the fast-move loop
     * calls onFastMove only when mMaxTime has changed from it.
     */
    private int mTemplateMaxTime = 0;
    /**
     * Time of the last vibration; vibration ignores calls within 600 ms of it.
     */
    private long mVibrationTime = 0;


    public DataGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DataGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs on the looper of the thread that builds the view. FAST_MOVE advances the drag by 40 *
     * mSpeed pixels, re-runs changeTrim, scrolls the container by the same amount and posts itself
     * again at once, so it repeats every looper pass until a stop case returns early. LEVEL_MOVE
     * moves the item one row and repeats every 800 ms.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case FAST_MOVE: {
                    // onActionUp, a reached limit in limitStart or limitEnd, a fired vibration and
                    // a return to the middle of the screen all clear mFastIng, ending the loop
                    // here.
                    if (!mFastIng) {
                        return false;
                    }
                    // Example: mSpeed 0.5 adds 20 pixels per message; -0.25 takes 10 pixels away.
                    mMoveX += mSpeed * 40;
                    // Stop before asking the container to scroll to a negative offset.
                    if (mScrollTo + mMoveX - mFastTemp < 0) {
                        return false;
                    }
                    if (mIndex >= 0 && mIndex < mDataInfos.size()) {
                        changeTrim();
                        invalidate();
                        // changeTrim above can clear mFastIng through a limit or a snap vibration;
                        // in that case the loop ends here without scrolling.
                        if (mFastIng && mAllowFastMove) {
                            TimeDataInfo dataInfo_temp = getDataInfo(mIndex);
                            // Each direction stops when the item can get no shorter or has reached
                            // the timeline boundary it is heading for: 0 on the left, mMaxTime on
                            // the right, and either for a whole move.
                            if (mMoveStatue == MOVE_LEFT) {
                                if (dataInfo_temp.getTime() <= TRIM_TIME_MIN || dataInfo_temp.getTimelineStart() <= 0) {
                                    return false;
                                }
                            } else if (mMoveStatue == MOVE_RIGHT) {
                                if (dataInfo_temp.getTime() <= TRIM_TIME_MIN || dataInfo_temp.getTimelineEnd() >= mMaxTime) {
                                    return false;
                                }
                            } else if (mMoveStatue == MOVE_LONG) {
                                if (dataInfo_temp.getTimelineStart() <= 0 || dataInfo_temp.getTimelineEnd() >= mMaxTime) {
                                    return false;
                                }
                            }
                        } else {
                            mAllowFastMove = true;
                            return false;
                        }
                        mIsFastMove = true;
                        mListener.getScroll().appScrollTo((int) (mScrollTo + mMoveX - mFastTemp), true);
                        // Seeking to the container's new progress keeps the playhead under the
                        // moving edge.
                        mListener.onSeekTo(mListener.getScroll().getProgress());
                        if (mTemplateMaxTime != mMaxTime) {
                            mListener.onFastMove();
                        }
                        // Removing first guarantees at most one FAST_MOVE is queued.
                        mHandler.removeMessages(FAST_MOVE);
                        mHandler.sendEmptyMessage(FAST_MOVE);
                    }
                }
                break;
                case LEVEL_MOVE: {
                    // The loop keeps running only while actionMove reports the finger in a band
                    // and changeTrim has started it; otherwise the message does nothing.
                    if (mMoveLeveling) {
                        moveLevel();
                        if (mIndex >= 0 && mIndex < mDataInfos.size() && mMoveLeveling) {
                            TimeDataInfo timeDataInfo = getDataInfo(mIndex);
                            // At one row past the highest occupied level the loop stops
                            // rescheduling and tells the host; below that it steps again in 800
                            // ms.
                            if (timeDataInfo.getLevel() >= (mLevel + 1)) {
                                mListener.maxLevel(true);
                            } else {
                                mListener.maxLevel(false);
                                mHandler.removeMessages(LEVEL_MOVE);
                                mHandler.sendEmptyMessageDelayed(LEVEL_MOVE, 800);
                            }

                        }
                    }
                }
                break;
            }
            return false;
        }
    });

    /**
     * Builds the paints, decodes the handle, bubble and keyframe bitmaps once, and creates the
     * gesture detector; runs from both constructors.
     */
    private void init(Context context) {
        mContext = context;
        mScreenWidth = CoreUtils.getMetrics().widthPixels;
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        mXfermodePIP = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(SHRINK);
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.main_orange));
        mPaint.setStyle(Paint.Style.STROKE);
        mSelectMode.set(0, 0, CoreUtils.dip2px(context, 80), 0);


        mFullPaint = new Paint();
        mFullPaint.setAntiAlias(true);
        mFullPaint.setColor(ContextCompat.getColor(mContext, R.color.transparent_black_20));
        mFullPaint.setStyle(Paint.Style.FILL);


        mDataPaint = new Paint();
        mDataPaint.setAntiAlias(true);
        mDataPaint.setStyle(Paint.Style.FILL);
        mDataPaint.setTextAlign(Paint.Align.CENTER);
        mDataPaint.setTextSize(CoreUtils.dip2px(context, 10));

        mTimePaint = new Paint();
        mTimePaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        mTimePaint.setAntiAlias(true);
        mTimePaint.setTextSize(CoreUtils.dip2px(context, 10));
        mTimePaint.setTextAlign(Paint.Align.CENTER);
        // Line height of the duration label, used by drawTime to place its rect above the block's
        // bottom.
        mTimeHeight = measureTextHeight(mTimePaint);

        mHandBmp = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand_p);
        mSelectHandBmp = BitmapFactory.decodeResource(getResources(), R.drawable.special_hand_n);
        mDrawablePosition = BitmapFactory.decodeResource(getResources(), R.drawable.edit_duration_bg_white);

        mKeySelectBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_keyframe_p);
        mKeyBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_keyframe_n);
        // Half the keyframe bitmap size; a keyframe marker spans this far either side of its x and
        // of the block's centre line.
        mKeyWidth = mKeySelectBmp.getWidth() / 2;
        mKeyHeight = mKeySelectBmp.getHeight() / 2;
        KEYFRAME_RANGE = 50;

        mGestureDetector = new GestureDetector(mContext, new MyGestureDetector());
    }

    /**
     * Full line height of the paint's font as descent minus ascent; for example ascent -28 and
     * descent 7 give 35.
     */
    private float measureTextHeight(Paint paint) {
        if (paint == null) {
            return 0;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();//文本属性
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the pixel length of mMaxTime plus one screen width, giving half a screen of
        // padding at each end to match the offset in calculationWidth. Example: if ms2s(mMaxTime)
        // / ITEM_TIME is 6 items, THUMB_WIDTH is 120 and the screen is 1080, the width is 720 +
        // 1080 = 1800.
        if (mMaxTime > 0) {
            int width = (int) Math.ceil((Utils.ms2s(mMaxTime) / EditValueUtils.ITEM_TIME) * EditValueUtils.THUMB_WIDTH) + CoreUtils.getMetrics().widthPixels;
            setMeasuredDimension(width, heightMeasureSpec);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // mCurrentKeyRectF is cleared so drawKeyframeItem can record this frame's highlighted
        // keyframe for freshKeyframe.
        super.onDraw(canvas);
        mCurrentKeyRectF.set(0, 0, 0, 0);
        // Unselected blocks are drawn first and the selected one last, so it stays on top;
        // drawData returns at once for index -1.
        for (int i = 0; i < mDataInfos.size() && i < mRects.size(); i++) {
            if (mIndex != i) {
                drawData(canvas, i);
            }
        }
        drawData(canvas, mIndex);
        if (mMode == 5) {
            drawCollage(canvas);
        }
        drawHand(canvas);
    }

    /**
     * 方块
     */
    private void drawData(Canvas canvas, int index) {
        // Paints one block: a rounded fill in the item's colour, then in its own layer an optional
        // waveform, then either the name text or an icon bitmap, and finally erases everything
        // right of the block so long text or waves do not spill out.
        if (index < 0 || index >= mDataInfos.size()) {
            return;
        }
        TimeDataInfo dataInfo = getDataInfo(index);
        RectF rectTemp = mRects.get(index);
        // The layout rect is inset by SHRINK and shifted up by the vertical scroll.
        mRect.set(SHRINK + rectTemp.left, SHRINK + rectTemp.top - mStartY,
                rectTemp.right - SHRINK,
                rectTemp.bottom - SHRINK - mStartY);

        // Blocks wholly above or below the view are skipped; a block cut by the view's edge is
        // trimmed at the top or, failing that, at the bottom.
        if (mRect.bottom <= 0) {
            return;
        }
        if (mRect.top >= getHeight()) {
            return;
        }
        if (mRect.top < 0) {
            mRect.top = 0;
        } else {
            if (mRect.bottom > getHeight()) {
                mRect.bottom = getHeight();
            }
        }
        mDataPaint.setColor(dataInfo.getColor());

        canvas.drawRoundRect(mRect, 10f, 10f, mDataPaint);
        // The layer bounds the erase at the end to this block's drawing; restoreToCount closes it.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), mDataPaint, Canvas.ALL_SAVE_FLAG);
        // In mode 4 the waveform is drawn only on unselected blocks, and never for type 33.
        if (mMode == 4 && index != mIndex && dataInfo.getType() != 33) {//music
            mDataPaint.setColor(ContextCompat.getColor(mContext, R.color.wave_point));
            drawAudio(canvas, index);
        }
        if (!TextUtils.isEmpty(dataInfo.getName())) {
            String name = dataInfo.getName();
            Paint.FontMetrics fontMetrics = mDataPaint.getFontMetrics();
            mDataPaint.getTextBounds(name, 0, name.length(), mTextRect);
            // Baseline that centres the text's glyph box on a point 30 pixels below the block's
            // top.
            float y = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + 30 + rectTemp.top - mStartY;
            mDataPaint.setColor(Color.WHITE);
            canvas.drawText(name,
                    rectTemp.left
                            + TIME_PADDING + mTextRect.width() / 2f,
                    y, mDataPaint);
        } else if (dataInfo.getBitmap() != null) {
            float left = rectTemp.left;
            int top = (int) (rectTemp.top + TIME_PADDING * .5f - mStartY);
            // The icon is about as wide as the block is tall, starting TIME_PADDING in from the
            // left and inset half a padding top and bottom.
            int right = (int) (left + rectTemp.height());
            int bottom = (int) (rectTemp.bottom - TIME_PADDING * .5f - mStartY);
            mBitmapRect.set((int) (left + TIME_PADDING), top, right, bottom);
            canvas.drawBitmap(dataInfo.getBitmap(), null, mBitmapRect, mDataPaint);
        }
        // Clears from the block's right edge to the view's right edge inside the layer.
        mDataPaint.setXfermode(mXfermode);
        mRect.set(mRect.right, mRect.top, getWidth(), mRect.bottom);
        canvas.drawRoundRect(mRect, 10f, 10f, mDataPaint);
        mDataPaint.setXfermode(null);
        canvas.restoreToCount(sc);
    }

    /**
     * 音频波形
     */
    private void drawAudio(Canvas canvas, int index) {
        // Only types 32, 33 and 34 carry a SoundInfo; any other type, or a sound with no wave
        // points, draws nothing.
        TimeDataInfo timeDataInfo = getDataInfo(index);
        SoundInfo soundInfo = null;
        if (timeDataInfo.getType() == 32
                || timeDataInfo.getType() == 33
                || timeDataInfo.getType() == 34) {
            TimeDataAudio musicTimeData = (TimeDataAudio) timeDataInfo;
            soundInfo = musicTimeData.getSoundInfo();
        }
        if (soundInfo == null || soundInfo.getWavePoints() == null || soundInfo.getWavePoints().size() <= 0) {
            return;
        }
        RectF rect = mRects.get(index);
        float strokeWidth = 6F;
        float centerY = rect.centerY() - mStartY;
        // x of the sound's start, mapped like calculationWidth: its start over one thumbnail's
        // time, times THUMB_WIDTH, plus half a screen.
        int startTemp = (int) ((soundInfo.getStart() * 1.0f / Utils.s2ms(EditValueUtils.ITEM_TIME)) * EditValueUtils.THUMB_WIDTH + mScreenWidth / 2f);
        // Pixels per wave point; the first index, trim start divided by 50, treats each point as
        // 50 units of that trim time, and step is 0.05 of ITEM_TIME's pixel width to match.
        float step = EditValueUtils.THUMB_WIDTH * 0.05f / EditValueUtils.ITEM_TIME;
        float currentX = startTemp;
        ArrayList<Float> wavePoints = soundInfo.getWavePoints();

        Path path_waveUp = new Path();
        Path path_waveDown = new Path();
        path_waveUp.moveTo(currentX + strokeWidth, centerY);
        path_waveDown.moveTo(currentX + strokeWidth, centerY);
        // lastCount counts every pass, drawn or not; each time it passes another multiple of 500
        // the current paths are closed to the centre line, filled and restarted, keeping each path
        // bounded.
        int lastCount = 0;
        int limit = 500;
        int trim = soundInfo.getTrimStart() / 50;
        int segment = 0;
        int count = 0;
        int i = trim;
        while (i < wavePoints.size()) {
            currentX += step;

            // Points left of the block still advance x but are not drawn; drawing stops before the
            // block's right edge.
            if (currentX - strokeWidth > rect.left) {
                if (currentX + strokeWidth >= rect.right) {
                    break;
                }
                float waveUP_y = centerY - wavePoints.get(i) / 2f;
                float waveDown_y = wavePoints.get(i) / 2f + centerY;
                path_waveUp.lineTo(currentX, waveUP_y);
                path_waveDown.lineTo(currentX, waveDown_y);
                if (lastCount / limit > segment) {
                    segment++;
                    path_waveUp.lineTo(currentX, centerY);
                    path_waveDown.lineTo(currentX, centerY);
                    path_waveUp.addPath(path_waveDown);
                    canvas.drawPath(path_waveUp, mDataPaint);
                    path_waveUp = new Path();
                    path_waveDown = new Path();
                    path_waveUp.moveTo(currentX, centerY);
                    path_waveDown.moveTo(currentX, centerY);
                    path_waveUp.lineTo(currentX, waveUP_y);
                    path_waveDown.lineTo(currentX, waveDown_y);
                }
            }
            // 按播放速度跳取波形点
            count++;
            // The source index moves by the playback speed; speed 2 takes every second point, and
            // speed 0.5 uses each point twice because the product is truncated.
            i = trim + (int) (count * soundInfo.getSpeed());
            lastCount++;
        }
        // Closes the last segment back to the centre line and fills top and bottom halves
        // together.
        path_waveUp.lineTo(currentX, centerY);
        path_waveDown.lineTo(currentX, centerY);
        path_waveUp.addPath(path_waveDown);
        canvas.drawPath(path_waveUp, mDataPaint);

    }


    /**
     * 拼接
     */
    private void drawCollage(Canvas canvas) {
        // Only called in mode 5, where every item is cast to TimeDataCollage. Each collage block
        // is filled with thumbnail tiles of PIP_WIDTH, then rounded with a mask, all in one layer.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
        mDataPaint.setXfermode(null);
        for (int i = 0; i < mDataInfos.size(); i++) {
            TimeDataInfo dataTime = mDataInfos.get(i);
            TimeDataCollage collage = (TimeDataCollage) dataTime;
            CollageInfo collageInfo = collage.getCollageInfo();
            if (collageInfo == null) {
                continue;
            }
            RectF rectTemp = mRects.get(i);
            if (rectTemp.width() <= 0) {
                continue;
            }
            // Vertical span of the tiles, inset and scrolled like the block; left and right are
            // set per tile.
            mRectImage.set(0, SHRINK + rectTemp.top - mStartY, 0, rectTemp.bottom - SHRINK - mStartY);

            ArrayList<Integer> thumbTimes = collageInfo.getTime();
            if (thumbTimes != null && thumbTimes.size() > 0) {
                // between is the time one tile covers at one second per THUMB_WIDTH, realTime the
                // time it covers at ITEM_TIME per THUMB_WIDTH; tile times are snapped to the
                // middle of a between-sized bucket.
                int difValue = (EditValueUtils.PIP_WIDTH);
                int between = (int) (Utils.s2ms(1f) * (difValue * 1f / EditValueUtils.THUMB_WIDTH));
                int realTime = (int) (Utils.s2ms(EditValueUtils.ITEM_TIME) * (difValue * 1f / EditValueUtils.THUMB_WIDTH));
                Bitmap startBitmap = null;
                for (int j = 0; j < thumbTimes.size(); j++) {
                    int loopTime = j * realTime;
                    // Example: between 400 and loop time 900 give 800 + 200 = 1000.
                    loopTime = (loopTime / between) * between + between / 2;
                    // Looks for the first cached thumbnail to use as a fallback for tiles not yet
                    // loaded; setting j to the list size ends the search.
                    Bitmap cache = ThumbNailCache.getInstance().getCache(collageInfo.getKey(loopTime));
                    if (cache != null) {
                        startBitmap = Bitmap.createBitmap(cache);
                        j = thumbTimes.size();
                    }
                }
                // With nothing cached the item is skipped this frame and a download of its
                // thumbnails is requested.
                if (startBitmap == null || startBitmap.isRecycled()) {
                    ThumbNailPIPDownUtils.getInstance().down(collageInfo);
                    continue;
                }
                // A still image repeats one bitmap across the block, shifted by the item's
                // mImageTrimDistance; the loop counts up from tile -1 and ends only when j is set
                // to -100.
                if (Utils.isImage(collageInfo.getMediaObject())) {
                    int type = -1;
                    for (int j = type; j >= -1; j++) {
                        mRectShow.set(0, 0, EditValueUtils.PIP_WIDTH, EditValueUtils.PIP_HEIGHT);
                        float l = j * EditValueUtils.PIP_WIDTH + mImageTrimDistance.get(i);
                        float r = (j + 1) * EditValueUtils.PIP_WIDTH + mImageTrimDistance.get(i);
                        // A tile ending at or left of the inset is skipped; one straddling it has
                        // its source cropped on the left. Example: PIP_WIDTH 100 and r 40 give
                        // source left 66 and destination 6 to 40, both 34 pixels wide.
                        if (r <= SHRINK) {//屏外左侧
                            continue;
                        }
                        if (l <= SHRINK) {
                            mRectShow.left = (int) (EditValueUtils.PIP_WIDTH - r + SHRINK);
                            l = SHRINK;
                        }
                        // The tile crossing the block's right edge is cropped the same way and is
                        // the last drawn.
                        if (l <= rectTemp.width() && r >= rectTemp.width() - SHRINK) {
                            mRectShow.right = (int) (EditValueUtils.PIP_WIDTH - r + rectTemp.width() - SHRINK);
                            r = rectTemp.width() - SHRINK;
                            j = -100;//最后一个 出界
                        }
                        if (l >= rectTemp.width() - SHRINK) {//屏外右侧
                            j = -100;//外层
                            continue;
                        }
                        mRectImage.left = l + rectTemp.left;
                        mRectImage.right = r + rectTemp.left;
                        if (!startBitmap.isRecycled()) {
                            canvas.drawBitmap(startBitmap, mRectShow, mRectImage, mDataPaint);
                        }
                    }
                } else {
                    //获取bitmap
                    int startTime = (int) (-(Utils.s2ms(collageInfo.getMediaObject().getTrimStart()) / (realTime + 0F)) * EditValueUtils.PIP_WIDTH);
                    // startTime is the pixel shift for the video's trim start, in tiles of
                    // realTime: a trim worth three tiles moves the first tile 3 * PIP_WIDTH left.
                    // The loop runs at most ten times the thumbnail count and ends early when j is
                    // set to -1.
                    int j = 0;
                    while (j < thumbTimes.size() * 10 && j >= 0) {
                        int loopTime = j * realTime;
                        loopTime = (loopTime / between) * between + between / 2;
                        // Times past the last thumbnail reuse the last one.
                        if (loopTime > thumbTimes.get(thumbTimes.size() - 1)) {
                            loopTime = thumbTimes.get(thumbTimes.size() - 1);
                        }
                        Bitmap bmpTemp = ThumbNailCache.getInstance().getCache(collageInfo.getKey(loopTime));
                        // A missing tile starts its download and is drawn with the fallback bitmap
                        // meanwhile.
                        if (bmpTemp == null) {
                            ThumbNailPIPDownUtils.getInstance().downloadImage(collageInfo.getThumbTime(loopTime), collageInfo.getKey(loopTime));
                            bmpTemp = startBitmap;
                        }
                        mRectShow.set(0, 0, EditValueUtils.PIP_WIDTH, EditValueUtils.PIP_HEIGHT);
                        if (bmpTemp.isRecycled()) {
                            j++;
                            continue;
                        }
                        float l = j * EditValueUtils.PIP_WIDTH + startTime;
                        j++;
                        float r = j * EditValueUtils.PIP_WIDTH + startTime;
                        if (r < 0) {//屏外左侧
                            continue;
                        }
                        if (l <= SHRINK) {
                            mRectShow.left = (int) (EditValueUtils.PIP_WIDTH - r + SHRINK);
                            l = SHRINK;
                        }
                        if (l <= rectTemp.width() && r >= rectTemp.width() - SHRINK) {
                            mRectShow.right = (int) (EditValueUtils.PIP_WIDTH - r + rectTemp.width() - SHRINK);
                            r = rectTemp.width() - SHRINK;
                            j = -1;//最后一个 出界
                        }
                        if (l >= rectTemp.width()) {//屏外右侧
                            j = -1;//外层
                            continue;
                        }
                        mRectImage.left = l + rectTemp.left;
                        mRectImage.right = r + rectTemp.left;
                        if (!bmpTemp.isRecycled()) {
                            canvas.drawBitmap(bmpTemp, mRectShow, mRectImage, mDataPaint);
                        }
                    }
                }
                // Drawing the white rounded mask with DST_IN keeps the tiles only inside the
                // block's rounded, inset shape.
                mDataPaint.setXfermode(mXfermodePIP);
                mRectPIP.set(SHRINK + rectTemp.left, SHRINK + rectTemp.top - mStartY,
                        rectTemp.right - SHRINK, rectTemp.bottom - SHRINK - mStartY);
                canvas.drawBitmap(getBitmapRoundRect((int) mRectPIP.width(), (int) mRectPIP.height()), null, mRectPIP, mDataPaint);
                mDataPaint.setXfermode(null);
            }
        }
        mDataPaint.setXfermode(null);
        canvas.restoreToCount(sc);
    }


    /**
     * Decorates the selected block: keyframes when idle in mode 3 or 5, the outline, the duration
     * label, the two handles and the edge-time bubble during a trim. During a long move it only
     * dims the block.
     */
    private void drawHand(Canvas canvas) {
        if (mIndex < 0 || mIndex >= mRects.size() || mIndex >= mDataInfos.size()) {
            return;
        }
        TimeDataInfo dataInfo = getDataInfo(mIndex);
        // Keyframes are shown only with no drag in modes 3 and 5; otherwise the tap targets are
        // cleared.
        if (mMoveStatue == MOVE_NO) {
            if (mMode == 3 || mMode == 5) {
                drawKeyframe(canvas);
            } else {
                mKeyframeInfos.clear();
            }
        } else {
            mKeyframeInfos.clear();
        }

        RectF rectTemp = mRects.get(mIndex);
        // A long move dims the block and zeroes both handle rects, so a new down cannot start a
        // trim from old positions.
        if (mMoveStatue == MOVE_LONG) {
            mSelectRect.set(SHRINK + rectTemp.left, SHRINK + rectTemp.top - mStartY, rectTemp.right - SHRINK,
                    rectTemp.bottom - SHRINK - mStartY);
            canvas.drawRoundRect(mSelectRect, 10f, 10f, mFullPaint);
            mLeftRect.set(0, 0, 0, 0);
            mRightRect.set(0, 0, 0, 0);
            return;
        }
        mSelectRect.set(SHRINK + rectTemp.left, SHRINK + rectTemp.top - mStartY,
                rectTemp.right - SHRINK,
                rectTemp.bottom - SHRINK - mStartY);
        if (mSelectRect.bottom <= 0) {
            return;
        }
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), mDataPaint, Canvas.ALL_SAVE_FLAG);

        canvas.drawRoundRect(mSelectRect, 10f, 10f, mPaint);

        drawTime(canvas, dataInfo.getTime(), rectTemp);

        // Type 6 effects whose effect type equals one of three fixed strings get the outline and
        // label but no handles, so they cannot be trimmed.
        if (dataInfo.getType() == 6) {
            TimeDataEffect effect = (TimeDataEffect) dataInfo;
            Object tag = effect.getEffectInfo().getTag();
            EffectsTag effectsTag = (EffectsTag) tag;
            if ("\u5b9a\u683c".equals(effectsTag.getEffectType())
                    || "\u8f6c\u573a".equals(effectsTag.getEffectType())
                    || "\u65f6\u95f4".equals(effectsTag.getEffectType())) {
                mLeftRect.set(0, 0, 0, 0);
                mRightRect.set(0, 0, 0, 0);
                mPaint.setXfermode(mXfermode);
                mSelectMode.right = getWidth();
                canvas.drawRoundRect(mSelectMode, 10f, 10f, mPaint);
                mPaint.setXfermode(null);
                canvas.restoreToCount(sc);
                return;
            }
        }
        // Each handle is 0.6 of the bitmap's width and sits just outside the block's edge; the
        // side being dragged uses the selected bitmap.
        float handPadding = mHandBmp.getWidth() * .6f;
        mLeftRect.set(rectTemp.left - handPadding + SHRINK, SHRINK / 2f + rectTemp.top - mStartY,
                rectTemp.left + SHRINK, rectTemp.bottom - SHRINK / 2f - mStartY);
        canvas.drawBitmap(mMoveStatue == MOVE_LEFT ? mSelectHandBmp : mHandBmp, null, mLeftRect, mPaint);

        mRightRect.set(rectTemp.right - SHRINK, SHRINK / 2f + rectTemp.top - mStartY,
                rectTemp.right - SHRINK + mSelectHandBmp.getWidth() * .6f, rectTemp.bottom - SHRINK / 2f - mStartY);
        canvas.drawBitmap(mMoveStatue == MOVE_RIGHT ? mSelectHandBmp : mHandBmp, null, mRightRect, mPaint);
        mPaint.setXfermode(mXfermode);
        mSelectMode.right = getWidth();
        canvas.drawRoundRect(mSelectMode, 10f, 10f, mPaint);
        mPaint.setXfermode(null);
        canvas.restoreToCount(sc);
        // Drawn after the layer is restored so the erase does not touch the bubble.
        drawDialogTime(canvas, rectTemp);
    }

    /**
     * Shows the time at the dragged edge in a bubble centred over that handle; calculationTime
     * maps the edge x back to time and the value is kept at 0 or more.
     */
    private void drawDialogTime(Canvas canvas, RectF rectTemp) {
        if (mMoveStatue == MOVE_LEFT) {
            String timeText = DateTimeUtils.stringForMillisecondTime(Math.max(0, calculationTime(rectTemp.left)), true, true);
            mDataPaint.getTextBounds(timeText, 0, timeText.length(), mTextRect);
            float left = mLeftRect.centerX() - mTextRect.width() / 2f - TIME_PADDING;
            float right = mLeftRect.centerX() + mTextRect.width() / 2f + TIME_PADDING;

            // The bubble is the text width plus TIME_PADDING each side and the text height plus
            // two paddings tall, resting on top of the handle.
            mPositionRect.set(left, mLeftRect.top - mTextRect.height() - TIME_PADDING * 2f, right,
                    mLeftRect.top);

            canvas.drawBitmap(mDrawablePosition, null, mPositionRect, null);
            mDataPaint.setColor(Color.BLACK);
            canvas.drawText(timeText, mPositionRect.centerX(), mPositionRect.centerY(), mDataPaint);

        } else if (mMoveStatue == MOVE_RIGHT) {
            String timeText = DateTimeUtils.stringForMillisecondTime(Math.max(0, calculationTime(rectTemp.right)), true, true);
            mDataPaint.getTextBounds(timeText, 0, timeText.length(), mTextRect);
            float left = mRightRect.centerX() - mTextRect.width() / 2f - TIME_PADDING;
            float right = mRightRect.centerX() + mTextRect.width() / 2f + TIME_PADDING;


            mPositionRect.set(left, mRightRect.top - mTextRect.height() - TIME_PADDING * 2f, right,
                    mRightRect.top);

            canvas.drawBitmap(mDrawablePosition, null, mPositionRect, null);
            mDataPaint.setColor(Color.BLACK);
            canvas.drawText(timeText, mPositionRect.centerX(), mPositionRect.centerY(), mDataPaint);
        }

    }

    /**
     * Lays out keyframe markers on the selected block's centre line. Types 30 and 31 take caption
     * or sticker animation objects offset by the timeline start; type 5 takes the first animation
     * group of the collage media offset by the collage start. The first and last objects are
     * skipped.
     */
    private void drawKeyframe(Canvas canvas) {
        for (KeyframeInfo info : mKeyframeInfos) {
            info.reset();
        }
        TimeDataInfo dataInfo = getDataInfo(mIndex);
        RectF rectTemp = mRects.get(mIndex);
        mKeyRectF.set(0, rectTemp.centerY() - mKeyHeight - mStartY, 0, rectTemp.centerY() + mKeyHeight - mStartY);
        if (dataInfo.getType() == 30 || dataInfo.getType() == 31) {
            List<AnimationObject> objectList = getKeyframes(dataInfo);
            if (objectList != null) {
                for (int j = 1; j < objectList.size() - 1; j++) {
                    int time = (int) (Utils.s2ms(objectList.get(j).getAtTime()) + dataInfo.getTimelineStart());
                    drawKeyframeItem(canvas, time, j);
                }
            }
        } else if (dataInfo.getType() == 5) {
            TimeDataCollage collage = (TimeDataCollage) dataInfo;
            CollageInfo collageInfo = collage.getCollageInfo();
            List<AnimationGroup> animationGroups =
                    collageInfo.getMediaObject().getAnimGroupList();
            if (animationGroups != null && animationGroups.size() > 0) {
                List<AnimationObject> animationObjectList =
                        animationGroups.get(0).getAnimationObjectList();
                if (animationObjectList == null) return;
                for (int j = 1; j < animationObjectList.size() - 1; j++) {
                    int time = (int)
                            (Utils.s2ms(animationObjectList.get(j).getAtTime()) + collageInfo.getStart());
                    drawKeyframeItem(canvas, time, j);
                }
            }
        }
    }

    /**
     * The key frames of a caption's or a sticker's item.
     */
    private List<AnimationObject> getKeyframes(TimeDataInfo dataInfo) {
        // Anything that is not a TimeDataWord is treated as a TimeDataSticker.
        if (dataInfo instanceof TimeDataWord) {
            return ((TimeDataWord) dataInfo).getWordInfo().getCaptionObject().getAnimationObjectList();
        }
        return ((TimeDataSticker) dataInfo).getStickerInfo().getAnimationObjectList();
    }

    /**
     * Places a marker at the keyframe's x, stores its hit area in mKeyframeInfos, and highlights
     * it, recording it in mCurrentKeyRectF, when the playhead is within KEYFRAME_RANGE.
     */
    private void drawKeyframeItem(Canvas canvas, int time, int i) {
        float currentX = calculationWidth(time);
        mKeyRectF.left = currentX - mKeyWidth;
        mKeyRectF.right = currentX + mKeyWidth;
        if (i >= mKeyframeInfos.size()) {
            mKeyframeInfos.add(new KeyframeInfo(time, mKeyRectF));
        } else {
            mKeyframeInfos.get(i).upData(time, mKeyRectF);
        }
        if (Math.abs(mListener.getCurrentPosition() - time) < KEYFRAME_RANGE) {
            mCurrentKeyRectF.set(mKeyRectF);
            canvas.drawBitmap(mKeySelectBmp, null, mKeyRectF, null);
        } else {
            canvas.drawBitmap(mKeyBmp, null, mKeyRectF, null);
        }
    }

    /**
     * Writes the item's duration in seconds with one decimal and an "s", so 1.5 from Utils.ms2s
     * prints as "1.5s". Nothing is drawn when the text plus 30 pixels is at least the block width.
     */
    private void drawTime(Canvas canvas, int time, RectF mRectF) {
        if (mRectF == null || mRectF.width() == 0) {
            return;
        }

        String timeStr = mDf.format(Utils.ms2s(time)) + "s";
        int moveX = 30;
        float width = ((int) mTimePaint.measureText(timeStr)) + moveX;
        if (width >= mRectF.width()) {//宽度不够显示文字
            return;
        }
        if (mMoveStatue != MOVE_NO) {
            // During a left trim the label sits 150 pixels in from the left edge, pulled back
            // inside if it would pass the right edge; during a right trim it sits 150 pixels in
            // from the right edge, pushed inside if it would pass the left.
            if (mMoveStatue == MOVE_LEFT) {
                mTimeRectF.set(mRectF.left + 150, mRectF.bottom - SHRINK * 2 - mTimeHeight,
                        mRectF.left + width + 150,
                        mRectF.bottom - SHRINK * 2);
                if (mTimeRectF.right > mRectF.right) {
                    mTimeRectF.right = mRectF.right;
                    mTimeRectF.left = mRectF.right - width;
                }
            } else {
                mTimeRectF.set(mRectF.right - width - 150, mRectF.bottom - SHRINK * 2 - mTimeHeight, mRectF.right - 150,
                        mRectF.bottom - SHRINK * 2);
                if (mTimeRectF.left < mRectF.left) {
                    mTimeRectF.left = mRectF.left;
                    mTimeRectF.right = mRectF.left + width;
                }
            }
        } else {
            // When idle the label is right-aligned in the block.
            mTimeRectF.set(mRectF.right - width, mRectF.bottom - SHRINK * 2 - mTimeHeight, mRectF.right,
                    mRectF.bottom - SHRINK * 2);
        }

        // The label rect is built from the unscrolled rect, so mStartY is taken off here; top
        // minus ascent turns the rect's top into a baseline.
        canvas.drawText(timeStr, this.mTimeRectF
                        .centerX(),
                mTimeRectF.top - mTimePaint.getFontMetrics().ascent - mStartY, mTimePaint);

    }

    /**
     * Rebuilds the layout from the handler: clears the selection, copies the items, adds a rect
     * and a zero image offset for each, then places each item on its level. Later items
     * overlapping earlier ones on the same row are pushed down a row until free or MAX_LEVEL.
     * mLevel ends as the highest level used, but at least 2.
     */
    public void start(EditDataHandler dataHandler) {
        if (dataHandler == null) return;
        mMode = dataHandler.getEditMode();
        mIndex = -1;
        ArrayList<TimeDataInfo> dataInfoArrayList = dataHandler.getTimeData();
        mLevel = 2;
        // Base timeline end is the host duration minus the theme's tail; items reaching further
        // extend it below.
        mMaxTime = mListener.getDuration() - dataHandler.getThemeLast();
        mDataInfos.clear();
        mRects.clear();
        mImageTrimDistance.clear();
        if (dataInfoArrayList != null && dataInfoArrayList.size() > 0) {
            for (int i = 0; i < dataInfoArrayList.size(); i++) {
                TimeDataInfo dataInfo = dataInfoArrayList.get(i);
                mDataInfos.add(dataInfo);
                mRects.add(new RectF());
                mImageTrimDistance.add(0f);
            }
        }

        for (int i = 0; i < mDataInfos.size(); i++) {
            TimeDataInfo dataInfo = getDataInfo(i);
            int left = calculationWidth(dataInfo.getTimelineStart());
            int right = calculationWidth(dataInfo.getTimelineEnd());
            int y = dataInfo.getLevel() * EditValueUtils.PIP_HEIGHT;
            // Rects not placed yet are still empty at x 0, left of every placed item, so they
            // never count as overlaps here.
            while (overlapping(left, right, y)) {
                dataInfo.setLevel(dataInfo.getLevel() + 1);
                y = dataInfo.getLevel() * EditValueUtils.PIP_HEIGHT;
                if (dataInfo.getLevel() >= MAX_LEVEL) {
                    break;
                }
            }
            // The level after pushing is recorded as the item's real level as well.
            dataInfo.setRealLevel(dataInfo.getLevel());
            mMaxTime = Math.max(mMaxTime, dataInfo.getTimelineEnd());
            mRects.get(i).set(left, y, right, y + EditValueUtils.PIP_HEIGHT);
            mLevel = dataInfo.getLevel() > mLevel ? dataInfo.getLevel() : mLevel;
        }
        if (mMaxTime > mListener.getDuration() - dataHandler.getThemeLast()) {
            if (mListener != null) {
                mListener.onMaxTime(mMaxTime);
            }
        }
        invalidate();
    }

    /**
     * Ignored with no listener or no items; gestures with more than one pointer are swallowed.
     * Every event goes to the gesture detector first so taps and long presses are still
     * recognised.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null || mDataInfos.size() <= 0) {
            return false;
        }
        int action = event.getAction();
        if (event.getPointerCount() != 1) {//多指
            return true;
        }
        mGestureDetector.onTouchEvent(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                actionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // When actionMove hands the gesture to the scroll container, returning false stops
                // this view from consuming the move.
                if (actionMove(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onActionUp(event);
                // Calling performClick on release keeps the view's click and accessibility events
                // working.
                performClick();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Resets all per-gesture state and remembers where the gesture started in view and raw
     * coordinates and the container's scroll offset. A down on a handle starts a trim on that side
     * with a buzz.
     */
    private void actionDown(MotionEvent event) {
        mTemplateMaxTime = mMaxTime;
        mChange = false;
        mMoveStatue = MOVE_NO;
        mDownX = event.getX();
        mDownY = event.getY();
        mMoveX = 0;
        mMoveY = 0;
        mDownTime = System.currentTimeMillis();
        mMoveLevel = false;
        mMoveLeveling = false;
        mChangeYTemp = mStartY;
        mLevelMoveY = 0;
        mIsMoveY = false;
        mLongPress = false;
        mAllowFastMove = true;
        mTriggerFast = false;
        mIsFastMove = false;
        mFastTemp = 0;
        mFastIng = false;
        mDownRawTemp = event.getRawX();
        mScrollTo = mListener.getScroll().getScrollX();
        if (mLeftRect.contains((int) mDownX, (int) mDownY)) {
            mMoveStatue = MOVE_LEFT;
            vibration();
            invalidate();
        } else if (mRightRect.contains((int) mDownX, (int) mDownY)) {
            mMoveStatue = MOVE_RIGHT;
            vibration();
            invalidate();
        }
    }

    /**
     * Returns true only when the gesture is handed to the scroll container. mMoveX is the finger's
     * offset from down in view coordinates; the fast-move speed comes from the raw screen x.
     */
    private boolean actionMove(MotionEvent event) {
        if (mMoveStatue != MOVE_NO) {
            mMoveX = event.getX() - mDownX;
            mFastTemp = event.getRawX() - mDownRawTemp;
            if (!mTriggerFast) {
                // Fast move arms only after the finger reaches the outer sixteenth of the screen,
                // so a drag that begins near an edge does not scroll until it goes there.
                if (event.getRawX() < mScreenWidth / 16f || event.getRawX() > (mScreenWidth / 16f) * 15) {
                    mTriggerFast = true;
                }
            }
            if (mTriggerFast) {
                // Example on a 1080-pixel screen: raw x 1000 gives (1000 - 810) / 270 = 0.70; raw
                // x 100 gives 100 / 270 - 1 = -0.63; anywhere between the outer quarters gives 0.
                if (event.getRawX() > (mScreenWidth / 4f) * 3) {
                    mSpeed = ((event.getRawX() - (mScreenWidth / 4f) * 3) / (mScreenWidth / 4f));
                } else if (event.getRawX() < (mScreenWidth / 4f)) {
                    mSpeed = (event.getRawX() / (mScreenWidth / 4f) - 1f);
                } else {
                    mSpeed = 0;
                }
            } else {
                mSpeed = 0;
            }

            if (mMoveStatue == MOVE_LEFT || mMoveStatue == MOVE_RIGHT) {
                // A 10-pixel dead zone guards against accidental trims, until the first change has
                // been made.
                if (Math.abs(mMoveX) > 10 || mChange) {
                    // With non-zero speed the Handler loop takes over; back in the middle the loop
                    // stops and the trim follows the finger directly.
                    if (mSpeed != 0) {
                        if (!mFastIng) {
                            mFastIng = true;
                            mHandler.removeMessages(FAST_MOVE);
                            mHandler.sendEmptyMessage(FAST_MOVE);
                        }
                    } else {
                        mFastIng = false;
                        changeTrim();
                        invalidate();
                    }
                }
            } else if (mMoveStatue == MOVE_LONG) {
                mMoveY = event.getY() - mDownY;
                // The top and bottom quarter-row bands of the view ask changeTrim to start the
                // row-stepping loop upward or downward.
                if (event.getY() < EditValueUtils.PIP_HEIGHT / 4f) {
                    mMoveLevel = true;
                    mUpLevel = true;
                } else if (event.getY() > getHeight() - EditValueUtils.PIP_HEIGHT / 4f) {
                    mMoveLevel = true;
                    mUpLevel = false;
                } else {
                    mMoveLevel = false;
                    mMoveLeveling = false;
                }
                if (mSpeed != 0) {
                    if (!mFastIng) {
                        mFastIng = true;
                        mHandler.removeMessages(FAST_MOVE);
                        mHandler.sendEmptyMessage(FAST_MOVE);
                    }
                } else {
                    mFastIng = false;
                    changeTrim();
                    invalidate();
                }
            }
        } else {
            // No drag state: a mostly vertical gesture scrolls the rows, clamped so at most mLevel
            // - 2 rows scroll out of view.
            if (mIsMoveY || Math.abs(event.getX() - mDownX) < Math.abs(event.getY() - mDownY)) {
                mIsMoveY = true;
                mStartY = (int) (mChangeYTemp + (mDownY - event.getY()));
                mStartY = Math.max(0, mStartY);
                mStartY = Math.min(mStartY, (mLevel - 2) * EditValueUtils.PIP_HEIGHT);
                invalidate();

            } else if (mMoveStatue == MOVE_NO && (Math.abs(event.getX() - mDownX) > 10 || Math.abs(event.getY() - mDownY) > 10 || System.currentTimeMillis() - mDownTime > 500)) {
                // A horizontal move over 10 pixels, or a hold over 500 ms, is handed to the scroll
                // container.
                mListener.getScroll().setIntercept(true);
                return true;
            }

        }
        return false;
    }

    /**
     * 抬起
     */
    private void onActionUp(MotionEvent event) {
        // Stops both loops, then commits or reverts a drag that changed something, reports the
        // release time to the host and resets the drag state.
        mFastIng = false;
        mMoveLeveling = false;
        mHandler.removeMessages(FAST_MOVE);
        mHandler.removeMessages(LEVEL_MOVE);
        if (mMoveStatue != MOVE_NO) {
            if (mIndex < 0 || mIndex >= mDataInfos.size()) {

            } else {
                // A whole move re-applies through onOverallMove and recomputes mLevel as the
                // highest level, at least 2; a trim goes through onTrimMove.
                if (mChange) {//改动过才调用app方法
                    TimeDataInfo dataInfo = getDataInfo(mIndex);
                    if (mMoveStatue == MOVE_LONG) {
                        onOverallMove(dataInfo);
                        mLevel = 2;
                        for (int i = 0; i < mDataInfos.size(); i++) {
                            mLevel = Math.max(getDataInfo(i).getLevel(), mLevel);
                        }
                    } else {
                        onTrimMove(dataInfo);
                    }
                    if (mLongPress) {
                        mIndex = -1;
                    }
                    // After auto-scroll the release time is the dragged edge, or for a whole move
                    // the time under the finger's x; otherwise it is the current playhead.
                    if (mIsFastMove) {
                        if (mMoveStatue == MOVE_LEFT) {
                            mListener.onUp(dataInfo.getTimelineStart());
                        } else if (mMoveStatue == MOVE_RIGHT) {
                            mListener.onUp(dataInfo.getTimelineEnd());
                        } else if (mMoveStatue == MOVE_LONG) {
                            mListener.onUp((int) (((event.getX() - mScreenWidth / 2f) / EditValueUtils.THUMB_WIDTH) * Utils.s2ms(EditValueUtils.ITEM_TIME)));
                        }
                    } else {
                        mListener.onUp(mListener.getCurrentPosition());
                    }
                }
            }
        }
        // A selection made by long press lasts only for that gesture.
        if (mLongPress) {
            mIndex = -1;
            mLongPress = false;
        }
        mIsFastMove = false;
        mListener.maxLevel(false);
        mMoveStatue = MOVE_NO;
        invalidate();
        mMoveX = 0;
    }

    /**
     * One LEVEL_MOVE step: moves the item one row up or down and scrolls the view by one row with
     * it, never above row 0 and never below one past the highest level.
     */
    private void moveLevel() {
        if (mIndex < 0 || mIndex >= mDataInfos.size() || !mMoveLeveling) {
            return;
        }
        TimeDataInfo timeDataInfo = getDataInfo(mIndex);
        int level = timeDataInfo.getLevel();
        if (level >= mLevel + 1 && !mUpLevel) {//不允许更多
            return;
        }
        if (mUpLevel) {
            if (mStartY <= 0) {
                return;
            }
            mStartY = Math.max(0, mStartY - EditValueUtils.PIP_HEIGHT);
            mLevelMoveY--;
            level--;
            level = Math.max(0, level);
        } else {
            mStartY = mStartY + EditValueUtils.PIP_HEIGHT;
            mLevelMoveY++;
            level++;
            if (level > mLevel + 1) {
                level = mLevel + 1;
                mStartY = mStartY - EditValueUtils.PIP_HEIGHT;
            }
        }
        // Keeps the item within the three rows in view: level * PIP_HEIGHT at least mStartY and
        // (level + 1) * PIP_HEIGHT at most mStartY + 3 rows. Example: mStartY of two rows allows
        // levels 2 to 4.
        while (level * EditValueUtils.PIP_HEIGHT < mStartY) {
            level++;
        }
        while ((level + 1) * EditValueUtils.PIP_HEIGHT > mStartY + EditValueUtils.PIP_HEIGHT * 3) {
            level--;
        }
        timeDataInfo = getDataInfo(mIndex);
        timeDataInfo.setLevel(level);
        RectF rect = mRects.get(mIndex);
        mRects.get(mIndex).set(rect.left, level * EditValueUtils.PIP_HEIGHT, rect.right, (level + 1) * EditValueUtils.PIP_HEIGHT);
        vibration();
        invalidate();
    }

    /**
     * 全局移动
     */
    private void onOverallMove(TimeDataInfo dataInfo) {
        // A drop overlapping another item on its row restores the item and sets its rect from
        // mTempRect; otherwise it records an undo step, applies with true, signals a level change
        // and saves the draft.
        if (mIndex < 0 || mIndex >= mDataInfos.size()) {
            return;
        }
        RectF rect = mRects.get(mIndex);
        if (overlapping(rect.left, rect.right, rect.top)) {//重叠
            dataInfo.restore();
            mRects.get(mIndex).set(mTempRect);
        } else {
            saveStep(dataInfo.getType());
            dataInfo.apply(true);
            mListener.onChangeLevel();
            saveDraft(dataInfo.getType());
        }
    }

    /**
     * 单方向移动
     */
    private void onTrimMove(TimeDataInfo dataInfo) {
        // Same as onOverallMove except the item applies with false.
        if (mIndex < 0 || mIndex >= mDataInfos.size()) {
            return;
        }
        RectF rect = mRects.get(mIndex);
        if (overlapping(rect.left, rect.right, rect.top)) {//重叠
            dataInfo.restore();
            mRects.get(mIndex).set(mTempRect);
        } else {
            saveStep(dataInfo.getType());
            dataInfo.apply(false);
            mListener.onChangeLevel();
            saveDraft(dataInfo.getType());
        }
    }

    private void saveStep(int type) {
        if (mListener != null) {
            mListener.saveStep(type);
        }
    }

    private void saveDraft(int type) {
        if (mListener != null) {
            mListener.saveDraft(type);
        }
    }

    public void delete() {
        if (mIndex >= 0 && mIndex < mDataInfos.size()) {
            getDataInfo(mIndex).delete();
        }
    }

    /**
     * Called with the playhead time to redraw only when the highlighted keyframe changes. If one
     * is highlighted, redraw once the playhead is more than KEYFRAME_RANGE from it; otherwise
     * redraw when the playhead comes within range of any inner keyframe of the selected item.
     */
    public void freshKeyframe(int time) {
        if (mCurrentKeyRectF.width() != 0) {
            if (Math.abs(time - calculationTime((int) mCurrentKeyRectF.centerX())) > KEYFRAME_RANGE) {
                invalidate();
            }
            return;
        }
        if (mIndex < 0 || mIndex >= mRects.size() || mIndex >= mDataInfos.size()) {
            return;
        }
        if (mMoveStatue != MOVE_NO) {
            return;
        }
        if (mMode != 3 && mMode != 5) {
            return;
        }
        TimeDataInfo dataInfo = getDataInfo(mIndex);

        if (dataInfo.getType() == 30 || dataInfo.getType() == 31) {
            List<AnimationObject> objectList = getKeyframes(dataInfo);
            if (objectList != null) {
                // Keyframe times are relative to the item's start, so the playhead is made
                // relative before comparing.
                int relateiveTime = (int) (time - dataInfo.getTimelineStart());
                for (int j = 1; j < objectList.size() - 1; j++) {
                    int objectTime = (int) Utils.s2ms(objectList.get(j).getAtTime());
                    boolean remove = judgeKey(objectTime, relateiveTime);
                    if (remove) {
                        invalidate();
                        return;
                    }
                }
            }
        } else if (dataInfo.getType() == 5) {
            TimeDataCollage collage = (TimeDataCollage) dataInfo;
            CollageInfo collageInfo = collage.getCollageInfo();
            List<AnimationGroup> animationGroups =
                    collageInfo.getMediaObject().getAnimGroupList();
            if (animationGroups != null && animationGroups.size() > 0) {
                List<AnimationObject> animationObjectList =
                        animationGroups.get(0).getAnimationObjectList();
                if (animationObjectList == null) return;
                int relateiveTime = (int) (time - collageInfo.getStart());
                for (int j = 1; j < animationObjectList.size() - 1; j++) {
                    int objectTime = (int) Utils.s2ms(animationObjectList.get(j).getAtTime());
                    boolean remove = judgeKey(objectTime, relateiveTime);
                    if (remove) {
                        invalidate();
                        return;
                    }
                }
            }
        }
    }

    /**
     * 是否重叠
     */
    private boolean overlapping(float left, float right, float top) {
        // Tests the span against every other rect on exactly the same row top. Edges that only
        // touch do not count: an existing 100 to 200 and a span 200 to 300 do not overlap, while
        // 150 to 250 does through the existing right edge.
        for (int i = 0; i < mRects.size(); i++) {
            if (i != mIndex) {
                RectF rect = mRects.get(i);
                if (rect.top != top) {
                    continue;
                }
                boolean startInside = rect.left >= left && rect.left < right;
                boolean endInside = rect.right > left && rect.right <= right;
                boolean covers = rect.left <= left && rect.right >= right;
                boolean contained = rect.left > left && rect.right < right;
                if (startInside || endInside || covers || contained) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Inverse of calculationWidth, never below 0. Example: with s2ms(ITEM_TIME) 1000, THUMB_WIDTH
     * 100 and a 1080 screen, x 790 gives (790 - 540) / 100 * 1000 = 2500.
     */
    private int calculationTime(float width) {
        return (int) Math.max(((width - mScreenWidth / 2f) / EditValueUtils.THUMB_WIDTH) * Utils.s2ms(EditValueUtils.ITEM_TIME), 0);
    }

    /**
     * Time to x: time over one thumbnail's time, times THUMB_WIDTH, plus half the screen, so time
     * 0 sits at screen centre when the container is not scrolled. With the numbers above, 2500
     * maps to 790.
     */
    private int calculationWidth(int time) {
        return (int) ((time * 1f / Utils.s2ms(EditValueUtils.ITEM_TIME)) * EditValueUtils.THUMB_WIDTH) + mScreenWidth / 2;
    }

    /**
     * Also tells the host so both sides agree on the selection.
     */
    public void setIndex(int index) {
        mIndex = index;
        if (mListener != null) {
            mListener.setIndex(index);
        }
        invalidate();
    }

    public int getIndex() {
        return mIndex;
    }

    public void setListener(OnThumbNailListener listener) {
        mListener = listener;
    }

    /**
     * Selects the item with the given id and reports it to the host; an unknown id changes
     * nothing.
     */
    public void setSelectId(int id) {
        for (int i = 0; i < mDataInfos.size(); i++) {
            TimeDataInfo dataInfo = getDataInfo(i);
            if (dataInfo.getId() == id) {
                mIndex = i;
                mListener.onIndex(mIndex, mDataInfos.get(mIndex).getType());
                invalidate();
                return;
            }
        }
    }

    public void setStartY() {
        mStartY = 0;
    }

    /**
     * Returns null when nothing is selected or there are no items.
     */
    public TimeDataInfo getCurrentData() {
        if (mDataInfos.size() <= 0) {
            return null;
        }
        if (mIndex < 0 || mIndex >= mDataInfos.size()) {
            return null;
        }
        return getDataInfo(Math.min(mDataInfos.size(), Math.max(0, mIndex)));
    }

    private TimeDataInfo getDataInfo(int i) {
        return getDataInfo(i, false);
    }

    /**
     * Out-of-range index: with p true returns null, otherwise the first item, or a new empty
     * sticker of type 0 when there are none, so the one-argument form never returns null.
     */
    private TimeDataInfo getDataInfo(int i, boolean p) {
        if (i < 0 || i >= mDataInfos.size()) {
            if (p) {
                return null;
            }
            if (mDataInfos.size() > 0) {
                return mDataInfos.get(0);
            } else {
                TimeDataInfo dataInfo = new TimeDataSticker(new StickerInfo(), 0);
                dataInfo.setType(0);
                return dataInfo;
            }
        }
        return mDataInfos.get(i);

    }

    public void setDataItem(TimeDataInfo timeDataInfo, int i) {
        if (i >= mDataInfos.size() || i < 0) {
            return;
        }
        mDataInfos.set(i, timeDataInfo);
        invalidate();
    }


    /**
     * Recomputes the selected item from its values at gesture start (old start, end and level)
     * plus the whole drag offset, so repeated calls do not add up. It clamps start, end and row,
     * pushes trimmed edges out of neighbours, updates the rect and then snaps with correction.
     */
    private void changeTrim() {
        if (mIndex < 0 || mIndex >= mDataInfos.size()) {
            return;
        }
        mChange = true;
        TimeDataInfo dataInfo = getDataInfo(mIndex).clone();
        // Pixels to time: mMoveX over THUMB_WIDTH times one thumbnail's time.
        int moveTime = (int) (mMoveX / EditValueUtils.THUMB_WIDTH * Utils.s2ms(EditValueUtils.ITEM_TIME));
        // Dragging a collage item right keeps mMaxTime at least 20000 beyond the drag. Example:
        // base 60000 and move 5000 raise it to 85000 and re-measure the view.
        if (moveTime > 0 && dataInfo.getType() == 5) {
            if (mTemplateMaxTime + moveTime + 20000 > mMaxTime) {
                mMaxTime = mTemplateMaxTime + moveTime + 20000;
                mListener.changeWidth(mMaxTime);
                requestLayout();
                invalidate();
            }
        }
        int start = dataInfo.getOldStart();
        int end = dataInfo.getOldEnd();
        // Target row is the old level plus rows moved by the loop plus whole rows dragged, clamped
        // to 0 to MAX_LEVEL, then one more when the leftover passes half a row. Example with
        // 100-pixel rows: a 160-pixel drag adds 2 rows, 140 adds 1.
        int levelDes = (int) (dataInfo.getOldLevel() + mLevelMoveY);
        levelDes = Math.min(MAX_LEVEL, (int) Math.max(0, levelDes + (mMoveY / EditValueUtils.PIP_HEIGHT)));
        if (mMoveY % EditValueUtils.PIP_HEIGHT > EditValueUtils.PIP_HEIGHT / 2f) {
            levelDes += 1;
        }
        if (mMoveStatue == MOVE_LEFT) {
            // Left edge: start plus move, at most end minus 500 and the duration, at least 0, then
            // limitStart.
            start = limitStart(dataInfo, Math.max(Math.min(start + moveTime, Math.min(end - TRIM_TIME_MIN, mListener.getDuration())), 0));
        } else if (mMoveStatue == MOVE_RIGHT) {
            // Right edge: end plus move, at most mMaxTime, at least start plus 500, then limitEnd.
            end = limitEnd(dataInfo, Math.max(Math.min(end + moveTime, mMaxTime), start + TRIM_TIME_MIN));
        } else if (mMoveStatue == MOVE_LONG) {
            // A whole move keeps the current length; hitting 0 or mMaxTime pins that end and
            // rebuilds the other from the length.
            int time = getDataInfo(mIndex).getTime();
            start = Math.max(start + moveTime, 0);
            end = Math.min(end + moveTime, mMaxTime);
            if (start <= 0) {
                end = time + 0;
                start = 0;
            } else if (end >= mMaxTime) {
                end = mMaxTime;
                start = (end - time);
            }
            // The row-stepping loop starts 100 ms after the finger first enters a band.
            if (mMoveLevel && !mMoveLeveling) {
                mMoveLeveling = true;
                mHandler.removeMessages(LEVEL_MOVE);
                mHandler.sendEmptyMessageDelayed(LEVEL_MOVE, 100);
            }
        }
        while (levelDes * EditValueUtils.PIP_HEIGHT < mStartY) {
            levelDes++;
        }
        while ((levelDes + 1) * EditValueUtils.PIP_HEIGHT > mStartY + EditValueUtils.PIP_HEIGHT * 3) {
            levelDes--;
        }
        // Moving to a lower level number clears the host's max-level state.
        if (dataInfo.getLevel() > levelDes) {
            mListener.maxLevel(false);
        }
        getDataInfo(mIndex).setLevel(levelDes);
        // The level is set first because judgmentCorrect compares levels to find neighbours.
        int[] timesPro = judgmentCorrect(mIndex, start, end);
        getDataInfo(mIndex).setTimeLine(timesPro[0], timesPro[1]);
        if (mMoveStatue == MOVE_LEFT && dataInfo.getType() == 5) {
            // The image tile offset follows the left edge's pixel shift, wrapped to one tile
            // width.
            mImageTrimDistance.set(mIndex, (mImageTrimDistance.get(mIndex) + mRects.get(mIndex).left - timesPro[2]) % EditValueUtils.PIP_WIDTH);
        }
        // The rect gets the corrected pixel edges and the target row; correction then snaps the
        // time and one or both edges.
        mRects.get(mIndex).set(timesPro[2], levelDes * EditValueUtils.PIP_HEIGHT, timesPro[3], (levelDes + 1) * EditValueUtils.PIP_HEIGHT);

        /**
         * 修正吸附
         */
        correction(dataInfo);
    }

    /**
     * 吸附
     */
    private void correction(TimeDataInfo dataInfo) {
        // dataInfo is the clone with values from gesture start; its times decide whether a snap is
        // new enough to vibrate. Snap order, first match wins: nothing if already on the playhead
        // or duration, then the playhead (not during auto-scroll), then 0 or the duration, then
        // facing edges on the same row, then any edge on other rows, then scene boundaries.
        if (mIndex < 0 || mIndex >= mDataInfos.size()) {
            return;
        }
        TimeDataInfo dataInfo_change = getDataInfo(mIndex);

        int currentTime = mListener.getCurrentPosition();
        int musicEndTime = mListener.getDuration();
        int self_start = dataInfo_change.getTimelineStart();
        int self_end = dataInfo_change.getTimelineEnd();
        int self_old_start = dataInfo.getTimelineStart();
        int self_old_end = dataInfo.getTimelineEnd();
        if (currentTime == self_start || currentTime == self_end) {
            return;
        }
        if (musicEndTime == self_start || musicEndTime == self_end) {
            return;
        }
        dataInfo_change = getDataInfo(mIndex);

        if (mMoveStatue == MOVE_LEFT) {
            if (Math.abs(currentTime - self_start) < CORRECTION_TIME && !mIsFastMove) {
                if (Math.abs(currentTime - self_old_start) > CORRECTION_TIME) {
                    vibration();
                }
                getDataInfo(mIndex).setTimelineStart(currentTime);
                mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                return;
            }
            // A left edge closer than CORRECTION_TIME to 0 snaps to 0.
            if (self_start < CORRECTION_TIME) {
                if (self_old_start > CORRECTION_TIME) {
                    vibration();
                }
                getDataInfo(mIndex).setTimelineStart(0);
                mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                return;
            }
        } else if (mMoveStatue == MOVE_RIGHT) {
            if (Math.abs(currentTime - self_end) < CORRECTION_TIME && !mIsFastMove) {
                if (Math.abs(currentTime - self_old_end) > CORRECTION_TIME) {
                    vibration();
                }
                getDataInfo(mIndex).setTimelineEnd(currentTime);
                mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                return;
            }

            // A right edge near the duration snaps onto it.
            if (Math.abs(musicEndTime - self_end) < CORRECTION_TIME) {//整体尾部接主播放区尾部
                if (Math.abs(musicEndTime - self_old_end) > CORRECTION_TIME) {
                    vibration();
                }
                getDataInfo(mIndex).setTimelineEnd(musicEndTime);
                mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                return;
            }
        } else if (mMoveStatue == MOVE_LONG) {
            // A whole move snaps its head or its tail to the playhead, keeping the length.
            if (!mIsFastMove) {
                if (Math.abs(currentTime - self_start) < CORRECTION_TIME) {//头部接指针
                    if (Math.abs(currentTime - self_old_start) > CORRECTION_TIME) {
                        vibration();
                    }
                    int time = dataInfo_change.getTime();
                    dataInfo_change.setTimelineStart(currentTime);
                    dataInfo_change.setTimelineEnd(currentTime + time);
                    mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                    mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                    return;
                }
                if (Math.abs(currentTime - self_end) < CORRECTION_TIME) {//尾部接指针
                    if (Math.abs(currentTime - self_old_end) > CORRECTION_TIME) {
                        vibration();
                    }
                    int time = dataInfo_change.getTime();
                    dataInfo_change.setTimelineEnd(currentTime);
                    dataInfo_change.setTimelineStart(currentTime - time);
                    mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                    mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                    return;
                }
            }
            // A whole move snaps its tail to the duration or its head to 0, keeping the length.
            if (Math.abs(musicEndTime - self_end) < CORRECTION_TIME) {//尾部接尾部
                if (Math.abs(musicEndTime - self_old_end) > CORRECTION_TIME) {
                    vibration();
                }
                dataInfo_change.setTimelineStart(musicEndTime - dataInfo_change.getTime());
                dataInfo_change.setTimelineEnd(musicEndTime);
                mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                return;
            }

            if (self_start < CORRECTION_TIME) {
                if (self_old_start > CORRECTION_TIME) {
                    vibration();
                }
                int time = dataInfo_change.getTime();
                dataInfo_change.setTimelineStart(0);
                dataInfo_change.setTimelineEnd(time);
                mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                return;
            }
        }


        // On the same row the left edge snaps to a neighbour's end and the right edge to a
        // neighbour's start; a whole move tries both, keeping its length.
        for (int i = 0; i < mDataInfos.size(); i++) {
            TimeDataInfo data_temp = getDataInfo(i);

            if (mIndex != i && dataInfo_change.getLevel() == data_temp.getLevel()) {
                if (mMoveStatue == MOVE_LEFT) {
                    if (Math.abs(self_start - data_temp.getTimelineEnd()) < CORRECTION_TIME) {//头部接尾部
                        if (Math.abs(self_old_start - data_temp.getTimelineEnd()) >= CORRECTION_TIME) {
                            vibration();
                        }
                        dataInfo_change.setTimelineStart(data_temp.getTimelineEnd());
                        mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                        return;
                    }
                } else if (mMoveStatue == MOVE_RIGHT) {
                    if (Math.abs(data_temp.getTimelineStart() - self_end) < CORRECTION_TIME) {//尾部接头部
                        if (Math.abs(data_temp.getTimelineStart() - self_old_end) >= CORRECTION_TIME) {
                            vibration();
                        }
                        dataInfo_change.setTimelineEnd(data_temp.getTimelineStart());
                        mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                        return;
                    }
                } else if (mMoveStatue == MOVE_LONG) {
                    if (Math.abs(self_start - data_temp.getTimelineEnd()) < CORRECTION_TIME) {//头部接尾部
                        if (Math.abs(self_old_start - data_temp.getTimelineEnd()) >= CORRECTION_TIME) {
                            vibration();
                        }
                        int time = dataInfo_change.getTime();
                        dataInfo_change.setTimelineStart(data_temp.getTimelineEnd());
                        dataInfo_change.setTimelineEnd(data_temp.getTimelineEnd() + time);
                        mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                        mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                        return;
                    }
                    if (Math.abs(data_temp.getTimelineStart() - self_end) < CORRECTION_TIME) {
                        if (Math.abs(data_temp.getTimelineStart() - self_old_end) >= CORRECTION_TIME) {
                            vibration();
                        }
                        int time = dataInfo_change.getTime();
                        dataInfo_change.setTimelineStart(data_temp.getTimelineStart() - time);
                        dataInfo_change.setTimelineEnd(data_temp.getTimelineStart());
                        mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                        mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                        return;
                    }
                }
            }
        }
        // On other rows either edge of another item can be a snap target, so items line up across
        // rows.
        for (int i = 0; i < mDataInfos.size(); i++) {
            TimeDataInfo data_temp = getDataInfo(i);

            if (mIndex != i && dataInfo_change.getLevel() != data_temp.getLevel()) {
                if (correctionLevel(dataInfo, data_temp.getTimelineStart(), data_temp.getTimelineEnd())) {
                    return;
                }
            }
        }
        // Scene boundaries are running sums of scene durations; scenes of 2 and 3 seconds give
        // spans 0 to 2000 and 2000 to 5000 if s2ms multiplies by 1000.
        List<Scene> sceneList = mListener.getSceneList();
        int startTime = 0;
        for (int i = 0; i < sceneList.size(); i++) {
            Scene scene = sceneList.get(i);
            int endTime = startTime + Utils.s2ms(scene.getDuration());
            if (correctionLevel(dataInfo, startTime, endTime)) {
                return;
            }
            startTime = endTime;
        }

    }

    /**
     * Snaps the selected item to the given span and returns true if it did: a left trim matches
     * start then end, a right trim end then start, a whole move head-to-start, tail-to-end,
     * head-to-end, tail-to-start, keeping its length.
     */
    private boolean correctionLevel(TimeDataInfo dataInfo, int start, int end) {
        TimeDataInfo dataInfo_change = getDataInfo(mIndex);
        int self_start = dataInfo_change.getTimelineStart();
        int self_end = dataInfo_change.getTimelineEnd();
        int self_old_start = dataInfo.getTimelineStart();
        int self_old_end = dataInfo.getTimelineEnd();
        if (mMoveStatue == MOVE_LEFT) {
            if (Math.abs(self_start - start) < CORRECTION_TIME) {//头部接头部
                if (Math.abs(self_old_start - start) >= CORRECTION_TIME) {
                    vibration();
                }
                dataInfo_change.setTimelineStart(start);
                mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                return true;
            }
            if (Math.abs(self_start - end) < CORRECTION_TIME) {//头部接尾部
                if (Math.abs(self_old_start - end) >= CORRECTION_TIME) {
                    vibration();
                }
                dataInfo_change.setTimelineStart(end);
                mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                return true;
            }
        } else if (mMoveStatue == MOVE_RIGHT) {
            if (Math.abs(self_end - end) < CORRECTION_TIME) {//尾部接尾部
                if (Math.abs(self_old_end - end) >= CORRECTION_TIME) {
                    vibration();
                }
                dataInfo_change.setTimelineEnd(end);
                mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                return true;
            }
            if (Math.abs(self_end - start) < CORRECTION_TIME) {//尾部接头部
                if (Math.abs(self_old_end - start) >= CORRECTION_TIME) {
                    vibration();
                }
                dataInfo_change.setTimelineEnd(start);
                mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                return true;
            }
        } else if (mMoveStatue == MOVE_LONG) {
            if (Math.abs(self_start - start) < CORRECTION_TIME) {//头部接头部
                if (Math.abs(self_old_start - start) >= CORRECTION_TIME) {
                    vibration();
                }
                int time = dataInfo_change.getTime();
                dataInfo_change.setTimelineStart(start);
                dataInfo_change.setTimelineEnd(start + time);
                mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                return true;
            }
            if (Math.abs(self_end - end) < CORRECTION_TIME) {
                if (Math.abs(self_old_end - end) >= CORRECTION_TIME) {
                    vibration();
                }
                dataInfo_change.setTimelineStart(end - dataInfo_change.getTime());
                dataInfo_change.setTimelineEnd(end);
                mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                return true;
            }
            if (Math.abs(self_start - end) < CORRECTION_TIME) {
                if (Math.abs(self_old_start - end) >= CORRECTION_TIME) {
                    vibration();
                }
                int time = dataInfo_change.getTime();
                dataInfo_change.setTimelineStart(end);
                dataInfo_change.setTimelineEnd(end + time);
                mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                return true;
            }
            if (Math.abs(self_end - start) < CORRECTION_TIME) {
                if (Math.abs(self_old_end - start) >= CORRECTION_TIME) {
                    vibration();
                }
                dataInfo_change.setTimelineStart(start - dataInfo_change.getTime());
                dataInfo_change.setTimelineEnd(start);
                mRects.get(mIndex).left = (calculationWidth(dataInfo_change.getTimelineStart()));
                mRects.get(mIndex).right = (calculationWidth(dataInfo_change.getTimelineEnd()));
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否吸附
     */
    private int[] judgmentCorrect(int i, int changeStart, int changeEnd) {
        // Returns {start, end, left x, right x}. For a trim, a left edge landing strictly inside a
        // same-row item moves to that item's right edge, else a right edge landing inside moves to
        // its left edge; a whole move is returned as is, its overlap being checked on release.
        int left_temp = calculationWidth(changeStart);
        int right_temp = calculationWidth(changeEnd);
        int[] times = {changeStart, changeEnd, left_temp, right_temp};
        if (mMoveStatue == MOVE_LONG) {
            return times;
        }
        if (i < 0 || i >= mDataInfos.size()) {
            return times;
        }
        TimeDataInfo dataInfo_ = getDataInfo(i);
        for (int j = 0; j < mRects.size(); j++) {
            if (j != i && getDataInfo(j).getLevel() == dataInfo_.getLevel()) {
                RectF rect_temp = mRects.get(j);
                if (rect_temp.right > left_temp && left_temp > rect_temp.left) {
                    left_temp = (int) rect_temp.right;
                    times[0] = calculationTime(left_temp);
                    times[2] = left_temp;
                } else if (rect_temp.left < right_temp && rect_temp.right > right_temp) {
                    right_temp = (int) rect_temp.left;
                    times[1] = calculationTime(right_temp);
                    times[3] = right_temp;
                }
            }
        }
        return times;
    }

    /**
     * True when the two times are closer than KEYFRAME_RANGE.
     */
    private boolean judgeKey(int time, int time2) {
        return Math.abs(time2 - time) < KEYFRAME_RANGE;
    }

    /**
     * In mode 5 with video media, and in mode 4, the left edge cannot go at or below the item end
     * minus the trim end; in mode 5 the trim end is divided by the media speed. Reaching the limit
     * also stops the fast-move loop.
     */
    private int limitStart(TimeDataInfo dataInfo, int start) {
        // Mode 5 items are cast to TimeDataCollage and mode 4 items to TimeDataAudio.
        if (mMode == 5) {
            TimeDataCollage timeDataCollage = (TimeDataCollage) dataInfo;
            CollageInfo collageInfo = timeDataCollage.getCollageInfo();
            if (collageInfo.getMediaObject().getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                long videoStart = (long) (collageInfo.getEnd() - Utils.s2ms(collageInfo.getMediaObject().getTrimEnd() / collageInfo.getMediaObject().getSpeed()));
                if (start <= videoStart) {
                    mFastIng = false;
                    return (int) videoStart;
                }
            }
        } else if (mMode == 4) {
            TimeDataAudio dataAudio = (TimeDataAudio) dataInfo;
            SoundInfo soundInfo = dataAudio.getSoundInfo();
            if (soundInfo != null) {
                int limit = soundInfo.getEnd() - soundInfo.getTrimEnd();
                if (start <= limit) {
                    mFastIng = false;
                    return limit;
                }
            }
        }
        return start;
    }

    /**
     * Caps the right edge at start + media length - trim start; in mode 5 that rest of the media is
     * divided by the media speed. Example for audio: start 2000, length 10000 and trim start 3000 give
     * 9000. Reaching the cap also stops the fast-move loop.
     */
    private int limitEnd(TimeDataInfo dataInfo, int end) {
        // Mode 5 items are cast to TimeDataCollage and mode 4 items to TimeDataAudio.
        if (mMode == 5) {
            TimeDataCollage timeDataCollage = (TimeDataCollage) dataInfo;
            CollageInfo collageInfo = timeDataCollage.getCollageInfo();
            if (collageInfo.getMediaObject().getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                long videoEnd = collageInfo.getStart() + Utils.s2ms((collageInfo.getMediaObject().getIntrinsicDuration() - collageInfo.getMediaObject().getTrimStart()) / collageInfo.getMediaObject().getSpeed());
                if (end >= videoEnd) {
                    mFastIng = false;
                    return (int) videoEnd;
                }
            }
        } else if (mMode == 4) {
            TimeDataAudio dataAudio = (TimeDataAudio) dataInfo;
            SoundInfo soundInfo = dataAudio.getSoundInfo();
            if (soundInfo != null) {
                int limit = soundInfo.getStart() + Utils.s2ms(soundInfo.getMusic().getIntrinsicDuration()) - soundInfo.getTrimStart();
                if (end >= limit) {
                    mFastIng = false;
                    return limit;
                }
            }
        }
        return end;
    }

    /**
     * Adds the ending time to mMaxTime; the view is not re-measured here.
     */
    public void setEnding() {
        mMaxTime += Utils.s2ms(EditValueUtils.ENDING_TIME);
    }

    /**
     * Stops the loops, frees the decoded bitmaps and drops the handler and lists; the view must
     * not be drawn or touched afterwards.
     */
    public void recycler() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (mHandBmp != null) {
            mHandBmp.recycle();
            mHandBmp = null;
        }
        if (mSelectHandBmp != null) {
            mSelectHandBmp.recycle();
            mSelectHandBmp = null;
        }
        if (mDrawablePosition != null) {
            mDrawablePosition.recycle();
            mDrawablePosition = null;
        }
        if (mKeySelectBmp != null) {
            mKeySelectBmp.recycle();
            mKeySelectBmp = null;
        }
        if (mKeyBmp != null) {
            mKeyBmp.recycle();
            mKeyBmp = null;
        }
        mDataInfos.clear();
        mRects.clear();
        mDataInfos = null;
        mRects = null;
    }

    /**
     * At most one 40 ms buzz per 600 ms. A buzz that fires, or a missing vibrator, also clears
     * mFastIng, so grabbing a handle or snapping ends any auto-scroll; throttled calls leave it as
     * it is.
     */
    private void vibration() {
        if (System.currentTimeMillis() - mVibrationTime < 600) {
            return;
        }
        mVibrationTime = System.currentTimeMillis();
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            mFastIng = false;
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(40);
        }
        mFastIng = false;
    }

    /**
     * White rounded rectangle with the same 10-pixel corners as the blocks, used as the collage
     * mask; both sizes must be positive for Bitmap.createBitmap.
     */
    public Bitmap getBitmapRoundRect(int width, int height) {
        Bitmap bitmapOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapOut);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(0, 0, width, height), 10, 10, paint);
        return bitmapOut;
    }

    /**
     * Gesture callbacks for taps and long presses; onTouchEvent feeds it every single-pointer
     * event.
     */
    public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            if (mIndex >= 0 && mIndex < mRects.size() && mKeyframeInfos.size() > 0) {
                for (KeyframeInfo info : mKeyframeInfos) {
                    if (info.getRectF().contains(x, y)) {
                        int time = info.getTime();
                        mListener.onSeekTo(time);
                        // Scroll offset for a time is its pixel position without the half-screen
                        // padding.
                        int moveX = (int) ((time * 1f / Utils.s2ms(EditValueUtils.ITEM_TIME)) * EditValueUtils.THUMB_WIDTH);
                        mListener.getScroll().smoothScrollTo(moveX, 0);
                        return true;
                    }
                }
            }
            int i = 0;
            for (; i < mRects.size(); i++) {
                RectF rect = mRects.get(i);
                // Layout rects are unscrolled, so the tap's y gets mStartY added back.
                if (rect.contains(x, y + mStartY)) {
                    if (mIndex == i) {
                        mIndex = -1;
                    } else {
                        mIndex = i;
                    }
                    break;
                }
            }
            if (mIndex != -1 && i == mRects.size()) {
                mIndex = -1;
            }
            mListener.onIndex(mIndex, mIndex != -1 ? (mDataInfos.get(mIndex).getType()) : 0);
            invalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (mIndex == -1) {
                int x = (int) e.getX();
                int y = (int) e.getY();
                int i = 0;
                for (; i < mRects.size(); i++) {
                    RectF rect = mRects.get(i);
                    if (rect.contains(x, y + mStartY)) {
                        mIndex = i;
                        break;
                    }
                }
                if (mIndex != -1) {
                    mMoveStatue = MOVE_LONG;
                    mLongPress = true;
                    mTempRect.set(mRects.get(mIndex));
                    vibration();
                    invalidate();
                }
            } else {
                if (mMoveStatue != MOVE_NO) {
                    return;
                }
                // Uses the down point saved in actionDown, shifted by the vertical scroll.
                if (mRects.get(mIndex).contains((int) mDownX, (int) mDownY + mStartY)) {
                    mMoveStatue = MOVE_LONG;
                }
                mTempRect.set(mRects.get(mIndex));
                if (mMoveStatue == MOVE_LONG) {
                    vibration();
                    invalidate();
                }
            }
        }
    }

}
