/*
 * Builds its screen in code: a frame that holds the image preview with a crop box over it, above a
 * bar of rotate, mirror and done buttons. The chosen area lives in mCrop as fractions of the
 * source frame, independent of turn and mirror. toPreview maps those fractions into the turned,
 * mirrored picture, and readCrop maps the box back. Each button first calls readCrop so a drag in
 * the box is kept, then changes the media's angle or flip and redraws through updatePreview, which
 * also runs when the frame's size changes.
 */
package com.pelvovik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alvaza.models.FlipType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.pelvovik.R;
import com.pelvovik.crop.CropView;
import com.pelvovik.utils.Utils;

import java.util.ArrayList;

/**
 * Turns (90° steps), mirrors and crops the first clip of a scene: the crop box over the preview
 * sets the area of the frame kept, its clip rect. Done answers the scene under
 * {@link EditActivity#INTENT_EXTRA_SCENE}. The preview shows images; videos are edited blind.
 */
public class CropRotateMirrorActivity extends BaseActivity {

    private static final String EXTRA_SCENE = "extra_scene";

    private Scene mScene;
    private MediaObject mMedia;
    private ImageView mPreview;
    private CropView mCropView;
    /**
     * The area kept, as fractions of the unturned, unmirrored frame.
     */
    private final RectF mCrop = new RectF(0, 0, 1, 1);

