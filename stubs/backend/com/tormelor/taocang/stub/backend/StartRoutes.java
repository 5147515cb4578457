/*
 * Registers the start-up routes, each answering from data built here in memory: six categories
 * with ids 1 to 6, a four-province area tree, one deposit-ratio row, one service phone and one
 * warehouse. cityAndArea finds names only after register has run, because PLACES is filled by
 * city() while the area tree is built.
 */
package com.tormelor.taocang.stub.backend;

import static com.tormelor.taocang.stub.backend.BackendServer.ok;
import static com.tormelor.taocang.stub.backend.BackendServer.page;
import static com.tormelor.taocang.stub.backend.BackendServer.route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What the app asks for at start: areas, deposit ratios, service phone, warehouses, categories. */
final class StartRoutes {
    static final String SERVICE_PHONE = "400-820-8820";
    static final List<Map<String, Object>> CATES = new ArrayList<>();
    /** City and district names of the area list, by id. */
    private static final Map<Integer, String> PLACES = new LinkedHashMap<>();

    private StartRoutes() {
    }

    static void register() {
        String[] names = {"瓷器", "玉器", "书画", "钱币", "木器", "杂项"};
        for (int i = 0; i < names.length; i++) {
            CATES.add(map("id", i + 1, "cateName", names[i], "iconUrl", ""));
        }
        List<Object> areas = Arrays.asList(
                province("北京市", 110000, city("北京市", 110100, "东城区", "西城区", "朝阳区", "海淀区")),
                province("上海市", 310000, city("上海市", 310100, "黄浦区", "徐汇区", "静安区", "浦东新区")),
                province("广东省", 440000, city("广州市", 440100, "越秀区", "海珠区", "天河区"),
                        city("深圳市", 440300, "罗湖区", "福田区", "南山区")),
                province("浙江省", 330000, city("杭州市", 330100, "上城区", "西湖区", "滨江区")));
        route("/area/list", false, req -> ok(areas));
        route("/depositDegree/query", false, req -> ok(map("id", 1, "depositRatio", 10, "depositRatioInDouble", 0.1,
                "identificationRatio", 5, "identificationRatioInDouble", 0.05, "isDelete", 0,
                "createTime", "2019-01-01 00:00:00", "createUid", 0, "updateTime", "2019-01-01 00:00:00", "updateUid", 0)));
        route("/customerService/phone", false, req -> ok(Arrays.asList(map("id", 1, "phone", SERVICE_PHONE))));
        List<Object> warehouses = Arrays.asList(map("id", 1, "name", "淘藏鉴定中心仓库", "receiver", "鉴定中心",
                "phone", SERVICE_PHONE, "address", "北京市朝阳区建国路88号"));
        route("/warehouse/listByPage", false, req -> ok(page(warehouses, req.intParam("current", 1), req.intParam("size", 10))));
        route("/collectionCate/findAll", false, req -> ok(CATES));
    }

    /** Alternating keys and values, in order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Object province(String name, int id, Object... cities) {
        return map("province", name, "provinceid", id, "cityList", Arrays.asList(cities));
    }

    /** "城市·区" for a city and district of the area list, as the seeded pieces show it; blank when either is unknown. */
    static String cityAndArea(int cityid, int areaid) {
        return PLACES.containsKey(cityid) && PLACES.containsKey(areaid) ? PLACES.get(cityid) + "·" + PLACES.get(areaid) : "";
    }

    private static Object city(String name, int id, String... areas) {
        List<Object> list = new ArrayList<>();
        PLACES.put(id, name);
        for (int i = 0; i < areas.length; i++) {
            // District ids follow their city's id in list order; for example, the four districts
            // of city 110100 get ids 110101 to 110104.
            list.add(map("area", areas[i], "areaid", id + i + 1));
            PLACES.put(id + i + 1, areas[i]);
        }
        return map("city", name, "cityid", id, "areaList", list);
    }
}
