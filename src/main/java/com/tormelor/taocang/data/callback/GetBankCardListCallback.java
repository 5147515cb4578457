/*
 * Wraps a bank-card list reply in three layers: code, then data, then a records list. A reader
 * must null-check data and records before iterating. Each record is read-only through getters, and
 * it is Serializable, so it can be stored in a Bundle or Intent extra.
 */
package com.tormelor.taocang.data.callback;

import java.io.Serializable;
import java.util.List;

/**
 * 银行卡列表
 */
public class GetBankCardListCallback {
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

        public static class RecordsBean implements Serializable {
            /**
             * Left at 0 when the reply omits it, since it is a primitive int.
             */
            private int id;
            private String userName;
            private String bankName;
            private String cardNo;
            private String phone;

            public int getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getBankName() {
                return bankName;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
