/*
 * Lets the user pick a blend mode for one media object from a horizontal list of preview images.
 * getData builds eleven covers, a leading "none" entry followed by ten modes, and a parallel list
 * of ten BlendParameters, so cover n pairs with parameter n - 1. A click applies that parameter
 * (or null for "none") to the media object and refreshes it at once. setMediaObject may arrive
 * before or after the view exists, so both it and init mark the cover matching the object's
 * current parameters. The host Context must implement VideoHandlerListener, and confirming only
 * reports onSure(false).
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.adapter.ImageTextAdapter;
import com.pelvovik.layoutmanager.WrapContentLinearLayoutManager;
import com.pelvovik.listener.OnItemClickListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.CoverInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.models.BlendParameters;
import com.alvaza.models.MediaObject;

import java.util.ArrayList;

/**
 * 混合模式
 */

public class MixedModeFragment extends BaseFragment {
    /**
     * Created in init, so it is null until onCreateView runs; setMediaObject checks it before
     * syncing the selection.
     */
    private ImageTextAdapter mAdapter;
    private RecyclerView mRvData;
    /**
     * Index 0 is the "none" cover; index i for i >= 1 pairs with mBlendParameters index i - 1.
     */
    private ArrayList<CoverInfo> mInfos = new ArrayList<>();
    private ArrayList<BlendParameters> mBlendParameters = new ArrayList<>();
    private MediaObject mMediaObject;
    private VideoHandlerListener mListener;

    /**
     * Adding, removing or reordering an entry in one list must be mirrored in the other, or clicks
     * apply the wrong mode. Both lists are cleared first, so each onCreateView rebuilds them
     * without duplicates.
     */
    private void getData() {
        mInfos.clear();
        mInfos.add(new CoverInfo(getIcon("none.jpg"), mContext.getString(R.string.none)));
        mInfos.add(new CoverInfo(getIcon("blend_screen.jpg"), mContext.getString(R.string.blend_screen)));
        mInfos.add(new CoverInfo(getIcon("blend_darken.jpg"), mContext.getString(R.string.blend_darken)));
        mInfos.add(new CoverInfo(getIcon("blend_overlay.jpg"), mContext.getString(R.string.blend_overlay)));
        mInfos.add(new CoverInfo(getIcon("blend_multiplay.jpg"), mContext.getString(R.string.blend_multiplay)));
        mInfos.add(new CoverInfo(getIcon("blend_lighten.jpg"), mContext.getString(R.string.blend_lighten)));
        mInfos.add(new CoverInfo(getIcon("blend_hardlight.jpg"), mContext.getString(R.string.blend_hardlight)));
        mInfos.add(new CoverInfo(getIcon("blend_softlight.jpg"), mContext.getString(R.string.blend_softlight)));
        mInfos.add(new CoverInfo(getIcon("blend_linearburn.jpg"), mContext.getString(R.string.blend_linearburn)));
        mInfos.add(new CoverInfo(getIcon("blend_colorburn.jpg"), mContext.getString(R.string.blend_colorburn)));
        mInfos.add(new CoverInfo(getIcon("blend_colordodge.jpg"), mContext.getString(R.string.blend_colordodge)));

        mAdapter.addCoverData(mInfos, 0);

        mBlendParameters.clear();

        mBlendParameters.add(new BlendParameters.Screen());

        mBlendParameters.add(new BlendParameters.Darken());

        mBlendParameters.add(new BlendParameters.Overlay());
        mBlendParameters.add(new BlendParameters.Multiply());

        mBlendParameters.add(new BlendParameters.Lighten());
        mBlendParameters.add(new BlendParameters.HardLight());
        mBlendParameters.add(new BlendParameters.SoftLight());

        mBlendParameters.add(new BlendParameters.LinearBurn());
        mBlendParameters.add(new BlendParameters.ColorBurn());

        mBlendParameters.add(new BlendParameters.ColorDodge());
    }

    private String getIcon(String icon) {
        return "file:///android_asset/mixed_mode/" + icon;
    }


    private void init() {
        mRvData = $(R.id.rv_data);
        mRvData.setLayoutManager(new WrapContentLinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        mAdapter = new ImageTextAdapter();
        mRvData.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Position 0 or any position past the list leaves null, which clears blending;
                // position 3 picks index 2, Overlay.
                BlendParameters blendParameters = null;
                if (position > 0 && position <= mBlendParameters.size())
                    blendParameters = mBlendParameters.get(position - 1);
                // With no media object yet, a click changes no media object.
                if (mMediaObject != null) {
                    mMediaObject.setBlendParameters(blendParameters);
                    mMediaObject.refresh();
                }
            }
        });
        // Must follow the adapter's creation because getData hands the covers to it.
        getData();

        // init() runs from onCreateView, where a recreated fragment has no media object yet. The
        // checked position is i + 1 because of the leading "none" item.
        if (mMediaObject != null && mMediaObject.getBlendParameters() != null)
            for (int i = 0; i < mBlendParameters.size(); i++)
                if (mBlendParameters.get(i).equals(mMediaObject.getBlendParameters())) {
                    mAdapter.setChecked(i + 1);
                    mRvData.scrollToPosition(i + 1);
                    break;
                }
    }


    public static MixedModeFragment newInstance() {
        return new MixedModeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement VideoHandlerListener.
        mListener = (VideoHandlerListener) context;
    }

    @Override
    public int onBackPressed() {
        // The mode was already applied on click, so confirming only notifies the host.
        mListener.onSure(false);

        return -1;
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_mixed_mode, container, false);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_mixed_mode);
        // Runs after mRoot is set, because init looks up the list view.
        init();
        return mRoot;
    }


    /**
     * Matching uses BlendParameters.equals; when nothing matches, the adapter's checked item is
     * left unchanged.
     */
    public void setMediaObject(MediaObject mediaObject) {
        mMediaObject = mediaObject;
        if(mAdapter!=null)
        for (int i = 0; i < mBlendParameters.size(); i++)
            if (mBlendParameters.get(i).equals(mMediaObject.getBlendParameters())) {
                mAdapter.setChecked(i + 1);
                mRvData.scrollToPosition(i + 1);
                break;
            }
    }
}
