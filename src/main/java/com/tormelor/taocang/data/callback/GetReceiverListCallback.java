/*
 * Wraps a delivery-address list reply as code, data and records. Each record stores the region
 * twice, as names (province, city, area) and as numeric ids. It also holds the receiver, phone and
 * street address. Records are Serializable, so one address can be passed in an Intent extra.
 */
package com.tormelor.taocang.data.callback;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表
 */
public class GetReceiverListCallback {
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
            private int id;
            private String receiver;
            private String phone;
            private String province;
            private String city;
            private String area;
            /**
             * The ids and the matching names are separate fields, and nothing here keeps them
             * consistent; a missing id reads as 0.
             */
            private int provinceid;
            private int cityid;
            private int areaid;
            private String address;

            public int getId() {
                return id;
            }

            public String getReceiver() {
                return receiver;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public int getProvinceid() {
                return provinceid;
            }

            public int getCityid() {
                return cityid;
            }

            public int getAreaid() {
                return areaid;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
