/*
 * Tests two prescription intake endpoints against the database: the store push, which must create
 * a finished, paid order in one call, and the patient-platform push, which finds the store by its
 * code and builds either a pickup or a courier order. Each test instance takes a random suffix, so
 * the seeded store, drug, store-price and merchant rows cannot clash with other runs. The clean
 * step removes every row keyed by the two main ids and then the seeded rows. The prescription
 * helper builds the nested request body that both endpoints accept.
 */
package com.tormeria.circulation.topup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** H25: prescriptions created by a store (quick purchase) or pushed by the patient platform. */
class StorePrescriptionTest extends JobTestSupport {

    /**
     * Twelve hex characters from a random UUID. Every id and name below carries it, so queries
     * here never match rows left by other runs.
     */
    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String storeId = "sp-st-" + sfx;
    private final String organ = "sp-org-" + sfx;
    private final String itemId = "sp-it-" + sfx;
    private final String productCode = "sp-pc-" + sfx;
    private final String main1 = "sp-m1-" + sfx;
    private final String main2 = "sp-m2-" + sfx;

    @BeforeEach
    void seed() {
        // The store's three_ml_code, "ml-" plus the suffix, is what the patient-platform test
        // sends as storeId, so that path must map the code back to this store's x_id.
        jdbc.update("insert into mos_drug_store (x_id, store_name, status, three_ml_code, detail_address, store_telephone) values (?,?,1,?,?,?)",
                storeId, "开方药店" + sfx, "ml-" + sfx, "八一大道1号", "0791-1234567");
        // The catalogue price is 9.00, but the store registration below sets 12.50, and the store
        // test expects a unit_price of 12.50. The store path therefore prices from the store
        // registration. app_code is set to the organ code used as presOrgan in the request.
        jdbc.update("insert into mos_drug_item (id, common_code, common_name, product_code, drug_spec, manufacturer, whole_packing_unit_name, price, app_code, status) "
                + "values (?,?,?,?,?,?,?,9.00,?,1)", itemId, "cc-" + sfx, "布洛芬缓释胶囊", productCode, "0.3g*20粒", "某药业", "盒", organ);
        jdbc.update("insert into mos_drug_item_store_reg (id, drug_id, total_id, price, qty, status) values (?,?,?,12.50,100,1)", "sp-rg-" + sfx, itemId, storeId);
        // Links the store and organ to merchant_seq "mch-" plus the suffix, which the store test
        // expects to find as the order's merchant_id.
        jdbc.update("insert into mos_merchant_config (x_id, merchant_seq, biz_sys_seq, drug_store_id, organ_code, merchant_type) values (?,?,?,?,?,1)",
                "sp-mc-" + sfx, "mch-" + sfx, "biz-" + sfx, storeId, organ);
    }

    @AfterEach
    void clean() {
        // Both main ids are cleaned after every test, even where a test wrote only one of them. A
        // delete that matches nothing simply changes no rows.
        for (String main : new String[] {main1, main2}) {
            // Logistics orders are reachable only through the reg table, so they must be deleted
            // before the loop below removes mos_drug_logistics_order_reg. In the other order they
            // would be left behind.
            jdbc.update("delete from mos_drug_logistics_order where id in (select logistics_order_id from mos_drug_logistics_order_reg where main_id = ?)", main);
            for (String table : new String[] {"mos_drug_detail", "mos_drug_prescription", "mos_drug_remark", "mos_drug_order",
                    "mos_main_push_record", "mos_drug_logistics_order_reg"}) {
                jdbc.update("delete from " + table + " where main_id = ?", main);
            }
            // The main row is deleted last, after all rows that point to it by main_id.
            jdbc.update("delete from mos_drug_main where x_id = ?", main);
        }
        // Diagnostic rows are removed by organ code rather than main id, so one delete covers
        // those written for both prescriptions.
        jdbc.update("delete from mos_diagnostic where organ_code = ?", organ);
        jdbc.update("delete from mos_merchant_config where x_id = ?", "sp-mc-" + sfx);
        jdbc.update("delete from mos_drug_item_store_reg where id = ?", "sp-rg-" + sfx);
        jdbc.update("delete from mos_drug_item where id = ?", itemId);
        jdbc.update("delete from mos_drug_store where x_id = ?", storeId);
    }

