/*
 * Wraps a payment order reply whose data holds the strings a payment SDK call needs: app and
 * partner ids, prepay id, package, nonce, timestamp and signature.
 */
package com.tormelor.taocang.data.callback;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单的返回：调起支付所需的参数
 */
public class WXPayRequestCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Gson reads the JSON key package into packageX, because package is a Java keyword and
         * cannot name a field.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
