/*
 * Defines analytics event objects for the video editor, each subclassing the HdFile, HdClick or
 * HdShare bean. Some fields are fixed by overriding getters, and the rest come from constructor
 * arguments through setters. Material import and video export are file events marked as input or
 * output. The click events mostly share the private MaterialsClick base, which tags them as button
 * clicks on the media selection page. ShareEvent records a share channel, for which the CHANEL_*
 * strings supply labels, together with its result.
 */
package com.pelvovik.utils.sensors;

import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.sensors.bean.HdFile;
import com.solnero.sensors.bean.HdIO;
import com.solnero.sensors.bean.HdShare;
import com.solnero.sensors.bean.HdShareResult;
import com.solnero.sensors.bean.HdTaskResult;

public class SensorsEvents {

    /**
     * Task label for the video editing feature; it is not final, so any code can reassign it.
     */
    public static String TASK_NAME_VIDEO_EDIT = "主功能_视频编辑";
    public static final String CHANEL_WX = "微信";
    public static final String CHANEL_QQ = "QQ";
    public static final String CHANEL_CIRCLE = "朋友圈";
    public static final String CHANEL_KS = "快手";
    public static final String CHANEL_DY = "抖音";
    public static final String CHANEL_MORE = "更多";

    public static class MaterialImport extends HdFile {
        public MaterialImport(HdTaskResult result) {
            setHd_result(result);
        }

        @Override
        public HdIO getHd_io() {
            return HdIO.Input;
        }

        @Override
        public String getHd_aname() {
            return "素材";
        }

        @Override
        public String getHd_name() {
            return "素材";
        }
    }

    public static class VideoExport extends HdFile {
        /**
         * A zero fps leaves the frame rate unset, and width and height are set only together, when
         * both are non-zero: 1280 by 0 records neither. The extension comes from the path whenever
         * a path is given.
         */
        public VideoExport(String path, float fps, int width, int height, HdTaskResult result) {
            if (path != null) {
                setHd_ext(getExtensionName(path));
            }
            if (fps != 0) {
                setHd_fps(fps);
            }
            if (width != 0 && height != 0) {
                setHd_width(width);
                setHd_height(height);
            }
            setHd_result(result);
        }

        @Override
        public HdIO getHd_io() {
            return HdIO.Output;
        }

        @Override
        public String getHd_aname() {
            return "视频";
        }

        @Override
        public String getHd_name() {
            return "视频";
        }
    }

    /**
     * Category click in the material library; it has the same aname and tab as MaterialType but
     * also records the module.
     */
    public static class MaterialClick extends MaterialsClick {
        public MaterialClick(String module, String name) {
            setHd_name(name);
            setHd_module(module);
        }

        @Override
        public String getHd_aname() {
            return "素材库_分类";
        }

        @Override
        public String getHd_tab_name() {
            return "素材库";
        }
    }

    public static class Camera extends MaterialsClick {

        public Camera() {
            setHd_aname("相机");
            setHd_name("相机");
        }
    }

    public static class RecentProject extends MaterialsClick {

        public RecentProject() {
            setHd_aname("最近项目");
            setHd_name("最近项目");
        }
    }

    public static class MaterialType extends MaterialsClick {

        public MaterialType(String name) {
            setHd_name(name);
        }

        @Override
        public String getHd_aname() {
            return "素材库_分类";
        }

        @Override
        public String getHd_tab_name() {
            return "素材库";
        }
    }

    public static class MaterialsTab extends MaterialsClick {
        public MaterialsTab() {
            setHd_aname("素材库");
            setHd_name("素材库");
        }
    }

    /**
     * Shared base: each subclass reports a button click whose position is the class name of the
     * media selection activity.
     */
    private static class MaterialsClick extends HdClick {

        @Override
        public HdClickType getHd_click_type() {
            return HdClickType.Button;
        }

        @Override
        public String getHd_title() {
            return "素材选择页";
        }

        @Override
        public String getHd_position() {
            return "com.pelvovik.activity.SelectMediaActivity";
        }
    }


    /**
     * Export resolution choice: the name is a resolution label such as the FPS_* values, and the
     * aname tells members from non-members.
     */
    public static class FPS extends HdClick {

        public static String FPS_1080 = "1080p";
        public static String FPS_720 = "720p";
        public static String FPS_540 = "540P";
        public static String FPS_480 = "480p";

        public FPS(String name, boolean isVip) {
            setHd_name(name);
            setHd_aname(isVip ? "会员" : "非会员");
        }

        @Override
        public HdClickType getHd_click_type() {
            return HdClickType.Button;
        }

        @Override
        public String getHd_position() {
            return "com.pelvovik.activity.EditActivity";
        }

        @Override
        public String getHd_title() {
            return "选择导出分辨率弹窗";
        }
    }


    /**
     * Share button on the export result page; every field is fixed, so it takes no constructor
     * arguments.
     */
    public static class ExportShare extends HdClick {


        @Override
        public HdClickType getHd_click_type() {
            return HdClickType.Button;
        }

        @Override
        public String getHd_position() {
            return "com.pelvovik.activity.EditActivity";
        }

        @Override
        public String getHd_aname() {
            return "按钮";
        }

        @Override
        public String getHd_name() {
            return "分享";
        }

        @Override
        public String getHd_title() {
            return "导出结果页";
        }
    }

    /**
     * Share outcome reported from the video preview activity, with the channel and result given by
     * the caller.
     */
    public static class ShareEvent extends HdShare {
        public ShareEvent(String channel, HdShareResult result) {
            setHd_channel(channel);
            setHd_result(result);
        }

        @Override
        public String getHd_aname() {
            return "视频导出结果页";
        }

        @Override
        public String getHd_position() {
            return "com.pelvovik.activity.VideoPreviewActivity";
        }
    }

    /**
     * Returns the text after the last dot, so "clip.mp4" gives "mp4". With no dot, or a dot as the
     * last character, the whole input comes back, so "clip." stays "clip." and null or empty input
     * is returned unchanged.
     */
    private static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }
}
