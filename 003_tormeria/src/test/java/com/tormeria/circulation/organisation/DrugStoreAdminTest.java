/*
 * Tests pharmacy administration through the drugStore manage endpoints, plus bulk creation from an
 * Excel upload and from a numbered generator. seed creates an admin account and a staff account
 * under one app code, grants both, and keeps the admin's token; manage posts with that token. The
 * main test walks one store through create, read, list, update, take offline and delete, checking
 * links in mos_hospital_store_reg and the staff member's data auths along the way. All store names
 * contain the suffix s, so clean can remove stores and their links by LIKE.
 */
package com.tormeria.circulation.organisation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/** S1 administer pharmacies, S2 bulk-create pharmacies. */
class DrugStoreAdminTest extends JobTestSupport {

    /**
     * Ten UUID hex characters; every account, company, store name and city id in this class
     * carries it.
     */
    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String admin = "dsU" + s;
    private final String staff = "dsF" + s;
    private final String comp = "dsC" + s;
    private final String comp2 = "dsD" + s;
    private String token;

    @BeforeEach
    void seed() {
        // auth_type 0 for the admin and 3 for the staff account, both under app code "dsA"+s; the
        // delete test later expects the staff account's auth_type to become NULL.
        jdbc.update("INSERT INTO account_info (id, account_no, auth_type, app_code, `status`) VALUES (?, ?, 0, ?, 1), (?, ?, 3, ?, 1)",
                admin, admin, "dsA" + s, staff, staff, "dsA" + s);
        grant(admin);
        grant(staff);
        // Every manage call uses the admin token, which is why links record admin as create_by.
        token = tokenFor(admin);
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM user_role_reg WHERE account_id IN (?, ?)", admin, staff);
        jdbc.update("DELETE FROM account_info WHERE id IN (?, ?)", admin, staff);
        jdbc.update("DELETE FROM mos_user_data_auths WHERE user_id = ?", staff);
        // Links are found by subquery on store names, so they must be deleted before the stores
        // themselves.
        jdbc.update("DELETE FROM mos_hospital_store_reg WHERE store_id IN (SELECT x_id FROM mos_drug_store WHERE store_name LIKE ?)", "%" + s + "%");
        jdbc.update("DELETE FROM mos_drug_store WHERE store_name LIKE ?", "%" + s + "%");
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", "dsM" + s);
        // The city ids end in s ("p", "c", "d" + s), so a suffix LIKE removes all three levels.
        jdbc.update("DELETE FROM mos_city_info WHERE id LIKE ?", "%" + s);
    }

    private JSONObject manage(String op, Object body) {
        return call(HttpMethod.POST, "/api/drugStore/manage/" + op, body, token);
    }

    /**
     * A null id makes a create and a non-null id an update; threeMlCode becomes store_code, and
     * null hospitals leaves out hospitalIds so the guard test can hit its refusal.
     */
    private Map<String, Object> store(String id, String code, String name, String companyId, List<String> hospitals) {
        Map<String, Object> body = new HashMap<>();
        if (id != null) {
            body.put("id", id);
        }
        body.put("threeMlCode", code);
        body.put("storeName", name);
        body.put("pharmaceuticalCompanyId", companyId);
        body.put("detailAddress", "中山路1号");
        body.put("businessTime", "8:00-22:00");
        body.put("isBm", 1);
        if (hospitals != null) {
            body.put("hospitalIds", hospitals);
        }
        return body;
    }

    private List<Map<String, Object>> links(String storeId) {
        // Ordered by id, so get(0) is the first link written.
        return jdbc.queryForList("SELECT hospital_id, `status`, create_by, is_bm FROM mos_hospital_store_reg WHERE store_id = ? ORDER BY id", storeId);
    }

    private void dataAuth(String companyId, String storeId) {
        // Gives the staff account a data auth on the store under a given company; the update and
        // delete checks count these rows.
        jdbc.update("INSERT INTO mos_user_data_auths (user_id, auth_type, pharmacy_id, store_id, `status`) VALUES (?, 3, ?, ?, 1)", staff, companyId, storeId);
    }

