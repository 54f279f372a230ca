package com.alvaza.models;

import java.util.List;

/**
 * AE (Lottie) fragment description: composition size, duration, trim and its layers.
 */
public interface AEFragmentInfo {

    String getVersion();

    /**
     * 时长（秒）
     */
    float getDuration();

    float getFPS();

    int getWidth();

    int getHeight();

    List<LayerInfo> getLayers();

    float getTrimStart();

    float getTrimEnd();

    void setTrimStart(float trimStart);

    void setTrimEnd(float trimEnd);

    boolean isUseAllScene();

    AEFragmentInfo setUseAllScene(boolean useAllScene);

    void setImagesFolder(String imagesFolder);

    AEFragmentInfo clone();

    /**
     * 图层类型
     */
    enum LayerType {
        UNKNOWN, EDIT, NONE_EDIT
    }

    /**
     * A span of a layer's visibility, in seconds.
     */
    interface TimeLine {
        float getStartTime();

        float getEndTime();
    }

    /**
     * Told when the media of a layer changes.
     */
    interface LayerCallBack {
    }

    /**
     * 图层信息
     */
    interface LayerInfo {
        String getName();

        String getRefId();

        String getPath();

        void setPath(String path);

        float getStartTime();

        float getEndTime();

        float getAspectRatio();

        List<TimeLine> getTimeLine();

        LayerType getLayerType();

        LayerInfo setLayerType(LayerType layerType);

        MediaObject getMediaObject();

        void setMediaObject(MediaObject mediaObject);

        void setCallBack(LayerCallBack callBack);

        LayerInfo clone();
    }

    /**
     * Flexible timing: the first fixedStart and the last fixedEnd seconds play once, the part
     * between them loops to fill the timeline.
     */
    class FlexibleTimeParam {
        private final float fixedStart;
        private final float fixedEnd;
        private final boolean fixedStartVisibility;

        public FlexibleTimeParam(float fixedStart, float fixedEnd) {
            this(fixedStart, fixedEnd, true);
        }

        public FlexibleTimeParam(float fixedStart, float fixedEnd, boolean fixedStartVisibility) {
            this.fixedStart = fixedStart;
            this.fixedEnd = fixedEnd;
            this.fixedStartVisibility = fixedStartVisibility;
        }

        public float getFixedStart() {
            return fixedStart;
        }

        public float getFixedEnd() {
            return fixedEnd;
        }

        public boolean isFixedStartVisibility() {
            return fixedStartVisibility;
        }
    }
}
