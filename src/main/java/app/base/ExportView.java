/*
 * Defines what an ExportPresenter needs from its screen: the player and activity, playback and
 * message display, closing, and the final export result with elapsed milliseconds.
 */
package app.base;

import android.app.Activity;

import com.lansosdk.videoeditor.NewLSOEditPlayer;

import com.solnero.lansongfunc.ls.func.TaskResult;

public interface ExportView {
    void close();

    void showToast(String msg);

    void setPlaying(boolean playing);

    NewLSOEditPlayer getPlayer();

    Activity getActivity();

    void showMessage(int message);

    void onExportFinished(String outputPath, TaskResult result, long duration);
}
