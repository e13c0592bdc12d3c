/*
 * Tests supplier administration and the supplier pick lists. seed creates an admin account
 * (auth_type 0) and a staff account (auth_type 2) and one hospital, h1, under app. It calls grant
 * for both accounts and stores the admin's token, which manage attaches to every call. company
 * builds the add and update body with its hospital list under "hosptialDataVo", and
 * activeHospitals reads back which hospital links have status 1. clean deletes the hospital links
 * before the suppliers, because its subquery finds links through the supplier rows.
 */
package com.tormeria.circulation.organisation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

/** P1 administer suppliers and their hospitals, P2 supplier pick-lists. */
class PharmaceuticalCompanyTest extends JobTestSupport {

    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String admin = "pcU" + s;
    private final String staff = "pcF" + s;
    private final String app = "pcA" + s;
    /**
     * Set in seed, before any test uses manage.
     */
    private String token;

    @BeforeEach
    void seed() {
        jdbc.update("INSERT INTO account_info (id, account_no, auth_type, `status`) VALUES (?, ?, 0, 1), (?, ?, 2, 1)", admin, admin, staff, staff);
        // The only hospital_config row under app. h2, h3 and h9 appear only in request bodies.
        jdbc.update("INSERT INTO hospital_config (hospital_id, `name`, app_code, hospital_name_first_letter) VALUES (?, ?, ?, 'Q')",
                "h1" + s, "医院一" + s, app);
        grant(admin);
        grant(staff);
        token = tokenFor(admin);
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM user_role_reg WHERE account_id IN (?, ?)", admin, staff);
        jdbc.update("DELETE FROM account_info WHERE id IN (?, ?)", admin, staff);
        jdbc.update("DELETE FROM mos_user_data_auths WHERE user_id = ?", staff);
        jdbc.update("DELETE FROM hospital_config WHERE app_code = ?", app);
        // Must run before the next delete, or the subquery finds no supplier ids.
        jdbc.update("DELETE FROM pharmaceutical_company_hospital_reg WHERE pharmaceutical_company_id IN"
                + " (SELECT id FROM pharmaceutical_company WHERE pharmaceutical_code LIKE ?)", "%" + s);
        jdbc.update("DELETE FROM pharmaceutical_company WHERE pharmaceutical_code LIKE ?", "%" + s);
        jdbc.update("DELETE FROM mos_drug_store WHERE x_id = ?", "pcS" + s);
        jdbc.update("DELETE FROM mos_hospital_store_reg WHERE store_id = ?", "pcS" + s);
    }

    private JSONObject manage(String op, Object body) {
        return call(HttpMethod.POST, "/api/pharmaceuticalCompany/manage/" + op, body, token);
    }

    private static Map<String, Object> hospital(String organId, String appCode) {
        return Map.of("organId", organId, "hospitalName", "名" + organId, "appCode", appCode);
    }

    /**
     * Mutable so callers can replace isBm. The id is added only when updating; a null id builds an
     * add body.
     */
    private Map<String, Object> company(String id, String code, String name, List<Map<String, Object>> hospitals) {
        Map<String, Object> body = new HashMap<>(Map.of("pharmaceuticalCode", code, "pharmaceuticalCompanyName", name, "isBm", 1,
                "hosptialDataVo", hospitals));
        if (id != null) {
            body.put("pharmaceuticalCompanyId", id);
        }
        return body;
    }

    /**
     * Code is tag plus suffix and name is "药商" plus tag plus suffix, linked to h1. Returns the
     * reply's data, the new supplier id.
     */
    private String add(String tag, int isBm) {
        Map<String, Object> body = company(null, tag + s, "药商" + tag + s, List.of(hospital("h1" + s, app)));
        body.put("isBm", isBm);
        return manage("addPharmacist", body).getString("data");
    }

    /**
     * Ordered by organ_id so list comparisons don't depend on insertion order.
     */
    private List<String> activeHospitals(String id) {
        return jdbc.queryForList("SELECT organ_id FROM pharmaceutical_company_hospital_reg WHERE pharmaceutical_company_id = ? AND `status` = 1"
                + " ORDER BY organ_id", String.class, id);
    }

    private static List<String> values(JSONArray rows, String key) {
        return rows.stream().map(o -> ((JSONObject) o).getString(key)).collect(Collectors.toList());
    }

