/*
 * Wraps the system document picker for media. The static starters put a type, a multiple-choice
 * flag and, for editMedia, an edit flag in the intent; the flag is true unless exactly one item is
 * wanted. onCreate turns the type into MIME filters and launches ACTION_OPEN_DOCUMENT once.
 * onActivityResult collects the picked URIs and copies each to a temp file whose extension comes
 * from the display name. Each copy is wrapped in a MediaObject inside its own Scene. Then the
 * screen cancels when none succeeded, forwards the scenes to EditActivity in edit mode, or returns
 * them. Picks that fail to copy or that MediaObject rejects are skipped, so fewer scenes than
 * picks can come back.
 */
package com.pelvovik.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.pelvovik.utils.AutoSelect;
import com.pelvovik.utils.PathUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks media with the system document picker, copies each pick into the temp folder and
 * answers one scene per file under {@link EditActivity#INTENT_EXTRA_SCENE}, or opens the editor on
 * them (editMedia).
 * Type 0 takes videos and images, 1 videos, 2 images.
 */
public class SelectMediaActivity extends BaseActivity {

    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_MULTIPLE = "extra_multiple";
    private static final String EXTRA_EDIT = "extra_edit";
    /**
     * The picker's request code; onActivityResult ignores every other result.
     */
    private static final int REQUEST_PICK = 1;

    /**
     * @param maxCount how many the caller takes, -1 for any number
     */
    public static void addMedia(Context context, int type, int maxCount, int requestCode) {
        // Only maxCount 1 means a single pick; any other value, -1 included, lets the picker
        // return several.
        start(context, type, maxCount != 1, requestCode);
    }

    public static void replaceMedia(Context context, int type, boolean multiple, int requestCode) {
        start(context, type, multiple, requestCode);
    }

    /**
     * Picks one video whose sound track is to be used.
     */
    public static void extractMusic(Context context, int requestCode) {
        // Type 1 restricts the picker to videos, with a single pick.
        start(context, 1, false, requestCode);
    }

    /**
     * Picks media as addMedia does and opens the editor on them; the editor's result reaches the
     * caller under requestCode, also when the caller closed meanwhile.
     */
    public static void editMedia(Activity activity, int type, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, SelectMediaActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // Same rule as addMedia: multiple unless maxCount is exactly 1.
        intent.putExtra(EXTRA_MULTIPLE, maxCount != 1);
        intent.putExtra(EXTRA_EDIT, true);
        // Starting this screen for a result is what lets FLAG_ACTIVITY_FORWARD_RESULT later hand
        // the editor's answer back to activity.
        activity.startActivityForResult(intent, requestCode);
    }

    private static void start(Context context, int type, boolean multiple, int requestCode) {
        Intent intent = new Intent(context, SelectMediaActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_MULTIPLE, multiple);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the picker launched earlier is still pending and its result still
        // arrives in onActivityResult; launching again would open a second picker.
        if (savedInstanceState != null)
            return;
        // A missing type defaults to 0, videos and images.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (type == 1) {
            intent.setType("video/*");
        } else if (type == 2) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK)
            return;
        ArrayList<Uri> uris = new ArrayList<>();
        // A cancelled or empty pick leaves uris empty, which leads to RESULT_CANCELED below.
        if (resultCode == RESULT_OK && data != null) {
            // Several picks come in ClipData, a single one may come only in getData; when ClipData
            // is present, getData is not looked at.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++)
                    uris.add(clipData.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<Scene> scenes = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            String name = displayName(uri);
            // The index keeps the copies apart when they are made within one millisecond.
            String path = PathUtils.getTempFileNameForSdcard("temp_media_" + i + "_", extension(name));
            // A pick that cannot get a temp path or cannot be copied is skipped and produces no
            // scene.
            if (path == null || !copy(uri, path))
                continue;
            try {
                Scene scene = new Scene();
                // The copy, not the content URI, is what the scene refers to; a rejected file is
                // logged and skipped.
                scene.addMedia(new MediaObject(this, path));
                scenes.add(scene);
            } catch (InvalidArgumentException e) {
                Log.e(TAG, "onActivityResult: " + name + ": " + e.getMessage());
            }
        }
        if (scenes.isEmpty()) {
            // No editor opens: what the host asked it to open first goes with the pick.
            if (getIntent().getBooleanExtra(EXTRA_EDIT, false))
                AutoSelect.set(null, null, null);
            // An empty pick list cancels in every mode, even when the editor was asked for.
            setResult(RESULT_CANCELED);
        } else if (getIntent().getBooleanExtra(EXTRA_EDIT, false)) {
            // The editor answers this picker's caller in its place.
            startActivity(new Intent(this, EditActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    .putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, scenes));
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, scenes));
        }
        // Finishing in every branch removes the picker screen; in edit mode the editor has already
        // been started in its place.
        finish();
    }

    private String displayName(Uri uri) {
        // Asks the provider for the file's display name, which supplies the extension for the
        // copy.
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null);
        if (cursor != null) {
            try {
                // Only a first row with a non-null name is used; otherwise the name falls back
                // below.
                if (cursor.moveToFirst() && cursor.getString(0) != null)
                    return cursor.getString(0);
            } finally {
                cursor.close();
            }
        }
        // getLastPathSegment can be null, which extension treats as having no extension.
        return uri.getLastPathSegment();
    }

    private static String extension(String name) {
        int dot = name != null ? name.lastIndexOf('.') : -1;
        // "clip.mov" gives "mov"; "photo." (dot last), "noext" or a null name give "mp4";
        // ".hidden" gives "hidden".
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1) : "mp4";
    }

    /**
     * Returns true only when the whole stream was written to path; any IOException gives false.
     */
    private boolean copy(Uri uri, String path) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            // The resolver can return no stream; that counts as a failed copy.
            if (in == null)
                return false;
            OutputStream out = null;
            try {
                out = new FileOutputStream(path);
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the loop; with a non-empty buffer
                // it never returns 0 before then.
                while ((n = in.read(buffer)) > 0)
                    out.write(buffer, 0, n);
            } finally {
                // Both streams close whether the copy finished or threw, and the exception still
                // reaches the catch below.
                in.close();
                if (out != null)
                    out.close();
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copy: " + e);
            return false;
        }
    }
}
