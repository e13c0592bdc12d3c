/*
 * Tests the hospital browsing and registration endpoints under /api/hospital/v1. seed creates a
 * user whose data auth covers hospA only, two hospitals in different provinces, and one store
 * linked to hospA. Calls made with that user's token are expected to be scoped to hospA, while
 * calls through post are not. content asserts a success code before returning the page rows, so an
 * error reply fails at that point with the full reply shown. All hospital codes end in the suffix,
 * so clean's LIKE delete also removes the hospital that registerThenModifyHospital adds.
 */
package com.tormeria.circulation.organisation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** HO1 browse hospitals, HO2 register / modify a hospital. */
class HospitalTest extends JobTestSupport {

    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String user = "hoU" + s;
    private final String hospA = "hoA" + s;
    private final String hospB = "hoB" + s;
    private final String store = "hoS" + s;

    @BeforeEach
    void seed() {
        // Account and data auth both use auth_type 1; the data auth grants hospA.
        jdbc.update("INSERT INTO account_info (id, account_no, auth_type, `status`) VALUES (?, ?, 1, 1)", user, user);
        jdbc.update("INSERT INTO mos_user_data_auths (user_id, auth_type, hospital_id, `status`) VALUES (?, 1, ?, 1)", user, hospA);
        jdbc.update("INSERT INTO hospital_config (hospital_id, hospital_code, `name`, province, city, app_code) VALUES (?, ?, ?, '广东省', '广州市', ?), (?, ?, ?, '湖南省', '长沙市', ?)",
                hospA, "CA" + s, "医院A" + s, "APA" + s, hospB, "CB" + s, "医院B" + s, "APB" + s);
        // The one store linked to hospA, counted as its cooperativeSize and listed as its partner.
        jdbc.update("INSERT INTO mos_drug_store (x_id, store_name, `status`, create_time) VALUES (?, ?, 1, NOW())", store, "药房" + s);
        jdbc.update("INSERT INTO mos_hospital_store_reg (hospital_id, store_id, `status`) VALUES (?, ?, 1)", hospA, store);
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM account_info WHERE id = ?", user);
        jdbc.update("DELETE FROM mos_user_data_auths WHERE user_id = ?", user);
        // Matches CA, CB and the CN code registered in the third test.
        jdbc.update("DELETE FROM hospital_config WHERE hospital_code LIKE ?", "%" + s);
        jdbc.update("DELETE FROM mos_drug_store WHERE x_id = ?", store);
        jdbc.update("DELETE FROM mos_hospital_store_reg WHERE store_id = ?", store);
    }

    /**
     * Always page 1 of size 10, wrapping the given query.
     */
    private static Map<String, Object> page(Object query) {
        return Map.of("pageNum", 1, "pageSize", 10, "query", query);
    }

    private static JSONArray content(JSONObject reply) {
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        return reply.getJSONObject("data").getJSONArray("content");
    }

    @Test
    void browseHospitalsScopedToTheUser() {
        String token = tokenFor(user);
        // hospitalLocation is province and city joined, cooperativeSize counts the linked store,
        // and platformAssociationStatus is 1.
        JSONArray mine = content(call(HttpMethod.POST, "/api/hospital/v1/hospitallist", page(Map.of("hospitalId", hospA)), token));
        assertEquals(1, mine.size());
        assertEquals("医院A" + s, mine.getJSONObject(0).getString("hospitalName"));
        assertEquals("广东省广州市", mine.getJSONObject(0).getString("hospitalLocation"));
        assertEquals("1", mine.getJSONObject(0).getString("cooperativeSize"));
        assertEquals(1, mine.getJSONObject(0).getIntValue("platformAssociationStatus"));
        // With the same token, hospB yields no rows because the user has no auth for it. The
        // unscoped list still returns hospB, with status 0.
        assertEquals(0, content(call(HttpMethod.POST, "/api/hospital/v1/hospitallist", page(Map.of("hospitalId", hospB)), token)).size());
        JSONArray all = content(post("/api/hospital/v1/hospitallistAll", page(Map.of("hospitalId", hospB))));
        assertEquals(0, all.getJSONObject(0).getIntValue("platformAssociationStatus"));

        // The filter options follow the same scope: hospA is offered and hospB is not.
        JSONObject filters = call(HttpMethod.POST, "/api/hospital/v1/hospitalListFilters", null, token);
        JSONArray options = filters.getJSONArray("data");
        assertTrue(options.stream().anyMatch(o -> hospA.equals(((JSONObject) o).getString("hospitalId"))), filters.toJSONString());
        assertTrue(options.stream().noneMatch(o -> hospB.equals(((JSONObject) o).getString("hospitalId"))));

        JSONObject details = post("/api/hospital/v1/hospitalDetails", Map.of("hospitalId", hospA));
        assertEquals("CA" + s, details.getJSONObject("data").getString("hospitalCode"));
        JSONArray stores = content(post("/api/hospital/v1/viewHospitalPartnerPharmacies", page(Map.of("hospitalId", hospA))));
        assertEquals(store, stores.getJSONObject(0).getString("id"));
    }

    @Test
    void browseWithoutHospitalIdIsRefusedOrEmpty() {
        // Without hospitalId, details are refused with code 0, while the partner list succeeds
        // with null content.
        JSONObject details = post("/api/hospital/v1/hospitalDetails", Map.of());
        assertEquals("0", details.getString("code"));
        assertEquals("医院编号不能为空", details.getString("msg"));
        JSONObject partners = post("/api/hospital/v1/viewHospitalPartnerPharmacies", page(Map.of()));
        assertEquals("1", partners.getString("code"));
        assertNull(partners.getJSONObject("data").getJSONArray("content"));
    }

    @Test
    void registerThenModifyHospital() {
        String code = "CN" + s;
        JSONObject added = post("/api/hospital/v1/addHospital", Map.of("hospitalCode", code, "hospitalName", "新医院" + s,
                "hospitalDistrict", "天河区1号", "province", "广东省", "city", "广州市"));
        assertEquals("1", added.getString("data"), added.toJSONString());
        // The update sends no district or province, and the row keeps them. Only name and city
        // change.
        JSONObject changed = post("/api/hospital/v1/updateHospital", Map.of("hospitalCode", code, "hospitalName", "改名医院" + s, "city", "深圳市"));
        assertEquals("1", changed.getString("data"), changed.toJSONString());
        Map<String, Object> row = jdbc.queryForMap("SELECT `name`, detail_address, province, city FROM hospital_config WHERE hospital_code = ?", code);
        assertEquals("改名医院" + s, row.get("name"));
        assertEquals("天河区1号", row.get("detail_address"));
        assertEquals("广东省", row.get("province"));
        assertEquals("深圳市", row.get("city"));
    }
}
