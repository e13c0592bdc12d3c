/*
 * Tests the pharmacy lookups for patients and for management. Each test starts from a one-drug
 * prescription for an organ, two stores linked to that organ and a catalogue item matching the
 * drug's name and spec. Only one store has delivery, an express fee and 10 units of the drug. The
 * list test checks filtering plus the distance and fee formats. The choose test adds a second drug
 * priced through the company and a prior prescription, to check the last-chosen flag and the
 * totals. The last test covers lookup by code, by id and by online status.
 */
package com.tormeria.circulation.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DrugStoreLookupTest extends JobTestSupport {

    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String main = "m" + s;
    private final String organ = "o" + s;
    private final String patient = "p" + s;
    private final String stocked = "sa" + s;
    private final String empty = "sb" + s;

    @BeforeEach
    void seed() {
        // The prescription's pres_organ is APP plus the suffix, the same app code the stores
        // carry.
        jdbc.update("INSERT INTO mos_drug_main (x_id, organ_id, pres_organ, patient_id, `status`) VALUES (?,?,?,?,1)", main, organ, "APP" + s, patient);
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, drug_name, drug_spec, arcim_code, amount, unit_price, total_price) VALUES (?,?,?,?,?,2,3.5,7)",
                "d" + s, main, "阿莫西林胶囊 0.25g", "0.25g", "A" + s);
        // Both stores sit at 120.1, 30.0 under company pc plus the suffix, with a three_ml_code of
        // ML plus the store id.
        store(stocked, 1, "5.678");
        // The second store has distribution 0, no express fee and no stock row.
        store(empty, 0, null);
        jdbc.update("INSERT INTO mos_drug_item (id, common_name, product_name, drug_spec, `status`) VALUES (?,?,?,?,1)",
                "i" + s, "阿莫西林胶囊", "阿莫西林胶囊", "0.25g");
        jdbc.update("INSERT INTO mos_drug_item_store_reg (id, drug_id, total_id, price, qty, `status`) VALUES (?,?,?,3.5,10,1)", "r" + s, "i" + s, stocked);
    }

    private void store(String id, int distribution, String fee) {
        jdbc.update("INSERT INTO mos_drug_store (x_id, store_name, `status`, online_status, distribution_status, express_fee, app_code,"
                + " longitude, latitude, three_ml_code, pharmaceutical_company_id) VALUES (?,?,1,1,?,?,?,?,?,?,?)",
                id, "药房" + id, distribution, fee, "APP" + s, "120.1", "30.0", "ML" + id, "pc" + s);
        // Both stores are linked to the organ, so only delivery and stock separate them.
        jdbc.update("INSERT INTO mos_hospital_store_reg (hospital_id, store_id, `status`) VALUES (?,?,1)", organ, id);
    }

    @AfterEach
    void clean() {
        // old, ib and rb rows are inserted only by the choose test, and they are deleted here so
        // that test leaves nothing behind.
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id IN (?, ?)", main, "old" + s);
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id = ?", main);
        jdbc.update("DELETE FROM mos_drug_store WHERE x_id IN (?, ?)", stocked, empty);
        jdbc.update("DELETE FROM mos_hospital_store_reg WHERE hospital_id = ?", organ);
        jdbc.update("DELETE FROM mos_drug_item WHERE id IN (?, ?)", "i" + s, "ib" + s);
        jdbc.update("DELETE FROM mos_drug_item_store_reg WHERE id IN (?, ?)", "r" + s, "rb" + s);
    }

    /**
     * Returns the first row whose field equals value, or null; calling equals on value avoids a
     * NullPointerException when a row lacks the field.
     */
    private static JSONObject find(JSONArray rows, String field, String value) {
        return rows.stream().map(o -> (JSONObject) o).filter(o -> value.equals(o.getString(field))).findFirst().orElse(null);
    }

    @Test
    void patientListShowsOnlyStoresStockingThePrescriptionWithDistanceAndFee() {
        // The user stands at 120.0, 30.0, 0.1 degree of longitude west of both stores.
        JSONObject reply = post("/api/drugstore/v1/list", Map.of("mainId", main, "userLongitude", 120.0, "userLatitude", 30.0));
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        JSONArray rows = reply.getJSONObject("data").getJSONArray("list");
        assertEquals(1, rows.size(), rows.toJSONString());
        JSONObject row = rows.getJSONObject(0);
        assertEquals(stocked, row.getString("xId"));
        // Worked: 0.1 degree of longitude at latitude 30 is about 111.3 × cos 30° × 0.1 ≈ 9.64 km,
        // shown with one decimal as 9.6km.
        assertEquals("9.6km", row.getString("distance"));
        // The stored fee of 5.678 comes back as 5.67, cut to two decimals rather than rounded.
        assertEquals("5.67", row.getString("expressFee"));
        assertEquals(main, row.getString("mainId"));

        // A request without mainId finds no prescription and is refused.
        assertEquals("没有查询到处方信息", post("/api/drugstore/v1/list", Map.of()).getString("msg"));
    }

    @Test
    void patientChooseFlagsTheLastChosenStoreAmongStoresWithAllDrugs() {
        // An earlier prescription for the same patient at the stocked store should mark that store
        // as last chosen.
        jdbc.update("INSERT INTO mos_drug_main (x_id, patient_id, store_id) VALUES (?,?,?)", "old" + s, patient, stocked);
        // The detail's drug name is set to exactly the item's common name.
        jdbc.update("UPDATE mos_drug_detail SET drug_name = ? WHERE main_id = ?", "阿莫西林胶囊", main);
        // drug A at the store's own price, drug B at its company's price (the catalogue's is ignored)
        jdbc.update("UPDATE mos_drug_item_store_reg SET price = 12.50 WHERE id = ?", "r" + s);
        // Drug B, 3 units, is listed at 9.99 in the catalogue but has a stock row only under the
        // company id, not under either store.
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, drug_name, drug_spec, amount) VALUES (?,?,?,?,3)", "db" + s, main, "布洛芬片", "0.1g");
        jdbc.update("INSERT INTO mos_drug_item (id, common_name, drug_spec, price, `status`) VALUES (?,?,?,9.99,1)", "ib" + s, "布洛芬片", "0.1g");
        jdbc.update("INSERT INTO mos_drug_item_store_reg (id, drug_id, total_id, price, `status`) VALUES (?,?,?,3.20,1)", "rb" + s, "ib" + s, "pc" + s);
        JSONObject reply = post("/api/drugstore/v1/patient/choose",
                Map.of("appCode", "APP" + s, "organId", organ, "mainId", main, "patientId", patient));
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        JSONArray rows = reply.getJSONArray("data");
        assertEquals(1, rows.size(), rows.toJSONString());
        assertEquals(stocked, rows.getJSONObject(0).getString("storeId"));
        assertTrue(rows.getJSONObject(0).getBoolean("lastChooseFlag"));
        // Worked: drug A at 12.50 × 2 = 25.00 plus drug B at 3.20 × 3 = 9.60 gives 34.60; the
        // empty store lacks drug A and is not listed.
        assertEquals("34.60", rows.getJSONObject(0).getString("price"));
        JSONArray drugs = rows.getJSONObject(0).getJSONArray("drugItemList");
        assertEquals(2, drugs.size(), drugs.toJSONString());
        assertEquals("9.60", find(drugs, "drugName", "布洛芬片").getString("totalPrice"));

        // A request without appCode is refused.
        assertEquals("appCode不能为空", post("/api/drugstore/v1/patient/choose", Map.of("organId", organ)).getString("msg"));
    }

    @Test
    void storeLookupsByCodeIdAndOnlineStatus() {
        // Taking the empty store offline sets up the online-status filter below.
        jdbc.update("UPDATE mos_drug_store SET online_status = 0 WHERE x_id = ?", empty);
        JSONObject byCode = post("/api/drugstore/selectStoreByThreeMlCode", Map.of("threeMlCode", "ML" + stocked, "pharmaceuticalCompanyId", "pc" + s));
        assertEquals(stocked, byCode.getJSONObject("data").getString("storeId"), byCode.toJSONString());
        // The code lookup also matches on the company, so another company id returns no data.
        assertNull(post("/api/drugstore/selectStoreByThreeMlCode", Map.of("threeMlCode", "ML" + stocked, "pharmaceuticalCompanyId", "other")).get("data"));
        assertEquals("药房编码不能为空", post("/api/drugstore/selectStoreByThreeMlCode", Map.of()).getString("msg"));

        assertEquals("药房" + stocked, get("/api/drugstore/getStoreInfo?storeId=" + stocked).getJSONObject("data").getString("storeName"));

        // The large page keeps the seeded stores from being paged out among other rows already in
        // the table.
        JSONObject offline = post("/api/drugstore/v1/manage/pagingList", Map.of("pageNum", 1, "pageSize", 1000, "onlineStatus", List.of(0)));
        JSONArray content = offline.getJSONObject("data").getJSONArray("content");
        assertTrue(find(content, "id", empty) != null, offline.toJSONString());
        assertFalse(find(content, "id", stocked) != null);
        // The name fragment matches only the empty store's name, so exactly that one id is
        // returned.
        JSONObject named = post("/api/drugstore/v1/manage/pagingList", Map.of("pageNum", 1, "pageSize", 1000, "onlineStatus", List.of(0, 1), "storeName", "房" + empty));
        assertEquals(List.of(empty), named.getJSONObject("data").getJSONArray("content").stream().map(o -> ((JSONObject) o).getString("id")).collect(Collectors.toList()));
        // An empty storeName applies no name filter, so both stores appear.
        JSONArray unnamed = post("/api/drugstore/v1/manage/pagingList", Map.of("pageNum", 1, "pageSize", 1000, "onlineStatus", List.of(0, 1), "storeName", "")).getJSONObject("data").getJSONArray("content");
        assertTrue(find(unnamed, "id", empty) != null && find(unnamed, "id", stocked) != null);
        // Leaving out onlineStatus gives a total of zero.
        assertEquals(0, post("/api/drugstore/v1/manage/pagingList", Map.of("pageNum", 1, "pageSize", 10)).getJSONObject("data").getIntValue("total"));
    }
}