    @Test
    void administerSupplier() throws Exception {
        // The supplier is stored with app_code "YPT" rather than the app of its hospitals. is_bm 1
        // and both hospital links are active.
        JSONObject added = manage("addPharmacist", company(null, "PC" + s, "药商" + s, List.of(hospital("h1" + s, app), hospital("h2" + s, app))));
        assertEquals("1", added.getString("code"), added.toJSONString());
        String id = added.getString("data");
        Map<String, Object> row = jdbc.queryForMap("SELECT pharmaceutical_code, app_code, is_bm, `status` FROM pharmaceutical_company WHERE id = ?", id);
        assertEquals("YPT", row.get("app_code"));
        assertEquals(1, row.get("is_bm"));
        assertEquals(List.of("h1" + s, "h2" + s), activeHospitals(id));

        // Found by name with hospitalCount 2. The detail returns both hospitals, the first marked
        // isUserHospital. selectHospitalList returns h1, the only configured hospital under app.
        JSONObject list = manage("pharmacistList", Map.of("query", Map.of("pharmaceuticalCompanyName", "药商" + s)));
        JSONObject listed = list.getJSONObject("data").getJSONArray("content").getJSONObject(0);
        assertEquals(id, listed.getString("pharmaceuticalCompanyId"), list.toJSONString());
        assertEquals(2, listed.getIntValue("hospitalCount"));
        JSONObject one = manage("selectPharmacistById", Map.of("pharmaceuticalCompanyId", id)).getJSONObject("data");
        assertEquals("PC" + s, one.getString("pharmaceuticalCode"));
        assertEquals(2, one.getJSONArray("hosptialDataVo").size());
        assertTrue(one.getJSONArray("hosptialDataVo").getJSONObject(0).getBooleanValue("isUserHospital"));
        assertEquals(2, manage("selectPharmacistAffiliatedHospitals", Map.of("pharmaceuticalCompanyId", id)).getJSONArray("data").size());
        assertEquals("h1" + s, manage("selectHospitalList?appCode=" + app, null).getJSONArray("data").getJSONObject(0).getString("hospitalId"));

        // Update replaces the hospital set: h1 is deactivated, h2 stays and h3 is added.
        JSONObject updated = manage("updatePharmacist", company(id, "PC" + s, "新药商" + s, List.of(hospital("h2" + s, app), hospital("h3" + s, app))));
        assertEquals("更新成功", updated.getString("data"), updated.toJSONString());
        assertEquals("新药商" + s, jdbc.queryForObject("SELECT pharmaceutical_company_name FROM pharmaceutical_company WHERE id = ?", String.class, id));
        assertEquals(List.of("h2" + s, "h3" + s), activeHospitals(id));

        // delete: a user whose only data auth is this supplier loses its auth type and is logged out
        jdbc.update("INSERT INTO mos_user_data_auths (user_id, auth_type, pharmacy_id, `status`) VALUES (?, 2, ?, 1)", staff, id);
        // Taken before the delete, so the logout can be observed afterwards.
        String staffToken = tokenFor(staff);
        assertEquals("删除成功", manage("deletePharmacist", Map.of("pharmaceuticalCompanyId", id)).getString("data"));
        // Deletion sets status 0, deactivates every hospital link and clears the staff account's
        // auth_type.
        assertEquals(0, jdbc.queryForObject("SELECT `status` FROM pharmaceutical_company WHERE id = ?", Integer.class, id));
        assertEquals(List.of(), activeHospitals(id));
        assertNull(jdbc.queryForObject("SELECT auth_type FROM account_info WHERE id = ?", Integer.class, staff));
        // The logout is not immediate. The token is polled up to 50 times, 100 ms apart (about 5
        // s), while it is still valid, then must read invalid.
        for (int i = 0; i < 50 && "1".equals(standin(HttpMethod.GET, "/auth/api/auth/validTokennew?token=" + staffToken, null).getString("code")); i++) {
            Thread.sleep(100);
        }
        assertEquals("0", standin(HttpMethod.GET, "/auth/api/auth/validTokennew?token=" + staffToken, null).getString("code"));
    }

