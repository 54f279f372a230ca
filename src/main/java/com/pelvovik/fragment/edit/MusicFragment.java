/*
 * Adds a background music track from a file the user picks, and mirrors the clips' mute state in a
 * check box. The add button pauses playback and opens the system content picker. onActivityResult
 * then copies the chosen content into a temp file and reads its length. It adds a SoundInfo that
 * starts at 0 and ends at the file's end or at the video's end less the trailer set through init,
 * whichever comes first. Failures in copying, in measuring, or a length of zero or less, return
 * without adding anything. setOriginalMix keeps the check box in sync and detaches the listener
 * while setting it, so only user taps reach onMute.
 */
package com.pelvovik.fragment.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvaza.utils.Log;
import com.pelvovik.R;
import com.pelvovik.handler.edit.EditMenuHandler;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.manager.UIConfiguration;
import com.pelvovik.model.SoundInfo;
import com.pelvovik.utils.PathUtils;
import com.pelvovik.utils.Utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Background music: a music file picked under request 603 is copied into the temp folder and laid
 * from the start of the video to its end (less the trailer), or to the file's end if sooner. The
 * check box keeps or mutes the clips' original sound.
 */
public class MusicFragment extends BaseFragment {

    /**
     * Hides the inherited TAG field with a fixed string for this class's log calls.
     */
    private static final String TAG = "MusicFragment";

    private VideoHandlerListener mListener;
    private boolean mShowNew;
    /**
     * Seconds, as passed to init; 0 until init is called.
     */
    private float mTrailerDuration;
    private String mMusicUrl;
    private String mTypeUrl;
    private String mSoundUrl;
    private boolean mCanCloud;
    private UIConfiguration.CloudAuthorizationInfo mAuthorizationInfo;
    private CheckBox mCbOriginal;

    public MusicFragment() {
    }

    public static MusicFragment newInstance() {
        return new MusicFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    /**
     * @param trailerDuration the trailer's length, s; music stops before it
     */
    public void init(boolean showNew, float trailerDuration, String musicUrl, String typeUrl, String soundUrl,
                     boolean canCloud, UIConfiguration.CloudAuthorizationInfo authorizationInfo) {
        mShowNew = showNew;
        mTrailerDuration = trailerDuration;
        mMusicUrl = musicUrl;
        mTypeUrl = typeUrl;
        mSoundUrl = soundUrl;
        mCanCloud = canCloud;
        mAuthorizationInfo = authorizationInfo;
    }

    /**
     * Shows whether the original sound is muted.
     */
    public void setOriginalMix(boolean mute) {
        if (mCbOriginal != null) {
            mCbOriginal.setOnCheckedChangeListener(null);
            mCbOriginal.setChecked(!mute);
            mCbOriginal.setOnCheckedChangeListener(mOnOriginalChanged);
        }
    }

    private final CompoundButton.OnCheckedChangeListener mOnOriginalChanged = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked means the original sound is kept. A tap that makes the box equal the mute
            // flag is therefore a real change: checking while muted, or unchecking while not
            // muted, calls onMute, and any other tap does nothing.
            if (isChecked == mListener.getParamHandler().isMute() && mContext instanceof EditMenuHandler.OnMenuHandleListener)
                ((EditMenuHandler.OnMenuHandleListener) mContext).onMute();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_music, container, false);
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_music);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        $(R.id.btn_add_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onVideoPause();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("audio/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                ((Activity) mContext).startActivityForResult(intent, 603);
            }
        });
        mCbOriginal = $(R.id.cb_original);
        // Called after mCbOriginal exists, from the current mute flag. Calls made before
        // onCreateView do nothing.
        setOriginalMix(mListener.getParamHandler().isMute());
        return mRoot;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 603 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return;
        Uri uri = data.getData();
        String name = displayName(uri);
        // The temp file keeps the picked file's extension, or mp3 when there is none.
        String path = PathUtils.getTempFileNameForSdcard("temp_music_", extension(name));
        if (!copy(uri, path))
            return;
        int fileDuration = duration(path);
        if (fileDuration <= 0) {
            Log.e(TAG, "onActivityResult: no duration for " + name);
            return;
        }
        // With a 60000 ms video and a 3 s trailer, the music may run to 57000 ms; a 45000 ms file
        // then ends at 45000.
        int videoEnd = mListener.getDuration() - Utils.s2ms(mTrailerDuration);
        int end = Math.min(videoEnd, fileDuration);
        // A value of zero or less means the trailer covers the whole video, leaving no room for
        // music.
        if (end <= 0)
            return;
        SoundInfo soundInfo = new SoundInfo();
        soundInfo.setId(Utils.getRandomId());
        soundInfo.setName(name);
        soundInfo.setPath(path);
        // The timeline and trim ranges are both 0 to end, so the file plays from its beginning.
        soundInfo.setStart(0);
        soundInfo.setEnd(end);
        soundInfo.setTrimStart(0);
        soundInfo.setTrimEnd(end);
        mListener.getParamHandler().addMusic(soundInfo, true);
        mListener.onRefresh(false);
    }

    private String displayName(Uri uri) {
        Cursor cursor = mContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null)
                    return cursor.getString(0);
            } finally {
                cursor.close();
            }
        }
        // The fallback when the provider gives no display name. It may be null, which extension
        // treats as a name without an extension.
        return uri.getLastPathSegment();
    }

    private static String extension(String name) {
        int dot = name != null ? name.lastIndexOf('.') : -1;
        // song.m4a gives m4a. A name that ends in a dot, has no dot, or is null gives mp3.
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1) : "mp3";
    }

    private boolean copy(Uri uri, String path) {
        try {
            InputStream in = mContext.getContentResolver().openInputStream(uri);
            if (in == null)
                return false;
            OutputStream out = null;
            try {
                out = new FileOutputStream(path);
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which stops the loop.
                while ((n = in.read(buffer)) > 0)
                    out.write(buffer, 0, n);
            } finally {
                // Both streams are closed even when a read or write throws. The IOException then
                // reaches the catch below and the method returns false.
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

    /**
     * @return the file's length, ms, or 0
     */
    private static int duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a string of milliseconds. A value that does not parse
            // throws NumberFormatException, which is caught as a RuntimeException and reported as
            // 0.
            return value != null ? Integer.parseInt(value) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // release has its own try, so an exception from it cannot replace the value being
                // returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public int onBackPressed() {
        mListener.onSure(false);
        return -1;
    }
}
