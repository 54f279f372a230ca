/*
 * Groups the materials under their categories once, in the constructor. For each category it scans
 * every material and keeps those whose category equals the category id. The work grows with
 * categories times materials.
 */
package com.pelvovik.model;

import com.pelvovik.retrofit.response.MaterialListBean;
import com.pelvovik.retrofit.response.MaterialTypeListBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The material library: its categories, and each category's materials by its name, in the
 * categories' order.
 */
public class MaterialResult {
    private final List<MaterialTypeListBean.DataBean> typeList;
    private final LinkedHashMap<String, List<MaterialListBean.DataBean>> materialList = new LinkedHashMap<>();

    public MaterialResult(List<MaterialTypeListBean.DataBean> types, List<MaterialListBean.DataBean> materials) {
        typeList = types;
        for (MaterialTypeListBean.DataBean type : types) {
            List<MaterialListBean.DataBean> list = new ArrayList<>();
            for (MaterialListBean.DataBean material : materials) {
                // A null category id makes equals throw. A material whose category matches no type
                // lands in no list.
                if (type.getId().equals(material.getCategory())) {
                    list.add(material);
                }
            }
            // Keyed by name, not id. Two categories with the same name leave only the later list
            // in the map, though both stay in typeList. A category with no materials still gets an
            // empty list.
            materialList.put(type.getName(), list);
        }
    }

    public List<MaterialTypeListBean.DataBean> getTypeList() {
        return typeList;
    }

    public LinkedHashMap<String, List<MaterialListBean.DataBean>> getMaterialList() {
        return materialList;
    }
}
