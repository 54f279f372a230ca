/*
 * Holds one fragment's layer list and its trim, size and image settings around a composition
 * object, taking width and height from composition.q() at construction and duration and frame rate
 * from its n() and p() values. Layers arrive through setLayers, which gives an EDIT or NONE_EDIT
 * type to each layer that is still UNKNOWN, sorts the layers and stores them. classifyLayers must
 * run afterwards to fill the editable and non-editable lists that findLayerByRefId and the list
 * getters read. Getters hand out fresh lists, and clone copies each layer list through each
 * layer's own clone() while sharing the composition.
 */
package com.alvaza.models.internal;

import com.do_.do_.l_2;
import com.alvaza.models.AEFragmentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AEFragmentInfoImpl implements AEFragmentInfo {
    public  int index;
    /**
     * Longest side images of this fragment are loaded at (0: the engine default).
     */
    public int imageSizeLimit;
    /**
     * Both markers are lowercased so they can be matched against the lowercased layer names in
     * setLayers.
     */
    private static final String REPLACEABLE_PREFIX = "Replaceable".toLowerCase();

    private static final String FROM_PIC_MARKER = "fromPic".toLowerCase();
    private List<LayerInfo> layers = new ArrayList<>();
    private List<LayerInfoImpl> editableLayers = new ArrayList<>(); // 可编辑图层列表
    private List<LayerInfoImpl> noneEditLayers = new ArrayList<>(); // 不可编辑图层列表

    private float trimStart = 0;
    private float trimEnd = 0;
    private String imagesFolder;
    private l_2 composition;
    private int width;

    private int height;
    /**
     * 是否使用原始场景组合
     */
    private boolean useAllScene;

    public List<LayerInfoImpl> getEditableLayers() {
        // Returns a new list, so callers adding or removing entries don't change the classified
        // list, though the layer objects in it are the same.
        return new ArrayList<>(editableLayers);
    }

    public l_2 getComposition() {
        return composition;
    }

    public String getImagesFolder() {
        return imagesFolder;
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public float getDuration() {
        // Divides the composition's n() value by 1000, so 5000 gives 5.0.
        return composition.n() / 1000.0f;
    }

    public float getAspectRatio() {
        // Multiplying by 1f forces float division, so 1920 by 1080 gives about 1.778 rather than
        // 1. A height of 0 yields infinity or NaN rather than an exception.
        return width * 1f / height;
    }

    @Override
    public float getFPS() {
        return composition.p();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public List<LayerInfo> getLayers() {
        List<LayerInfo> temp = new ArrayList<LayerInfo>();
        temp.addAll(layers);
        return temp;
    }

    @Override
    public float getTrimEnd() {
        return trimEnd;
    }

    @Override
    public float getTrimStart() {
        return trimStart;
    }

    @Override
    public int getWidth() {
        return width;
    }


    @Override
    public boolean isUseAllScene() {
        return useAllScene;
    }

    /**
     * Rebuilds both classified lists from layers, so it must be called after setLayers or after
     * any change to a layer's type. Layers still typed UNKNOWN go into neither list. The casts
     * rely on setLayers accepting only LayerInfoImpl entries.
     */
    public void classifyLayers() {
        editableLayers.clear();
        noneEditLayers.clear();

        for (LayerInfo item : layers) {
            if (item.getLayerType() == LayerType.NONE_EDIT) {
                noneEditLayers.add((LayerInfoImpl) item);
            } else if (item.getLayerType() == LayerType.EDIT) {
                editableLayers.add((LayerInfoImpl) item);
            }
        }
    }

    @Override
    public void setImagesFolder(String imagesFolder) {
        this.imagesFolder = imagesFolder;
    }

    @Override
    public void setTrimEnd(float trimEnd) {
        this.trimEnd = trimEnd;
    }

    @Override
    public void setTrimStart(float trimStart) {
        this.trimStart = trimStart;
    }

    @Override
    public AEFragmentInfo setUseAllScene(boolean useAllScene) {
        this.useAllScene = useAllScene;
        return this;
    }

    public List<LayerInfoImpl> getNoneEditLayers() {
        return new ArrayList<>(noneEditLayers);
    }

    @Override
    public String toString() {
        return "AEFragmentInfoImpl{" +
                "mLottieComposition=" + composition +
                ", mListLayerInfo=" + layers +
                ", width=" + width +
                ", height=" + height +
                ", nTrimStart=" + trimStart +
                ", nTrimEnd=" + trimEnd +
                ", editableLayers=" + editableLayers +
                ", noneEditLayers=" + noneEditLayers +
                ", mUseAllScene=" + useAllScene +
                '}';
    }

    /**
     * Replaces the layer list. Only layers still typed UNKNOWN get a type, and types already set
     * are kept. With nLevelValue of 2 or more, a layer is editable when its lowercased name starts
     * with "replaceable" or contains "frompic", so "Replaceable_1" becomes EDIT and "Title"
     * becomes NONE_EDIT. Below 2, every layer is editable unless its name contains "background" or
     * "背景". Null or empty input leaves the list empty.
     */
    public void setLayers(List<LayerInfoImpl> layers, int nLevelValue) {
        this.layers.clear();
        if (layers == null || layers.size() <= 0) {
            return;
        }

        for (LayerInfo item : layers) {
            if (item.getLayerType() != LayerType.UNKNOWN) {
                continue;
            }

            String name = item.getName().toLowerCase();
            if (nLevelValue >= 2) {
                if (name.startsWith(REPLACEABLE_PREFIX) || name.contains(FROM_PIC_MARKER)) {
                    item.setLayerType(LayerType.EDIT);
                } else {
                    item.setLayerType(LayerType.NONE_EDIT);
                }
            } else {
                if (!name.contains("background".toLowerCase()) && !name.contains("背景".toLowerCase())) {
                    item.setLayerType(LayerType.EDIT);
                } else {
                    item.setLayerType(LayerType.NONE_EDIT);
                }
            }
        }

        // Sorts the caller's own list in place, in LayerInfoImpl's natural order, before copying
        // it.
        Collections.sort(layers);
        this.layers.addAll(layers);
    }


    @Override
    public AEFragmentInfo clone() {
        // The private constructor copies only the composition and its size, so every other field
        // is set by hand here. Each layer goes through its own clone() rather than being shared
        // with the source.
        AEFragmentInfoImpl info = new AEFragmentInfoImpl(this);
        info.trimStart = this.trimStart;
        info.trimEnd = this.trimEnd;
        info.useAllScene = this.useAllScene;
        info.imagesFolder = this.imagesFolder;
        info.imageSizeLimit = this.imageSizeLimit;
        info.index = this.index;
        if (this.layers != null) {
            int size = this.layers.size();
            if (size > 0) {
                for (int k = 0; k < size; k++) {
                    info.layers.add(this.layers.get(k).clone());
                }
            }
        }

        if (this.editableLayers != null) {
            int size = this.editableLayers.size();
            if (size > 0) {
                for (int k = 0; k < size; k++) {
                    info.editableLayers.add(this.editableLayers.get(k).clone());
                }
            }
        }

        if (this.noneEditLayers != null) {
            int size = this.noneEditLayers.size();
            if (size > 0) {
                for (int k = 0; k < size; k++) {
                    info.noneEditLayers.add(this.noneEditLayers.get(k).clone());
                }
            }
        }

        return info;
    }

    private AEFragmentInfoImpl(AEFragmentInfoImpl info) {
        this.composition = info.composition;
        // Reads the size from the shared composition, so the copy reports the same dimensions as
        // the source.
        width = composition.q().width();
        height = composition.q().height();
    }

    public AEFragmentInfoImpl(l_2 composition) {
        this.composition = composition;
        width = composition.q().width();
        height = composition.q().height();
    }


    /**
     * Searches the editable layers, then the non-editable ones. When both lists hold the ref id,
     * the non-editable match is returned because the second loop overwrites the result. Returns
     * null when neither list matches.
     */
    public LayerInfo findLayerByRefId(String refId) {
        LayerInfo layerInfo = null;
        int size = editableLayers.size();
        for (int i = 0; i < size; i++) {
            LayerInfo item = editableLayers.get(i);
            if (item.getRefId().equals(refId)) {
                layerInfo = item;
                break;
            }
        }

        size = noneEditLayers.size();
        LayerInfo target = null;
        for (int k = 0; k < size; k++) {
            target = noneEditLayers.get(k);
            if (target.getRefId().equals(refId)) {
                layerInfo = target;
                break;
            }
        }
        return layerInfo;
    }
}
