/*
 * Hosts a playback surface with a centered preview layer and an overlay FrameLayout above it, and
 * forwards play, pause, seek and configuration calls to the playback view. Clips are queued with
 * addClip and pushed into the playback view by applyClips; build clears the playback view and asks
 * the attached VirtualVideo to build into this view. Listener wrappers turn millisecond positions
 * from the playback view into seconds before calling the PlayerControl listeners. Shared state
 * such as virtualVideo, playerListener, seekCompleteListener and previewMaxWH is read from these
 * callbacks, and overlay views are pruned by time on every seek and progress tick.
 */
package com.alvaza;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.alvaza.base.lib.ui.PreviewFrameLayout;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.exception.InitializeException;
import com.alvaza.exception.InvalidStateException;
import com.alvaza.internal.editor.EnhancePlaybackView;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.AspectRatioFitMode;
import com.alvaza.models.VisualCustomFilter;
import com.alvaza.models.caption.CaptionObject;
import com.alvaza.utils.Log;
import com.alvaza.utils.aefragment.SdkInitializer;
import com.alvaza.utils.aefragment.TimelineManager;
import com.alvaza.utils.aefragment.VideoUtils;
import com.alvaza.utils.aefragment.VideoViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 视频预览控件<br/>
 * 用于视频预览、播放
 */

