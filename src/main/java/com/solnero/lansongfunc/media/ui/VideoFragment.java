/*
 * Shows one page of the picker: a four-column grid of media from one album, with an AlbumPopup for
 * switching albums. When the view is created, both loaders are initialised with this fragment as
 * their callback, a loading dialog appears and the album list is requested. When the albums
 * arrive, the popup is filled and the first album's media are requested; their arrival fills the
 * grid and hides the dialog. Tapping an item resolves its file path off the main thread, checks
 * it, and then either returns it to the calling activity or opens the editing feature named in the
 * activity's intent. Album choices and popup visibility are passed on to the parent
 * SelectMediaFragment.
 */
package com.solnero.lansongfunc.media.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.lansongfunc.common.adapter.RecyclerViewAdapter;
import com.solnero.lansongfunc.common.adapter.decoration.ViewModuleItemDecoration;
import com.solnero.lansongfunc.common.adapter.listener.ItemClickListener;
import com.solnero.lansongfunc.common.base.BetterBaseActivity;
import com.solnero.lansongfunc.dialog.LoadingDialog;
import com.solnero.lansongfunc.ls.func.EditFeature;
import com.solnero.lansongfunc.ls.func.EventReporter;
import com.solnero.lansongfunc.media.FileUtils;
import com.solnero.lansongfunc.media.MediaOptions;
import com.solnero.lansongfunc.media.bean.Album;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.solnero.lansongfunc.media.loader.AlbumListLoader;
import com.solnero.lansongfunc.media.loader.MediaListLoader;
import com.solnero.lansongfunc.media.viewmodel.MediaItemViewModel;
import com.lansosdk.videoeditor.R;

import app.util.EditorConfig;
import app.util.ThemeColors;

import java.io.File;
import java.util.List;

/**
 * 素材
 */