    @Test
    void storeOpensAPaidFinishedPrescriptionOnce() {
        JSONObject body = prescription(main1, storeId, productCode);
        // Type 2 is accepted by the store path; the next test shows that type 3 is refused.
        body.put("prescriptionType", 2);
        JSONObject done = post("/api/ncefyPrescription/v1/storePushMain", body);
        assertEquals("1", done.getString("code"), done.toJSONString());
        // A repeated post of the same body still returns code "1". The counts below, one push
        // record and one remark, show that the repeat added no second set of rows.
        assertEquals("1", post("/api/ncefyPrescription/v1/storePushMain", body).getString("code"));

        Map<String, Object> main = jdbc.queryForMap("select * from mos_drug_main where x_id = ?", main1);
        // Joins four columns into one string so a failure shows them all: item_status 120,
        // prescription_type 2, prescription_source 2, and one drug species.
        assertEquals("120/2/2/1", main.get("item_status") + "/" + main.get("prescription_type") + "/" + main.get("prescription_source") + "/" + main.get("drug_species_num"));
        Map<String, Object> detail = jdbc.queryForMap("select * from mos_drug_detail where main_id = ?", main1);
        assertEquals(itemId, detail.get("drug_id"));
        // Uses compareTo because BigDecimal.equals also compares scale, and the column may come
        // back with a scale other than the literal's.
        assertEquals(0, new BigDecimal("12.50").compareTo((BigDecimal) detail.get("unit_price")));
        // The total is the unit price times the helper's amount: 12.50 × 2 = 25.00. The
        // prescription price and the order pay_amount must carry the same figure.
        assertEquals(0, new BigDecimal("25.00").compareTo((BigDecimal) detail.get("total_price")));
        assertEquals(0, new BigDecimal("25.00").compareTo(jdbc.queryForObject("select price from mos_drug_prescription where main_id = ?", BigDecimal.class, main1)));
        Map<String, Object> order = jdbc.queryForMap("select * from mos_drug_order where main_id = ?", main1);
        // The order already has status 2 straight after the push, with no separate pay step.
        assertEquals(2, ((Number) order.get("status")).intValue());
        assertEquals(0, new BigDecimal("25.00").compareTo((BigDecimal) order.get("pay_amount")));
        assertEquals("mch-" + sfx, order.get("merchant_id"));
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_main_push_record where main_id = ?", Integer.class, main1));
        // Exactly one remark with the auto-complete text shows the second push did not append
        // another.
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_drug_remark where main_id = ? and remark_content = '极速购药，自动完成订单'", Integer.class, main1));
    }

    @Test
    void refusedStorePrescriptionsLeaveNothing() {
        // Both refused bodies use main1, so the zero counts further down cover both refusals.
        JSONObject wrongType = prescription(main1, storeId, productCode);
        wrongType.put("prescriptionType", 3);
        assertEquals("处方类型错误", post("/api/ncefyPrescription/v1/storePushMain", wrongType).getString("msg"));
        JSONObject unknownDrug = prescription(main1, storeId, "sp-none-" + sfx);
        unknownDrug.put("prescriptionType", 2);
        // The expected message ends with the unknown product code itself.
        assertEquals("购买的药品不存在,产品编码：sp-none-" + sfx, post("/api/ncefyPrescription/v1/storePushMain", unknownDrug).getString("msg"));
        assertEquals(0, jdbc.queryForObject("select count(*) from mos_drug_main where x_id = ?", Integer.class, main1));
        assertEquals(0, jdbc.queryForObject("select count(*) from mos_drug_order where main_id = ?", Integer.class, main1));
        // An empty body is refused by validation. Only the not-empty phrase is checked, not which
        // field was named.
        assertEquals(true, post("/api/ncefyPrescription/v1/storePushMain", new JSONObject()).getString("msg").contains("不能为空"));
    }

