/*
 * Exercises the drug catalogue management endpoints end to end. The first test saves a drug with
 * its store stock row, then reads it back, edits, restocks, stops, lists and soft-deletes it. The
 * second test walks the refusals, and the third checks the unit and usage lookups that feed the
 * form. seed() puts an offline store and one classification in place before each test, item()
 * builds the save payload that points at them, and clean() afterwards removes everything keyed by
 * this instance's suffix.
 */
package com.tormeria.circulation.catalogue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** D1, D2: a pharmacy's drug catalogue (items, stock, status) and the form's reference data. */
class DrugCatalogueTest extends JobTestSupport {

    /**
     * Random per-instance suffix. The app, store and classification ids all derive from it, so
     * clean() can delete by them.
     */
    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String storeId = "dc-st-" + sfx;
    private final String app = "DC" + sfx;
    private final String cls = "dc-cls-" + sfx;

    /**
     * The store starts with online_status 0. catalogueRulesRefuseBadInput flips it to 1 to reach
     * the rule that blocks stopping drugs in an online store.
     */
    @BeforeEach
    void seed() {
        jdbc.update("insert into mos_drug_store (x_id, store_name, status, online_status, app_code) values (?,?,1,0,?)",
                storeId, "目录药房" + sfx, app);
        jdbc.update("insert into mos_drug_item_classification (id, classification_code, classification_name, classification_type, home_display, status)"
                + " values (?,?,?,?,0,1)", cls, cls, "分类" + sfx, "dc");
    }

    /**
     * Link rows go before the rows they point at: classification links before the classification,
     * and store stock rows before drugs, then the store. It also removes the unit and usage rows
     * the lookup test inserts.
     */
    @AfterEach
    void clean() {
        jdbc.update("delete from mos_drug_item_classification_reg where classification_code = ?", cls);
        jdbc.update("delete from mos_drug_item_classification where id = ?", cls);
        jdbc.update("delete from mos_drug_item_store_reg where total_id = ?", storeId);
        jdbc.update("delete from mos_drug_item where app_code = ?", app);
        jdbc.update("delete from mos_drug_store where x_id = ?", storeId);
        jdbc.update("delete from mos_drug_unit where unit_code = ?", "dc-u-" + sfx);
        jdbc.update("delete from mos_drug_usage where usage_code = ?", "dc-g-" + sfx);
    }

    /**
     * Save payload for one drug in this test's store (totalType 0) under the seeded
     * classification. code is the common code that saves must keep unique, and qty becomes the
     * store row's stock. The two picture URLs and the HTML description let the tests check how
     * lists and markup are stored and returned.
     */
    private Map<String, Object> item(String code, int qty) {
        Map<String, Object> vo = new HashMap<>();
        vo.put("commonName", "阿莫西林" + sfx);
        vo.put("commonCode", code);
        vo.put("qty", qty);
        vo.put("price", "12.50");
        vo.put("totalId", storeId);
        vo.put("totalType", 0);
        vo.put("status", 1);
        vo.put("appCode", app);
        vo.put("classificationCode", Collections.singletonList(cls));
        vo.put("drugPictureList", Arrays.asList("http://img/a.png", "http://img/b.png"));
        vo.put("detailedDescription", "<b>饭后</b>");
        return vo;
    }

