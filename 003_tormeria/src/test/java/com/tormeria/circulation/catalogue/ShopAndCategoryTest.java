/*
 * Tests the shop's drug listing and detail endpoints and the category management endpoints through
 * the JSON post helper. Each test seeds its own rows keyed by a random suffix. The shared clean()
 * removes category links, categories of this instance's classification_type, store links, drugs of
 * this app code, and the store. category() inserts an enabled category whose id equals its code,
 * so tests can address it either way. body() builds request maps from alternating key/value
 * arguments.
 */
package com.tormeria.circulation.catalogue;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** D4, D5: the shop's drug and category browsing, and the management of drug categories. */
class ShopAndCategoryTest extends JobTestSupport {

    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    /**
     * A classification_type unique to this instance, so category queries and clean() see only this
     * test's categories.
     */
    private final String type = "t" + sfx;
    private final String app = "SC" + sfx;
    private final String storeId = "sc-st-" + sfx;
    private final String drugId = "sc-d-" + sfx;

    @AfterEach
    void clean() {
        jdbc.update("delete from mos_drug_item_classification_reg where drug_id = ?", drugId);
        jdbc.update("delete from mos_drug_item_classification where classification_type = ?", type);
        jdbc.update("delete from mos_drug_item_store_reg where total_id = ?", storeId);
        jdbc.update("delete from mos_drug_item where app_code = ?", app);
        jdbc.update("delete from mos_drug_store where x_id = ?", storeId);
    }

    /**
     * Inserts with sort 1 and status 1. homeDisplay 1 puts the category on the home list; 0 keeps
     * it off.
     */
    private void category(String code, int homeDisplay) {
        jdbc.update("insert into mos_drug_item_classification (id, classification_code, classification_name, classification_type, home_display, sort, status)"
                + " values (?,?,?,?,?,1,1)", code, code, "类" + code, type, homeDisplay);
    }