    private boolean tokenLive(String accountToken) {
        // A token counts as live when the standin auth validation endpoint replies with code "1".
        return "1".equals(standin(HttpMethod.GET, "/auth/api/auth/validTokennew?token=" + accountToken, null).getString("code"));
    }

    @Test
    void administerPharmacy() throws Exception {
        // Creating with two hospitals returns the new store id in data.
        JSONObject saved = manage("saveDrugStore", store(null, "DS" + s, "药房" + s, comp, List.of("h1" + s, "h2" + s)));
        assertEquals("1", saved.getString("code"), saved.toJSONString());
        String id = saved.getString("data");
        // The store is stored with online_status 1, and detailAddress lands in store_address.
        Map<String, Object> row = jdbc.queryForMap("SELECT store_code, online_status, `status`, store_address FROM mos_drug_store WHERE x_id = ?", id);
        assertEquals("DS" + s, row.get("store_code"));
        assertEquals(1, row.get("online_status"));
        assertEquals("中山路1号", row.get("store_address"));
        // One link per hospital id, with create_by taken from the token's account and is_bm copied
        // from isBm 1.
        assertEquals(2, links(id).size());
        assertEquals(admin, links(id).get(0).get("create_by"));
        assertEquals(1, links(id).get(0).get("is_bm"));

        JSONObject one = manage("selectDrugStore", Map.of("drugstoreId", id)).getJSONObject("data");
        assertEquals("药房" + s, one.getString("storeName"));
        assertEquals(2, one.getJSONArray("hospitalIds").size());
        // drugStoreList nests its filter under "query" and pages into data.content, while
        // paginglist takes the filter flat and returns a plain array.
        JSONObject list = manage("drugStoreList", Map.of("query", Map.of("pharmaceuticalCompanyId", comp)));
        JSONObject listed = list.getJSONObject("data").getJSONArray("content").getJSONObject(0);
        assertEquals(id, listed.getString("id"), list.toJSONString());
        assertEquals(2, listed.getIntValue("hospitalCount"));
        assertEquals(id, manage("paginglist", Map.of("pharmaceuticalCompanyId", comp)).getJSONArray("data").getJSONObject(0).getString("id"));

        // moved to another supplier and hospital: old links and the old supplier's data auths go
        dataAuth(comp, id);
        // The update keeps the same id and replaces the hospital list with h3 alone.
        JSONObject updated = manage("saveDrugStore", store(id, "DS" + s, "新药房" + s, comp2, List.of("h3" + s)));
        assertEquals(id, updated.getString("data"), updated.toJSONString());
        assertEquals("新药房" + s, jdbc.queryForObject("SELECT store_name FROM mos_drug_store WHERE x_id = ?", String.class, id));
        assertEquals(List.of("h3" + s), manage("selectDrugStore", Map.of("drugstoreId", id)).getJSONObject("data").getJSONArray("hospitalIds").toJavaList(String.class));
        // The staff data auth tied to the old company comp no longer counts as active.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mos_user_data_auths WHERE user_id = ? AND `status` = 1", Integer.class, staff));

        manage("updateOnlineStatus", Map.of("ids", List.of(id), "onlineStatus", 0));
        assertEquals(0, jdbc.queryForObject("SELECT online_status FROM mos_drug_store WHERE x_id = ?", Integer.class, id));
        // Both seeded accounts share app code "dsA"+s, so two doctors come back.
        JSONArray doctors = manage("selectDoctor", Map.of("appCode", "dsA" + s)).getJSONArray("data");
        assertEquals(2, doctors.size());

        // delete: store, links and data auths go; a user left without data auth loses its auth type and is logged out
        dataAuth(comp2, id);
        // The staff token is taken before the delete, so the test can watch it stop validating.
        String staffToken = tokenFor(staff);
        JSONObject deleted = manage("deleteDrugStore", Map.of("drugstoreId", id));
        assertEquals("删除成功", deleted.getString("data"), deleted.toJSONString());
        // Deletion sets status to 0 and keeps the row, which is why the queries below still find
        // the store and its links.
        assertEquals(0, jdbc.queryForObject("SELECT `status` FROM mos_drug_store WHERE x_id = ?", Integer.class, id));
        assertTrue(links(id).stream().allMatch(l -> Integer.valueOf(0).equals(l.get("status"))));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mos_user_data_auths WHERE user_id = ? AND `status` = 1", Integer.class, staff));
        assertNull(jdbc.queryForObject("SELECT auth_type FROM account_info WHERE id = ?", Integer.class, staff));
        // Token revocation is checked up to 50 times at 100 ms, about 5 s, before the final
        // assertion.
        for (int i = 0; i < 50 && tokenLive(staffToken); i++) {
            Thread.sleep(100);
        }
        assertEquals(false, tokenLive(staffToken));
        // A store with status 0 can no longer be read.
        assertEquals("当前药房找不到了", manage("selectDrugStore", Map.of("drugstoreId", id)).getString("msg"));
    }

