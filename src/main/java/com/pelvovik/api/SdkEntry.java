package com.pelvovik.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.alvaza.VirtualVideo;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.pelvovik.activity.EditActivity;
import com.pelvovik.activity.SelectMediaActivity;
import com.pelvovik.callback.ISdkCallBack;
import com.pelvovik.database.DraftData;
import com.pelvovik.manager.UIConfiguration;
import com.pelvovik.model.ShortVideoInfoImp;
import com.pelvovik.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the editor SDK for the host app: set-up, configuration, drafts and the editor
 * screens.
 */
public class SdkEntry {

    private static final String TAG = "SdkEntry";

    private static boolean sInitialized;
    private static boolean sDebugLog;
    private static Context sContext;
    private static String sRootPath;
    private static String sAppKey;
    private static String sLicenseKey;
    private static String sAppSecret;
    private static String sTencentAppId;
    private static String sTencentSecretId;
    private static String sTencentSecretKey;
    private static SdkService sSdkService;

    /**
     * Stores the host's set-up. The keys are kept as given.
     *
     * @param rootPath folder for the SDK's files (PathUtils)
     * @param callBack receives the requests the host handles itself
     */
    public static void initialize(Context context, String rootPath, String appKey, String licenseKey,
                                  String appSecret, ISdkCallBack callBack) {
        sContext = context.getApplicationContext();
        sRootPath = rootPath;
        sAppKey = appKey;
        sLicenseKey = licenseKey;
        sAppSecret = appSecret;
        if (!TextUtils.isEmpty(rootPath)) {
            new File(rootPath).mkdirs();
        }
        PathUtils.initialize(rootPath);
        SdkEntryHandler.getInstance().setCallBack(callBack);
        DraftData.getInstance().initilize(sContext);
        if (sSdkService == null) {
            sSdkService = new SdkService();
        }
        sInitialized = true;
        if (sDebugLog) {
            Log.d(TAG, "initialize: " + rootPath);
        }
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void enableDebugLog(boolean enable) {
        sDebugLog = enable;
    }

    /**
     * Tencent cloud keys, kept as given.
     */
    public static void setTencentKey(String appId, String secretId, String secretKey) {
        sTencentAppId = appId;
        sTencentSecretId = secretId;
        sTencentSecretKey = secretKey;
    }

    /**
     * @return null before initialize
     */
    public static SdkService getSdkService() {
        return sSdkService;
    }

    /**
     * Opens the media picker, whose choice goes on to the editor; the result comes back under
     * requestCode. With useCustomAlbum the host's own album is asked instead.
     */
    public static void selectMediaNew(Activity activity, int requestCode) {
        if (sSdkService != null && sSdkService.getUIConfig().useCustomAlbum) {
            SdkEntryHandler.getInstance().onSelectVideo(activity);
            return;
        }
        UIConfiguration config = sSdkService != null ? sSdkService.getUIConfig() : new UIConfiguration.Builder().get();
        SelectMediaActivity.editMedia(activity, config.albumSupportFormatType, config.mediaCountLimit, requestCode);
    }

    /**
     * Opens the editor with the media files at paths; the result comes back under requestCode.
     */
    public static void editMedia(Context context, ArrayList<String> paths, int requestCode)
            throws InvalidArgumentException {
        if (paths == null || paths.isEmpty()) {
            Log.w(TAG, "editMedia: no media");
            return;
        }
        ArrayList<Scene> scenes = new ArrayList<>();
        for (String path : paths) {
            scenes.add(VirtualVideo.createScene().addMedia(new MediaObject(context, path)));
        }
        Intent intent = new Intent(context, EditActivity.class);
        intent.putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, scenes);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the editor on a stored draft with uiConfig; the result comes back under requestCode.
     *
     * @throws InvalidArgumentException when the draft can't be opened: it is gone, has no scenes
     *                                  or a file of its media is missing
     */
    public static void onEditDraft(Context context, IShortVideoInfo info, UIConfiguration uiConfig,
                                   int requestCode) throws InvalidArgumentException {
        DraftData.getInstance().initilize(context);
        ShortVideoInfoImp draft = info == null ? null : DraftData.getInstance().queryOne(info.getId());
        if (draft == null || draft.getSceneList().isEmpty()) {
            throw new InvalidArgumentException("onEditDraft: no such draft, or it has no scenes");
        }
        for (Scene scene : draft.getSceneList()) {
            for (MediaObject media : scene.getAllMedia()) {
                if (!new File(media.getMediaPath()).exists()) {
                    throw new InvalidArgumentException("onEditDraft: missing " + media.getMediaPath());
                }
            }
        }
        if (sSdkService != null) {
            sSdkService.initConfiguration(null, uiConfig);
        }
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(EditActivity.INTENT_EXTRA_SHORT_ID, draft.getId());
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Plays a video in the system's video player.
     */
    public static void playVideo(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getVideoUri(context, path), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "playVideo: no player for " + path, e);
        } catch (RuntimeException e) {
            // A file:// Uri may not leave the app on Android 7 and later.
            Log.e(TAG, "playVideo: " + path, e);
        }
    }

    /**
     * A gallery video's content Uri, so the player may read it; other paths as file or parsed Uri.
     */
    public static Uri getVideoUri(Context context, String path) {
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(collection,
                    new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + " = ?",
                    new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "getVideoUri: " + path, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * Stored drafts, newest first.
     */
    public static List<IShortVideoInfo> getDraftList(Context context) {
        DraftData.getInstance().initilize(context);
        return new ArrayList<IShortVideoInfo>(DraftData.getInstance().queryAll());
    }

    /**
     * @return true when the draft was stored and is now removed
     */
    public static boolean deleteDraft(Context context, IShortVideoInfo info) {
        if (info == null) {
            return false;
        }
        DraftData.getInstance().initilize(context);
        return DraftData.getInstance().delete(info.getId());
    }

    /**
     * The newest stored draft, or null when there is none.
     */
    public static IShortVideoInfo getShortVideoInfo(Context context) {
        DraftData.getInstance().initilize(context);
        ArrayList<ShortVideoInfoImp> list = DraftData.getInstance().queryAll();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Releases what the SDK holds open (the draft database); the set-up stays.
     */
    public static void onExitApp(Context context) {
        DraftData.getInstance().close();
    }
}
