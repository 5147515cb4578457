/*
 * A list of express companies, each with a display name and a code. There are only getters, and an
 * unset list stays null.
 */
package com.tormelor.taocang.data.bean;

import java.util.List;

/**
 * 常用快递公司列表（assets中的commonExpress.xml）
 */
public class Express {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String expressCode;

        public String getName() {
            return name;
        }

        public String getExpressCode() {
            return expressCode;
        }
    }
}
