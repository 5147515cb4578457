/*
 * Wraps the reply to publishing a collection, exposing only the code and the new collection id,
 * which is 0 if absent.
 */
package com.tormelor.taocang.data.callback;

/**
 * 发布藏品的返回
 */
public class ReleaseCollectCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int collectionId;

        public int getCollectionId() {
            return collectionId;
        }
    }
}
