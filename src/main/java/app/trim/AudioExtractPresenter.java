/*
 * Trim export that then extracts the audio track: after the trimmed video is exported, the track
 * is pulled out on a background executor. The result is posted back to the handler as
 * TrackExtractDone or TrackExtractFailed. The video export fills 0–70% of the progress dialog and
 * extraction fills 70–100%. Reset cancels the editor and deletes any extracted file.
 */
package app.trim;

import android.text.TextUtils;
import android.util.Log;

import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.oldVersion.onVideoEditorProgressListener;

import app.util.EditorConfig;

import java.io.File;

public class AudioExtractPresenter extends TrimPresenter implements onVideoEditorProgressListener {

    private VideoEditor editor = new VideoEditor();
    /**
     * Written on the executor thread and read by TrackExtractDone on the handler thread; null
     * after a reset.
     */
    String audioPath;

    public AudioExtractPresenter(TrimView view, MediaItem mediaItem) {
        super(view, mediaItem);

        editor.setOnProgressListener(this);
    }

    /**
     * Package-private so the posted runnables can deliver the outcome; a failure passes null.
     */
    final void finishWithPath(String exportPath) {
        onExportResult(exportPath);
    }

    @Override
    public void onBridaTixSDKExportCompleted(String path) {
        // Extraction runs off the handler thread, and both outcomes are posted back to the
        // handler.
        EditorConfig.getExecutor().execute(() -> {
            try {
                audioPath = editor.executeGetAudioTrack(path);
                handler.post(new TrackExtractDone(this));
            } catch (Exception e) {
                e.printStackTrace();
                handler.post(new TrackExtractFailed(this));
            }
        });
    }

    @Override
    public void onBridaTixSDKExportProgress(long l, int i) {
        // The video export is scaled to 0–70: 100 becomes 70.
        super.onBridaTixSDKExportProgress(l, (int) (i * 0.7f));
    }

    @Override
    public void onProgress(VideoEditor v, int percent) {
        Log.d("ExportDebug", "onProgress() called with: v = [" + v + "], percent = [" + percent + "]" + audioPath);
        // Extraction fills the remaining 30: 50% shows 85.
        exportDialog.setProgress(70f + 0.3f * percent);
    }

    @Override
    protected void resetExportState() {
        super.resetExportState();
        // Extraction is cancelled first, then any track already written is deleted so a cancelled
        // export leaves no audio file.
        editor.cancel();
        if (!TextUtils.isEmpty(audioPath)) {
            File file = new File(audioPath);
            if (file.exists())
                file.delete();
        }
        audioPath = null;
    }
}
