/*
 * Wraps a reply listing group purchases for a collection. Unlike most sibling replies, the inner
 * list is read through getList() rather than getRecords(). Each entry carries a group id, an
 * avatar and nickname, and needNum, and is Serializable so one entry can travel in an Intent
 * extra.
 */
package com.tormelor.taocang.data.callback;

import java.io.Serializable;
import java.util.List;

/**
 * 藏品正在进行的团购列表
 */
public class GetCollectAllGroupListCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int groupId;
            private String avatar;
            private String nickname;
            /**
             * Raw count as sent; nothing here checks that it is non-negative.
             */
            private int needNum;

            public int getGroupId() {
                return groupId;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getNeedNum() {
                return needNum;
            }
        }
    }
}
