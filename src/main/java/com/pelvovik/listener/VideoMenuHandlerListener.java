/*
 * Callbacks from edit menus to the editor that hosts them. They cover menu loading and level
 * switching, adding stickers, effects, filters, doodles, adjustments, keyframes, freezes, text,
 * PIP and media, and transitions with a duration. They also cover PIP selection and deletion,
 * reset, release, activity results, and back handling, where onBack returns an int.
 */
package com.pelvovik.listener;

import android.content.Intent;

import com.pelvovik.fragment.edit.EditMenuFragment;
import com.alvaza.models.Transition;

public interface VideoMenuHandlerListener {

    void loadMenu(boolean isHint);

    void onEditText(boolean word);

    void switchScene();

    void addSticker();

    void pauseAudio();

    void onBackPressed();

    void addEffect();

    void addFilter();

    void addDoodle();

    void addAdjust();

    void addKeyframe();

    void addFreeze();

    void transition(float duration, Transition info);

    void addText();

    void addPIP();

    void onMute();

    void onReset();

    void release();

    void onSelectPIP(int id);

    void onLevelMenu(int menuType);

    void onDeletePIP();

    EditMenuFragment getMenuFragment();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onAddMedia();

    void onLevelMenu(int menuType, int level);

    int onBack();
}
