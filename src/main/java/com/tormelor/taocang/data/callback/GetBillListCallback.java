/*
 * Wraps a bill list reply as code, data and a records list of read-only bill entries.
 */
package com.tormelor.taocang.data.callback;

import java.util.List;

/**
 * 账单列表：amount单位为分
 */
public class GetBillListCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /**
             * This is an integer count of the smallest currency unit, so 1999 stands for 19.99 and
             * display code must divide by 100. The largest amount an int holds is 2147483647.
             */
            private int amount;
            /**
             * direction, businessType and payType stay raw ints with no mapping here, so any
             * meaning is applied by the reader.
             */
            private int direction;
            private int businessType;
            private int payType;
            private String description;
            private String updateTime;

            public int getAmount() {
                return amount;
            }

            public int getDirection() {
                return direction;
            }

            public int getBusinessType() {
                return businessType;
            }

            public int getPayType() {
                return payType;
            }

            public String getDescription() {
                return description;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
