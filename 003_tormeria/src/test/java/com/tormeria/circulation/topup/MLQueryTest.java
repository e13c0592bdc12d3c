/*
 * Seeds one linked chain: company, its store, a drug item, the store's registration of that item,
 * a prescription main row, its prescription and one detail line. The /api/ml read endpoints must
 * return exactly that chain: the store list, the store's drugs, the main detail, both
 * quick-purchase list versions and the prescribing information. Every id shares the random suffix
 * sfx, so filters match only this run's rows, and clean deletes children before parents. The
 * second test checks the messages for missing or unknown keys.
 */
package com.tormeria.circulation.topup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** H28: the store system (ML) reads stores, store drugs, prescription details and the quick-purchase lists. */
class MLQueryTest extends JobTestSupport {

    /**
     * JUnit's default per-method lifecycle builds a new instance for each test, so each test gets
     * its own 12-hex-char suffix and its own ids.
     */
    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String pharmId = "mq-ph-" + sfx;
    private final String pharmCode = "mq-pc-" + sfx;
    private final String storeId = "mq-st-" + sfx;
    private final String storeCode = "mq-ml-" + sfx;
    private final String itemId = "mq-it-" + sfx;
    private final String mainId = "mq-m-" + sfx;

    @BeforeEach
    void seed() {
        jdbc.update("insert into pharmaceutical_company (id, pharmaceutical_company_name, pharmaceutical_code, status) values (?,?,?,1)",
                pharmId, "美零药商" + sfx, pharmCode);
        // The store points to the company and carries three_ml_code storeCode, which the v2 quick
        // list filters on through pharmacyCodeList.
        jdbc.update("insert into mos_drug_store (x_id, store_name, status, pharmaceutical_company_id, three_ml_code, app_code) values (?,?,1,?,?,'NCEFY')",
                storeId, "美零门店" + sfx, pharmId, storeCode);
        jdbc.update("insert into mos_drug_item (id, common_name, product_name, drug_spec, price, app_code, status) values (?,?,?,?,9.00,'NCEFY',1)",
                itemId, "连花清瘟胶囊", "连花清瘟胶囊" + sfx, "0.35g*24粒");
        // total_id ties the registration to the store. Its price of 12.50 differs from the item's
        // 9.00, so the drug-list assertion shows which price the endpoint returns.
        jdbc.update("insert into mos_drug_item_store_reg (id, drug_id, total_id, is_pharmaceutical_company, price, qty, status) values (?,?,?,0,12.50,10,1)",
                "mq-rg-" + sfx, itemId, storeId);
        jdbc.update("insert into mos_drug_main (x_id, item_status, prescription_type, store_id, pres_organ, pres_organ_name, patient_name, patient_phone, status) "
                + "values (?,85,2,?,'NCEFY','美零医院',?,'13700000000',1)", mainId, storeId, "患者" + sfx);
        jdbc.update("insert into mos_drug_prescription (x_id, main_id, price, his_recipe_no) values (?,?,25.00,?)", "mq-p-" + sfx, mainId, "R" + sfx);
        // single_dose, measure_unit, usage_desc and frequency_desc are the parts the prescribing
        // information joins into its dosage text.
        jdbc.update("insert into mos_drug_detail (x_id, main_id, drug_id, drug_name, amount, unit_price, total_price, single_dose, measure_unit, usage_desc, frequency_desc) "
                + "values (?,?,?,'连花清瘟胶囊',2,12.50,25.00,1.4,'g','口服','每日三次')", "mq-d-" + sfx, mainId, itemId);
    }

    @AfterEach
    void clean() {
        // Detail and prescription rows are deleted before the main row, and the registration
        // before the item and store, before the company, so no reference outlives its target.
        jdbc.update("delete from mos_drug_detail where main_id = ?", mainId);
        jdbc.update("delete from mos_drug_prescription where main_id = ?", mainId);
        jdbc.update("delete from mos_drug_main where x_id = ?", mainId);
        jdbc.update("delete from mos_drug_item_store_reg where id = ?", "mq-rg-" + sfx);
        jdbc.update("delete from mos_drug_item where id = ?", itemId);
        jdbc.update("delete from mos_drug_store where x_id = ?", storeId);
        jdbc.update("delete from pharmaceutical_company where id = ?", pharmId);
    }