public class VideoFragment extends BaseMediaFragment implements
        AlbumListLoader.AlbumsCallback, MediaListLoader.MediaListCallback, AlbumPopup.Listener {

    /**
     * 专辑加载
     */
    private AlbumListLoader itemLoader = new AlbumListLoader();

    /**
     * 媒体文件加载
     */
    private MediaListLoader albumLoader = new MediaListLoader();

    /**
     * 适配器
     */
    private MediaItemViewModel mediaAdapter = new MediaItemViewModel();


    /**
     * Created on the first showLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Handler bound to the looper of the thread that creates the fragment; it carries the posted
     * path result, the delayed dismiss and the delayed finish, all of which are cleared in
     * onDestroyView.
     */
    private Handler mainHandler = new Handler();

    /**
     * Built on the first album result so that its height can match the grid's measured height.
     */
    private AlbumPopup albumPopup;

    private MediaOptions options;


    /**
     * The parent picker, or null when this fragment is hosted somewhere else.
     */
    private SelectMediaFragment selectFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() != null && getParentFragment() instanceof SelectMediaFragment) {
            selectFragment = (SelectMediaFragment) getParentFragment();
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Four spans; the spacing decoration in onViewInflated is given the same count of 4.
        return new GridLayoutManager(activity, 4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView() called" + options.getColumnCount());

        // Drops every pending post and asks both loaders to cancel, so no result or delayed call
        // is handled after the view is gone.
        mainHandler.removeCallbacksAndMessages(null);
        itemLoader.cancel();
        albumLoader.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: " + options.getColumnCount());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化数据
        itemLoader.init(activity, this, options);
        albumLoader.init(activity, this, options);

        // 加载数据
        onPreLoad();
        itemLoader.load();
        Log.d(TAG, "onViewCreated: " + options.getColumnCount());
    }

    @Override
    protected void handleArguments(@NonNull Bundle args) {
        super.handleArguments(args);
        options = args.getParcelable("options");
    }


    //region 事件回调function

    @Override
    public void onPreLoad() {
        showLoading();
    }

    @Override
    public void onAlbumsLoaded(List<Album> items) {
        // 显示专辑
        if (albumPopup == null) {
            albumPopup = new AlbumPopup(activity, this);
            // The popup height is set only once, to the grid's measured height at that moment.
            albumPopup.setHeight(recyclerView.getMeasuredHeight());
        }
        albumPopup.setAlbums(items);

        // 加载第一个专辑的数据
        albumLoader.load(items.get(0));
    }

    @Override
    public void onMediaLoaded(List<MediaItem> items) {
        mediaAdapter.setItems(items);
        // Dismissal is posted 10 ms later through mainHandler, which means onDestroyView can still
        // cancel it.
        mainHandler.postDelayed(this::dismissLoading, 10L);
    }

    public String getAlbumName() {
        if (albumPopup == null) {
            // Returns an empty string until the popup exists and has a current album;
            // SelectMediaFragment uses this value as the page title.
            return "";
        }
        if (albumPopup.getCurrentAlbum() == null) {
            return "";
        }
        return albumPopup.getCurrentAlbum().getName();
    }


    public void showAlbumPopup(View anchor) {
        if (albumPopup == null) {
            // Ignored until the albums have loaded and the popup has been created.
            return;
        }
        albumPopup.showAsDropDown(anchor);
    }

    @Override
    public void onAlbumSelected(Album album) {
        // Loads the chosen album's media and copies its name into the parent's title.
        albumLoader.load(album);
        if (selectFragment != null) {
            selectFragment.setTitle(album.getName());
        }

    }

    @Override
    public void onPopupToggled(boolean isShown) {

        // Drives the parent's arrow animation; this relies on selectFragment having been found in
        // onCreate.
        selectFragment.animateArrow(isShown);
    }

    //endregion

    //region Help functions

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    private void finishWithResult(MediaItem item, Bundle extra) {
        Intent data = new Intent();
        data.putExtra("data", item);

        if (extra != null) {
            data.putExtra("extra", extra);
        }
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    private void openFunction(MediaItem item, EditFeature featureID, Bundle extra) {
        // Starts BetterBaseActivity with the item and the feature's fragment class name, then
        // finishes this activity 500 ms later.
        Intent data = new Intent(activity, BetterBaseActivity.class);
        data.putExtra("data", item);
        data.putExtra("KEY_FRAGMENT_NAME", featureID.getFragmentClassName());

        if (extra != null) {
            data.putExtra("extra", extra);
        }
        activity.startActivity(data);
        // 延迟0.5秒关闭当前页面
        mainHandler.postDelayed(() -> activity.finish(), 500);

    }

    //endregion

    @Override
    protected void onViewInflated(RecyclerView recyclerView, View view) {

        ThemeColors themeColors = EditorConfig.getThemeColors();

        recyclerView.setBackgroundColor(themeColors.getThemeColor());

        // Create adapter
        recyclerView.setAdapter(new RecyclerViewAdapter(
                mediaAdapter
        ));

        //  add spacing
        ViewModuleItemDecoration decoration = new ViewModuleItemDecoration(mediaAdapter, 4);
        decoration.setColor(themeColors.getThemeColor());
        recyclerView.addItemDecoration(decoration);

        // setup onclick click event
        mediaAdapter.setOnItemClickListener(new ItemClickListener<MediaItem>() {
            @Override
            public void onItemClick(MediaItem item, int position, int subPosition) {
                if (item.isVideo()) {
                    EventReporter.reportPageElementClick("", "", getFragmentName());
                }
                // The dialog is shown before the path lookup, and every rejection path below
                // dismisses it.
                showLoading();
                // FileUtils.getPath runs on the editor executor, and its result is posted back to
                // the main thread for the checks and UI work.
                EditorConfig.getExecutor().execute(() -> {
                    String path = FileUtils.getPath(activity, item.getUri());
                    mainHandler.post(() -> {
                        File file = new File(path);
                        // A path with no file behind it is rejected with a toast and reported as a
                        // failed import.
                        if (!file.exists()) {
                            Toast.makeText(activity, R.string.sdk_invalid_asset, Toast.LENGTH_LONG).show();
                            EventReporter.reportVideoImport(file, false);
                            dismissLoading();
                            return;
                        }

                        // A video's getDuration() must be above 1000: a duration of 1000 is
                        // rejected, while 1001 passes.
                        if (item.isVideo() && item.getDuration() <= 1000) {
                            Toast.makeText(activity, R.string.sdk_short_asset, Toast.LENGTH_LONG).show();
                            EventReporter.reportVideoImport(file, false);
                            dismissLoading();
                            return;
                        }

                        if (item.isVideo()) {
                            EventReporter.reportVideoImport(file, true);
                        }
                        // The path is stored on the item before the item is passed on in the
                        // result or the intent.
                        item.setPath(path);

                        Intent intent = activity.getIntent();
                        Bundle extra = intent.getBundleExtra("extra");
                        // If the launching intent has no "funcDes", the picker was opened for a
                        // result; otherwise the named feature is opened with the picked item.
                        EditFeature function = (EditFeature) intent.getSerializableExtra("funcDes");
                        if (function == null) {
                            finishWithResult(item, extra);
                        } else {
                            openFunction(item, function, extra);
                        }

                    });
                });
            }
        });
    }
}
