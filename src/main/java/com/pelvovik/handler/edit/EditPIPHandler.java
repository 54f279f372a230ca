/*
 * Edits the selected picture-in-picture overlay of a video project: a drag frame over the preview
 * writes its rectangle and angle back into the overlay's MediaObject, and the
 * VideoPIPHandlerListener calls split, copy, freeze, cutout, flip, rotate, delete and keyframe the
 * selected CollageInfo. setDrag must run before the other calls, because they use the drag view,
 * border view and lock button it stores. dragPIPMedia must run before the flip and rotate calls,
 * because it selects mCollageInfo and mMediaObject. Freeze and cutout snapshots are made on
 * background threads and sent as messages to mHandler, which runs the follow-up work on its own
 * thread and calls OnPIPHandlerListener.
 */
package com.pelvovik.handler.edit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pelvovik.R;
import com.pelvovik.api.SdkEntry;
import com.pelvovik.internal.CollageManager;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.listener.VideoPIPHandlerListener;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.ui.DragBorderLineView;
import com.pelvovik.ui.edit.EditDragMediaView;
import com.pelvovik.utils.BitmapUtils;
import com.pelvovik.utils.PathUtils;
import com.pelvovik.utils.SysAlertDialog;
import com.pelvovik.utils.Utils;
import com.alvaza.VirtualVideo;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.FlipType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EditPIPHandler implements VideoPIPHandlerListener {

    /**
     * Message codes for mHandler: MSG_CUTOUT carries the snapshot Bitmap, and MSG_FREEZE carries
     * the saved image path, or null if the snapshot failed.
     */
    private final int MSG_CUTOUT = 12;
    private final int MSG_FREEZE = 13;

    /**
     * Handler(Callback) binds to the Looper of the thread that builds this object, so the
     * background snapshot tasks hand their results back to that thread before views and listeners
     * are touched.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Passes the cut-out snapshot to the listener, then hides the frame and lock button;
            // with no listener set, the bitmap is not used.
            if (MSG_CUTOUT == msg.what) {
                if (mListener != null) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    mListener.onCutout(bitmap);
                    mDragView.setVisibility(View.GONE);
                    mBtnLocking.setVisibility(View.GONE);
                }
            } else if (MSG_FREEZE == msg.what) {
                String path = (String) msg.obj;
                // An empty or null path means createThumb could not take the snapshot, so nothing
                // is split and a failure toast is shown.
                if (!TextUtils.isEmpty(path)) {
                    // The undo step is saved before either collage is changed, so undo restores
                    // the unsplit overlay.
                    mVideoListener.getParamHandler().onSaveStep(mContext.getString(R.string.edit_menu_freeze), 5);
                    CollageInfo collageInfo = mCollageInfo.clone();
                    // Example: start 2000, end 10000, playhead 5000, total 20000: the clone is
                    // trimmed ms2s(5000)..ms2s(10000) with line time ms2s(5000)+3 .. ms2s(13000),
                    // and the original is trimmed ms2s(2000)..ms2s(5000).
                    collageInfo.updateTrimTime(Utils.ms2s(mVideoListener.getCurrentPosition()), Utils.ms2s(collageInfo.getEnd()));
                    //新定制分割的片段的时间线，从当前位置到最后   有3秒静态画面
                    collageInfo.updateLineTime(Utils.ms2s(mVideoListener.getCurrentPosition()) + 3f, Utils.ms2s(Math.min(mVideoListener.getDuration(), collageInfo.getEnd() + 3000)));

                    //旧的
                    mCollageInfo.updateTrimTime(Utils.ms2s(mCollageInfo.getStart()), Utils.ms2s(mVideoListener.getCurrentPosition()));
                    CollageManager.udpate(mCollageInfo);//这里更新才是裁剪分割的，上面只是定制领一个的，时间片段
                    CollageManager.insertCollage(collageInfo);
                    // The tail clone is registered with copyCollage, while the still below uses
                    // addCollage.
                    mVideoListener.getParamHandler().copyCollage(collageInfo);

                    // Builds a still from the saved image, 3 long, placed right after the playhead
                    // to fill the gap before the tail clone starts. It takes the overlay's angle
                    // and rectangle so the still sits where the overlay was.
                    Scene scene = VirtualVideo.createScene();
                    MediaObject object = null;
                    try {
                        object = new MediaObject(path);
                        object.setIntrinsicDuration(3f);
                        object.setClearImageDefaultAnimation(true);
                        object.setTimelineRange(Utils.ms2s(mVideoListener.getCurrentPosition()), Utils.ms2s(mVideoListener.getCurrentPosition()) + 3f);
                        object.setShowAngle(mMediaObject.getShowAngle());
                        object.setShowRectF(mMediaObject.getShowRectF());
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                    if (object != null) {
                        scene.addMedia(object);
                        // The still becomes its own collage, built from the media object alone.
                        collageInfo = new CollageInfo(object, null, null);
                        CollageManager.insertCollage(collageInfo);
                        mVideoListener.getParamHandler().addCollage(collageInfo);
                    }
                    mListener.onFresh();
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.error_freeze_failure), Toast.LENGTH_SHORT).show();
                }
                // Closes the loading dialog that onFreeze opened, on both success and failure.
                SysAlertDialog.cancelLoadingDialog();

            }

            return false;
        }
    });

    private int mIndex = -1;
    private OnPIPHandlerListener mListener;
    private VideoHandlerListener mVideoListener;
    private EditDataHandler mDataHandler;
    private EditKeyframeHandler mKeyframeHandler;
    private Context mContext;
    private MediaObject mMediaObject;
    private CollageInfo mCollageInfo;
    private EditDragMediaView mDragView;
    private DragBorderLineView mDragBorderView;
    private ImageView mBtnLocking;
    /**
     * Set by hideDragView and cleared by dragPIPMedia; while true, onProgress leaves the frame
     * hidden whatever the playhead.
     */
    private boolean mHideDrag = false;

    /**
     * Caches the data handler from the listener, builds the keyframe handler on the same listener,
     * and starts the freeze worker pool.
     */
    public EditPIPHandler(Context context, VideoHandlerListener listener) {
        mContext = context;
        mVideoListener = listener;
        mDataHandler = listener.getParamHandler();
        mKeyframeHandler = new EditKeyframeHandler(mVideoListener);
        initThread();
    }

    /**
     * One core and one maximum thread with an unbounded queue, so freeze tasks run one at a time
     * in order. A task is rejected only after shutdown, and DiscardPolicy then drops it silently.
     */
    private static final long KEEP_ALIVE_TIME = 10;
    private static final int CORE_POOL_SIZE = 1;
    private static final int MAX_POOL_SIZE = 1;
    private ThreadPoolExecutor mExecutorPool;


    /**
     * 生成静态画面
     *
     * @param time
     * @param scene
     */
    private void createThumb(final float time, final Scene scene) {
        // Runs on the pool thread: it renders the frame at time into a bitmap, saves it as a jpg
        // and posts the path, or null, as MSG_FREEZE.
        mExecutorPool.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                // The longer side gets the export maximum. Example with maximum 1920: 1920x1080
                // media (ratio above 1) gives 1920x1080; 1080x1920 media (ratio 0.5625) gives size
                // 1080 and height 1080/0.5625 = 1920.
                int size = SdkEntry.getSdkService().getExportConfig().getVideoMaxWH();
                float ratio = mMediaObject.getWidth() * 1f / mMediaObject.getHeight();
                if (ratio > 1) {
                    //横屏
                } else {
                    //竖屏
                    size *= ratio;
                }
                Bitmap bitmap = Bitmap.createBitmap(size, (int) (size / ratio), Bitmap.Config.ARGB_8888);
                VirtualVideo virtualVideo = new VirtualVideo();
                virtualVideo.addScene(scene);
                // If getSnapshot fails, result stays null and the handler shows the failure toast.
                if (virtualVideo.getSnapshot(mContext, time, bitmap, true)) {
                    Bitmap newBitmap = null;
                    Matrix matrix = new Matrix();
                    matrix.postTranslate(bitmap.getWidth(), 0);
                    try {
                        // If this transformed copy runs out of memory, the untransformed snapshot
                        // is saved instead.
                        newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    } catch (OutOfMemoryError outOfMemoryError) {
                        outOfMemoryError.printStackTrace();
                    }
                    result = PathUtils.getTempFileNameForSdcard("temp_ding_ge", "jpg");
                    if (newBitmap != null) {
                        BitmapUtils.saveBitmapToFile(newBitmap, result);
                    } else {
                        BitmapUtils.saveBitmapToFile(bitmap, result);
                    }

                }
                bitmap.recycle();
                virtualVideo.release();
                Message message = Message.obtain();
                message.what = MSG_FREEZE;
                message.obj = result;
                // The field is read once into a local because release() may null it from another
                // thread; after release the result is dropped.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        });
    }

    private void initThread() {
        mExecutorPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * True when the angle mod 360 lies within 45 of 90 or 270, i.e. the media is turned sideways.
     * Example: 100 gives true and 180 gives false. A negative angle is first brought into 0..359, so -90 gives 270.
     */
    private boolean isLand(MediaObject collage) {

        int mh = ((collage.getShowAngle() % 360) + 360) % 360;

        // 非横屏
        if (Math.abs(mh - 90) > 45) {
            mh = mh - 270;
            return !(Math.abs(mh) > 45);
        }
        return true;
    }


    /**
     * Opens a popup with two checkboxes that mirror and set the drag view's size and angle locks.
     * While the popup is shown, the window is dimmed to alpha 0.6. mContext must be an Activity
     * for the window casts.
     */
    private void showLock() {
        PopupWindow pw = new PopupWindow();
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_lock, null);
        CheckBox cbSize, cbAngle;
        cbSize = view.findViewById(R.id.cb_size);
        cbAngle = view.findViewById(R.id.cb_angle);
        cbSize.setChecked(mDragView.isLockSize());
        cbAngle.setChecked(mDragView.isLockAngle());
        cbSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mDragView.setLockSize(isChecked);
            }
        });
        cbAngle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mDragView.setLockAngle(isChecked);
            }
        });

        pw.setContentView(view);
        pw.setWidth(CoreUtils.dip2px(mContext, 140));
        pw.setHeight(CoreUtils.dip2px(mContext, 200));

        pw.setAnimationStyle(R.style.popup);
        pw.setBackgroundDrawable(new ColorDrawable(0));
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.6f;
        window.setAttributes(params);
        // Restores full window alpha whichever way the popup closes.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = ((Activity) mContext).getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
        // With a background drawable set, outside-touch and focus let a tap outside or Back close
        // the popup, which runs the dismiss listener.
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        //加载弹出层的布局
        pw.showAsDropDown(mBtnLocking, -CoreUtils.dip2px(mContext, 90), -CoreUtils.dip2px(mContext, 225));
    }

    /**
     * 震动
     */
    private void vibration() {
        // Gives a 40 ms pulse as feedback when a snap guide appears. It uses VibrationEffect from
        // API 26 and the older long overload below that, and does nothing if there is no vibrator
        // service.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(40);
        }
    }

    @Override
    public void addKeyframe(boolean isRefresh) {
        if (mCollageInfo == null) {
            return;
        }
        // Only the Key frame button's add or remove saves an undo step first. A refresh comes from
        // onTouchUp, which has already saved a draft.
        if (!isRefresh) {
            mVideoListener.getParamHandler().onSaveStep(mContext.getString(R.string.edit_menu_keyframe), 5);
        }
        // After the keyframe handler stores the keyframe, onProgress applies the keyframe state at
        // the playhead so the frame matches, and the listener redraws.
        mKeyframeHandler.addKeyframePIP(mCollageInfo, isRefresh);
        onProgress(mVideoListener.getCurrentPosition());
        mListener.onFreshView();

    }

    @Override
    public void dragPIPMedia(int index) {
        // Clears any previous selection first, so an index with no collage, or one whose collage
        // has no media, leaves the frame hidden and unselected.
        mHideDrag = false;
        mDragView.setVisibility(View.GONE);
        mBtnLocking.setVisibility(View.GONE);
        mDragView.reset();
        mCollageInfo = mDataHandler.getCollageInfo(index);
        if (mCollageInfo == null) {
            return;
        }
        mIndex = -1;
        mMediaObject = mCollageInfo.getMediaObject();
        if (mMediaObject == null) {
            return;
        }
        FrameLayout layout = mVideoListener.getContainer();

        mDragView.setVisibility(View.VISIBLE);
        mBtnLocking.setVisibility(View.VISIBLE);
        // The drag view is over the whole preview, the container on the picture inside it: the
        // picture's place offsets the frame (the drag view, gone till now, is laid out later).
        View picture = (View) layout.getParent();
        RectF rectF = mMediaObject.getShowRectF();
        // An empty show rectangle falls back to the whole container (0,0,1,1), which is written
        // back so the media and the frame agree.
        if (rectF.isEmpty()) {
            rectF = new RectF(0, 0, 1, 1);
            mMediaObject.setShowRectF(rectF);
            mMediaObject.refresh();
        }

        // The show rectangle is in 0..1 container units; e.g. (0.25, 0.25, 0.75, 0.75) in an
        // 800x600 container gives (200, 150, 600, 450) pixels.
        rectF = new RectF(rectF.left * layout.getWidth(), rectF.top * layout.getHeight(), rectF.right * layout.getWidth(), rectF.bottom * layout.getHeight());
        mDragView.setTranX(picture.getLeft(), picture.getTop());
        // The drag view takes the negated angle; setData negates it again when writing back to the
        // media.
        mDragView.setData(rectF, -mMediaObject.getShowAngle());
        // Hides the frame again if the playhead is outside the selected collage's time.
        onProgress(mVideoListener.getCurrentPosition());
    }

    @Override
    public void hideDragView() {
        mDragView.setVisibility(View.GONE);
        mDragBorderView.setVisibility(View.GONE);
        mBtnLocking.setVisibility(View.GONE);
        mHideDrag = true;
    }

    /**
     * Returns false only when nothing is selected. If a copy placed after the original would run
     * past the project's end, the clone keeps the same time range, is added with copyCollage and
     * no undo step is saved. Otherwise an undo step is saved and the clone is trimmed to start
     * where the original ends; e.g. media duration 2 ending at ms2s(4000) gives ms2s(4000) ..
     * ms2s(4000)+2.
     */
    @Override
    public boolean onCopy() {
        if (mCollageInfo == null) {
            return false;
        }
        if (mCollageInfo.getMediaObject().getDuration() + Utils.ms2s(mCollageInfo.getEnd()) > Utils.ms2s(mVideoListener.getDuration())) {
            CollageInfo collageInfo = mCollageInfo.clone();
            CollageManager.insertCollage(collageInfo);
            mVideoListener.getParamHandler().copyCollage(collageInfo);
        } else {
            mVideoListener.getParamHandler().onSaveStep(mContext.getString(R.string.edit_menu_copy), 5);
            CollageInfo collageInfo = mCollageInfo.clone();
            //定制复制画中画的时间线， 从之前的结束，到之前的结束+时间片段
            collageInfo.updateTrimTime(Utils.ms2s(collageInfo.getEnd()), Utils.ms2s(collageInfo.getEnd()) + mCollageInfo.getMediaObject().getDuration());
            CollageManager.insertCollage(collageInfo);
            mVideoListener.getParamHandler().addCollage(collageInfo);
        }
        return true;
    }

    @Override
    public void onCutout(final MediaObject collage) {
        if (null == collage) {
            return;
        }

        ThreadPoolUtils.executeEx(new Runnable() {
            @Override
            public void run() {

                VirtualVideo video = new VirtualVideo();
                Scene scene = VirtualVideo.createScene();
                // The clone spans its own timeline from 0 and has no show rectangle, so the
                // snapshot shows the full frame and not the placed overlay.
                MediaObject object = collage.clone();
                object.setTimelineRange(0, object.getDuration());
                object.setShowRectF(null);
                scene.addMedia(object);
                video.addScene(scene);
                // Bitmap size is the overlay's on-screen size, e.g. width 0.5 of an 800 px
                // container gives 400 px.
                Bitmap bitmap = Bitmap.createBitmap((int) (collage.getShowRectF().width() * mVideoListener.getContainer().getWidth()), (int) (collage.getShowRectF().height() * mVideoListener.getContainer().getHeight()), Bitmap.Config.ARGB_8888);
                // Converts the playhead into a time inside the media by subtracting where the
                // overlay starts on the timeline. A negative result becomes 0.
                float time = Math.max(0f, Utils.ms2s(mVideoListener.getCurrentPosition()) - collage.getTimelineFrom());
                if (video.getSnapshot(mContext, time, bitmap)) {

                    Message message = Message.obtain();
                    message.what = MSG_CUTOUT;
                    message.obj = bitmap;
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendMessage(message);//进行抠图的
                    }
                }
                video.release();
            }
        });

    }

    @Override
    public boolean onDeleteMix() {
        mDragView.setVisibility(View.GONE);
        mBtnLocking.setVisibility(View.GONE);
        mDragView.reset();
        boolean is = false;
        if (mCollageInfo != null) {
            mDataHandler.deleteCollage(mCollageInfo, true);
            CollageManager.remove(mCollageInfo);
            mVideoListener.getEditor().refresh();
            mCollageInfo = null;
            is = true;
        }
        if (mListener != null) {
            mListener.onFresh();
        }
        return is;
    }

    @Override
    public void onFlipHorizontal() {
        FlipType flipType = mMediaObject.getFlipType();
        if (isLand(mMediaObject)) {
            if (FlipType.FLIP_TYPE_HORIZONTAL == flipType) {
                mMediaObject.setFlipType(FlipType.FLIP_TYPE_NONE);
            } else if (FlipType.FLIP_TYPE_VERTICAL == flipType) {
                mMediaObject.setFlipType(FlipType.FLIP_TYPE_NONE);
            } else {
                mMediaObject.setFlipType(FlipType.FLIP_TYPE_HORIZONTAL);
            }
        } else {

            if (FlipType.FLIP_TYPE_VERTICAL == flipType) {
                mMediaObject.setFlipType(FlipType.FLIP_TYPE_NONE);
            } else if (FlipType.FLIP_TYPE_HORIZONTAL == flipType) {
                mMediaObject.setFlipType(FlipType.FLIP_TYPE_NONE);
            } else {
                mMediaObject.setFlipType(FlipType.FLIP_TYPE_VERTICAL);
            }
        }
        mMediaObject.refresh();
        mVideoListener.getEditor().refresh();
    }

    @Override
    public void onFlipVertical() {
        FlipType flipType = mMediaObject.getFlipType();
        if (isLand(mMediaObject)) {
            if (FlipType.FLIP_TYPE_VERTICAL == flipType) {
                mMediaObject.setFlipType(FlipType.FLIP_TYPE_NONE);
            } else if (FlipType.FLIP_TYPE_HORIZONTAL == flipType) {
                mMediaObject.setFlipType(FlipType.FLIP_TYPE_NONE);
            } else {
                mMediaObject.setFlipType(FlipType.FLIP_TYPE_VERTICAL);
            }
        } else {
            if (FlipType.FLIP_TYPE_HORIZONTAL == flipType) {
                mMediaObject.setFlipType(FlipType.FLIP_TYPE_NONE);
            } else if (FlipType.FLIP_TYPE_VERTICAL == flipType) {

                mMediaObject.setFlipType(FlipType.FLIP_TYPE_NONE);
            } else {
                mMediaObject.setFlipType(FlipType.FLIP_TYPE_HORIZONTAL);
            }
        }
        mMediaObject.refresh();
        mVideoListener.getEditor().refresh();
    }

    //静帧
    @Override
    public boolean onFreeze() {
        // Returns false without changes when nothing is selected, when the playhead is within 500
        // ms of either end of the collage, or when 3000 ms from the playhead would pass the
        // project's end. Example: start 2000, end 10000, total 12000: 2400 fails, 9600 fails, and
        // 9500 fails because 12500 is past 12000.
        if (mCollageInfo == null) {
            return false;
        }
        if (mVideoListener.getCurrentPosition() - mCollageInfo.getStart() < 500 || mCollageInfo.getEnd() - mVideoListener.getCurrentPosition() < 500) {
            return false;
        }
        if (mVideoListener.getCurrentPosition() + 3000 > mVideoListener.getDuration()) {
            return false;
        }

        // From here the loading dialog stays open until mHandler handles MSG_FREEZE, or until the
        // early return below closes it.
        SysAlertDialog.showLoadingDialog(mContext, mContext.getString(R.string.isloading));
        // 拿到的是创建的场景
        Scene scene = VirtualVideo.createScene();
        MediaObject object = null;
        try {
            // A fresh object from the same path and speed, without the overlay's rectangle or
            // angle, so the snapshot is the plain source frame.
            object = new MediaObject(mCollageInfo.getMediaObject().getMediaPath());
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
        if (object == null) {
            SysAlertDialog.cancelLoadingDialog();
            return false;
        }
        object.setSpeed(mCollageInfo.getMediaObject().getSpeed());
        scene.addMedia(object);
        // The snapshot time is the playhead minus the overlay's timeline start, i.e. the position
        // inside the overlay's media.
        createThumb(Utils.ms2s(mVideoListener.getCurrentPosition()) - mMediaObject.getTimelineFrom(), scene);
        return true;
    }

    @Override
    public void onProgress(int fms) {
        if (mHideDrag) {
            return;
        }
        if (mCollageInfo == null || mDragView == null) {
            return;
        }
        if (fms >= mCollageInfo.getStart() && fms <= mCollageInfo.getEnd()) {
            mDragView.setVisibility(View.VISIBLE);
            mBtnLocking.setVisibility(View.VISIBLE);
            mKeyframeHandler.setPIPProgress(fms, mCollageInfo, mDragView);
        } else {
            mDragView.setVisibility(View.GONE);
            mBtnLocking.setVisibility(View.GONE);
        }
    }

    //分割
    @Override
    public boolean onSplit() {
        // Uses the same 500 ms guards as onFreeze and returns false on them. Example: start 2000,
        // end 10000, playhead 6000: the clone becomes ms2s(6000)..ms2s(10000) and the original
        // ms2s(2000)..ms2s(6000). The original is updated in CollageManager before the clone is
        // inserted.
        if (mCollageInfo == null) {
            return false;
        }

        if (mVideoListener.getCurrentPosition() - mCollageInfo.getStart() < 500 || mCollageInfo.getEnd() - mVideoListener.getCurrentPosition() < 500) {
            return false;
        }
        mVideoListener.getParamHandler().onSaveStep(mContext.getString(R.string.edit_menu_split), 5);
        CollageInfo collageInfo = mCollageInfo.clone();
        //其实会上有个画中画的拖动对象是一个，所以分割后会作为两个对表，因为在画面一直显示，看着中拖动同步
        //所以分割后，两个时间片段，如果不修改updateTrimTime间隔就都是createAt~end
        collageInfo.updateTrimTime(Utils.ms2s(mVideoListener.getCurrentPosition()), Utils.ms2s(collageInfo.getEnd()));
        mCollageInfo.updateTrimTime(Utils.ms2s(mCollageInfo.getStart()), Utils.ms2s(mVideoListener.getCurrentPosition()));
        CollageManager.udpate(mCollageInfo);
        CollageManager.insertCollage(collageInfo);
        mVideoListener.getParamHandler().addCollage(collageInfo);
        return true;
    }

    @Override
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mDragView != null) {
            mDragView.recycler();
        }
        if (mExecutorPool != null) {
            mExecutorPool.shutdown();
        }
    }

    @Override
    public void setAngle() {
        mDragView.setAngle(-(mMediaObject.getShowAngle() - 90));
        mMediaObject.setShowAngle(mMediaObject.getShowAngle() - 90);
        mMediaObject.refresh();
        mVideoListener.getEditor().refresh();
    }

    @Override
    public void setDrag(EditDragMediaView view, DragBorderLineView lineView, ImageView btnLocking) {
        mDragView = view;
        mDragBorderView = lineView;
        mBtnLocking = btnLocking;
        // A panel opening or closing lays the picture out anew: the frame, where shown, follows it.
        ((View) mVideoListener.getContainer().getParent()).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Same offset that dragPIPMedia takes from the picture's left and top.
                mDragView.setTranX(left, top);
                if (mDragView.getVisibility() == View.VISIBLE)
                    onProgress(mVideoListener.getCurrentPosition());
            }
        });
        mDragView.setListener(new EditDragMediaView.OnDragListener() {
            // Reused normalized rectangle that setData writes into the selected media.
            RectF mShowRectF = new RectF();
            // Snap band: the frame's center within 20 dp of the drag view's middle counts as
            // centered on that axis.
            private final int OFF_PIXIL = CoreUtils.dpToPixel(20);
            boolean mDrawHor = false;
            boolean mDrawVer = false;
            // Times of the last unsnapped event per axis; a snap applies only while under 1000 ms
            // have passed since then.
            long mHorTime = 0;
            long mVerTime = 0;

            @Override
            public float getHeight() {
                return mVideoListener.getContainer().getHeight();
            }

            @Override
            public float getWidth() {
                return mVideoListener.getContainer().getWidth();
            }

            @Override
            public void onDown() {
                mVideoListener.onVideoPause();
                mDrawHor = false;
                mDrawVer = false;
                if (null != mCollageInfo)
                    mVideoListener.getParamHandler().onSaveStep(mContext.getString(R.string.prompt_adjust), 5);
            }

            @Override
            public boolean onRectChange(RectF rectF, float angle) {
                mShowRectF.set(rectF.left / mVideoListener.getContainer().getWidth(),
                        rectF.top / mVideoListener.getContainer().getHeight(),
                        rectF.right / mVideoListener.getContainer().getWidth(),
                        rectF.bottom / mVideoListener.getContainer().getHeight());
                PointF center = mDragView.getCenter();
                int width = mDragView.getWidth() / 2, height = mDragView.getHeight() / 2;
                boolean horState = Math.abs(center.x - width) < OFF_PIXIL;
                boolean verState = Math.abs(center.y - height) < OFF_PIXIL;
                boolean horLock = false;
                boolean verLock = false;
                if (horState && System.currentTimeMillis() - mHorTime < 1000) {
                    horLock = true;

                    // Centers horizontally and keeps the width, e.g. width 0.4 gives left 0.3 and
                    // right 0.7; the drag view is then moved to match.
                    mShowRectF.set((1 - mShowRectF.width()) / 2, mShowRectF.top, (mShowRectF.width() + 1) / 2, mShowRectF.bottom);

                    mDragView.setMoveShowRect(
                            mShowRectF.left * mVideoListener.getContainer().getWidth(),
                            mShowRectF.top * mVideoListener.getContainer().getHeight(),
                            mShowRectF.right * mVideoListener.getContainer().getWidth(),
                            mShowRectF.bottom * mVideoListener.getContainer().getHeight()
                    );
                } else {
                    mHorTime = System.currentTimeMillis();
                }
                mDragBorderView.drawHorLine(horState);
                if (verState && System.currentTimeMillis() - mVerTime < 1000) {
                    verLock = true;

                    mShowRectF.set(mShowRectF.left, (1 - mShowRectF.height()) / 2, mShowRectF.right, (mShowRectF.height() + 1) / 2);
                    mDragView.setMoveShowRect(
                            mShowRectF.left * mVideoListener.getContainer().getWidth(),
                            mShowRectF.top * mVideoListener.getContainer().getHeight(),
                            mShowRectF.right * mVideoListener.getContainer().getWidth(),
                            mShowRectF.bottom * mVideoListener.getContainer().getHeight()
                    );
                } else {
                    mVerTime = System.currentTimeMillis();
                }
                mDragBorderView.drawVerLine(verState);

                // Vibrates only when an axis enters the band, not on every event inside it.
                if ((horState && !mDrawHor) || (verState && !mDrawVer)) {
                    vibration();
                }
                mDrawHor = horState;
                mDrawVer = verState;

                setData(angle);
                // true only when neither axis was snapped to the center
                return !horLock && !verLock;
            }

            /**
             * 处理数据
             *
             * @param angle
             */
            private void setData(float angle) {
                mDataHandler.getCollageInfo(mIndex);
                if (mCollageInfo == null) {
                    return;
                }
                // Negates the drag view's angle back to the media's sign, as dragPIPMedia negated
                // it on the way in.
                mCollageInfo.getMediaObject().setShowAngle((int) -angle);
                mCollageInfo.getMediaObject().setShowRectF(mShowRectF);
                mCollageInfo.getMediaObject().refresh();
                mVideoListener.getEditor().refresh();
            }

            @Override
            public void onTouchUp() {
                if (mCollageInfo != null) {
                    mVideoListener.getParamHandler().onSaveDraft(5);
                    addKeyframe(true);
                }

                mDragBorderView.drawHorLine(false);
                mDragBorderView.drawVerLine(false);
            }
        });

        mBtnLocking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLock();
            }
        });
    }


    /**
     * The listener receives cutout bitmaps and refresh calls; onCutout is skipped when no listener
     * is set.
     */
    public void setListener(OnPIPHandlerListener listener) {
        mListener = listener;
    }

    /**
     * Called on mHandler's thread or the caller's: onCutout gets the snapshot, onFresh follows
     * freeze and delete, and onFreshView follows a keyframe.
     */
    public interface OnPIPHandlerListener {
        void onCutout(Bitmap bitmap);

        void onFresh();

        void onFreshView();
    }
}
