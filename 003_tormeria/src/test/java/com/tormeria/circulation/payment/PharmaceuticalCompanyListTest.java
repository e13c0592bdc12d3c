/*
 * Checks the two pharmaceutical company list endpoints against rows seeded per test: v1 is posted
 * with no body, and v2 with an appCode. company() inserts a company whose pharmaceutical_code is
 * "C" plus its id, and has() looks that code up in the reply's data array. Every id ends with the
 * suffix s, so clean() can delete with LIKE '%' + s.
 */
package com.tormeria.circulation.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PharmaceuticalCompanyListTest extends JobTestSupport {

    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM pharmaceutical_company WHERE id LIKE ?", "%" + s);
        jdbc.update("DELETE FROM pharmaceutical_company_hospital_reg WHERE id LIKE ?", "%" + s);
        jdbc.update("DELETE FROM hospital_config WHERE app_code = ?", "APP" + s);
    }

    /**
     * is_bm is always 2 here; only the id, app code and status vary.
     */
    private void company(String id, String appCode, int status) {
        jdbc.update("INSERT INTO pharmaceutical_company (id, pharmaceutical_company_name, pharmaceutical_code, app_code, is_bm, `status`)"
                + " VALUES (?, ?, ?, ?, 2, ?)", id, "药商" + id, "C" + id, appCode, status);
    }

    /**
     * True when any entry in data has a pharmaceuticalCode equal to code.
     */
    private static boolean has(JSONObject reply, String code) {
        JSONArray list = reply.getJSONArray("data");
        return list.stream().anyMatch(o -> code.equals(((JSONObject) o).getString("pharmaceuticalCode")));
    }

    @Test
    void v1ListsTheNodeAppCodesActiveCompanies() {
        // Of the three, only a (app code YPT, status 1) is expected in the v1 list. b has status
        // 0, and c has another app code.
        company("a" + s, "YPT", 1);
        company("b" + s, "YPT", 0);
        company("c" + s, "OTHER", 1);
        JSONObject reply = post("/api/pharmaceuticalcompany/v1/list", null);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertTrue(has(reply, "Ca" + s));
        assertFalse(has(reply, "Cb" + s));
        assertFalse(has(reply, "Cc" + s));
    }

    @Test
    void v2ListsCompaniesLinkedToTheHospitalByAppCodeOrOrgan() {
        company("a" + s, "X", 1);
        company("b" + s, "X", 1);
        company("c" + s, "X", 1);
        // a is linked directly with the requested app code.
        jdbc.update("INSERT INTO pharmaceutical_company_hospital_reg (id, pharmaceutical_company_id, organ_id, app_code, `status`) VALUES (?,?,?,?,1)",
                "r1" + s, "a" + s, "o1" + s, "APP" + s);
        // b is linked only through organ o2, whose hospital_config row maps it to the requested
        // app code. The reg row's own app code is ELSE.
        jdbc.update("INSERT INTO hospital_config (hospital_id, app_code) VALUES (?, ?)", "o2" + s, "APP" + s);
        jdbc.update("INSERT INTO pharmaceutical_company_hospital_reg (id, pharmaceutical_company_id, organ_id, app_code, `status`) VALUES (?,?,?,?,1)",
                "r2" + s, "b" + s, "o2" + s, "ELSE");
        // c is linked with the right app code but with reg status 0, and is expected to be left
        // out.
        jdbc.update("INSERT INTO pharmaceutical_company_hospital_reg (id, pharmaceutical_company_id, organ_id, app_code, `status`) VALUES (?,?,?,?,0)",
                "r3" + s, "c" + s, "o1" + s, "APP" + s);
        JSONObject reply = post("/api/pharmaceuticalcompany/v2/list", Map.of("appCode", "APP" + s));
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertTrue(has(reply, "Ca" + s));
        assertTrue(has(reply, "Cb" + s));
        assertFalse(has(reply, "Cc" + s));
    }
}