    @Test
    void saveEditRestockListStopAndDeleteADrug() {
        // A save without drugItemId creates a drug and returns its new id in data.
        JSONObject saved = post("/api/drugItem/manage/saveDrugItem", item("dc-c-" + sfx, 10));
        assertEquals("1", saved.getString("code"), saved.toJSONString());
        String drugId = saved.getString("data");
        Map<String, Object> row = jdbc.queryForMap("select * from mos_drug_item where id = ?", drugId);
        // The picture list is stored as one comma-joined string.
        assertEquals("http://img/a.png,http://img/b.png", row.get("drug_picture"));
        assertEquals(1, ((Number) row.get("status")).intValue());
        Map<String, Object> reg = jdbc.queryForMap("select * from mos_drug_item_store_reg where drug_id = ?", drugId);
        assertEquals(storeId, reg.get("total_id"));
        assertEquals(10, ((Number) reg.get("qty")).intValue());
        // compareTo is used rather than equals, because BigDecimal equals also compares scale;
        // this check passes whatever scale the column returns.
        assertEquals(0, new BigDecimal("12.50").compareTo((BigDecimal) reg.get("price")));
        String regId = (String) reg.get("id");

        // The detail reply splits the pictures back into a two-entry list and returns the
        // description markup unchanged.
        JSONObject detail = post("/api/drugItem/manage/selectDrugItem", Collections.singletonMap("drugItemId", drugId));
        assertEquals("1", detail.getString("code"), detail.toJSONString());
        assertEquals("<b>饭后</b>", detail.getJSONObject("data").getString("detailedDescription"));
        assertEquals("阿莫西林" + sfx, detail.getJSONObject("data").getString("commonName"));
        assertEquals(2, detail.getJSONObject("data").getJSONArray("drugPictureList").size());
        assertEquals(cls, detail.getJSONObject("data").getJSONArray("mosDrugItemClassificationList")
                .getJSONObject(0).getString("classificationCode"));

        // Saving again with drugItemId set edits in place. The same id comes back, the drug keeps
        // exactly one store row whose stock is now 20, and there is still one active
        // classification link.
        Map<String, Object> edit = item("dc-c-" + sfx, 20);
        edit.put("drugItemId", drugId);
        edit.put("price", "15.00");
        JSONObject edited = post("/api/drugItem/manage/saveDrugItem", edit);
        assertEquals(drugId, edited.getString("data"), edited.toJSONString());
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_drug_item_store_reg where drug_id = ?", Integer.class, drugId));
        assertEquals(20, jdbc.queryForObject("select qty from mos_drug_item_store_reg where id = ?", Integer.class, regId));
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_drug_item_classification_reg where drug_id = ? and status = 1",
                Integer.class, drugId));

        Map<String, Object> restock = new HashMap<>();
        restock.put("drugItemId", drugId);
        restock.put("totalId", storeId);
        restock.put("totalType", 0);
        restock.put("qty", 5);
        // Restocking adds to the current stock, 20 + 5 = 25, and the reply's data is 1.
        JSONObject stocked = post("/api/drugItem/manage/updateItemStoreCount", restock);
        assertEquals(1, stocked.getIntValue("data"), stocked.toJSONString());
        assertEquals(25, jdbc.queryForObject("select qty from mos_drug_item_store_reg where id = ?", Integer.class, regId));

        Map<String, Object> status = new HashMap<>();
        status.put("ids", Collections.singletonList(regId));
        status.put("status", 3);
        status.put("pharmaceuticalCompanyId", storeId);
        // Status 3 is accepted here because the seeded store is offline.
        JSONObject stopped = post("/api/drugItem/manage/updateStatus", status);
        assertEquals("1", stopped.getString("code"), stopped.toJSONString());
        assertEquals(3, jdbc.queryForObject("select status from mos_drug_item_store_reg where id = ?", Integer.class, regId));

        // The list request nests its filters under query, beside the paging fields. With the one
        // drug stopped, count and stopSellCount are both 1.
        Map<String, Object> query = new HashMap<>();
        query.put("pharmaceuticalCompanyId", storeId);
        query.put("sourceType", 2);
        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", 1);
        page.put("pageSize", 10);
        page.put("query", query);
        JSONObject list = post("/api/drugItem/manage/drugItemList", page);
        assertEquals("1", list.getString("code"), list.toJSONString());
        JSONObject data = list.getJSONObject("data");
        assertEquals(1, data.getIntValue("count"));
        assertEquals(1, data.getIntValue("stopSellCount"));
        assertEquals(1, data.getJSONObject("list").getIntValue("total"));
        // List lines are store stock rows: id is the store row id and itemId is the drug id.
        JSONObject line = data.getJSONObject("list").getJSONArray("content").getJSONObject(0);
        assertEquals(regId, line.getString("id"));
        assertEquals(drugId, line.getString("itemId"));
        assertEquals(3, line.getIntValue("status"));
        assertEquals(25, line.getIntValue("qty"));

        // Deleting is soft: both the store row and the drug end with status 0.
        JSONObject deleted = post("/api/drugItem/manage/deleteDrugItem", Collections.singletonMap("drugItemId", drugId));
        assertEquals("1", deleted.getString("code"), deleted.toJSONString());
        assertEquals(0, jdbc.queryForObject("select status from mos_drug_item_store_reg where id = ?", Integer.class, regId));
        assertEquals(0, jdbc.queryForObject("select status from mos_drug_item where id = ?", Integer.class, drugId));
    }

    @Test
    void catalogueRulesRefuseBadInput() {
        // The first save succeeds; saving the same common code again is refused.
        assertEquals("1", post("/api/drugItem/manage/saveDrugItem", item("dc-c-" + sfx, 1)).getString("code"));
        JSONObject dup = post("/api/drugItem/manage/saveDrugItem", item("dc-c-" + sfx, 1));
        assertEquals("药品通用编号不能重复", dup.getString("msg"));

        // A totalId that names no store is refused.
        Map<String, Object> noStore = item("dc-d-" + sfx, 1);
        noStore.put("totalId", "dc-none-" + sfx);
        assertEquals("查询不到药房", post("/api/drugItem/manage/saveDrugItem", noStore).getString("msg"));
        // Nine classification codes are refused as too many, even though all nine are the same
        // code.
        Map<String, Object> tooMany = item("dc-e-" + sfx, 1);
        tooMany.put("classificationCode", Collections.nCopies(9, cls));
        assertEquals("药品分类数过多", post("/api/drugItem/manage/saveDrugItem", tooMany).getString("msg"));
        // Only the first save wrote a drug, so none of the three refusals left a row behind.
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_drug_item where app_code = ?", Integer.class, app));

        // With the store online, stopping its drug is refused and the store row keeps status 1.
        jdbc.update("update mos_drug_store set online_status = 1 where x_id = ?", storeId);
        String regId = jdbc.queryForObject("select id from mos_drug_item_store_reg where total_id = ?", String.class, storeId);
        Map<String, Object> status = new HashMap<>();
        status.put("ids", Collections.singletonList(regId));
        status.put("status", 3);
        status.put("pharmaceuticalCompanyId", storeId);
        assertEquals("药房已上线，不允许下架药品", post("/api/drugItem/manage/updateStatus", status).getString("msg"));
        assertEquals(1, jdbc.queryForObject("select status from mos_drug_item_store_reg where id = ?", Integer.class, regId));

        // With totalId present and qty 0, the quantity check fires. Once totalId is removed, the
        // same qty 0 yields the drug-or-store message instead, so that check runs first.
        Map<String, Object> restock = new HashMap<>();
        restock.put("drugItemId", "x");
        restock.put("totalId", storeId);
        restock.put("totalType", 0);
        restock.put("qty", 0);
        assertEquals("请输入有效的补货数量", post("/api/drugItem/manage/updateItemStoreCount", restock).getString("msg"));
        restock.remove("totalId");
        assertEquals("请选择药品或者药房", post("/api/drugItem/manage/updateItemStoreCount", restock).getString("msg"));

        // A list request with an empty query and no paging fields is refused for lacking a store.
        Map<String, Object> page = new HashMap<>();
        page.put("query", new HashMap<>());
        assertEquals("请选择药房", post("/api/drugItem/manage/drugItemList", page).getString("msg"));
    }

    @Test
    void unitsByTypeAndUsagesByHospitalInitials() {
        // A random type from 700000 to 799999 makes an existing unit of that type unlikely, so the
        // first lookup finds none and returns the empty message.
        int type = 700000 + (int) (Math.random() * 100000);
        assertEquals("单位为空", post("/api/drugItem/manage/findDrugUnitByType", Collections.singletonMap("type", type)).getString("msg"));
        jdbc.update("insert into mos_drug_unit (x_id, unit_code, unit_name, unit_type, x_remark) values (?,?,?,?,?)",
                "dc-u-" + sfx, "dc-u-" + sfx, "盒", type, "包装");
        // The reply maps x_id to id and x_remark to remark.
        JSONObject units = post("/api/drugItem/manage/findDrugUnitByType", Collections.singletonMap("type", type));
        assertEquals("1", units.getString("code"), units.toJSONString());
        JSONObject unit = units.getJSONArray("data").getJSONObject(0);
        assertEquals("dc-u-" + sfx, unit.getString("id"));
        assertEquals("盒", unit.getString("unitName"));
        assertEquals("包装", unit.getString("remark"));

        // The initials are ZQ plus only the suffix's letters: uppercasing turns a–f into A–F and
        // the regex drops the digits. A suffix with no letters leaves just ZQ.
        String letters = "ZQ" + sfx.toUpperCase().replaceAll("[^A-Z]", "");
        jdbc.update("insert into mos_drug_usage (x_id, usage_code, usage_desc, hospital_name_first_letter) values (?,?,?,?)",
                "dc-g-" + sfx, "dc-g-" + sfx, "口服", letters);
        // The request sends two Chinese characters followed by those same letters. A single match
        // means the endpoint reduced the name to initials equal to the stored column.
        JSONObject usages = post("/api/drugItem/manage/findDrugUsage", Collections.singletonMap("hospitalName", "中轻" + letters.substring(2)));
        assertEquals("1", usages.getString("code"), usages.toJSONString());
        assertEquals(1, usages.getJSONArray("data").size());
        assertEquals("口服", usages.getJSONArray("data").getJSONObject(0).getString("usageDesc"));
    }
}
