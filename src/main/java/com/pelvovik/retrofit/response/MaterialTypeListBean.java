package com.pelvovik.retrofit.response;

import java.util.List;

/**
 * The catalogue's categories of one material type (typeData); code 0 on success.
 */
public class MaterialTypeListBean {
    public int code = -1;
    public List<DataBean> data;

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
