/*
 * Receives asset-loading callbacks for one ExportPresenter and works directly on that presenter's
 * fields. Progress callbacks rewrite the loading dialog text. Completion dismisses the dialog,
 * starts the preview and hands the first loaded layer to the presenter.
 */
package app.base;

import android.util.Log;

import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.OnAddAssetProgressListener;
import com.lansosdk.videoeditor.R;

import app.util.StringResources;

import java.util.List;

class AssetProgressListener implements OnAddAssetProgressListener {
    final ExportPresenter presenter;

    AssetProgressListener(ExportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddAssetCompleted(List<LSOLayer> layers, boolean b) {
        Log.d("LS_Presenter", "onAddAssetCompleted() called with: layers = [" + layers + "], success = [" + b + "]");
        presenter.loadingDialog.dismiss();
        // Preview and layer selection run only when loading succeeded and the player layout is
        // valid; otherwise the dialog is just dismissed.
        if (b && presenter.player.isLayoutValid()) {
            presenter.player.startPreview(true);
            presenter.layer = layers.get(0);
            presenter.onLayerSelected(presenter.layer);
            Log.d("LS_Presenter", "onAddAssetCompleted() called with: layers = [" + presenter.player.getCompWidth() + "], success = [" + presenter.player.getCompHeight() + "]");
        }
    }

    @Override
    public void onAddAssetProgress(int i, int i1, int i2) {
        Log.d("LS_Presenter", "onAddAssetProgress() called with: percent = [" + i + "], numberIndex = [" + i1 + "], totalNumber = [" + i2 + "]");
        // Clamped to at least 1, so a first callback of 0 percent still shows 1, the same value
        // ExportPresenter writes when loading starts.
        int progress = Math.max(1, i);
        presenter.loadingDialog.setLoadingText(StringResources.getFormattedString(R.string.sdk_loading_progress, String.valueOf(progress)));
    }
}
