/*
 * Builds key-frame animations for main-track clips, picture-in-picture layers, captions and
 * stickers, and moves their on-screen edit frames to match during playback. The add methods load
 * the object's current rectangle and angle into the shared fields mRectF and mAngle. A private
 * keyframe helper then inserts, replaces or removes the frame at the playhead, pads the list with
 * frames at offset zero and at the object's length, sorts it, and copies the neighbours' values
 * into those end frames. The progress methods go the other way: they find the two frames around a
 * time, interpolate rectangle, angle and, for text, scale, and push the result to the edit view.
 * mOutputSize holds the container size for converting between pixels and fractions, and most
 * methods reload it from the listener's container before they use it.
 */
package com.pelvovik.handler.edit;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.listener.VideoKeyframeHandlerListener;
import com.pelvovik.model.AnimationTagInfo;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.StickerInfo;
import com.pelvovik.model.VideoOb;
import com.pelvovik.model.WordInfo;
import com.pelvovik.ui.CaptionDrawRect;
import com.pelvovik.ui.SinglePointRotate;
import com.pelvovik.ui.edit.EditDragMediaView;
import com.pelvovik.utils.Utils;
import com.alvaza.VirtualVideo;
import com.alvaza.models.AnimationGroup;
import com.alvaza.models.AnimationObject;
import com.alvaza.models.MediaObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 视频帧类型关键帧处理
 */
public class EditKeyframeHandler implements VideoKeyframeHandlerListener {

    /**
     * Tolerance in ms for treating an existing key frame as the one at the playhead. For example,
     * a frame at 2.0 s on a clip starting at 1000 ms matches a playhead at 3050 ms, since |3050 −
     * 2000 − 1000| = 50 < 100.
     */
    public static final int MIN_DIFFERENCE = 100;
    /**
     * Supplies the playhead position, the container view and the editor; every method reads it,
     * and only the constructor sets it.
     */
    private VideoHandlerListener mVideoHandlerListener;

    /**
     * Corner points of the caption being keyed, set by addKeyframeText; textCalculation reads
     * points 0 and 2 as opposite corners.
     */
    private List<PointF> mList;
    /**
     * Container size in pixels, used to turn fractional rects into pixels and back. It starts at
     * 0×0 and is reloaded from the container by textCalculation, addKeyframeSticker and the
     * progress methods.
     */
    private VirtualVideo.Size mOutputSize = new VirtualVideo.Size(0,0);
    /**
     * Working rectangle of the object being keyed, filled by an add method before a keyframe
     * helper copies it into new frames.
     */
    private RectF mRectF = new RectF();
    /**
     * Working angle in degrees, set together with mRectF by the add methods.
     */
    private int mAngle = 0;
    /**
     * Reused by setTextProgress to rotate caption corners, and reset before each use.
     */
    private Matrix mMatrix = new Matrix();


    /**
     * Keeps the listener that every later call relies on for the playhead and the container.
     */
    public EditKeyframeHandler(VideoHandlerListener videoHandlerListener) {
        this.mVideoHandlerListener = videoHandlerListener;
    }

    /**
     * 将像素坐标转换为相对输出尺寸的比例坐标
     */
    private RectF fixRectF(RectF rectF) {
        // For example, a left edge of 540 px on a 1080-wide output becomes 0.5. It divides by
        // whatever size mOutputSize last held.
        return new RectF(rectF.left / mOutputSize.width, rectF.top / mOutputSize.height,
                rectF.right / mOutputSize.width, rectF.bottom / mOutputSize.height);
    }

