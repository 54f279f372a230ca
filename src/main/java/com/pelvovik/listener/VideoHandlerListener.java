/*
 * Contract between editing screens and the host that owns the preview. The host exposes the
 * VirtualVideoView, the VirtualVideo, the container layout and the scene list. It receives
 * requests to apply effects, transitions, speed, freeze and filter changes, to refresh, and to
 * seek, play or pause. Preview position updates reach PreviewPositionListener instances added
 * through registerPositionListener, and unregisterPositionListener removes them.
 */
package com.pelvovik.listener;

import android.widget.FrameLayout;

import com.pelvovik.handler.edit.EditDataHandler;
import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.Scene;
import com.alvaza.models.Transition;

import java.util.ArrayList;
import java.util.List;

public interface VideoHandlerListener {

    FrameLayout getContainer();

    void onAnim(int animRes);

    void onTextAnimPreview(int type, int textId, int animId);

    void onChangeEffectFilter();

    boolean onFreeze(EffectInfo info, String TAG,boolean change);

    void onKadian();

    void onRefresh(boolean isUpdatePreview);

    void onSeekTo(int id, boolean isUpdatePIP);

    void onEffect(EffectInfo info, String TAG, int configureIndex);

    VirtualVideoView getEditor();

    VirtualVideo getEditorVideo();

    void onTransition(ArrayList<Transition> arrayList);

    void onSpeed(boolean isAdjust,boolean isOriginal);

    void onOriginalMixFactor();

    void onVideoStart();

    void onVideoPause();

    int getCurrentIndex();

    void onSure(boolean isRefresh);

    boolean isPreview();

    EditDataHandler getParamHandler();

    boolean isCanAdd(int pos);

    Scene getCurrenScene();

    int getCurrentPosition();

    void registerPositionListener(PreviewPositionListener listener);

    void unregisterPositionListener(PreviewPositionListener listener);

    int getDuration();

    int getSceneNum();

    List<Scene> getSceneList();


}
