/*
 * Exports a cropped video in two passes: the player first exports the whole composition, then the
 * exported file is cropped with VideoOneDo2 using the crop view's fractional rectangle. doExport
 * replaces the inherited crop-on-layer export, so the first pass is uncropped. The first pass
 * fills 0–80% of the progress dialog and the crop pass fills 80–100%. The crop pass reports its
 * output path through onExportResult, and resetExportState cancels a crop that is still running.
 */
package app.crop;

import com.solnero.lansongfunc.ls.func.EventReporter;
import com.solnero.lansongfunc.ls.func.TaskResult;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.solnero.lansongfunc.view.CropView;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.OnLanSongSDKCompletedListener;
import com.lansosdk.box.OnLanSongSDKProgressListener;
import com.lansosdk.videoeditor.archApi.VideoOneDo2;

import app.base.ExportException;

import java.io.File;

public class CropExportPresenter extends InterceptPresenter implements OnLanSongSDKProgressListener, OnLanSongSDKCompletedListener {

    /**
     * Created anew for each finished first-pass export; null until the first export completes.
     */
    private VideoOneDo2 cropper;

    public CropExportPresenter(InterceptView view, MediaItem mediaItem) {
        super(view, mediaItem);
    }

    @Override
    public void onBridaTixSDKCompleted(String s) {
        onExportResult(s);
    }

    @Override
    public void onBridaTixSDKExportCompleted(String path) {
        try {
            cropper = new VideoOneDo2(interceptView.getActivity(), path);
            int videoWidth = cropper.getVideoWidth();
            int videoHeight = cropper.getVideoHeight();
            CropView.CropInfo cropInfo = interceptView.getCropView().getCropInfo();
            float cropStartXPercent = cropInfo.startX;
            float cropWidthPercent = cropInfo.widthPercent;
            float cropStartYPercent = cropInfo.startY;
            float cropHeightPercent = cropInfo.heightPercent;
            // Crop fractions become pixels by truncation: a 1920x1080 video with startX 0.25 and
            // widthPercent 0.5 gives x 480 and width 960.
            int widthN = (int) (videoWidth * cropWidthPercent);
            int heightN = (int) (videoHeight * cropHeightPercent);
            int startXN = (int) (videoWidth * cropStartXPercent);
            int startYN = (int) (videoHeight * cropStartYPercent);
            cropper.setCropRect(startXN, startYN, widthN, heightN);
            cropper.setOnVideoOneDoProgressListener(this);
            cropper.setOnVideoOneDoCompletedListener(this);
            cropper.start();
        } catch (Exception e) {
            e.printStackTrace();
            reportDefaultExportError();
        }
    }

    @Override
    protected void resetExportState() {
        // Only a cropper that exists and is running is cancelled.
        if (cropper != null && cropper.isRunning()) {
            cropper.cancel();
        }
    }

    @Override
    protected void doExport(LSOExportType type) throws ExportException {
        // The player exports the full composition uncropped, and the crop is applied afterwards on
        // its output.
        exportDialog.show();
        player.startExport();
    }

    @Override
    public void onBridaTixSDKExportProgress(long l, int i) {
        // The first pass maps 0–100 onto 0–80, so i = 50 shows 40.
        exportDialog.setProgress(i * 0.8f);
    }

    @Override
    public void onBridaTixSDKProgress(long l, int i) {
        // The crop pass maps 0–100 onto 80–100, so i = 50 shows 90.
        exportDialog.setProgress(i * 0.2f + 80f);
    }

    @Override
    protected void finish(String resultPath, TaskResult result) {
        super.finish(resultPath, result);
        // The result file is passed only on success, because resultPath may not name a file
        // otherwise.
        EventReporter.reportVideoExportResult("画面裁切导出", "画面裁切导出", result == TaskResult.SUCCESS ? new File(resultPath) : null, result);
    }
}