    /**
     * duration holds the clip start and end in ms on the timeline. With isRefresh true (a drag let
     * go) a frame at the playhead is replaced, or added when the object has frames; with false
     * (the Key frame button) a matched inner frame is removed, else one is added.
     */
    private void keyframeMedia(MediaObject mediaObject,int[] duration,boolean isRefresh) {
        // Only the first animation group is read, and the result is written back as the whole
        // list. A clip without groups starts from an empty list.
        List<AnimationGroup> animGroups = mediaObject.getAnimGroupList();
        List<AnimationObject> animationObjects = null;
        if (animGroups != null && animGroups.size() > 0) {
            animationObjects = animGroups.get(0).getAnimationObjectList();
        } else {
            animationObjects = new ArrayList<AnimationObject>();
        }
        AnimationObject animationObject = null;
        int i = 0;
        // Linear scan for a frame within MIN_DIFFERENCE of the playhead, measured from the clip's
        // start. On a match the loop breaks with i on that frame; otherwise animationObject ends
        // null and i equals the list size.
        for (i = 0; i < animationObjects.size(); i++) {
            animationObject = animationObjects.get(i);
            float t = animationObject.getAtTime();
            long at = Utils.s2ms(t);
            long curr = Math.abs(mVideoHandlerListener.getCurrentPosition() - at - duration[0]);
            if (curr < MIN_DIFFERENCE) {
                break;
            }
            animationObject = null;
        }
        // A matched frame keeps its own time, so a replacement lands exactly on it. Otherwise the
        // new frame sits at the playhead's offset into the clip, converted to seconds.
        AnimationObject atObject = new AnimationObject(animationObject == null ? Utils.ms2s(mVideoHandlerListener.getCurrentPosition() - duration[0]) : animationObject.getAtTime());
        // The new frame takes the show rect and angle that addKeyframeMedia read from the clip.
        atObject.setRectPosition(mRectF);
        atObject.setRotate(mAngle);

        // No frame at the playhead, so a new one is appended. Into an empty list this happens only
        // when isRefresh is false.
        if (animationObject == null) {
            // 新增关键帧
            if (animationObjects.size() > 0 || !isRefresh) {
                animationObjects.add(atObject);
            }
        } else {
            // 已存在关键帧，更新、删除关键帧
            if (i != 0 && i != animationObjects.size() - 1) { // 首尾关键帧不允许编辑
                // i still points at the matched inner frame because the scan broke there.
                if (isRefresh) {
                    animationObjects.set(i, atObject);
                } else {
                    animationObjects.remove(i);
                }
            }
        }
        // 添加首尾帧
        if (animationObjects.size() == 1) {
            // A single frame means the list was empty and the button added one. Frames at offset 0
            // and at the clip length bracket it so it has neighbours to interpolate with; for
            // duration {1000, 5000} the end frame sits at 4 s.
            AnimationObject startAO = new AnimationObject(0f);//offset
            startAO.setRectPosition(fixRectF(mRectF));
            startAO.setRotate(mAngle);
            AnimationObject endAO = new AnimationObject(Utils.ms2s(duration[1] - duration[0]));
            endAO.setRectPosition(fixRectF(mRectF));
            endAO.setRotate(mAngle);
            animationObjects.add(startAO);
            animationObjects.add(endAO);
        }
        // Three or more frames are kept and two or fewer are dropped. For example, removing the
        // only inner frame of [0 s, 2 s, 4 s] leaves two frames, and the clip loses its animation.
        if (animationObjects.size() > 2) {
            // Sorting by ascending time lets playback walk the list in order. It also makes
            // indices 1 and size − 2 the inner neighbours of the end frames.
            Collections.sort(animationObjects, new Comparator<AnimationObject>() {
                @Override
                public int compare(AnimationObject o1, AnimationObject o2) {
                    boolean isOk = o1 == null || o2 == null;
                    if (isOk) {
                        return 0;
                    }
                    // 直接升序排列
                    return o1.getAtTime() < o2.getAtTime() ? -1 : 1;
                }
            });
            if (animationObjects.size() >= 3) { // 更新首尾关键帧属性
                // Both end frames are rebuilt at offset 0 and at the clip length, each copying its
                // nearest inner frame. The clip therefore holds still before the first and after
                // the last inner key frame.
                AnimationObject startAO = new AnimationObject(0f);//offset
                startAO.setRectPosition(animationObjects.get(1).getRectPosition());
                startAO.setRotate(animationObjects.get(1).getRotate());
                AnimationObject endAO = new AnimationObject(Utils.ms2s(duration[1] - duration[0]));
                endAO.setRectPosition(animationObjects.get(animationObjects.size() - 2).getRectPosition());
                endAO.setRotate(animationObjects.get(animationObjects.size() - 2).getRotate());
                animationObjects.set(0, startAO);
                animationObjects.set(animationObjects.size() - 1, endAO);
            }
        } else {
            animationObjects.clear();
        }

        // 判断旋转方向，加载就近方向动画
        float last = 0;
        // Unwraps the angles so that each step to the next frame is at most 180°, so interpolation
        // turns the short way. For example, frames at 10° and 350° become 10° and −10°. Because
        // last starts at 0, a first frame at 270° is also pulled to −90°.
        for (i = 0; i < animationObjects.size(); i++) {
            float next = animationObjects.get(i).getRotate();
            if (next - last > 180) {
                next = next - 360;
                animationObjects.get(i).setRotate(next);
            } else if (next - last < -180) {
                next = next + 360;
                animationObjects.get(i).setRotate(next);
            }
            last = next;
        }
        // Stores the edited list; addKeyframeMedia calls refresh afterwards so the clip uses it.
        mediaObject.setAnimationList(animationObjects);
    }

