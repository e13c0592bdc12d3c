/*
 * Seeds, over JDBC, one prescription, one drug item and four pharmacies of one company, with their
 * stock and hospital links, then calls three store-finding endpoints and checks which stores come
 * back and how fields are formatted. Every seeded id ends in a random suffix, so rows from other
 * runs never match. seed runs before each test and clean after it, deleting by those ids. The
 * expected store lists depend on exactly which store is linked, stocked or online, so changing any
 * store call in seed changes what each assertion must expect.
 */
package com.tormeria.circulation.organisation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** S3 pick a pharmacy for manually pushing a prescription, S4 find pharmacies as a buyer / by hospital. */
class DrugStoreFinderTest extends JobTestSupport {

    /**
     * Ten hex characters of a dashless UUID, appended to every id and name below and used as the
     * key for cleanup.
     */
    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String hosp = "sfH" + s;
    private final String app = "sfA" + s;
    private final String comp = "sfC" + s;
    private final String main = "sfM" + s;
    private final String drug = "sfD" + s;
    /** A: linked, stocked, near; B: linked, no stock; C: stocked, not linked; D: linked, stocked, offline */
    private final String a = "sfSA" + s;
    private final String b = "sfSB" + s;
    private final String c = "sfSC" + s;
    private final String d = "sfSD" + s;

