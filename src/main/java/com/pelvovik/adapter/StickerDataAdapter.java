package com.pelvovik.adapter;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelvovik.database.StickerData;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.ui.CircleProgressBarView;

import java.util.ArrayList;

/**
 * Sticker styles of one category; listed and downloaded like subtitle styles, stored in
 * StickerData.
 */
public class StickerDataAdapter extends SubtitleAdapter {

    public StickerDataAdapter(Context context, boolean showName, boolean enableRepeatClick) {
        super(context, showName, enableRepeatClick);
    }

    public void addStyles(ArrayList<StyleInfo> list, int checked) {
        addAll(list, checked);
    }

    /**
     * Downloads the sticker at position; only the row's progress ring is shown.
     */
    public void onDown(int position, CircleProgressBarView progressBar) {
        onDown(position, null, progressBar);
    }

    @Override
    protected void onDownloaded(StyleInfo info, int position) {
        StickerData.getInstance().replace(info);
        Intent intent = new Intent("Sticker_download_success");
        intent.putExtra("downloaded_item_position", position);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