    /**
     * Same steps as keyframeMedia for a picture-in-picture layer. The bounds come from
     * collageInfo's start and end in ms, and the list is read from and written to its media
     * object.
     */
    private void keyframePIP(CollageInfo collageInfo,boolean isRefresh) {
        List<AnimationGroup> animGroups = collageInfo.getMediaObject().getAnimGroupList();
        List<AnimationObject> animationObjects = null;
        if (animGroups != null && animGroups.size() > 0) {
            animationObjects = animGroups.get(0).getAnimationObjectList();
        } else {
            animationObjects = new ArrayList<AnimationObject>();
        }
        AnimationObject animationObject = null;
        int i = 0;
        for (i = 0; i < animationObjects.size(); i++) {
            animationObject = animationObjects.get(i);
            float t = animationObject.getAtTime();
            long at = Utils.s2ms(t);
            // Offsets are measured from the layer's start on the timeline, not the clip's.
            long curr = Math.abs(mVideoHandlerListener.getCurrentPosition() - at - collageInfo.getStart());
            if (curr < MIN_DIFFERENCE) {
                break;
            }
            animationObject = null;
        }
        AnimationObject atObject = new AnimationObject(animationObject == null ? Utils.ms2s(mVideoHandlerListener.getCurrentPosition() - collageInfo.getStart()) : animationObject.getAtTime());
        atObject.setRectPosition(mRectF);
        atObject.setRotate(mAngle);

        if (animationObject == null) {
            // 新增关键帧
            if (animationObjects.size() > 0 || !isRefresh) {
                animationObjects.add(atObject);
            }
        } else {
            // 已存在关键帧，更新、删除关键帧
            if (i != 0 && i != animationObjects.size() - 1) { // 首尾关键帧不允许编辑
                if (isRefresh) {
                    animationObjects.set(i, atObject);
                } else {
                    animationObjects.remove(i);
                }
            }
        }
        // 添加首尾帧
        if (animationObjects.size() == 1) {
            AnimationObject startAO = new AnimationObject(0f);//offset
            startAO.setRectPosition(fixRectF(mRectF));
            startAO.setRotate(mAngle);
            // The end frame sits at the layer's length; for a start of 2000 and an end of 5000 ms
            // it lands at 3 s.
            AnimationObject endAO = new AnimationObject(Utils.ms2s(collageInfo.getEnd() - collageInfo.getStart()));
            endAO.setRectPosition(fixRectF(mRectF));
            endAO.setRotate(mAngle);
            animationObjects.add(startAO);
            animationObjects.add(endAO);
        }
        if (animationObjects.size() > 2) {
            Collections.sort(animationObjects, new Comparator<AnimationObject>() {
                @Override
                public int compare(AnimationObject o1, AnimationObject o2) {
                    boolean isOk = o1 == null || o2 == null;
                    if (isOk) {
                        return 0;
                    }
                    // 直接升序排列
                    return o1.getAtTime() < o2.getAtTime() ? -1 : 1;
                }
            });
            if (animationObjects.size() >= 3) { // 更新首尾关键帧属性
                AnimationObject startAO = new AnimationObject(0f);//offset
                startAO.setRectPosition(animationObjects.get(1).getRectPosition());
                startAO.setRotate(animationObjects.get(1).getRotate());
                AnimationObject endAO = new AnimationObject(Utils.ms2s(collageInfo.getEnd() - collageInfo.getStart()));
                endAO.setRectPosition(animationObjects.get(animationObjects.size() - 2).getRectPosition());
                endAO.setRotate(animationObjects.get(animationObjects.size() - 2).getRotate());
                animationObjects.set(0, startAO);
                animationObjects.set(animationObjects.size() - 1, endAO);
            }
        } else {
            animationObjects.clear();
        }

        // 判断旋转方向，加载就近方向动画
        float last = 0;
        for (i = 0; i < animationObjects.size(); i++) {
            float next = animationObjects.get(i).getRotate();
            if (next - last > 180) {
                next = next - 360;
                animationObjects.get(i).setRotate(next);
            } else if (next - last < -180) {
                next = next + 360;
                animationObjects.get(i).setRotate(next);
            }
            last = next;
        }
        collageInfo.getMediaObject().setAnimationList(animationObjects);
    }

