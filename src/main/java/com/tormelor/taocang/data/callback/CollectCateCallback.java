/*
 * Holds the category list. Each entry carries an id, a name and an icon URL, and
 * HomeCategoryAdapter shows the name from getCateName.
 */
package com.tormelor.taocang.data.callback;

import java.io.Serializable;
import java.util.List;

/**
 * 藏品分类列表
 */
public class CollectCateCallback {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so entries can go where Java serialization is needed. Only id and name have
     * setters, and the icon URL is read-only.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String cateName;
        private String iconUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