    @Test
    void patientPlatformPushesPickupAndCourierPrescriptions() {
        // Sends the store's three_ml_code instead of its id. The store_id assertion below shows
        // that the patient path resolves the code to the real store.
        JSONObject courier = prescription(main1, "ml-" + sfx, productCode);
        // logisticsType 2 is the courier case and needs the destination fields below; pickup uses
        // 1 with no destination.
        courier.put("logisticsType", 2);
        courier.put("destName", "张三");
        courier.put("destPhone", "13800000000");
        courier.put("destProvince", "江西省");
        courier.put("destCity", "南昌市");
        courier.put("destDistrict", "东湖区");
        courier.put("destDetailAddress", "中山路2号");
        // On this path the price comes from the caller's prescription entity.
        courier.getJSONObject("drugPrescriptionEntity").put("price", new BigDecimal("25.00"));
        JSONObject sent = post("/api/ncefyPrescription/v1/patientPushMain", courier);
        assertEquals("1", sent.getString("code"), sent.toJSONString());
        Map<String, Object> main = jdbc.queryForMap("select * from mos_drug_main where x_id = ?", main1);
        // A courier prescription ends at item_status 90, while the pickup case below ends at 85.
        assertEquals(90, ((Number) main.get("item_status")).intValue());
        assertEquals(storeId, main.get("store_id"));
        Map<String, Object> order = jdbc.queryForMap("select * from mos_drug_order where main_id = ?", main1);
        assertEquals("2/2", order.get("order_type") + "/" + order.get("status"));
        Map<String, Object> logistics = jdbc.queryForMap("select l.* from mos_drug_logistics_order l join mos_drug_logistics_order_reg r "
                + "on r.logistics_order_id = l.id where r.main_id = ?", main1);
        // dest_address is province, city, district and detail address joined in that order with no
        // separator. The new logistics order has status 1.
        assertEquals("江西省南昌市东湖区中山路2号/张三/1", logistics.get("dest_address") + "/" + logistics.get("dest_name") + "/" + logistics.get("order_status"));
        assertEquals(storeId, logistics.get("delivery_store_id"));
        // The sender name is the store_name of the store the code resolved to.
        assertEquals("开方药店" + sfx, logistics.get("src_name"));

        JSONObject pickup = prescription(main2, "ml-" + sfx, productCode);
        pickup.put("logisticsType", 1);
        assertEquals("1", post("/api/ncefyPrescription/v1/patientPushMain", pickup).getString("code"));
        // A second push of main2 also returns "1". queryForMap and queryForObject below throw when
        // they get more than one row, so a duplicate main or order would fail the test there.
        assertEquals("1", post("/api/ncefyPrescription/v1/patientPushMain", pickup).getString("code"));
        Map<String, Object> taken = jdbc.queryForMap("select * from mos_drug_main where x_id = ?", main2);
        assertEquals(85, ((Number) taken.get("item_status")).intValue());
        String orderSeq = jdbc.queryForObject("select order_seq from mos_drug_order where main_id = ?", String.class, main2);
        // The pickup code is the last six characters of the order's order_seq.
        assertEquals(orderSeq.substring(orderSeq.length() - 6), taken.get("fetch_medical_code"));
        // A pickup prescription creates no logistics link.
        assertEquals(0, jdbc.queryForObject("select count(*) from mos_drug_logistics_order_reg where main_id = ?", Integer.class, main2));
    }

    /**
     * Builds the body from four parts: drugMainEntity, drugPrescriptionEntity, diagnosticEntity,
     * and a drugDetailEntity array holding one line of amount 2. drugId carries the product code,
     * not the item id. Callers add prescriptionType or logisticsType on the returned top-level
     * object.
     */
    private JSONObject prescription(String mainId, String store, String drugCode) {
        JSONObject main = new JSONObject();
        main.put("xId", mainId);
        main.put("storeId", store);
        main.put("presOrgan", organ);
        main.put("patientName", "患者" + sfx);
        main.put("patientPhone", "13900000000");
        main.put("presType", 1);
        JSONObject pres = new JSONObject();
        pres.put("mainId", mainId);
        JSONObject diag = new JSONObject();
        // The admission id is derived from the main id, so the two prescriptions get distinct
        // admissions.
        diag.put("admId", "adm-" + mainId);
        diag.put("diagnostic", "感冒");
        diag.put("organCode", organ);
        JSONObject detail = new JSONObject();
        detail.put("mainId", mainId);
        detail.put("drugId", drugCode);
        detail.put("drugName", "布洛芬缓释胶囊");
        detail.put("amount", 2);
        JSONArray details = new JSONArray();
        details.add(detail);
        JSONObject body = new JSONObject();
        body.put("drugMainEntity", main);
        body.put("drugPrescriptionEntity", pres);
        body.put("diagnosticEntity", diag);
        body.put("drugDetailEntity", details);
        return body;
    }
}