    @Test
    void supplierGuards() {
        // A missing code gets the enter-parameters message. The next two checks reuse add's code
        // "PC" + s and its name "药商PC" + s to hit the duplicate checks.
        assertEquals("请输入参数", manage("addPharmacist", Map.of("pharmaceuticalCompanyName", "药商" + s)).getString("msg"));
        String id = add("PC", 1);
        assertEquals("药商编码重复", manage("addPharmacist", company(null, "PC" + s, "别名" + s, List.of())).getString("msg"));
        assertEquals("药商名称重复", manage("addPharmacist", company(null, "PD" + s, "药商PC" + s, List.of())).getString("msg"));

        // a store of the supplier is linked to h1: h1 can't be removed, the supplier can't be deleted
        jdbc.update("INSERT INTO mos_drug_store (x_id, store_name, `status`, pharmaceutical_company_id) VALUES (?, ?, 1, ?)", "pcS" + s, "药房" + s, id);
        jdbc.update("INSERT INTO mos_hospital_store_reg (hospital_id, store_id, pharmaceutical_id, `status`) VALUES (?, ?, ?, 1)", "h1" + s, "pcS" + s, id);
        // The update would drop h1, which the store link uses, so it is refused. The links and the
        // name both stay unchanged, so nothing is written before the check.
        JSONObject refused = manage("updatePharmacist", company(id, "PC" + s, "改名" + s, List.of(hospital("h9" + s, app))));
        assertEquals("去除的医院已被部分药房关联至本药商所属医院，请先解绑药房后操作", refused.getString("msg"));
        assertEquals(List.of("h1" + s), activeHospitals(id));
        assertEquals("药商PC" + s, jdbc.queryForObject("SELECT pharmaceutical_company_name FROM pharmaceutical_company WHERE id = ?", String.class, id));
        assertEquals("该药商下存在未删除的药房信息，不允许删除", manage("deletePharmacist", Map.of("pharmaceuticalCompanyId", id)).getString("msg"));
        assertEquals(1, jdbc.queryForObject("SELECT `status` FROM pharmaceutical_company WHERE id = ?", Integer.class, id));

        // Empty bodies: each call returns its own missing-id message.
        assertEquals("请输入参数", manage("deletePharmacist", Map.of()).getString("msg"));
        assertEquals("药商id为空", manage("updatePharmacist", Map.of()).getString("msg"));
        assertEquals("药商id不能为空", manage("selectPharmacistById", Map.of()).getString("msg"));
        assertEquals("药商id不能为空", manage("selectPharmacistAffiliatedHospitals", Map.of()).getString("msg"));
    }

    @Test
    void supplierPickLists() {
        // Two suppliers, with is_bm 1 and 2; the staff account has data auth for plain only.
        String bm = add("PB", 1);
        String plain = add("PN", 2);
        jdbc.update("INSERT INTO mos_user_data_auths (user_id, auth_type, pharmacy_id, `status`) VALUES (?, 2, ?, 1)", staff, plain);

        JSONObject paged = manage("paginglist", Map.of("appCode", app));
        assertEquals("1", paged.getString("code"), paged.toJSONString());
        // The expected ids are sorted but the reply is not, so paginglist must return suppliers in
        // ascending id order.
        assertEquals(List.of(bm, plain).stream().sorted().collect(Collectors.toList()), values(paged.getJSONArray("data"), "pharmaceuticalCompanyId"));
        assertEquals("0", manage("paginglist", Map.of()).getString("code"));
        // With the staff token, the store filter list holds only the supplier the staff may see.
        JSONObject mine = call(HttpMethod.POST, "/api/drugStore/manage/store/filter/pharmacistList", Map.of("appCode", app), tokenFor(staff));
        assertEquals(List.of(plain), values(mine.getJSONArray("data"), "pharmaceuticalCompanyId"));

        // The unfiltered list may contain other suppliers, so only containment is checked.
        JSONArray all = post("/api/pharmaceuticalCompany/v1/list", null).getJSONArray("data");
        assertTrue(values(all, "id").containsAll(List.of(bm, plain)), all.toJSONString());
        JSONArray byHospital = post("/api/pharmaceuticalCompany/v2/list", Map.of("appCode", app)).getJSONArray("data");
        // Codes are sorted because reply order is not asserted. An unknown app gets the
        // hospital-not-found message.
        assertEquals(List.of("PB" + s, "PN" + s), values(byHospital, "pharmaceuticalCode").stream().sorted().collect(Collectors.toList()));
        assertTrue(values(byHospital, "id").contains(bm));
        assertEquals("找不到该医院", post("/api/pharmaceuticalCompany/v2/list", Map.of("appCode", "none" + s)).getString("msg"));

        String bmPath = "/api/pharmaceuticalCompany/bm/selectPhCompanyByAppCode?appCode=" + app + "&isBm=";
        // isBm=1 returns only the is_bm 1 supplier, while isBm=2 returns both.
        assertEquals(List.of(bm), values(get(bmPath + "1").getJSONArray("data"), "pharmaceuticalCompanyId"));
        assertEquals(2, get(bmPath + "2").getJSONArray("data").size());
    }
}
