/*
 * Starts the media selection screen, hosted by BetterBaseActivity showing SelectMediaFragment,
 * either with caller options or for a given edit feature. The open/launch pairs for canvas, crop
 * and intercept all go through buildIntent and request code 1, so the result reaches the caller's
 * onActivityResult under that code. pickMedia instead uses the options' type as its request code.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solnero.lansongfunc.common.base.BetterBaseActivity;
import com.solnero.lansongfunc.ls.func.EditFeature;
import com.solnero.lansongfunc.media.MediaOptions;
import com.solnero.lansongfunc.media.ui.SelectMediaFragment;

public class MediaPicker {

    public static void openCanvas(Activity context) {
        launchCanvas(context, null);
    }

    public static void launchCanvas(Activity context, Bundle extra) {
        Intent intent = buildIntent(context, EditFeature.CANVAS, extra);
        context.startActivityForResult(intent, 1);
    }

    public static void openCrop(Activity context) {
        launchCrop(context, null);
    }

    public static void launchCrop(Activity context, Bundle extra) {
        Intent intent = buildIntent(context, EditFeature.CROP, extra);
        context.startActivityForResult(intent, 1);
    }

    public static void openIntercept(Activity context) {
        launchIntercept(context, null);
    }

    public static void launchIntercept(Activity context, Bundle extra) {
        Intent intent = buildIntent(context, EditFeature.INTERCEPT, extra);
        context.startActivityForResult(intent, 1);
    }

    /**
     * 打开媒体文件选择界面
     */
    public static void pickMedia(Activity context, MediaOptions options) {
        Intent intent = new Intent(context, BetterBaseActivity.class);
        intent.putExtra("options", options);
        intent.putExtra("KEY_FRAGMENT_NAME", SelectMediaFragment.class.getName());
        context.startActivityForResult(intent, options.getType());
    }

    /**
     * Feature launches select a single item of type 100 shown in one column. The caller's bundle,
     * or a new one when null, gets the caller's class name under "sdk_where" before it is
     * attached, so a bundle passed in is changed in place.
     */
    private static Intent buildIntent(Activity context, EditFeature des, Bundle customExtra) {
        MediaOptions options = MediaOptions.ofType(100);
        options.setCount(1);
        options.setColumnCount(1);
        Intent intent = new Intent(context, BetterBaseActivity.class);
        intent.putExtra("options", options);
        intent.putExtra("KEY_FRAGMENT_NAME", SelectMediaFragment.class.getName());
        if (customExtra == null) {
            customExtra = new Bundle();
        }
        customExtra.putString("sdk_where", context.getClass().getName());
        intent.putExtra("extra", customExtra);
        intent.putExtra("funcDes", des);
        return intent;
    }
}
