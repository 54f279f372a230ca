/*
 * Turns typed text into a picture clip. editTextPic starts this screen with any earlier text.
 * onCreate builds a vertical layout with an edit box and a done button. onDone renders the text
 * and answers the caller. Text that is blank after trimming, or a missing temp path, cancels.
 * Otherwise the saved PNG becomes the only media of a single scene, and its VideoOb tag keeps the
 * typed text.
 */
package com.pelvovik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.pelvovik.R;
import com.pelvovik.model.VideoOb;
import com.pelvovik.utils.BitmapUtils;
import com.pelvovik.utils.PathUtils;

import java.util.ArrayList;

/**
 * Makes a text picture: the text typed here is drawn centred, white on black, into a 1280×720 PNG
 * in the temp folder, answered as a one-clip scene under {@link EditActivity#INTENT_EXTRA_SCENE}.
 * The clip's tag marks it as a text picture carrying the text.
 */
public class ExtPhotoActivity extends BaseActivity {

    /**
     * Key that carries the earlier text from editTextPic to onCreate.
     */
    private static final String EXTRA_TEXT = "extra_text";
    /**
     * The canvas is a fixed 1280×720 whatever the text length, and lines wrap within 1280 - 160 =
     * 1120 px.
     */
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;

    private EditText mEtText;

    /**
     * Edits the text picture whose text is extpic.
     */
    public static void editTextPic(Context context, String extpic, int requestCode) {
        // The context is cast to Activity when this intent is started for a result, so a caller
        // that is not an Activity fails with a ClassCastException.
        Intent intent = new Intent(context, ExtPhotoActivity.class);
        intent.putExtra(EXTRA_TEXT, extpic);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mEtText = new EditText(this);
        // With no extra, getStringExtra gives null and the box starts empty.
        mEtText.setText(getIntent().getStringExtra(EXTRA_TEXT));
        root.addView(mEtText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button done = new Button(this);
        done.setText(R.string.crop_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        root.addView(done);
        setContentView(root);
    }

    private void onDone() {
        String text = mEtText.getText().toString();
        String path = PathUtils.getTempFileNameForSdcard("temp_text_", "png");
        // Trimming makes whitespace-only text count as empty, so no blank picture is produced.
        if (TextUtils.isEmpty(text.trim()) || path == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(72);
        // A wrap width of 1120 leaves 80 px on each side, matching the x offset below; line
        // spacing is a multiplier of 1 with no extra space.
        StaticLayout layout = new StaticLayout(text, paint, WIDTH - 160, Layout.Alignment.ALIGN_CENTER,
                1f, 0f, false);
        // Centres vertically: a 200 px tall layout starts at (720 - 200) / 2 = 260. Text taller
        // than 720 px gets offset 0, starts at the top and is cut off at the bottom.
        canvas.translate(80, Math.max(0, (HEIGHT - layout.getHeight()) / 2f));
        layout.draw(canvas);
        BitmapUtils.saveBitmapToFile(bitmap, path, true);
        // The pixels are already written to the file, so the bitmap's memory is released before
        // the clip is built.
        bitmap.recycle();
        try {
            MediaObject media = new MediaObject(path);
            VideoOb videoOb = VideoOb.createVideoOb(path);
            // The typed text rides along in the clip's tag, so the clip carries the words as well
            // as the rendered image.
            videoOb.setExtpic(text);
            media.setTag(videoOb);
            Scene scene = new Scene();
            scene.addMedia(media);
            ArrayList<Scene> scenes = new ArrayList<>();
            scenes.add(scene);
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, scenes));
        } catch (InvalidArgumentException e) {
            // The picture file exists, but if MediaObject refuses the path the caller gets a
            // cancel instead of a scene.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