    @Test
    void saveAndDeleteGuards() {
        String id = manage("saveDrugStore", store(null, "DS" + s, "药房" + s, comp, List.of("h1" + s))).getString("data");
        // Same code with a new name is refused, and a new code with the same name is refused too.
        assertEquals("药房编码不可重复", manage("saveDrugStore", store(null, "DS" + s, "别的药房" + s, comp, List.of("h1" + s))).getString("msg"));
        assertEquals("药房名称不可重复", manage("saveDrugStore", store(null, "DX" + s, "药房" + s, comp, List.of("h1" + s))).getString("msg"));
        assertEquals("药房信息不存在", manage("saveDrugStore", store("none" + s, "DY" + s, "无药房" + s, comp, List.of("h1" + s))).getString("msg"));
        // An id that doesn't exist is refused, and so is a create without hospitals.
        JSONObject noHospital = manage("saveDrugStore", store(null, "DZ" + s, "无医院药房" + s, comp, null));
        assertEquals("请输入医院id", noHospital.getString("msg"));
        // Exactly one store with the suffix exists, so the count minus one is 0: none of the
        // refused saves wrote a row.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_store WHERE store_name LIKE ?", Integer.class, "%" + s + "%") - 1);

        // A prescription at item_status 10 on the store blocks deletion; at 120 the same delete
        // goes through.
        jdbc.update("INSERT INTO mos_drug_main (x_id, store_id, item_status) VALUES (?, ?, 10)", "dsM" + s, id);
        assertEquals("当前药房下面还有进行中的订单,不能删除", manage("deleteDrugStore", Map.of("drugstoreId", id)).getString("msg"));
        assertEquals(1, jdbc.queryForObject("SELECT `status` FROM mos_drug_store WHERE x_id = ?", Integer.class, id));
        jdbc.update("UPDATE mos_drug_main SET item_status = 120 WHERE x_id = ?", "dsM" + s);
        assertEquals("1", manage("deleteDrugStore", Map.of("drugstoreId", id)).getString("code"));
    }

