package com.pelvovik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alvaza.models.FlipType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.pelvovik.R;
import com.pelvovik.utils.Utils;

import java.util.ArrayList;

/**
 * Turns (90° steps) and mirrors the first clip of a scene; Done answers the scene under
 * {@link EditActivity#INTENT_EXTRA_SCENE}. The preview shows images; videos are edited blind.
 */
public class CropRotateMirrorActivity extends BaseActivity {

    private static final String EXTRA_SCENE = "extra_scene";

    private Scene mScene;
    private MediaObject mMedia;
    private ImageView mPreview;

    public static void onCropEdit(Context context, Scene scene, int requestCode) {
        Intent intent = new Intent(context, CropRotateMirrorActivity.class);
        intent.putExtra(EXTRA_SCENE, scene);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScene = getIntent().getParcelableExtra(EXTRA_SCENE);
        if (mScene == null || mScene.getAllMedia().isEmpty()) {
            finish();
            return;
        }
        mMedia = mScene.getAllMedia().get(0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mPreview = new ImageView(this);
        mPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (Utils.isImage(mMedia))
            mPreview.setImageBitmap(BitmapFactory.decodeFile(mMedia.getMediaPath()));
        root.addView(mPreview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        bar.addView(button(R.string.crop_rotate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMedia.setAngle((mMedia.getAngle() + 90) % 360);
                updatePreview();
            }
        }));
        bar.addView(button(R.string.crop_mirror, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlipType flip = mMedia.getFlipType();
                mMedia.setFlipType(flip == FlipType.FLIP_TYPE_HORIZONTAL ? FlipType.FLIP_TYPE_NONE
                        : FlipType.FLIP_TYPE_HORIZONTAL);
                updatePreview();
            }
        }));
        bar.addView(button(R.string.crop_done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Scene> scenes = new ArrayList<>();
                scenes.add(mScene);
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, scenes));
                finish();
            }
        }));
        root.addView(bar);
        setContentView(root);
        updatePreview();
    }

    private Button button(int textId, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(textId);
        button.setOnClickListener(listener);
        return button;
    }

    private void updatePreview() {
        mPreview.setRotation(mMedia.getAngle());
        mPreview.setScaleX(mMedia.getFlipType() == FlipType.FLIP_TYPE_HORIZONTAL ? -1 : 1);
    }
}