    /**
     * Same steps as keyframeMedia, but the rect is stored as fractions, the angle is negated and
     * each frame gets a tag built from disf. Start and end are the caption's or sticker's (ms).
     */
    private List<AnimationObject> keyframeText(List<AnimationObject> animationObjects, int start, int end, float disf, boolean isRefresh) {
        // A null list means the object has no frames yet, and a fresh list is returned for the
        // caller to store.
        if (animationObjects == null) {
            animationObjects = new ArrayList<AnimationObject>();
        }
        AnimationObject animationObject = null;
        int i = 0;
        for (i = 0; i < animationObjects.size(); i++) {
            animationObject = animationObjects.get(i);
            float t = animationObject.getAtTime();
            long at = Utils.s2ms(t);
            long curr = Math.abs(mVideoHandlerListener.getCurrentPosition() - at - start);
            if (curr < MIN_DIFFERENCE) {
                break;
            }
            animationObject = null;
        }
        AnimationObject atObject = new AnimationObject(animationObject == null ? Utils.ms2s(mVideoHandlerListener.getCurrentPosition() - start) : animationObject.getAtTime());
        atObject.setRectPosition(fixRectF(mRectF));
        // setTextProgress and the sticker overload negate the angle back when they apply a frame,
        // so the object's own sign is restored.
        atObject.setRotate(-mAngle);
        AnimationTagInfo animationTagInfo = new AnimationTagInfo(disf);

        // Every frame carries an AnimationTagInfo because getProgress casts each tag to read its
        // scale.
        atObject.setTAG(animationTagInfo);

        if (animationObject == null) {
            // 新增关键帧
            if (animationObjects.size() > 0 || !isRefresh) {
                animationObjects.add(atObject);
            }
        } else {
            // 已存在关键帧，更新、删除关键帧
            if (i != 0 && i != animationObjects.size() - 1) { // 首尾关键帧不允许编辑
                if (isRefresh) {
                    animationObjects.set(i, atObject);
                } else {
                    animationObjects.remove(i);
                }
            }
        }
        // 添加首尾帧
        if (animationObjects.size() == 1) {
            AnimationObject startAO = new AnimationObject(0f);//offset
            startAO.setRectPosition(fixRectF(mRectF));
            startAO.setTAG(new AnimationTagInfo(disf));
            startAO.setRotate(-mAngle);
            AnimationObject endAO = new AnimationObject(Utils.ms2s(end - start));
            endAO.setRectPosition(fixRectF(mRectF));
            endAO.setTAG(new AnimationTagInfo(disf));
            endAO.setRotate(-mAngle);
            animationObjects.add(startAO);
            animationObjects.add(endAO);
        }
        if (animationObjects.size() > 2) {
            Collections.sort(animationObjects, new Comparator<AnimationObject>() {
                @Override
                public int compare(AnimationObject o1, AnimationObject o2) {
                    boolean isOk = o1 == null || o2 == null;
                    if (isOk) {
                        return 0;
                    }
                    // 直接升序排列
                    return o1.getAtTime() < o2.getAtTime() ? -1 : 1;
                }
            });
            // The end frames also take their neighbour's tag, so the scale holds steady outside
            // the inner frames as well.
            if (animationObjects.size() >= 3) { // 更新首尾关键帧属性
                AnimationObject startAO = new AnimationObject(0f);//offset
                AnimationObject startAOBack = animationObjects.get(1);
                startAO.setRectPosition(startAOBack.getRectPosition());
                startAO.setRotate(startAOBack.getRotate());
                startAO.setTAG(startAOBack.getTAG());

                AnimationObject endAOBack = animationObjects.get(animationObjects.size() - 2);
                AnimationObject endAO = new AnimationObject(Utils.ms2s(end - start));
                endAO.setRectPosition(endAOBack.getRectPosition());
                endAO.setRotate(endAOBack.getRotate());
                endAO.setTAG(endAOBack.getTAG());
                animationObjects.set(0, startAO);
                animationObjects.set(animationObjects.size() - 1, endAO);
            }
        } else {
            // With two or fewer frames the animation is dropped, and the caller gets an empty list
            // back.
            animationObjects.clear();
        }
        return animationObjects;
    }

    // 字幕的移动、缩放、旋转都是根据顶点计算，所以要对顶点进行处理
    private void textCalculation() {
        // Reloads the output size first, so that fixRectF in keyframeText divides by the current
        // container size.
        mOutputSize.set(mVideoHandlerListener.getContainer().getWidth(), mVideoHandlerListener.getContainer().getHeight());
        // Points 0 and 2 are taken as opposite corners of the rotated caption box.
        PointF leftTop = mList.get(0);
        PointF rightBottom = mList.get(2);
        Matrix matrix = new Matrix();
        // Rotating both corners by −mAngle about their midpoint undoes the caption's rotation and
        // leaves the axis-aligned box in pixels, which keyframeText then converts to fractions.
        matrix.postRotate(-mAngle, (rightBottom.x + leftTop.x) / 2, (rightBottom.y + leftTop.y) / 2);
        float[] drawLT = new float[2];
        float[] drawRB = new float[2];
        matrix.mapPoints(drawLT, new float[]{leftTop.x, leftTop.y});
        matrix.mapPoints(drawRB, new float[]{rightBottom.x, rightBottom.y});
        mRectF.set(drawLT[0], drawLT[1], drawRB[0], drawRB[1]);
    }

