/*
 * Tests drug catalogue lookups against one pharmacy holding two stock rows: item i1 with 5 units
 * at 12.50, and item i2 with none at 3.00 and special policy type 1. The default-medicine test
 * shows an item being picked for a prescription detail and both the detail and the prescription
 * totals being rewritten. The other tests cover the parameter search scoped by a header, the
 * policy check over product codes, and the quick search. Seeded rows share a random suffix and are
 * removed after each test.
 */
package com.tormeria.circulation.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

class DrugCatalogueLookupTest extends JobTestSupport {

    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String app = "APP" + s;
    private final String store = "st" + s;
    private final String main = "m" + s;

    @BeforeEach
    void seed() {
        jdbc.update("INSERT INTO pharmaceutical_company (id, pharmaceutical_company_name) VALUES (?, ?)", "pc" + s, "药商" + s);
        // The store carries the app code and the company id, and the parameter search reports the
        // company name from this row.
        jdbc.update("INSERT INTO mos_drug_store (x_id, store_name, `status`, online_status, app_code, pharmaceutical_company_id) VALUES (?,?,1,1,?,?)",
                store, "药房" + s, app, "pc" + s);
        item("i1" + s, "布洛芬缓释胶囊", "P1" + s, 0);
        item("i2" + s, "维生素C片", "P2" + s, 1);
        jdbc.update("INSERT INTO mos_drug_item_store_reg (id, drug_id, total_id, price, qty, `status`, is_pharmaceutical_company) VALUES (?,?,?,12.50,5,1,0)",
                "r1" + s, "i1" + s, store);
        jdbc.update("INSERT INTO mos_drug_item_store_reg (id, drug_id, total_id, price, qty, `status`, is_pharmaceutical_company) VALUES (?,?,?,3.00,0,1,0)",
                "r2" + s, "i2" + s, store);
    }

    /**
     * Every item gets spec 0.3g, a box unit and a catalogue price of 99, so any other price seen
     * in a result comes from a stock row; policy is stored as special_policy_type.
     */
    private void item(String id, String name, String productCode, int policy) {
        jdbc.update("INSERT INTO mos_drug_item (id, common_code, common_name, product_name, product_code, drug_spec, manufacturer, whole_packing_unit_name,"
                + " price, special_policy_type, app_code, `status`) VALUES (?,?,?,?,?,'0.3g','某药厂','盒',99,?,?,1)",
                id, "C" + id, name, name, productCode, policy, app);
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM pharmaceutical_company WHERE id = ?", "pc" + s);
        jdbc.update("DELETE FROM mos_drug_store WHERE x_id = ?", store);
        jdbc.update("DELETE FROM mos_drug_item WHERE id IN (?, ?)", "i1" + s, "i2" + s);
        jdbc.update("DELETE FROM mos_drug_item_store_reg WHERE id IN (?, ?)", "r1" + s, "r2" + s);
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id = ?", main);
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = ?", main);
    }