    /**
     * context must be an Activity for the cast to hold; the edited scene comes back to it under
     * requestCode.
     */
    public static void onCropEdit(Context context, Scene scene, int requestCode) {
        Intent intent = new Intent(context, CropRotateMirrorActivity.class);
        intent.putExtra(EXTRA_SCENE, scene);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScene = getIntent().getParcelableExtra(EXTRA_SCENE);
        // With no scene or no media there is nothing to edit, so the screen closes without setting
        // a result.
        if (mScene == null || mScene.getAllMedia().isEmpty()) {
            finish();
            return;
        }
        mMedia = mScene.getAllMedia().get(0);
        RectF clip = mMedia.getClipRectF();
        // An empty clip rect leaves the whole frame; otherwise pixels become fractions, e.g. a
        // clip left edge of 480 on media 1920 wide gives 0.25.
        if (!clip.isEmpty())
            mCrop.set(clip.left / mMedia.getWidth(), clip.top / mMedia.getHeight(),
                    clip.right / mMedia.getWidth(), clip.bottom / mMedia.getHeight());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mPreview = new ImageView(this);
        mPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only an image is decoded; for a video the preview stays blank, while the crop box still
        // works on the same fractions.
        if (Utils.isImage(mMedia))
            mPreview.setImageBitmap(BitmapFactory.decodeFile(mMedia.getMediaPath()));
        FrameLayout frame = new FrameLayout(this);
        frame.addView(mPreview);
        mCropView = new CropView(this);
        frame.addView(mCropView);
        frame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The preview math needs the frame's laid-out size, so it reruns whenever width or
                // height changes and skips layouts at the same size.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)
                    updatePreview();
            }
        });
        root.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        bar.addView(button(R.string.crop_rotate, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readCrop();
                // Steps the angle by 90 and wraps 270 back to 0.
                mMedia.setAngle((mMedia.getAngle() + 90) % 360);
                updatePreview();
            }
        }));
        bar.addView(button(R.string.crop_mirror, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readCrop();
                FlipType flip = mMedia.getFlipType();
                // Toggles the horizontal mirror only; a vertical flip is replaced by a horizontal
                // one.
                mMedia.setFlipType(flip == FlipType.FLIP_TYPE_HORIZONTAL ? FlipType.FLIP_TYPE_NONE
                        : FlipType.FLIP_TYPE_HORIZONTAL);
                updatePreview();
            }
        }));
        bar.addView(button(R.string.crop_done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readCrop();
                // Back to media pixels: on media 1920 by 1080, fractions 0.25 to 0.75 across give
                // a clip from 480 to 1440.
                mMedia.setClipRectF(new RectF(mCrop.left * mMedia.getWidth(), mCrop.top * mMedia.getHeight(),
                        mCrop.right * mMedia.getWidth(), mCrop.bottom * mMedia.getHeight()));
                ArrayList<Scene> scenes = new ArrayList<>();
                scenes.add(mScene);
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, scenes));
                finish();
            }
        }));
        root.addView(bar);
        setContentView(root);
    }

    private Button button(int textId, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(textId);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * The preview turned and mirrored as the clip, fitted to its frame, and the crop box over it.
     */
    private void updatePreview() {
        View frame = (View) mPreview.getParent();
        boolean turned = mMedia.getAngle() % 180 != 0;
        RectF image = fit(frame, mMedia.getWidth(), mMedia.getHeight());
        // A turn of 90 or 270 swaps width and height on screen, so shown is fitted with them
        // swapped, while image stays where the picture sits in the unturned view.
        RectF shown = turned ? fit(frame, mMedia.getHeight(), mMedia.getWidth()) : image;
        // Rotation does not rescale, so the turned picture is scaled to fill shown: in a 1000 by
        // 500 frame, media 1920 by 1080 gives image 889 by 500 and shown 281 by 500, so scale is
        // 281 / 500, about 0.56.
        float scale = turned ? shown.width() / Math.max(1, image.height()) : 1;
        mPreview.setRotation(mMedia.getAngle());
        mPreview.setScaleX((mMedia.getFlipType() == FlipType.FLIP_TYPE_HORIZONTAL ? -1 : 1) * scale);
        mPreview.setScaleY((mMedia.getFlipType() == FlipType.FLIP_TYPE_VERTICAL ? -1 : 1) * scale);
        RectF crop = new RectF(mCrop);
        toPreview().mapRect(crop);
        // The crop box covers the picture as shown, its parent.
        int width = (int) shown.width(), height = (int) shown.height();
        // The crop view takes exactly the shown picture's size and is centred like it, so its
        // pixels map linearly to the fractions.
        mCropView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        mCropView.initialize(new RectF(crop.left * width, crop.top * height, crop.right * width, crop.bottom * height),
                new RectF(0, 0, width, height), 0);
    }

    /**
     * Where a picture of w x h shows, centred and whole, in frame.
     */
    private static RectF fit(View frame, float w, float h) {
        // Max(1, ...) keeps a zero size from dividing by zero; the smaller ratio wins, e.g. 1920
        // by 1080 in 1000 by 500 takes 0.463, bound by height.
        float scale = Math.min(frame.getWidth() / Math.max(1, w), frame.getHeight() / Math.max(1, h));
        float left = (frame.getWidth() - w * scale) / 2;
        float top = (frame.getHeight() - h * scale) / 2;
        return new RectF(left, top, left + w * scale, top + h * scale);
    }

    /**
     * Maps fractions of the frame to fractions of the preview: mirrored, then turned, as the view.
     */
    private Matrix toPreview() {
        Matrix matrix = new Matrix();
        matrix.setScale(mMedia.getFlipType() == FlipType.FLIP_TYPE_HORIZONTAL ? -1 : 1,
                mMedia.getFlipType() == FlipType.FLIP_TYPE_VERTICAL ? -1 : 1, 0.5f, 0.5f);
        // Turning about the centre maps the unit square onto itself for every step of 90, so the
        // result stays within 0 to 1.
        matrix.postRotate(mMedia.getAngle(), 0.5f, 0.5f);
        return matrix;
    }

    /**
     * The crop box, back in fractions of the frame.
     */
    private void readCrop() {
        Matrix matrix = new Matrix();
        // A scale of plus or minus 1 and a rotation always have an inverse, so this call succeeds.
        toPreview().invert(matrix);
        RectF crop = mCropView.getCropF();
        matrix.mapRect(crop);
        mCrop.set(crop);
    }
}