    @Override
    public void addKeyframeMedia(MediaObject mediaObject, int[] duration, boolean isRefresh) {
        // The playhead must lie strictly inside the clip. For duration {1000, 5000}, a playhead at
        // exactly 1000 or 5000 ms does nothing.
        if (mediaObject == null || duration[0] >= mVideoHandlerListener.getCurrentPosition() || duration[1] <= mVideoHandlerListener.getCurrentPosition()) {
            return;
        }
        // The tag is cast to VideoOb, so a clip tagged with another type would throw here.
        VideoOb videoOb = (VideoOb) mediaObject.getTag();
        // A preset animation blocks a refresh. The Key frame button first clears the preset so
        // that keyframes take over.
        if (videoOb != null && videoOb.getAnimInfo() != null) {
            if (isRefresh) {
                return;
            }
            videoOb.setAnimInfo(null);
            videoOb.setAnimParam(null);
            mediaObject.setAnimationList(null);
        }
        // Java's remainder keeps the sign of the angle, so mAngle lies in −359..359.
        mAngle = mediaObject.getShowAngle() % 360;
        RectF rectF = mediaObject.getShowRectF();
        // An empty show rect is replaced by the full frame 0,0,1,1 and applied to the clip before
        // keying.
        if (rectF.isEmpty()) {
            rectF = new RectF(0, 0, 1, 1);
            mediaObject.setShowRectF(rectF);
            mediaObject.refresh();
        }

        mRectF.set(rectF);
        keyframeMedia(mediaObject,duration,isRefresh);
        // Applies the new animation list to the clip.
        mediaObject.refresh();
    }

    @Override
    public void addKeyframePIP(CollageInfo collageInfo, boolean isRefresh) {
        // The same strict inside-the-layer check as addKeyframeMedia, using the layer's start and
        // end in ms.
        if (collageInfo == null || collageInfo.getStart() >= mVideoHandlerListener.getCurrentPosition() || collageInfo.getEnd() <= mVideoHandlerListener.getCurrentPosition()) {
            return;
        }
        MediaObject mediaObject = collageInfo.getMediaObject();
        mAngle = mediaObject.getShowAngle() % 360;
        RectF rectF = mediaObject.getShowRectF();
        if (rectF.isEmpty()) { // 空区域时使用全屏区域
            rectF = new RectF(0, 0, 1, 1);
            mediaObject.setShowRectF(rectF);
            mediaObject.refresh();
        }

        mRectF.set(rectF);
        keyframePIP(collageInfo,isRefresh);
        // Hands the edited media object to the editor so that the change reaches the preview.
        mVideoHandlerListener.getEditorVideo().updatePIPMediaObject(collageInfo.getMediaObject());
    }

    @Override
    public void addKeyframeText(WordInfo wordInfo, boolean isRefresh) {
        if (wordInfo == null || wordInfo.getStart() >= mVideoHandlerListener.getCurrentPosition() || wordInfo.getEnd() <= mVideoHandlerListener.getCurrentPosition()) {
            return;
        }
        // The point list and the angle feed textCalculation, which fills mRectF and mOutputSize
        // for keyframeText.
        mList = wordInfo.getCaptionObject().getListPoint();
        mAngle = (int) wordInfo.getRotateAngle();
        textCalculation();
        List<AnimationObject> animationObjects = keyframeText(wordInfo.getCaptionObject().getAnimationObjectList(), wordInfo.getStart(), wordInfo.getEnd(), wordInfo.getDisf(), isRefresh);
        // Once key frames exist, the caption's animation type is reset with null and zeros.
        if (animationObjects.size() > 0) {
            wordInfo.setAnimType(null,0,0);
        }
        wordInfo.getCaptionObject().setAnimList(animationObjects);
    }