public final class VirtualVideoView extends FrameLayout implements
		PlayerControl {
	private static final String TAG = "AlvaZa(VirtualVideoView)";
	/**
	 * 快速跳转
	 */
	public static final int SEEK_OPTION_CLOSEST_SYNC = 0;
	/**
	 * 进度精确跳转
	 */
	public static final int SEEK_OPTION_CLOSEST = 1;

	/**
	 * Created exactly once in the constructor, whichever initialization branch runs; nearly every
	 * control call in this class delegates to it.
	 */
	private final EnhancePlaybackView playbackView;
	/**
	 * Used to read the standard android:background attribute from the XML attributes.
	 */
	private final String androidNamespace = "http://schemas.android.com/apk/res/android";
	private VideoViewHelper extView;
	/**
	 * 当前预览帧宽高比(宽/高)
	 */
	private float previewAspectRatio = 0f;
	/**
	 * Longest preview edge set through setPreviewAspectRatio(int, float); zero or less means
	 * getPreviewMaxWH computes a value from the screen width and applyPreview may set the size.
	 */
	private int previewMaxWH = 0;
	/**
	 * 待添加到播放控件的片段
	 */
	private List<M> clips = new ArrayList<M>();
	/**
	 * Assigned only when a non-null listener is passed to setOnPlaybackListener, and cleared by
	 * cleanUp; the playback callbacks read it on every event.
	 */
	private PlayerControl.PlayerListener playerListener;
	/**
	 * Read by the state listener installed in bindSeekListener, so replacing this field changes
	 * which listener hears seek completions.
	 */
	private PlayerControl.OnSeekCompleteListener seekCompleteListener;
	private AspectRatioFitMode aspectRatioFitMode = AspectRatioFitMode.KEEP_ASPECTRATIO;
	private PreviewFrameLayout previewLayout;
	private FrameLayout overlayLayout;
	private int backgroundColor;
	private VirtualVideo virtualVideo;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文对象
	 * @param attrs
	 *            属性
	 */
	public VirtualVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (AlvaZa.isInitialized()) {
			playbackView = new EnhancePlaybackView(context, attrs);
		} else {
			// Initialization is attempted and its failure only printed; the playback view is
			// created in finally so the final field is assigned even when init throws.
			try {
				SdkInitializer.init(context);
			} catch (InitializeException e) {
				e.printStackTrace();
			} finally {
				playbackView = new EnhancePlaybackView(context, attrs);
			}
		}
		// Any exception while reading the background, for example a null attrs, is swallowed so
		// construction continues with the remaining setup.
		try {
			// A resource reference is preferred; -1 means none, and then an inline color value is
			// read, defaulting to black when the attribute is absent.
			int resId = attrs.getAttributeResourceValue(androidNamespace,
					"background", -1);
			int color = -1;
			if (resId != -1)
				color = getResources().getColor(resId);
			else {
				color = attrs.getAttributeIntValue(androidNamespace,
						"background", Color.BLACK);
			}
			// The color goes only to the playback view's clear color; the backgroundColor field
			// stays unset here.
			setViewBackgroundColor(color);
		} catch (Exception e) {
		}
		// Bound before any seek listener exists, so setOnSeekCompleteListener only has to fill the
		// field that this listener reads.
		bindSeekListener();
		extView = new VideoViewHelper(this, playbackView);
		addView(playbackView, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// The preview layer is stacked above the playback view and centered with wrap-content
		// height, so its size follows the aspect ratio it is given in onStart; the overlay fills
		// it.
		previewLayout = new PreviewFrameLayout(context, null);
		overlayLayout = new FrameLayout(context);

		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		previewLayout.addView(overlayLayout, new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		addView(previewLayout, params);
		// Audio focus requests are enabled by default.
		setRequestAudioFocus(true);
	}

	/**
	 * 构建当前视频预览
	 */
	@Override
	public void build() {
		// Clearing first makes a rebuild start from an empty playback view; with no VirtualVideo
		// attached the view simply stays empty.
		playbackView.clear();
		try {
			if (virtualVideo != null)
				virtualVideo.build(this);
		} catch (InvalidStateException e) {
			// A build failure is reported with the fixed code -11 and extra 0, and is dropped
			// silently when no listener is set.
			if (playerListener != null)
				playerListener.onPlayerError(-11, 0, e.getMessage());
		}
	}

	/**
	 * 清理播放控件
	 */
	public void cleanUp() {
		Log.i(TAG, "cleanUp ");
		// The seek-complete listener survives cleanUp; the fit mode is reset in the field only,
		// without calling setFilterLevel on the playback view.
		clips.clear();
		playbackView.release();
		aspectRatioFitMode = AspectRatioFitMode.KEEP_ASPECTRATIO;
		playerListener = null;
		virtualVideo = null;
	}

	public AspectRatioFitMode getAspectRatioFitMode() {
		return aspectRatioFitMode;
	}
	
	/**
	 * 获得当前降噪算法级别
	 * 
	 * @return 级别
	 * @see {@link #setAudioNsLevel(int)}
	 */
	public int getAudioNsLevel() {
		return playbackView.getQuality();
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * 将输入的时间戳转换成播放时间戳
	 * 
	 * @param timestamp
	 *            时间戳,单位:毫秒
	 * @return
	 */
	public int getCorrectTimeStamp(int timestamp) {
		// Snaps to the nearest frame boundary and needs a nonzero fps, since the integer division
		// throws ArithmeticException on zero. At 30 fps, 1017 ms gives 30.51 + 0.5 = 31 frames,
		// then 31000 / 30 = 1033 ms.
		int frameCount = (int) ((timestamp * playbackView.getFps()) / 1000f + 0.5f);
		return (frameCount * 1000) / playbackView.getFps();
	}

	/**
	 * 将输入的时间戳转换成播放时间戳
	 * 
	 * @param timestampS
	 *            时间戳,单位:秒
	 * @return
	 */
	public float getCorrectTimeStampS(float timestampS) {
		// Seconds are truncated to whole milliseconds before snapping, so 1.0179 s becomes 1017
		// ms, then 1033 ms, returned as 1.033 s.
		int timestamp = (int) (timestampS * 1000);
		return getCorrectTimeStamp(timestamp)/1000f;
	}

	/**
	 * 取得当前播放位置
	 * 
	 * @return 单位秒
	 */
	@Override
	public float getCurrentPosition() {
		// Milliseconds from the playback view, converted to seconds.
		float value = playbackView.getPosition() / 1000f;
		return value;
	}

	/**
	 * 获得当前总时长
	 * 
	 * @return 单位秒
	 */
	@Override
	public float getDuration() {
		return playbackView.getPlaybackState() / 1000f;
	}

	public VideoViewHelper getExtVirtualVideoView() {
		return extView;
	}

	/**
	 * 获取当前预览宽高比
	 * 
	 * @return (宽/高)
	 */
	public float getPreviewAspectRatio() {

		return previewAspectRatio;
	}

	/**
	 * 获取预览帧图的最大边
	 * 
	 * @return
	 */
	public int getPreviewMaxWH() {
		// An explicit maximum wins. Otherwise a 1080-pixel-wide screen gives 960, a 720-pixel
		// screen gives 640, and a 600-pixel screen gives 600.
		if (previewMaxWH > 0) {
			return previewMaxWH;
		}
		int ret = Math.min(CoreUtils.getMetrics().widthPixels, 960);
		if (ret < 960) {// 屏幕宽度不足960时，最大取640
			ret = Math.min(640, CoreUtils.getMetrics().widthPixels);
		}
		return ret;
	}

	/**
	 * 获取当前原始帧图高度
	 * 
	 * @return
	 */
	public int getVideoHeight() {
		return playbackView.getDuration();
	}

	/**
	 * 获取当前原始帧图宽度
	 * 
	 * @return
	 */
	public int getVideoWidth() {
		return playbackView.getPosition();
	}

	/**
	 * 取得预览叠加层FrameLayout,用以添加浮动层
	 * 
	 * @return
	 */
	public FrameLayout getWordLayout() {
		return overlayLayout;
	}

	/**
	 * 数据是否创建完成
	 * 
	 * @return true完成 false尚未完成或发生错误
	 */
	public boolean isBuilt() {
		return playbackView.isReady();
	}

	/**
	 * 播放是否进行中
	 * 
	 * @return
	 */
	@Override
	public boolean isPlaying() {
		return playbackView.isPlaying();
	}

	/**
	 * 暂停播放
	 */
	@Override
	public void pause() {
		Log.i(TAG, "pause");
		playbackView.resume();
	}

	/**
	 * 刷新当前显示
	 */
	public void refresh() {
		// Redraws the current frame without moving the playback position.
		playbackView.requestRender();
	}

	/**
	 * 注册自定义滤镜
	 * 
	 * @param visualCustomFilter
	 *            自定义滤镜
	 */
	public int registerCustomFilter(VisualCustomFilter visualCustomFilter) {
		return playbackView.getInfo(visualCustomFilter.getFilterInternl());
	}

	/**
	 * 重置播放器
	 */
	@Override
	public void reset() {
		// Unlike cleanUp, this keeps the listeners and the fit mode and does not release the
		// playback view.
		playbackView.clear();
		clips.clear();
		virtualVideo = null;
	}

	/**
	 * 调转到指定位置
	 * 
	 * @param msec
	 *            单位秒
	 */
	@Override
	public void seekTo(float msec) {
		seekTo(msec, 5);
	}

	/**
	 * Each mode maps to filter level 0, 1 or 2; null or any other value is stored but leaves the
	 * playback view's level unchanged.
	 */
	public void setAspectRatioFitMode(AspectRatioFitMode mode) {
		Log.i(TAG, "AspectRatioFitMode :" + (mode != null ? mode : "null"));
		aspectRatioFitMode = mode;
		if (mode == AspectRatioFitMode.IGNORE_ASPECTRATIO)
			playbackView.setFilterLevel(0);
		else if (mode == AspectRatioFitMode.KEEP_ASPECTRATIO) {
			playbackView.setFilterLevel(1);
		} else if (mode == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
			playbackView.setFilterLevel(2);
		}
	}

	/**
	 * 设置降噪算法级别
	 * 
	 * @param ns
	 *            降噪级别
	 * @see {@link #getAudioNsLevel()}
	 * @return
	 */
	public boolean setAudioNsLevel(int ns) {
		// The field is copied once so the null check and the call use the same reference; the
		// return value comes only from the playback view.
		VirtualVideo vv = this.virtualVideo;
		if(vv!=null){
			vv.setAudioNsLevel(ns);
		}
		return playbackView.setQuality(ns);
	}

	/**
	 * 循环播放
	 * 
	 * @param autoRepeat
	 *            TRUE:循环播放 FALSE:不循环播放
	 */
	public void setAutoRepeat(boolean autoRepeat) {
		Log.i(TAG, "setAutoRepeat :" + autoRepeat);
		playbackView.setLooping(autoRepeat);
	}

	@Override
	public void setBackgroundColor(int bgcolor) {
		// The value is recorded for getBackgroundColor and passed to the playback view; super is
		// not called, so the FrameLayout's own background is unchanged.
		this.backgroundColor = bgcolor;
		playbackView.setBackgroundColor(bgcolor);
	}

	/**
	 * 设置信息监听
	 * 
	 * @param listener
	 */
	@Override
	public void setOnInfoListener(final OnInfoListener listener) {
		// Null detaches the progress listener; otherwise each event is forwarded and onInfo's
		// result is returned to the playback view.
		if (listener == null) {
			playbackView.setProgressListener((EnhanceVideoEditor.EventListener) null);
		} else {
			playbackView.setProgressListener(new EnhanceVideoEditor.EventListener() {

				@Override
				public boolean onEvent(EnhanceVideoEditor videoEditor, int what,
						int extra, Object obj) {
					return listener.onInfo(what, extra, obj);
				}
			});
		}
	}

	@Override
	public void setOnPlaybackListener(final PlayerListener listener) {
		// Null detaches the callback while leaving the stored playerListener field as it is.
		if (listener == null) {
			playbackView.setCallback((EnhancePlaybackView.PlaybackCallback) null);
		} else {
			playerListener = listener;
			playbackView.setCallback(new EnhancePlaybackView.PlaybackCallback() {

				@Override
				public void onStart(EnhancePlaybackView view) {
					// In expanding mode the preview ratio comes from the playback view's on-screen
					// size, for example 1080x608 gives about 1.776.
					if (aspectRatioFitMode == AspectRatioFitMode.KEEP_ASPECTRATIO_EXPANDING) {
						if (previewLayout != null)
							previewLayout.setAspectRatio(playbackView.getWidth()
							/ (playbackView.getHeight() + 0.0f));
					} else {
						if (previewLayout != null)
							previewLayout.setAspectRatio(playbackView.getPosition()
							/ (playbackView.getDuration() + 0.0f));
					}
					if (playerListener != null)
						playerListener.onPlayerPrepared();
				}

				@Override
				public void onProgress(EnhancePlaybackView view,
						int position) {// 毫秒回调
					// Overlays are pruned on every tick before the listener sees the position in
					// seconds.
					float pos = position / 1000f;
					removeStaleOverlays(pos);
					if (playerListener != null)
						playerListener.onGetCurrentPosition(pos);
				}

				@Override
				public boolean onError(EnhancePlaybackView view,
						int what, int extra) {
					// Codes pass through notifyError so listeners receive them in one normalized
					// form.
					return notifyError(what, extra, null);
				}

				@Override
				public void onStop(EnhancePlaybackView view) {
					// The VirtualVideo is notified before the completion callback runs.
					if (virtualVideo != null)
						virtualVideo.notifyPlaybackChanged();
					if (playerListener != null)
						playerListener.onPlayerCompletion();
				}
			});
		}
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		// The state listener bound in the constructor forwards to this field. Passing null
		// detaches that state listener, while a non-null listener is stored and the state
		// listener is bound again.
		if (listener != null) {
			this.seekCompleteListener = listener;
			bindSeekListener();
		} else
			playbackView.setStateListener(null);
	}

	/**
	 * 设置当前预览宽高比
	 * 
	 * @param aspectRatio
	 *            宽高比(宽/高)
	 */
	public void setPreviewAspectRatio(float aspectRatio) {

		// A max edge of 0 keeps the automatic sizing.
		setPreviewAspectRatio(0, aspectRatio);
	}

	/**
	 * 设置当前预览帧率
	 * 
	 * @param fps
	 *            0-30帧
	 */
	public void setPreviewFrameRate(int fps) {
		// Clamped to 0 through 30, so 45 becomes 30 and -5 becomes 0.
		fps = Math.max(0, fps);
		fps = Math.min(30, fps);
		playbackView.setFps(fps);
	}

	public void setRequestAudioFocus(boolean requestAudio) {
		playbackView.setAudioFocusEnabled(requestAudio);
	}

	/**
	 * 设置软解码尺寸
	 * 
	 * @param maxSize
	 */
	public void setSWDecoderSize(int maxSize) {
		playbackView.setSwDecoderSize(maxSize);
	}

	/**
	 * @see #setBackgroundColor(int)
	 * @param bgcolor
	 */
	public void setViewBackgroundColor(int bgcolor) {
		playbackView.setClearColor(bgcolor);
	}

	/**
	 * 同时设置播放控件的视图层级
	 * 
	 * @param isOnTop
	 * @see {@link #setZOrderOnTop} and {@link #setZOrderMediaOverlay}
	 */
	public void setZOrder(boolean isOnTop, boolean isMediaOverlay) {
		// Applies the on-top setting first, then the media-overlay setting.
		setZOrderOnTop(isOnTop);
		setZOrderMediaOverlay(isMediaOverlay);
	}

	/**
	 * 设置播放控件是否作为媒体叠加层
	 * 
	 * @param isMediaOverlay
	 */
	public void setZOrderMediaOverlay(boolean isMediaOverlay) {
		playbackView.setZOrderMediaOverlay(isMediaOverlay);
	}

	/**
	 * 设置播放控件是否置于窗口顶层
	 * 
	 * @param isOnTop
	 */
	public void setZOrderOnTop(boolean isOnTop) {
		playbackView.setZOrderOnTop(isOnTop);
	}

	/**
	 * 开始播放
	 */
	@Override
	public void start() {
		Log.i(TAG, "start ");
		playbackView.play();
	}

	/**
	 * 停止播放
	 */
	@Override
	public void stop() {
		Log.i(TAG, "stop");
		// Only pauses the playback view, leaving the position in place, then lets the VirtualVideo
		// react.
		playbackView.pause();
		if (virtualVideo != null)
			virtualVideo.onStop();
	}

	/**
	 * 绑定跳转完成回调
	 */
	private void bindSeekListener() {
		playbackView.setStateListener(new EnhanceVideoEditor.StateListener() {

			@Override
			public void onStateChanged(EnhanceVideoEditor videoEditor,
					int position) {
				// Nothing happens without a listener; otherwise the millisecond position is
				// converted to seconds.
				if (seekCompleteListener != null) {
					float pos = position / 1000f;
					seekCompleteListener.onSeekComplete(pos);
				}
			}
		});
	}

	/**
	 * 调到某一位置
	 * 
	 * @param msec
	 *            单位秒
	 * @param option
	 *            SEEK_OPTION_CLOSEST_SYNC:快速跳转 SEEK_OPTION_CLOSEST:精确跳转
	 */
	public void seekTo(float msec, int option) {
		Log.d(TAG, String.format(Locale.getDefault(), "seekTo:%.4f", msec));
		// Overlays are pruned even for a negative time, but only times of zero or more seek.
		// Seconds are truncated to milliseconds, so 1.2345 becomes 1234, and the option is
		// combined with an extra flag bit.
		removeStaleOverlays(msec);
		if (msec >= 0) {
			playbackView.seekTo((int) (msec * 1000), option | 2);
			if (virtualVideo != null)
				virtualVideo.notifyPlaybackChanged();
		}
	}

	/**
	 * 设置宽高比，以及帧最大边
	 * 
	 * @param maxedge
	 *            最大边;&lt;=0则内部自动计算
	 * @param aspectRatio
	 *            宽高比(宽/高)
	 */
	public void setPreviewAspectRatio(int maxedge, float aspectRatio) {
		// Stored even when zero or less, which switches getPreviewMaxWH and applyPreview back to
		// automatic sizing; setMaxSize is called only for a positive edge.
		this.previewMaxWH = maxedge;
		playbackView.setAspectRatio(aspectRatio);
		if (this.previewMaxWH > 0)
			playbackView.setMaxSize(maxedge);
		this.previewAspectRatio = aspectRatio;
	}

	@Deprecated
	public boolean isReleasePlaybackOnPause() {
		// Always returns false, and the matching setter does nothing.
		return false;
	}

	@Deprecated
	public void setReleasePlaybackOnPause(boolean releasePlaybackOnPause) {
	}

	void applyClips() {
		// Holds the playback view's lock while adding. The clips list is not cleared, so each call
		// adds the whole list again.
		synchronized (playbackView) {
			for (M clip : clips) {
				playbackView.addClip(clip);
			}
		}
	}

	// 退出当前时间之外的字幕编辑状态，并移除其它叠加视图
	private void removeStaleOverlays(float msec) {
		// Iterates backward because removeView shifts later indices. A caption spanning 2 to 5 s
		// stays untouched at 3 s; at 6 s it leaves edit mode but stays attached, while non-caption
		// views are removed.
		int size = overlayLayout.getChildCount();
		for (int i = size - 1; i >= 0; i--) {
			View v = overlayLayout.getChildAt(i);
			if (v == null)
				continue;

			Object obj = v.getTag();
			if (obj instanceof CaptionObject) {
				CaptionObject cap = (CaptionObject) obj;
				if (cap.getTimelineStart() <= msec
						&& msec <= cap.getTimelineEnd())
					continue;
				cap.quitEditCaptionMode(false, false);
			} else
				overlayLayout.removeView(v);
		}
	}

	/**
	 * 调到某一位置,并开始播放
	 * 
	 * @param msec
	 *            单位秒
	 */
	@Override
	public void start(float msec) {
		// Seeks with the precise option, then plays.
		seekTo(msec, SEEK_OPTION_CLOSEST);
		Log.i(TAG, "start ");
		playbackView.play();
	}

	void setVirtualVideo(VirtualVideo video) {
		// The helper gets the same VirtualVideo so both objects refer to one timeline.
		virtualVideo = video;
		extView.setVirtualVideo(virtualVideo);
	}

	void bindTimeline(TimelineManager manager) {
		// The manager receives both this view and the inner playback view.
		manager.attach(this, playbackView);
	}

	EnhancePlaybackView getPlaybackView() {
		return playbackView;
	}

	/**
	 * Only queues the clip; applyClips pushes queued clips into the playback view.
	 */
	void addClip(M clip) {
		clips.add(clip);
	}

	protected boolean addVisual(VisualM visual, boolean isOverlay) {
		return extView.addVisual(visual, isOverlay);
	}

	protected boolean addTransition(VisualM fromVisual, VisualM toVisual,
			boolean swapPosition, boolean isOverlay) {
		return extView.addVisualPair(fromVisual, toVisual, swapPosition, isOverlay);
	}

	protected void addAudio(AudioObject audio, boolean isOverlay) {
		playbackView.setAudioObject(audio, isOverlay);
	}

	void applyPreview(int maxwh, float aspectRatio, boolean isStrict) {
		// An explicit max edge from setPreviewAspectRatio takes precedence, while the aspect ratio
		// is always overwritten and isStrict toggles rendering.
		if (previewMaxWH <= 0)
			playbackView.setMaxSize(maxwh);
		playbackView.setAspectRatio(aspectRatio);
		playbackView.setRenderEnabled(isStrict);
	}

	boolean notifyError(int what, int extra, String desc) {
		if (playerListener != null) {
			// Codes accepted by isSuccessCode are forwarded unchanged; any other code is passed as
			// extra under the fixed code -101. Returns false when no listener is set.
			if (VideoUtils.isSuccessCode(what)) {
				return playerListener.onPlayerError(what, extra, desc);
			} else {
				return playerListener.onPlayerError(-101, what, desc);
			}
		}
		return false;
	}
}