    @Test
    void defaultMedicinePicksTheSingleMatchAndRepricesThePrescription() {
        // The detail starts at amount 2, unit price 1 and total 2, and the prescription at price
        // 2; the selection must overwrite these values.
        jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, drug_name, drug_spec, amount, unit_price, total_price, organ_code) VALUES (?,?,?,?,2,1,2,?)",
                "d" + s, main, "布洛芬缓释胶囊 0.3g", "0.3g", app);
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES (?,?,2)", "pr" + s, main);

        // pharmaceuticalCompanyId carries the store id in this request.
        JSONObject reply = post("/api/manage/drugItem/selectDefaultMedicine", Map.of("mainId", main, "pharmaceuticalCompanyId", store));
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        JSONObject chosen = reply.getJSONArray("data").getJSONObject(0);
        assertEquals("i1" + s, chosen.getString("drugId"));
        assertTrue(chosen.getBoolean("selected"));
        Map<String, Object> detail = jdbc.queryForMap("SELECT drug_id, unit_price, total_price, whole_packing_unit FROM mos_drug_detail WHERE x_id = ?", "d" + s);
        assertEquals("i1" + s, detail.get("drug_id"));
        // Worked: the store price 12.50 times the amount 2 gives 25.00, which replaces 2 on both
        // the detail and the prescription; the catalogue's 99 is not used.
        assertEquals(0, new BigDecimal("25.00").compareTo((BigDecimal) detail.get("total_price")));
        assertEquals("盒", detail.get("whole_packing_unit"));
        assertEquals(0, new BigDecimal("25.00").compareTo(jdbc.queryForObject("SELECT price FROM mos_drug_prescription WHERE main_id = ?", BigDecimal.class, main)));
    }

    @Test
    void drugByParamsMatchesTheStoresStockUnderTheHeaderAppCode() {
        // withAppCode sends the app code as a header rather than in the body.
        JSONObject reply = withAppCode(app, Map.of("drugSpec", "0.3g", "drugCommonName", "布洛芬缓释胶囊 0.3g", "pharmaceuticalCompanyId", store));
        JSONArray rows = reply.getJSONArray("data");
        assertEquals(1, rows.size(), reply.toJSONString());
        assertEquals("r1" + s, rows.getJSONObject(0).getString("regId"));
        assertEquals("药商" + s, rows.getJSONObject(0).getString("medicalCompany"));
        assertEquals(0, new BigDecimal("12.50").compareTo(rows.getJSONObject(0).getBigDecimal("price")));

        // Under another app code the call still succeeds but returns no data.
        JSONObject otherApp = withAppCode("OTHER", Map.of("drugSpec", "0.3g", "drugCommonName", "布洛芬缓释胶囊", "pharmaceuticalCompanyId", store));
        assertEquals("1", otherApp.getString("code"));
        assertEquals(null, otherApp.get("data"));
        // A request without drugSpec is refused with a message.
        assertEquals("药品规格不能为空", withAppCode(app, Map.of("drugCommonName", "布洛芬", "pharmaceuticalCompanyId", store)).getString("msg"));
    }

    /**
     * The JSON body and the appCode header are built by hand for this one endpoint, and the reply
     * string is parsed with fastjson.
     */
    private JSONObject withAppCode(String appCode, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("appCode", appCode);
        return JSON.parseObject(rest.postForObject("/api/manage/drugItem/selectDrugByParams", new HttpEntity<>(JSON.toJSONString(body), headers), String.class));
    }

    @Test
    void doubleChannelCheckNeedsEveryDistinctCodeAndQuickSearchMarksEmptyStock() {
        String path = "/api/manage/drugItem/v1/isHaveMedicalInsurance";
        // Only i2 has policy 1, and a list repeating P2 returns true, so a repeated code needs no
        // extra match.
        assertTrue(post(path, Map.of("appCode", app, "productCodes", List.of("P2" + s, "P2" + s))).getBoolean("data"));
        // Adding P1, whose policy is 0, makes the answer false: every distinct code must qualify.
        assertFalse(post(path, Map.of("appCode", app, "productCodes", List.of("P1" + s, "P2" + s))).getBoolean("data"));
        // An empty list yields false rather than true.
        assertFalse(post(path, Map.of("appCode", app, "productCodes", List.of())).getBoolean("data"));

        String quick = "/api/manage/drugItem/selectByMedicineQuicklyMedicine";
        // The search text matches only i2, and the row id returned is the stock row's id.
        JSONObject reply = post(quick, Map.of("pageNum", 1, "pageSize", 10, "query", Map.of("pharmaceuticalCompanyId", store, "searchParams", "维生素")));
        JSONArray content = reply.getJSONObject("data").getJSONArray("content");
        assertEquals(1, content.size(), reply.toJSONString());
        assertEquals("r2" + s, content.getJSONObject(0).getString("id"));
        // Zero stock is reported as status 2, although the stored status is 1.
        assertEquals(2, content.getJSONObject(0).getIntValue("status"));
        // Blank search text is refused.
        assertEquals("请输入药品名称或编码搜索药品", post(quick, Map.of("query", Map.of("searchParams", ""))).getString("msg"));
    }
}