    @Override
    public void setMediaProgress(int time, MediaObject object, int[] duration, EditDragMediaView editDragPasterView) {
        if (mVideoHandlerListener == null || object == null || editDragPasterView == null) {
            return;
        }
        // Reads the same first group that keyframeMedia writes.
        List<AnimationGroup> groups = object.getAnimGroupList();
        if (groups == null || groups.size() <= 0) {
            return;
        }
        List<AnimationObject> animations = groups.get(0).getAnimationObjectList();
        // At least two frames are needed to interpolate.
        if (animations == null || animations.size() <= 1) {
            return; // 没有动画帧
        }
        AnimationObject pre = null;
        AnimationObject next = null;
        // next is the first frame later than the time's offset into the clip, and pre is the one
        // before it. A time before the first frame, or at or after the last, leaves one of them
        // null, and nothing is drawn.
        for (int i = 0; i < animations.size(); i++) {
            float t = animations.get(i).getAtTime();
            if (Utils.ms2s(time) < Utils.ms2s(duration[0]) + t) {
                next = animations.get(i);
                break;
            }
            pre = animations.get(i);
        }
        if (pre == null || next == null) {
            return;
        }
        RectF preRectF = pre.getRectPosition();
        RectF nextRectF = next.getRectPosition();
        if (preRectF == null || nextRectF == null) {
            return;
        }
        // Share of the way from pre to next. For example, with pre at 1 s, next at 3 s and the
        // time 2000 ms after the clip start, rateGap is 0.5, so a left edge moving from 0.1 to 0.5
        // gives 0.3, or 324 px on a 1080-wide container.
        float rateGap = (Utils.ms2s(time - duration[0]) - pre.getAtTime()) / (next.getAtTime() - pre.getAtTime());
        mOutputSize.set(mVideoHandlerListener.getContainer().getWidth(), mVideoHandlerListener.getContainer().getHeight());
        RectF resultRectF = new RectF();
        // Frame rects are fractions of the output, so each interpolated edge is scaled to
        // container pixels.
        resultRectF.left = (preRectF.left + (nextRectF.left - preRectF.left) * rateGap) * mOutputSize.width;
        resultRectF.right = (preRectF.right + (nextRectF.right - preRectF.right) * rateGap) * mOutputSize.width;
        resultRectF.top = (preRectF.top + (nextRectF.top - preRectF.top) * rateGap) * mOutputSize.height;
        resultRectF.bottom = (preRectF.bottom + (nextRectF.bottom - preRectF.bottom) * rateGap) * mOutputSize.height;
        float angle = pre.getRotate() + (next.getRotate() - pre.getRotate()) * rateGap;
        // The view gets the negated angle.
        editDragPasterView.setData(resultRectF, -angle);
    }

    @Override
    public void setPIPProgress(int time, CollageInfo collageInfo, EditDragMediaView editDragPasterView) {
        if (mVideoHandlerListener == null || collageInfo == null || editDragPasterView == null) {
            return;
        }
        // Unlike the add methods, the range here includes the layer's start and end.
        if (time < collageInfo.getStart() || time > collageInfo.getEnd()) {
            return;
        }
        List<AnimationGroup> groups = collageInfo.getMediaObject().getAnimGroupList();
        // Without animation groups, the layer's static show rect and angle are shown instead.
        if (groups == null || groups.size() <= 0) {
            MediaObject object = collageInfo.getMediaObject();
            RectF rectF = object.getShowRectF();
            if (rectF.isEmpty()) { // 空区域时使用全屏区域
                rectF = new RectF(0, 0, 1, 1);
                object.setShowRectF(rectF);
                object.refresh();
            }
            mOutputSize.set(mVideoHandlerListener.getContainer().getWidth(), mVideoHandlerListener.getContainer().getHeight());
            // Scales the fractional show rect to pixels and negates the angle for the view.
            editDragPasterView.setData(new RectF(rectF.left * mOutputSize.width, rectF.top * mOutputSize.height, rectF.right * mOutputSize.width, rectF.bottom * mOutputSize.height), -object.getShowAngle());
            return;
        }
        List<AnimationObject> animations = groups.get(0).getAnimationObjectList();
        if (animations == null || animations.size() <= 1) {
            return; // 没有动画帧
        }
        AnimationObject pre = null;
        AnimationObject next = null;
        for (int i = 0; i < animations.size(); i++) {
            float t = animations.get(i).getAtTime();
            if (Utils.ms2s(time) < Utils.ms2s(collageInfo.getStart()) + t) {
                next = animations.get(i);
                break;
            }
            pre = animations.get(i);
        }
        if (pre == null || next == null) {
            return;
        }
        RectF preRectF = pre.getRectPosition();
        RectF nextRectF = next.getRectPosition();
        // Same interpolation as setMediaProgress, with offsets measured from the layer's start.
        float rateGap = (Utils.ms2s(time - collageInfo.getStart()) - pre.getAtTime()) / (next.getAtTime() - pre.getAtTime());
        mOutputSize.set(mVideoHandlerListener.getContainer().getWidth(), mVideoHandlerListener.getContainer().getHeight());
        RectF resultRectF = new RectF();
        resultRectF.left = (preRectF.left + (nextRectF.left - preRectF.left) * rateGap) * mOutputSize.width;
        resultRectF.right = (preRectF.right + (nextRectF.right - preRectF.right) * rateGap) * mOutputSize.width;
        resultRectF.top = (preRectF.top + (nextRectF.top - preRectF.top) * rateGap) * mOutputSize.height;
        resultRectF.bottom = (preRectF.bottom + (nextRectF.bottom - preRectF.bottom) * rateGap) * mOutputSize.height;
        float angle = pre.getRotate() + (next.getRotate() - pre.getRotate()) * rateGap;
        editDragPasterView.setData(resultRectF, -angle);
    }

