/*
 * Gson target for the appData list. Only code and data come from the JSON. Each item's local path,
 * presence on disk, download flag and follow-up action are client state, and Gson skips them
 * because those fields are transient.
 */
package com.pelvovik.retrofit.response;

import com.pelvovik.utils.PathUtils;

import java.io.File;
import java.util.List;

/**
 * The catalogue's materials of one material type (appData); code 0 on success.
 */
public class MaterialListBean {
    /**
     * Starts at -1, so a reply without a code reads as failure; MaterialRepoUseCase needs 0.
     */
    public int code = -1;
    public List<DataBean> data;

    /**
     * A clip of the material library, and where it is downloaded to.
     */
    public static class DataBean {
        private String category;
        private String categoryname;
        private String cover;
        private String file;
        private String name;
        private transient String localPath;
        private transient boolean exist;
        private transient boolean downLoading;
        /**
         * What a finished download goes on with: 1 add, 2 edit, 0 nothing.
         */
        private transient int action;

        public String getCategory() {
            return category;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public String getCover() {
            return cover;
        }

        public String getFile() {
            return file;
        }

        public String getName() {
            return name;
        }

        public String getLocalPath() {
            return localPath;
        }

        /**
         * Must run before checkExists; until then localPath is null and the item counts as not
         * downloaded.
         */
        public void makeLocalPath() {
            localPath = PathUtils.getMaterialPath(file);
        }

        /**
         * A snapshot of the file on disk; exist does not change when a download finishes until
         * this is called again.
         */
        public void checkExists() {
            exist = localPath != null && new File(localPath).isFile();
        }

        public boolean isExist() {
            return exist;
        }

        public boolean isDownLoading() {
            return downLoading;
        }

        public void setDownLoading(boolean downLoading) {
            this.downLoading = downLoading;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }
    }
}
