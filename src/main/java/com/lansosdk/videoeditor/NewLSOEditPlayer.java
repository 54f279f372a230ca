/*
 * Keeps the player's composition (canvas) size tied to the first asset list it receives, and lets
 * callers switch it to a ratio, an explicit size or a width/height swap. Each resize path compares
 * the target with getCompWidth/getCompHeight. When they match it calls the listener right away;
 * otherwise it sets the render's adjust-surface flag and passes the listener to
 * setCompositionSizeAsync. The inherited firstCompWidth/firstCompHeight fix the size from the
 * first asset. compWidth/compHeight cache the size applied after that asset-driven resize, so
 * getOriginalSize and onCreateAsyncForReset can reuse it.
 */
package com.lansosdk.videoeditor;

import android.content.Context;
import android.util.AttributeSet;

import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOLog;
import com.lansosdk.box.LSORatioType;
import com.lansosdk.box.LSOSize;
import com.lansosdk.box.OnCreateListener;

import java.util.List;

/**
 * 对LSOEditPlayer的扩展,主要用来设置画布大小 <br/>
 * 画布大小可以根据导入的第一个画面或指定的比例进行更改.
 */
public class NewLSOEditPlayer extends LSOEditPlayer {

    /**
     * Written only in the completion callback of the asset-list onCreateAsync, so both stay zero
     * until that resize finishes.
     */
    private int compWidth;
    private int compHeight;

    /**
     * Returns the cached canvas size, or 720x1280 while either cached side is still zero.
     */
    public LSOSize getOriginalSize()
    {
        if(compWidth!=0 && compHeight!=0){
            return new LSOSize(compWidth,compHeight);
        }else{
            return new LSOSize(720.0F,1280.0F); //尚未记录画布大小时的默认值.
        }
    }

    /**
     * 在添加视频文件或者调整画布分辨率时调用他. <p>
     * 本函数会记录下用户第一次添加的视频的宽高,作为画布大小.后续添加的视频将不再更改画布大小.
     * @param array 添加的资源列表
     * @param listener 设置后的回调
     */
    @Override
    public void onCreateAsync(final List<LSOAsset> array, final OnCreateListener listener) {
        // A null or empty list leaves the canvas unchanged but still calls the listener.
        if (array!=null && array.size()>0) {
            int inWidth=array.get(0).getWidth();
            int inHeight=array.get(0).getHeight();

            this.createAssetArray = array;
            // Only the first asset list sets the first size. Adding a 1920x1080 video and then a
            // 720x1280 one keeps the canvas at 1920x1080.
            if(firstCompWidth == 0 || firstCompHeight == 0)
            {
                firstCompWidth = inWidth;
                firstCompHeight = inHeight;
            }
            setCompositionSizeAsync(firstCompWidth,firstCompHeight,new OnCreateListener() {
                @Override
                public void onCreate() {

                    // Read after the async resize completes, so the cache holds the size actually
                    // applied, not the requested one.
                    compWidth=getCompWidth();
                    compHeight=getCompHeight();
                    listener.onCreate();
                }
            });
        } else {
            listener.onCreate();
        }
    }

    /**
     * 本函数自动调整画面的比例到90度角.请注意,当前宽高必须非等比例大小, 例如宽高为 720x1280 或1280x720. <br/>
     *<li> 举例:  当调用前为720x1280,调用后为1280x720.
     */
    public void onCreateAsyncFor90(final OnCreateListener listener) {
        int tempW = getCompWidth();
        int tempH = getCompHeight();

        // A square canvas has nothing to swap, so the listener fires at once.
        if(tempW == tempH){
            listener.onCreate();
        }else{
            // Swaps the sides: 720x1280 becomes 1280x720. This path does not update the
            // compWidth/compHeight cache.
            LSOSize lsoSize=new LSOSize(tempH,tempW);
            render.setAdjustSurface(true);
            setCompositionSizeAsync((int)lsoSize.width, (int)lsoSize.height, listener);
        }
    }

    public void onCreateAsyncForReset(final OnCreateListener listener) {
        // Restores the cached asset size; with no cached size it falls back to RATIO_NONE.
        if(compWidth !=0 && compHeight!=0){
            onCreateAsync(new LSOSize(compWidth,compHeight), listener);
        }else{
            onCreateAsync(LSORatioType.RATIO_NONE, listener);
        }
    }
    /**
     * 设置生成的预览视频大小, 调用该函数后画面将更新为设置的比例。
     * @param ratioType 设置的目标比例的宽高.
     * @param listener  设置后的回调
     */
    @Override
    public void onCreateAsync(final LSORatioType ratioType,final OnCreateListener listener) {
        LSOSize size;
        if(ratioType == LSORatioType.RATIO_ORIGINAL)
        {
            // Because of ||, one non-zero first dimension is enough to use the original ratio;
            // when both are zero it logs an error and uses 9:16 instead.
            if(firstCompWidth != 0 || firstCompHeight != 0) {
                size = getPreviewSizeByRatio(ratioType);
            }else{
                LSOLog.e("onCreateAsync set LSORatioType.RATIO_ORIGINAL error. because firstWidth is zero.");
                size = getPreviewSizeByRatio(LSORatioType.RATIO_9_16);
            }
        }else{
            size = getPreviewSizeByRatio(ratioType);
        }
        if(size.width == getCompWidth() && size.height == getCompHeight())
        {
            listener.onCreate();  //如果新旧一致,不需要更新.
        }else {
            render.setAdjustSurface(true);
            setCompositionSizeAsync((int) size.width, (int) size.height, listener);
        }
    }

    /**
     * 设置生成的预览视频大小, 调用该函数后画面将更新为设置的大小。
     * @param size  设置的目标比例的大小.
     * @param listener  设置后的回调
     */
    public void onCreateAsync(final LSOSize size,final OnCreateListener listener) {
        // The size must be non-null, and its float width and height are compared with the int
        // composition size.
        if (size.width == getCompWidth() && size.height == getCompHeight()) {
            listener.onCreate();  //如果新旧一致,不需要更新.
        } else {
            render.setAdjustSurface(true);
            setCompositionSizeAsync((int) size.width, (int) size.height, listener);
        }
    }

    public NewLSOEditPlayer(Context context) {
        super(context);
    }

    public NewLSOEditPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewLSOEditPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewLSOEditPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
