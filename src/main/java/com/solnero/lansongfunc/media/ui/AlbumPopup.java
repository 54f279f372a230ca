/*
 * Drop-down popup that lists albums in a vertical list with rounded corners. Picking an album
 * reports it to the Listener, marks its row as selected and closes the popup. The Listener is also
 * told when the popup opens through any of the three showAsDropDown overloads, and when it closes
 * through the dismiss listener, so the owner can keep an indicator in step with the popup's
 * visibility.
 */
package com.solnero.lansongfunc.media.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnero.lansongfunc.common.adapter.RecyclerViewAdapter;
import com.solnero.lansongfunc.common.adapter.decoration.RecyclerViewCornerRadius;
import com.solnero.lansongfunc.common.adapter.listener.ItemClickListener;
import com.solnero.lansongfunc.ls.func.EventReporter;
import com.solnero.lansongfunc.media.bean.Album;
import com.solnero.lansongfunc.media.viewmodel.AlbumItemViewModel;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkPopAlbumBinding;

import app.ui.popup.BindingPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class AlbumPopup extends BindingPopupWindow<SdkPopAlbumBinding> {

    private List<Album> albums = new ArrayList<>();
    final private Listener listener;

    private AlbumItemViewModel albumAdapter = new AlbumItemViewModel();

    /**
     * onPopupToggled is called without a null check, so the listener given to the constructor must
     * be non-null whenever the popup is shown or dismissed.
     */
    public interface Listener {
        void onAlbumSelected(Album album);

        void onPopupToggled(boolean isShown);
    }

    public AlbumPopup(Context context, Listener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.sdk_pop_album, null));

        this.listener = listener;

        // 初始化
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(new RecyclerViewAdapter(albumAdapter));

        // 设置圆角
        RecyclerViewCornerRadius cornerRadius = new RecyclerViewCornerRadius();
        // Only the last two corner slots get this radius; the first two stay square.
        int rx = context.getResources().getDimensionPixelOffset(R.dimen.q48);
        cornerRadius.setCornerRadius(0, 0, rx, rx);
        binding.recyclerView.addItemDecoration(cornerRadius);

        // 设置点击事件
        albumAdapter.setOnItemClickListener(new ItemClickListener<Album>() {
            @Override
            public void onItemClick(Album album, int position, int viewType) {
                if (listener == null) {
                    return;
                }
                listener.onAlbumSelected(album);
                // The tapped row is marked before dismiss(), and the dismiss listener then reports
                // onPopupToggled(false) to the owner.
                albumAdapter.setSelectedPosition(position);
                dismiss();
                EventReporter.reportPageElementExpose("", "", AlbumPopup.class.getName());
            }
        });

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onPopupToggled(false);
            }
        });
    }

    public Album getCurrentAlbum() {
        return albumAdapter.getItem();
    }

    /**
     * The popup keeps its own copy of the list, while the view model receives the caller's list
     * itself.
     */
    public void setAlbums(List<Album> albums) {
        this.albums.clear();
        this.albums.addAll(albums);
        albumAdapter.setItems(albums);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The owner is notified only after the superclass has shown the popup, so it reacts to a
        // popup that is already visible.
        super.showAsDropDown(anchor);
        listener.onPopupToggled(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        listener.onPopupToggled(true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        listener.onPopupToggled(true);
    }
}
