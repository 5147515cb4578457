/*
 * Models a three-level area tree: each province holds a list of cities and each city a list of
 * areas, with a name and a numeric id at every level. Callers walk data, then getCityList, then
 * getAreaList. Any list that was never set comes back null, so each level needs its own check.
 */
package com.tormelor.taocang.data.callback;

import java.util.List;

/**
 * 省、市、区三级地区列表
 */
public class AreaListCallback {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String province;
        private int provinceid;
        private List<CityListBean> cityList;

        public String getProvince() {
            return province;
        }

        public int getProvinceid() {
            return provinceid;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public static class CityListBean {
            private String city;
            private int cityid;
            private List<AreaListBean> areaList;

            public String getCity() {
                return city;
            }

            public int getCityid() {
                return cityid;
            }

            public List<AreaListBean> getAreaList() {
                return areaList;
            }

            /**
             * Leaf level: an area has only a name and an id, with no further list.
             */
            public static class AreaListBean {
                private String area;
                private int areaid;

                public String getArea() {
                    return area;
                }

                public int getAreaid() {
                    return areaid;
                }
            }
        }
    }
}