    @Test
    void bulkCreatePharmaciesFromExcel() throws Exception {
        // Province, city and district rows whose parent_id is the parent's code, not its id; the
        // import resolves the sheet's names to P, C and D codes.
        jdbc.update("INSERT INTO mos_city_info (id, code, `name`, parent_id, `level`) VALUES (?, ?, ?, '0', 1), (?, ?, ?, ?, 2), (?, ?, ?, ?, 3)",
                "p" + s, "P" + s, "省" + s, "c" + s, "C" + s, "市" + s, "P" + s, "d" + s, "D" + s, "区" + s, "C" + s);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XSSFWorkbook book = new XSSFWorkbook()) {
            Sheet sheet = book.createSheet();
            // A header row plus three data rows; the second reuses code E1 and the third has no
            // code, so two stores are expected.
            String[][] rows = {{"药房编号", "药房名称", "药房地址", "联系电话", "省", "市", "区", "经度", "纬度"},
                    {"E1" + s, "导入药房1" + s, "人民路1号", "020-1", "省" + s, "市" + s, "区" + s, "113.3", "23.1"},
                    {"E1" + s, "导入药房重复" + s, "人民路2号", "020-2", "省" + s, "市" + s, "区" + s, "113.3", "23.1"},
                    {"", "导入药房2" + s, "人民路3号", "020-3", "省" + s, "市" + s, "区" + s, "113.3", "23.1"}};
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            book.write(out);
        }
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // ByteArrayResource has no filename of its own, and Spring's form converter only writes a
        // multipart part as a file when getFilename returns one.
        form.add("file", new ByteArrayResource(out.toByteArray()) {
            @Override
            public String getFilename() {
                return "stores.xlsx";
            }
        });
        form.add("pharmaceuticalId", comp);
        form.add("pharmaceuticalName", "药商" + s);
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        // Only the HTTP status is checked; the result is read from the database.
        assertEquals(200, rest.postForEntity("/api/drugStore/insterStoreByExcel", new HttpEntity<>(form, headers), String.class).getStatusCodeValue());

        List<Map<String, Object>> stores = jdbc.queryForList("SELECT store_code, three_ml_code, store_name, app_code, province_code, city_code,"
                + " district_code, pharmaceutical_company_name FROM mos_drug_store WHERE pharmaceutical_company_id = ? ORDER BY store_name", comp);
        // Ordered by name, so the E1 row comes first and the generated-code row second; the
        // repeated E1 row is not stored again.
        assertEquals(2, stores.size(), stores.toString());
        Map<String, Object> first = stores.get(0);
        assertEquals("E1" + s, first.get("store_code"));
        assertEquals("E1" + s, first.get("three_ml_code"));
        // Imported stores get app_code NCZK, and province, city and district codes come from the
        // seeded city names.
        assertEquals("NCZK", first.get("app_code"));
        assertEquals("P" + s, first.get("province_code"));
        assertEquals("C" + s, first.get("city_code"));
        assertEquals("D" + s, first.get("district_code"));
        assertEquals("药商" + s, first.get("pharmaceutical_company_name"));
        // no code in the sheet: a generated one (genRandomSeq(8) gives 6 characters)
        assertEquals(6, stores.get(1).get("store_code").toString().length());
    }

    @Test
    void batchGeneratorInsertsNumberedTestStores() {
        // A millisecond mark taken before the call; dividing by 1000 truncates it to seconds for
        // FROM_UNIXTIME, so rows created in the same second still match.
        long before = System.currentTimeMillis();
        JSONObject reply = call(HttpMethod.GET, "/api/drugStore/manage/batchSaveDrugStore?count=2", null, token);
        try {
            assertEquals("1", reply.getString("code"), reply.toJSONString());
            // count=2 should create store codes 10000 and 10001 with numbered names; the
            // create_time filter skips older rows with those codes.
            List<String> names = jdbc.queryForList("SELECT store_name FROM mos_drug_store WHERE app_code = 'NCZK' AND store_code IN ('10000', '10001')"
                    + " AND create_time >= FROM_UNIXTIME(?) ORDER BY store_code", String.class, before / 1000);
            assertEquals(List.of("批量插入的药店10000", "批量插入的药店10001"), names);
            // Without count the generator call doesn't reply with code "1".
            assertNotEquals("1", call(HttpMethod.GET, "/api/drugStore/manage/batchSaveDrugStore", null, token).getString("code"));
        } finally {
            // Runs in finally so the generated stores are removed even when an assertion fails.
            jdbc.update("DELETE FROM mos_drug_store WHERE app_code = 'NCZK' AND store_code IN ('10000', '10001') AND create_time >= FROM_UNIXTIME(?)", before / 1000);
        }
    }
}