    /**
     * Needs an even number of arguments with a String at each even position. An odd count throws
     * ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    private Map<String, Object> body(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    void shopListsOnSaleDrugsByCategoryAndShowsDetail() {
        String cls = "sc-c-" + sfx;
        category(cls, 1);
        category("sc-h-" + sfx, 0);
        jdbc.update("insert into mos_drug_store (x_id, store_name, status, online_status, app_code) values (?,?,1,1,?)", storeId, "商城药房", app);
        // Two comma-separated picture URLs and an HTML-escaped description, which the detail call
        // must split into a list and unescape.
        jdbc.update("insert into mos_drug_item (id, common_name, app_code, status, price, drug_picture, detailed_description) values (?,?,?,1,?,?,?)",
                drugId, "维生素C" + sfx, app, 9.9, "http://img/1.png,http://img/2.png", "&lt;p&gt;说明&lt;/p&gt;");
        // This drug's store link has status 3, so it must stay out of the listing; that is why the
        // expected total below is 1, not 2.
        jdbc.update("insert into mos_drug_item (id, common_name, app_code, status, price) values (?,?,?,1,1)", drugId + "x", "下架药" + sfx, app);
        jdbc.update("insert into mos_drug_item_store_reg (id, drug_id, total_id, price, qty, status) values (?,?,?,8.8,5,1)", "sc-r-" + sfx, drugId, storeId);
        jdbc.update("insert into mos_drug_item_store_reg (id, drug_id, total_id, price, qty, status) values (?,?,?,1,5,3)", "sc-r2-" + sfx, drugId + "x", storeId);
        jdbc.update("insert into mos_drug_item_classification_reg (id, drug_id, classification_code, status) values (?,?,?,1)", "sc-cr-" + sfx, drugId, cls);

        // classificationCode "0" lists every category. In each returned line, id is the store-link
        // id and itemId is the drug id.
        JSONObject list = post("/api/drugItem/shopping/drugItemList", body("appCode", app, "pageNum", 1, "pageSize", 10, "classificationCode", "0"));
        assertEquals("1", list.getString("code"), list.toJSONString());
        assertEquals(1, list.getJSONObject("data").getIntValue("total"));
        JSONObject line = list.getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(drugId, line.getString("itemId"));
        assertEquals("sc-r-" + sfx, line.getString("id"));
        assertEquals(2, line.getJSONArray("drugPictureList").size());
        // Filtering by the linked category still finds the drug. The second category has no linked
        // drug, so its total is 0.
        assertEquals(1, post("/api/drugItem/shopping/drugItemList", body("appCode", app, "pageNum", 1, "pageSize", 10, "classificationCode", cls))
                .getJSONObject("data").getIntValue("total"));
        assertEquals(0, post("/api/drugItem/shopping/drugItemList", body("appCode", app, "pageNum", 1, "pageSize", 10, "classificationCode", "sc-h-" + sfx))
                .getJSONObject("data").getIntValue("total"));
        assertEquals("appCode不可为空", post("/api/drugItem/shopping/drugItemList", body("pageNum", 1, "pageSize", 10)).getString("msg"));

        JSONObject detail = post("/api/drugItem/shopping/selectDrugItem", body("drugItemId", drugId, "appCode", app));
        assertEquals("<p>说明</p>", detail.getJSONObject("data").getString("detailedDescription"), detail.toJSONString());
        assertEquals("http://img/2.png", detail.getJSONObject("data").getJSONArray("drugPictureList").getString(1));
        assertEquals("维生素C" + sfx, detail.getJSONObject("data").getString("commonName"));
        // The price comes from mos_drug_item (9.9), formatted as 9.90, not from the store link's
        // 8.8.
        assertEquals("9.90", detail.getJSONObject("data").getString("price"));
        // A drug requested under another app code is reported as missing; leaving out appCode
        // triggers the parameter message instead.
        assertEquals("药品不存在", post("/api/drugItem/shopping/selectDrugItem", body("drugItemId", drugId, "appCode", "other")).getString("msg"));
        assertEquals("详情参数空", post("/api/drugItem/shopping/selectDrugItem", body("drugItemId", drugId)).getString("msg"));

        // Only categories with home_display 1 come back, so of the two seeded only cls appears.
        JSONArray home = post("/api/classification/v1/queryClassification", body("classificationType", type)).getJSONArray("data");
        assertEquals(1, home.size());
        assertEquals(cls, home.getJSONObject(0).getString("classificationCode"));
        assertEquals("查询分类参数为空", post("/api/classification/v1/queryClassification", body()).getString("msg"));
    }

    @Test
    void manageCategoriesSaveRenameQueryAndDelete() {
        String name = "分类" + sfx;
        // Saving without a code creates a category. The response data is just 1, so the generated
        // code is read back from the table.
        JSONObject saved = post("/api/classification/manage/v1/saveClassification",
                body("classificationName", name, "classificationType", type, "sort", 2, "homeDisplay", 0));
        assertEquals(1, saved.getIntValue("data"), saved.toJSONString());
        String code = jdbc.queryForObject("select classification_code from mos_drug_item_classification where classification_type = ?", String.class, type);
        // Saving the same name and type again is refused as a duplicate.
        assertEquals("药品分类请勿重复添加！", post("/api/classification/manage/v1/saveClassification",
                body("classificationName", name, "classificationType", type)).getString("msg"));

        // Passing an existing code updates name and sort in place. The row lookup by id = code
        // below relies on created categories having matching id and code.
        JSONObject renamed = post("/api/classification/manage/v1/saveClassification",
                body("classificationCode", code, "classificationName", name + "改", "classificationType", type, "sort", 5));
        assertEquals(1, renamed.getIntValue("data"), renamed.toJSONString());
        Map<String, Object> row = jdbc.queryForMap("select * from mos_drug_item_classification where id = ?", code);
        assertEquals(name + "改", row.get("classification_name"));
        assertEquals(5, ((Number) row.get("sort")).intValue());
        assertEquals("药品不存在！", post("/api/classification/manage/v1/saveClassification",
                body("classificationCode", "none-" + sfx, "classificationName", name + "无", "classificationType", type)).getString("msg"));

        // Adds a home-displayed category, so the management queries see two rows and a delete can
        // be refused.
        category("sc-h-" + sfx, 1);
        JSONArray all = post("/api/classification/manage/v1/queryManagementClassification", body("classificationType", type)).getJSONArray("data");
        assertEquals(2, all.size());
        JSONObject one = post("/api/classification/manage/v1/queryManagementClassificationDatile", body("classificationCode", code)).getJSONObject("data");
        assertEquals(name + "改", one.getString("classificationName"));
        // pageIndex 1 with pageSize 1 returns one row while total stays 2. Without paging fields
        // the call fails with 查询分类参数为空.
        JSONObject page = post("/api/classification/manage/v1/queryClassificationList",
                body("classificationType", type, "pageIndex", 1, "pageSize", 1)).getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("list").size());
        assertEquals("查询分类参数为空", post("/api/classification/manage/v1/queryClassificationList",
                body("classificationType", type)).getString("msg"));

        assertEquals("分类已在首页展示，不能删除！", post("/api/classification/manage/v1/deleteClassification",
                body("classificationCode", "sc-h-" + sfx, "classificationName", "x", "classificationType", type)).getString("msg"));
        assertEquals("参数为空", post("/api/classification/manage/v1/deleteClassification",
                body("classificationName", "x", "classificationType", type)).getString("msg"));
        // Links a drug to the category so the delete can be seen to reach the link. Both the
        // category and the link end with status 0 and are not removed.
        jdbc.update("insert into mos_drug_item_classification_reg (id, drug_id, classification_code, status) values (?,?,?,1)", "sc-cr-" + sfx, drugId, code);
        JSONObject deleted = post("/api/classification/manage/v1/deleteClassification",
                body("classificationCode", code, "classificationName", "x", "classificationType", type));
        assertEquals(1, deleted.getIntValue("data"), deleted.toJSONString());
        assertEquals(0, jdbc.queryForObject("select status from mos_drug_item_classification where id = ?", Integer.class, code));
        assertEquals(0, jdbc.queryForObject("select status from mos_drug_item_classification_reg where id = ?", Integer.class, "sc-cr-" + sfx));
    }
}