    @Test
    void storeSystemReadsStoresDrugsAndPrescriptions() {
        JSONObject stores = post("/api/ml/v1/queryDrugStoreList", page(Map.of("pharmaceuticalCompanyId", pharmId))).getJSONObject("data");
        // The company id is unique to this run, so exactly one store must match; the JSON goes in
        // the failure message.
        assertEquals(1, stores.getIntValue("total"), stores.toJSONString());
        assertEquals(storeId + "/美零门店" + sfx, stores.getJSONArray("content").getJSONObject(0).getString("storeId") + "/"
                + stores.getJSONArray("content").getJSONObject(0).getString("storeName"));

        JSONObject drugs = post("/api/ml/v1/queryDrugItemList", page(Map.of("storeId", storeId))).getJSONObject("data");
        assertEquals(1, drugs.getIntValue("total"), drugs.toJSONString());
        JSONObject drug = drugs.getJSONArray("content").getJSONObject(0);
        // Expects "itemId/12.50/store name", the registration's price rather than the item's 9.00.
        assertEquals(itemId + "/12.50/美零门店" + sfx, drug.getString("drugId") + "/" + drug.getString("price") + "/" + drug.getString("storeName"));

        JSONObject detail = post("/api/ml/v1/queryMainDetail", Map.of("mainId", mainId, "type", "MLMANAGE"));
        JSONObject main = detail.getJSONObject("data");
        // Expects price 25.00 from the prescription row, isWriteOff 0, and recipeNo taken from
        // his_recipe_no.
        assertEquals("25.00/0/R" + sfx, main.getString("price") + "/" + main.getIntValue("isWriteOff") + "/" + main.getString("recipeNo"), detail.toJSONString());
        assertEquals(1, main.getJSONArray("drugDetailData").size());

        // v1 filters only by pharmacistCode, the company's pharmaceutical_code, while v2 also
        // restricts to the listed store codes.
        JSONObject v1 = post("/api/ml/v1/quickDrugList", page(Map.of("pharmacistCode", pharmCode))).getJSONObject("data");
        assertEquals(1, v1.getIntValue("total"), v1.toJSONString());
        assertEquals(mainId, v1.getJSONArray("content").getJSONObject(0).getString("mainId"));
        JSONObject v2 = post("/api/ml/v2/quickDrugList", page(Map.of("pharmacistCode", pharmCode, "pharmacyCodeList", List.of(storeCode)))).getJSONObject("data");
        JSONObject quick = v2.getJSONArray("content").getJSONObject(0);
        assertEquals(mainId + "/美零门店" + sfx + "/美零药商" + sfx, quick.getString("mainId") + "/" + quick.getString("storeName") + "/" + quick.getString("pharmaceuticalCompanyName"));

        JSONArray info = post("/api/ml/v1/getPrescribingInformation", Map.of("mainIds", List.of(mainId))).getJSONArray("data");
        assertEquals(1, info.size(), info.toJSONString());
        JSONObject line = info.getJSONObject(0).getJSONArray("drugDetailExcelInfoDTOList").getJSONObject(0);
        // Traced from the seeded line: "每次" + 1.4 + "g", then usage_desc, then frequency_desc,
        // joined by commas.
        assertEquals("每次1.4g,口服,每日三次", line.getString("dosage"));
        assertEquals("R" + sfx, info.getJSONObject(0).getString("recipeNo"));
    }

    @Test
    void queriesWithoutTheirKeysAreRefused() {
        assertEquals("请输入处方id", post("/api/ml/v1/queryMainDetail", Map.of()).getString("msg"));
        assertEquals("处方失效或者您无权查看！", post("/api/ml/v1/queryMainDetail", Map.of("mainId", "mq-none-" + sfx)).getString("msg"));
        assertEquals("商户/药商编码不能为空", post("/api/ml/v1/quickDrugList", page(Map.of())).getString("msg"));
        assertEquals("商户/药商编码不能为空", post("/api/ml/v2/quickDrugList", page(Map.of())).getString("msg"));
        assertEquals("药商不存在或异常", post("/api/ml/v2/quickDrugList", page(Map.of("pharmacistCode", "mq-none-" + sfx))).getString("msg"));
        // A known company whose store-code list matches no store gets success code "1" with null
        // data, not an error message.
        JSONObject otherStores = post("/api/ml/v2/quickDrugList", page(Map.of("pharmacistCode", pharmCode, "pharmacyCodeList", List.of("mq-none-" + sfx))));
        assertEquals("1", otherStores.getString("code"));
        assertNull(otherStores.get("data"));
        assertEquals("请选择处方", post("/api/ml/v1/getPrescribingInformation", Map.of()).getString("msg"));
    }

    private Map<String, Object> page(Map<String, Object> query) {
        // Paging wrapper these endpoints take: page 1, size 10, ordered by TIME, with the filter
        // under "query".
        return Map.of("pageNum", 1, "pageSize", 10, "orderBy", "TIME", "query", query);
    }
}