    @Override
    public void setTextProgress(int time, WordInfo wordInfo, CaptionDrawRect modifyRect) {
        if (mVideoHandlerListener == null || wordInfo == null || modifyRect == null) {
            return;
        }
        if (time < wordInfo.getStart() || time > wordInfo.getEnd()) {
            return;
        }
        List<AnimationObject> animations = wordInfo.getCaptionObject().getAnimationObjectList();
        if (animations == null || animations.size() <= 1) {
            // With no more than one frame, the caption's current points are drawn as they are.
            modifyRect.drawFrame(wordInfo.getCaptionObject().getListPoint());
            return; // 没有动画帧
        }
        // The offset into the caption in ms, which getProgress compares with the frames' times in
        // seconds.
        AnimationObject progress = getProgress(animations, time - wordInfo.getStart());
        if (progress == null) {
            return;
        }
        RectF rectF = progress.getRectPosition();
        mOutputSize.set(mVideoHandlerListener.getContainer().getWidth(), mVideoHandlerListener.getContainer().getHeight());
        // The interpolated rect is a fraction of the output and is scaled to pixels here.
        RectF resultRectF = new RectF(rectF.left * mOutputSize.width, rectF.top * mOutputSize.height, rectF.right * mOutputSize.width, rectF.bottom * mOutputSize.height);
        float angle = progress.getRotate();
        // The scale stored in the interpolated frame's tag, later applied to the caption.
        float baseScale = ((AnimationTagInfo) progress.getTAG()).getScale();
        mMatrix.reset();
        // Rotating by −angle about the rect centre reverses what textCalculation did, giving the
        // caption's rotated corners.
        mMatrix.postRotate(-angle, resultRectF.centerX(), resultRectF.centerY());

        float[] value = new float[8];
        // The corner order is (left, top), (left, bottom), (right, bottom), (right, top), so point
        // 2 is the corner that textCalculation reads as opposite to point 0.
        value[0] = value[2] = resultRectF.left;
        value[1] = value[7] = resultRectF.top;
        value[3] = value[5] = resultRectF.bottom;
        value[4] = value[6] = resultRectF.right;

        mMatrix.mapPoints(value);

        List<PointF> pointFList = new ArrayList<>();
        pointFList.add(new PointF(value[0], value[1]));
        pointFList.add(new PointF(value[2], value[3]));
        pointFList.add(new PointF(value[4], value[5]));
        pointFList.add(new PointF(value[6], value[7]));

        modifyRect.drawFrame(pointFList);

        // The four points are read in the same order as pointFList; only their minimum and maximum
        // are used below, so the order does not change the box.
        PointF leftTop = new PointF(value[0], value[1]);
        PointF rightTop = new PointF(value[2], value[3]);
        PointF rightBottom = new PointF(value[4], value[5]);
        PointF leftBottom = new PointF(value[6], value[7]);

        float left = Math.min(Math.min(leftTop.x, rightBottom.x), Math.min(rightTop.x, leftBottom.x));
        float top = Math.min(Math.min(leftTop.y, rightBottom.y), Math.min(rightTop.y, leftBottom.y));
        float right = Math.max(Math.max(leftTop.x, rightBottom.x), Math.max(rightTop.x, leftBottom.x));
        float bottom = Math.max(Math.max(leftTop.y, rightBottom.y), Math.max(rightTop.y, leftBottom.y));

        // Bounding box of the rotated corners, as fractions of the output.
        RectF displayRect = new RectF(left / mOutputSize.width, top / mOutputSize.height, right / mOutputSize.width, bottom / mOutputSize.height);
        wordInfo.getCaptionObject().updateDisplayRectF(displayRect);
        // Negating restores the caption's own angle sign, since keyframeText stored −angle.
        wordInfo.setRotateAngle(-angle);
        wordInfo.getCaptionObject().setScale(baseScale);
        wordInfo.getCaptionObject().updatePointFList(pointFList);
    }