    @BeforeEach
    void seed() {
        // The prescription belongs to hosp under app. Its detail row carries the same drug name
        // and spec as the drug item inserted next.
        jdbc.update("INSERT INTO mos_drug_main (x_id, organ_id, pres_organ, item_status) VALUES (?, ?, ?, 10)", main, hosp, app);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, drug_name, drug_spec, arcim_code) VALUES (?, ?, ?, '0.25g', ?)",
                "sfDT" + s, main, "阿莫西林胶囊" + s, "AR" + s);
        jdbc.update("INSERT INTO mos_drug_item (id, common_name, drug_spec, `status`) VALUES (?, ?, '0.25g', 1)", drug, "阿莫西林胶囊" + s);
        // Stores A, B and D share one position. C has no coordinates and no hospital link, B is
        // linked with is_bm 2, and D is offline.
        store(a, 1, "113.30", "23.10", 1);
        store(b, 1, "113.30", "23.10", 2);
        store(c, 1, null, null, null);
        store(d, 0, "113.30", "23.10", 1);
        // Only A, C and D get stock (price 12.5, qty 9). Each stock row's id is "R" plus the store
        // id, which the buyer search returns as drugStoreId.
        for (String st : List.of(a, c, d)) {
            jdbc.update("INSERT INTO mos_drug_item_store_reg (id, drug_id, total_id, price, qty, `status`) VALUES (?, ?, ?, 12.5, 9, 1)", "R" + st, drug, st);
        }
    }

    /**
     * Every store is active with distribution on, an express fee of '8', and the same app, city
     * and company. A null linkBm skips the hospital link row entirely.
     */
    private void store(String id, int online, String lng, String lat, Integer linkBm) {
        jdbc.update("INSERT INTO mos_drug_store (x_id, store_name, `status`, online_status, longitude, latitude, distribution_status, express_fee,"
                + " app_code, city, pharmaceutical_company_id, create_time) VALUES (?, ?, 1, ?, ?, ?, 1, '8', ?, ?, ?, NOW())",
                id, "药房" + id, online, lng, lat, app, "城" + s, comp);
        if (linkBm != null) {
            jdbc.update("INSERT INTO mos_hospital_store_reg (hospital_id, store_id, pharmaceutical_id, `status`, is_bm) VALUES (?, ?, ?, 1, ?)",
                    hosp, id, comp, linkBm);
        }
    }

    @AfterEach
    void clean() {
        // Stores are removed by company and links by hospital, so every row seed made is covered.
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", main);
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id = ?", main);
        jdbc.update("DELETE FROM mos_drug_item WHERE id = ?", drug);
        jdbc.update("DELETE FROM mos_drug_item_store_reg WHERE drug_id = ?", drug);
        jdbc.update("DELETE FROM mos_drug_store WHERE pharmaceutical_company_id = ?", comp);
        jdbc.update("DELETE FROM mos_hospital_store_reg WHERE hospital_id = ?", hosp);
    }

    /**
     * Reads one string field from each row in reply order; each element must be a JSONObject.
     */
    private static List<String> ids(JSONArray rows, String key) {
        return rows.stream().map(o -> ((JSONObject) o).getString(key)).collect(Collectors.toList());
    }

    @Test
    void pickPharmacyStockingThePrescription() {
        // The user stands 0.01 degrees of latitude north of the stores. Only A qualifies: B has no
        // stock, C is not linked to the hospital and D is offline. 0.01° × ~111 km ≈ 1.1 km gives
        // the distance text.
        JSONObject reply = post("/api/drugStore/manage/store/v1/list",
                Map.of("mainId", main, "userLongitude", 113.30, "userLatitude", 23.11, "pageNum", 1, "pageSize", 10));
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        JSONArray rows = reply.getJSONObject("data").getJSONArray("list");
        assertEquals(List.of(a), ids(rows, "xId"), rows.toJSONString());
        JSONObject row = rows.getJSONObject(0);
        assertEquals("1.1km", row.getString("distance"));
        // The stored fee '8' comes back with two decimals. organId and appCode are taken from the
        // prescription.
        assertEquals("8.00", row.getString("expressFee"));
        assertEquals(hosp, row.getString("organId"));
        assertEquals(app, row.getString("appCode"));

        // An unknown mainId yields the prescription-not-found message instead of a list.
        JSONObject unknown = post("/api/drugStore/manage/store/v1/list", Map.of("mainId", "none" + s));
        assertEquals("没有查询到处方信息", unknown.getString("msg"));
    }

    @Test
    void findPharmaciesAsBuyerAndByHospital() {
        // A mutable copy, because latitude is removed further down.
        Map<String, Object> shopping = new HashMap<>(Map.of("drugItemId", drug, "appCode", app, "longitude", "113.30", "latitude", "23.11",
                "pageNum", 1, "pageSize", 10));
        JSONObject reply = post("/api/drugStore/shopping/storeList", shopping);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        JSONArray rows = reply.getJSONObject("data").getJSONArray("list");
        // Stocked, online stores come back whether or not they are linked to the hospital, so C is
        // included and B and D are not. A comes first.
        assertEquals(List.of(a, c), ids(rows, "xId"));
        assertEquals("12.50", rows.getJSONObject(0).getString("price"));
        assertEquals("R" + a, rows.getJSONObject(0).getString("drugStoreId"));
        // Dropping only latitude is enough to get the empty-parameter message.
        shopping.remove("latitude");
        assertEquals("参数空", post("/api/drugStore/shopping/storeList", shopping).getString("msg"));

        // Searches the shared city by name; three of the four stores are returned. The distance is
        // a bare number here: 0.01° of latitude ≈ 1112 m. C, which has no coordinates, comes last.
        JSONObject near = post("/api/special/v1/getStore", Map.of("cityName", "城" + s, "search", "药房", "userLongitude", 113.30,
                "userLatitude", 23.11, "pageNum", 1, "pageSize", 10));
        assertEquals("1", near.getString("code"), near.toJSONString());
        JSONArray found = near.getJSONObject("data").getJSONArray("list");
        assertEquals(3, found.size(), found.toJSONString());
        assertEquals("1112", found.getJSONObject(0).getString("distance"));
        assertEquals("药房" + c, found.getJSONObject(2).getString("storeName"));

        // Reply order is not asserted, so ids are sorted; the "sfSA", "sfSB" and "sfSD" prefixes
        // sort as a, b, d. isBm=1 keeps the links with is_bm 1 (A, D), and isBm=0 returns every
        // linked store. Omitting isBm is not a success.
        String byHospital = "/api/drugStore/bm/selectStoreByHospitalId?hospitalId=" + hosp + "&pharmaceuticalCompanyId=" + comp;
        assertEquals(List.of(a, d), ids(get(byHospital + "&isBm=1").getJSONArray("data"), "xId").stream().sorted().collect(Collectors.toList()));
        assertEquals(List.of(a, b, d), ids(get(byHospital + "&isBm=0").getJSONArray("data"), "xId").stream().sorted().collect(Collectors.toList()));
        assertNotEquals("1", get(byHospital).getString("code"));
    }
}
