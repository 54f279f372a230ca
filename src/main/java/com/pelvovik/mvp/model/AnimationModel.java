package com.pelvovik.mvp.model;

import android.content.Context;
import android.graphics.RectF;

import com.alvaza.models.AnimationObject;
import com.alvaza.models.MediaObject;
import com.pelvovik.R;
import com.pelvovik.model.AnimInfo;
import com.pelvovik.model.MediaAnimParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The clip animations: zoom in, zoom out, slide in from the left / right and a turn. Each is a
 * list of key frames whose times are fractions of the animation and whose rects are fractions of
 * the preview; bindAnim lays one on a clip for a given duration (s).
 */
public class AnimationModel {

    private final Context mContext;
    private final List<AnimInfo> mInfos = new ArrayList<>();

    public AnimationModel(Context context) {
        mContext = context;
    }

    public void init() {
        mInfos.clear();
        mInfos.add(create(R.string.anim_zoom_in, new RectF(0.25f, 0.25f, 0.75f, 0.75f), 0,
                new RectF(0, 0, 1, 1), 0));
        mInfos.add(create(R.string.anim_zoom_out, new RectF(-0.25f, -0.25f, 1.25f, 1.25f), 0,
                new RectF(0, 0, 1, 1), 0));
        mInfos.add(create(R.string.anim_slide_left, new RectF(-1, 0, 0, 1), 0,
                new RectF(0, 0, 1, 1), 0));
        mInfos.add(create(R.string.anim_slide_right, new RectF(1, 0, 2, 1), 0,
                new RectF(0, 0, 1, 1), 0));
        mInfos.add(create(R.string.anim_rotate, new RectF(0.25f, 0.25f, 0.75f, 0.75f), -180,
                new RectF(0, 0, 1, 1), 0));
    }

    private AnimInfo create(int nameId, RectF from, float fromAngle, RectF to, float toAngle) {
        AnimInfo info = new AnimInfo(mContext.getString(nameId), null, null);
        List<AnimationObject> list = new ArrayList<>();
        list.add(new AnimationObject(0).setRectPosition(from).setRotate(fromAngle));
        list.add(new AnimationObject(1).setRectPosition(to).setRotate(toAngle));
        info.setList(list);
        info.setDownloaded(true);
        return info;
    }

    public List<AnimInfo> getInfos() {
        return mInfos;
    }

    /**
     * Lays the animation on the clip: key frame times scaled to the duration; rects stay fractions
     * of the preview (width x height), as the engine places them.
     */
    public void bindAnim(AnimInfo info, MediaObject mediaObject, MediaAnimParam param, float duration,
                         int width, int height) {
        List<AnimationObject> list = new ArrayList<>();
        for (AnimationObject frame : info.getList()) {
            list.add(new AnimationObject(frame.getAtTime() * duration).setRectPosition(frame.getRectPosition())
                    .setRotate(frame.getRotate()).setTAG(param));
        }
        mediaObject.setAnimationList(list);
    }
}