    /**
     * The place (fractions of the output), angle and scale (tag) that the key frames give time ms
     * after their start, the share of the way from the frame before to the next; null before the
     * first frame or from the last one on.
     */
    public static AnimationObject getProgress(List<AnimationObject> animations, int time) {
        AnimationObject pre = null;
        AnimationObject next = null;
        // Times in the list are offsets in seconds from the object's start, compared with time
        // converted from ms.
        for (int i = 0; i < animations.size(); i++) {
            float t = animations.get(i).getAtTime();
            if (Utils.ms2s(time) < t) {
                next = animations.get(i);
                break;
            }
            pre = animations.get(i);
        }
        // Returns null unless the time falls between two frames.
        if (pre == null || next == null) {
            return null;
        }
        RectF preRectF = pre.getRectPosition();
        RectF nextRectF = next.getRectPosition();
        // pre's time ≤ the offset < next's time, so for a sorted list the divisor is positive. For
        // example, with pre at 1 s, next at 3 s and time 2000 ms, rateGap is 0.5.
        float rateGap = (Utils.ms2s(time) - pre.getAtTime()) / (next.getAtTime() - pre.getAtTime());
        RectF resultRectF = new RectF(preRectF.left + (nextRectF.left - preRectF.left) * rateGap, preRectF.top + (nextRectF.top - preRectF.top) * rateGap,
                preRectF.right + (nextRectF.right - preRectF.right) * rateGap, preRectF.bottom + (nextRectF.bottom - preRectF.bottom) * rateGap);
        float angle = pre.getRotate() + (next.getRotate() - pre.getRotate()) * rateGap;

        // Both tags must be AnimationTagInfo, or the cast throws.
        AnimationTagInfo preTagParam = (AnimationTagInfo) pre.getTAG();
        AnimationTagInfo nextTagParam = (AnimationTagInfo) next.getTAG();
        float baseScale = preTagParam.getScale() + (nextTagParam.getScale() - preTagParam.getScale()) * rateGap;
        // The returned frame carries the queried offset as its time, the interpolated values and a
        // fresh tag.
        return new AnimationObject(Utils.ms2s(time)).setRectPosition(resultRectF).setRotate(angle).setTAG(new AnimationTagInfo(baseScale));
    }

    /**
     * As addKeyframeText, from the sticker's centre, size and angle; the caller sees that the
     * playhead is inside the sticker's time.
     */
    @Override
    public void addKeyframeSticker(StickerInfo stickerInfo, boolean isRefresh) {
        mOutputSize.set(mVideoHandlerListener.getContainer().getWidth(), mVideoHandlerListener.getContainer().getHeight());
        // The half size is the original size times disf, halved. For example, a 200×100 original
        // at disf 1.5, centred at (0.5, 0.5) on a 1000×800 output, gives the rect 350, 325, 650,
        // 475.
        float halfWidth = stickerInfo.getRectOriginal().width() * stickerInfo.getDisf() / 2;
        float halfHeight = stickerInfo.getRectOriginal().height() * stickerInfo.getDisf() / 2;
        // The centre is stored as fractions of the output and is scaled to pixels here.
        float x = stickerInfo.getCenterxy()[0] * mOutputSize.width;
        float y = stickerInfo.getCenterxy()[1] * mOutputSize.height;
        mRectF.set(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
        mAngle = (int) stickerInfo.getRotateAngle();
        // keyframeText turns the pixel rect back into fractions and returns the list that the
        // sticker stores.
        stickerInfo.setAnimList(keyframeText(stickerInfo.getAnimationObjectList(), stickerInfo.getStart(), stickerInfo.getEnd(), stickerInfo.getDisf(), isRefresh));
    }

    /**
     * Puts the sticker's frame where its key frames give it at time.
     */
    @Override
    public void setTextProgress(int time, StickerInfo stickerInfo, SinglePointRotate singlePointRotate) {
        // A null result, before the first frame or at or after the last, leaves the sticker's
        // frame as it is.
        AnimationObject progress = getProgress(stickerInfo.getAnimationObjectList(), time - stickerInfo.getStart());
        if (progress == null) {
            return;
        }
        mOutputSize.set(mVideoHandlerListener.getContainer().getWidth(), mVideoHandlerListener.getContainer().getHeight());
        // The fractional centre is scaled to pixels and rounded to whole pixels for the Point.
        singlePointRotate.setCenter(new Point(Math.round(progress.getRectPosition().centerX() * mOutputSize.width), Math.round(progress.getRectPosition().centerY() * mOutputSize.height)));
        singlePointRotate.setRotate(-progress.getRotate());
        // The interpolated tag scale becomes the sticker's disf, the same value keyframeText
        // stored.
        singlePointRotate.setDisf(((AnimationTagInfo) progress.getTAG()).getScale());
    }
}
