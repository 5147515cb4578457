/*
 * Models a shipment lookup reply. data names the courier and the tracking number, and tracking
 * holds a list of trace steps, each with a station text and a time string. Callers go from getData
 * to getTracking to getTraces, and each can be null when never set, so every step needs a check.
 */
package com.tormelor.taocang.data.callback;

import java.util.List;

/**
 * 物流信息：快递公司、单号与轨迹
 */
public class CheckLogisticsCallback {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mailCompany;
        private String trackingNO;
        private TrackingBean tracking;

        public String getMailCompany() {
            return mailCompany;
        }

        public String getTrackingNO() {
            return trackingNO;
        }

        public TrackingBean getTracking() {
            return tracking;
        }

        public static class TrackingBean {
            private List<TracesBean> traces;

            public List<TracesBean> getTraces() {
                return traces;
            }

            public static class TracesBean {
                private String acceptStation;
                /**
                 * The time stays a string, so ordering or parsing it is left to the caller.
                 */
                private String acceptTime;

                public String getAcceptStation() {
                    return acceptStation;
                }

                public String getAcceptTime() {
                    return acceptTime;
                }
            }
        }
    }
}
