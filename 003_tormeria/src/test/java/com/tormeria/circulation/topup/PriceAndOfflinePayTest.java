/*
 * Seeds a store, a main row at item_status 58 with order_type 1, a 25.00 order and prescription,
 * two detail lines (2 × 10.00 for itemId and 1 × 5.00 for another drug), and the item row. It then
 * calls three /api/ncefyPrescription/v1 endpoints: the line price edit, the Excel export, and the
 * pharmacy's confirmPay for a pickup or a courier order. Each test adjusts the seeded rows to
 * reach its case. clean also removes the shopping-cart rows and the Redis cart key that the pickup
 * test creates.
 */
package com.tormeria.circulation.topup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;
import com.tormeria.circulation.utils.RedisUtil;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

/** H26: price edit of a prescription line, Excel export, and the pharmacy confirming an offline payment. */
class PriceAndOfflinePayTest extends JobTestSupport {

    @Autowired
    private RedisUtil redisUtil;

    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String mainId = "pp-m-" + sfx;
    private final String storeId = "pp-st-" + sfx;
    private final String itemId = "pp-it-" + sfx;
    /**
     * "139" plus eight hex chars, used as the patient phone, the login phone and the account_no of
     * the cart rows.
     */
    private final String phone = "139" + sfx.substring(0, 8);

    @BeforeEach
    void seed() {
        // three_ml_code "ml-" + sfx is what the pickup test later looks for in the patient records
        // on the STANDIN server.
        jdbc.update("insert into mos_drug_store (x_id, store_name, status, three_ml_code) values (?,?,1,?)", storeId, "确认药店" + sfx, "ml-" + sfx);
        jdbc.update("insert into mos_drug_main (x_id, item_status, order_type, pres_organ, store_id, patient_name, patient_gender, patient_phone, "
                + "patient_cred_no, patient_id, patient_login_phone, status) values (?,58,1,'NCEFY',?,?,1,?,?,?,?,1)",
                mainId, storeId, "患者" + sfx, phone, "36010019900101" + sfx.substring(0, 4), "pat-" + sfx, phone);
        jdbc.update("insert into mos_drug_order (x_id, main_id, status, total_drug_amount, order_amount, pay_amount, order_source) values (?,?,1,25.00,25.00,25.00,1)",
                "pp-o-" + sfx, mainId);
        jdbc.update("insert into mos_drug_prescription (x_id, main_id, price, store_price) values (?,?,25.00,25.00)", "pp-p-" + sfx, mainId);
        // The two lines total 20.00 + 5.00 = 25.00, matching the prescription and order amounts.
        jdbc.update("insert into mos_drug_detail (x_id, main_id, drug_id, drug_name, amount, unit_price, total_price) values (?,?,?,?,2,10.00,20.00)",
                "pp-d1-" + sfx, mainId, itemId, "阿莫西林胶囊");
        jdbc.update("insert into mos_drug_detail (x_id, main_id, drug_id, drug_name, amount, unit_price, total_price) values (?,?,?,?,1,5.00,5.00)",
                "pp-d2-" + sfx, mainId, "pp-other-" + sfx, "维生素C片");
        // common_code and manufacturer are what the price edit copies onto the edited line.
        jdbc.update("insert into mos_drug_item (id, common_code, manufacturer, price, status) values (?,?,?,10.00,1)", itemId, "cc-" + sfx, "某制药厂");
    }

    @AfterEach
    void clean() {
        jdbc.update("delete from mos_drug_logistics_order where id in (select logistics_order_id from mos_drug_logistics_order_reg where main_id = ?)", mainId);
        for (String table : new String[] {"mos_drug_logistics_order_reg", "mos_drug_detail", "mos_drug_prescription", "mos_drug_order"}) {
            jdbc.update("delete from " + table + " where main_id = ?", mainId);
        }
        jdbc.update("delete from mos_drug_main where x_id = ?", mainId);
        jdbc.update("delete from mos_drug_item where id = ?", itemId);
        jdbc.update("delete from mos_drug_store where x_id = ?", storeId);
        jdbc.update("delete from shopping_cart where account_no = ?", phone);
        // Key is the prefix, the main id and the order id joined with no separator, the same form
        // the pickup test writes.
        redisUtil.del("CFLZ:ORDER:COMMERCE_SHOPPING_CART_" + mainId + "pp-o-" + sfx);
    }

    @Test
    void priceEditRecomputesThePrescription() {
        // Sets a unit price of 12.5 on the first line, which has amount 2, and names the packing
        // unit.
        Map<String, Object> body = new HashMap<>();
        body.put("presDetailId", "pp-d1-" + sfx);
        body.put("drugPrice", "12.5");
        body.put("drugId", itemId);
        body.put("wholePackingUnitName", "盒");
        JSONObject done = post("/api/ncefyPrescription/v1/updatePresPriceInfo", body);
        assertEquals("1", done.getString("code"), done.toJSONString());
        Map<String, Object> line = jdbc.queryForMap("select * from mos_drug_detail where x_id = ?", "pp-d1-" + sfx);
        // 2 × 12.5 = 25.00.
        assertEquals(0, new BigDecimal("25.00").compareTo((BigDecimal) line.get("total_price")));
        assertEquals("cc-" + sfx + "/某制药厂/盒", line.get("drug_common_code") + "/" + line.get("manufacturer") + "/" + line.get("whole_packing_unit"));
        Map<String, Object> pres = jdbc.queryForMap("select * from mos_drug_prescription where main_id = ?", mainId);
        // Prescription total recomputed from the lines: 25.00 + 5.00 = 30.00, on both price and
        // store_price.
        assertEquals(0, new BigDecimal("30.00").compareTo((BigDecimal) pres.get("price")));
        assertEquals(0, new BigDecimal("30.00").compareTo((BigDecimal) pres.get("store_price")));
        assertEquals("药品单价不能为空", post("/api/ncefyPrescription/v1/updatePresPriceInfo", Map.of("presDetailId", "x")).getString("msg"));
    }

    @Test
    void exportListsEveryLineWithPatientContact() {
        HttpHeaders headers = new HttpHeaders();
        // Uses rest.exchange for a raw byte[] body, because the export returns an xlsx file, not
        // JSON.
        byte[] bytes = rest.exchange("/api/ncefyPrescription/v1/exportDrugDetailExcel?mainIds=" + mainId, HttpMethod.POST,
                new HttpEntity<>(null, headers), byte[].class).getBody();
        StringBuilder text = new StringBuilder();
        // Flattens every cell of the first sheet into one text, with cells separated by | and rows
        // by newlines, so the check below does not depend on column order.
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(bytes))) {
            for (Row row : workbook.getSheetAt(0)) {
                for (Cell cell : row) {
                    text.append(cell).append('|');
                }
                text.append('\n');
            }
        } catch (Exception e) {
            // If the bytes are not a workbook, for example a JSON error body, the failure message
            // shows them as text.
            throw new AssertionError(new String(bytes), e);
        }
        String sheet = text.toString();
        // Both lines, the phone, the ID number, the store name and the expected status label must
        // appear; the whole sheet is the failure message.
        assertTrue(sheet.contains("阿莫西林胶囊") && sheet.contains("维生素C片") && sheet.contains(phone)
                && sheet.contains("36010019900101" + sfx.substring(0, 4)) && sheet.contains("待到店支付") && sheet.contains("确认药店" + sfx), sheet);
    }

    @Test
    void pharmacyConfirmsOfflinePaymentOfAPickupOrder() {
        // Makes this a pickup order with cart contents in both shopping_cart and Redis, which
        // confirmPay is then expected to clear.
        jdbc.update("update mos_drug_order set order_source = 2 where x_id = ?", "pp-o-" + sfx);
        jdbc.update("insert into shopping_cart (account_no, store_id, item_id, item_num) values (?,?,?,2)", phone, storeId, itemId);
        JSONArray cart = new JSONArray();
        cart.add(new JSONObject(Map.of("drugId", itemId, "buyQty", 2)));
        redisUtil.set("CFLZ:ORDER:COMMERCE_SHOPPING_CART_" + mainId + "pp-o-" + sfx, cart.toJSONString());

        // 24.5 is below the 25.00 order amount, which the rules allow.
        JSONObject paid = post("/api/ncefyPrescription/v1/confirmPay", Map.of("mainId", mainId, "payAmount", "24.5"));
        assertEquals("SUCCESS", paid.getString("data"), paid.toJSONString());
        Map<String, Object> order = jdbc.queryForMap("select * from mos_drug_order where main_id = ?", mainId);
        assertEquals(2, ((Number) order.get("status")).intValue());
        assertEquals(0, new BigDecimal("24.50").compareTo((BigDecimal) order.get("pay_amount")));
        // The amount received is stored as both pay_amount and self_amount.
        assertEquals(0, new BigDecimal("24.50").compareTo((BigDecimal) order.get("self_amount")));
        assertEquals(85, jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId));
        // The cart row is removed asynchronously, so it is polled. The Redis key is checked only
        // after that wait.
        await(() -> jdbc.queryForObject("select count(*) from shopping_cart where account_no = ?", Integer.class, phone) == 0);
        assertEquals(null, redisUtil.get("CFLZ:ORDER:COMMERCE_SHOPPING_CART_" + mainId + "pp-o-" + sfx));
        // The patient record pushed to the STANDIN server must eventually mention the store's
        // three_ml_code.
        await(() -> standin(HttpMethod.GET, "/patient/_records", null).getJSONArray("data").toJSONString().contains("ml-" + sfx));
        // This sentStatus returns the first non-empty result, so 85 is compared with the last push
        // recorded by then.
        assertEquals(85, sentStatus());
    }

    @Test
    void pharmacyConfirmsOfflinePaymentOfACourierOrder() {
        // order_type 2 with a logistics order at order_status 1, linked through the reg table,
        // makes this the courier case.
        jdbc.update("update mos_drug_main set order_type = 2 where x_id = ?", mainId);
        jdbc.update("insert into mos_drug_logistics_order (order_seq, order_status, dest_name) values (?,1,?)", "pp-lo-" + sfx, "收件人" + sfx);
        Long logisticsId = jdbc.queryForObject("select id from mos_drug_logistics_order where order_seq = ?", Long.class, "pp-lo-" + sfx);
        jdbc.update("insert into mos_drug_logistics_order_reg (main_id, logistics_order_id) values (?,?)", mainId, String.valueOf(logisticsId));

        assertEquals("1", post("/api/ncefyPrescription/v1/confirmPay", Map.of("mainId", mainId, "payAmount", "25")).getString("code"));
        // For a courier order, confirmPay moves item_status from 58 to 70, sets the order to 2 and
        // sets the logistics order from 1 to 2.
        assertEquals(70, jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId));
        assertEquals(2, jdbc.queryForObject("select status from mos_drug_order where main_id = ?", Integer.class, mainId));
        Map<String, Object> logistics = jdbc.queryForMap("select * from mos_drug_logistics_order where id = ?", logisticsId);
        assertEquals(2, ((Number) logistics.get("order_status")).intValue());
        assertEquals(70, sentStatus());
    }

    @Test
    void offlinePaymentOutsideTheRulesIsRefused() {
        assertEquals("金额设置错误", post("/api/ncefyPrescription/v1/confirmPay", Map.of("mainId", mainId, "payAmount", "abc")).getString("msg"));
        // "1.234" has three decimals, and "25.01" is above the 25.00 order amount.
        assertEquals("实收金额格式只能为小数点后两位！", post("/api/ncefyPrescription/v1/confirmPay", Map.of("mainId", mainId, "payAmount", "1.234")).getString("msg"));
        assertEquals("实收金额不能小于0或大于订单金额！", post("/api/ncefyPrescription/v1/confirmPay", Map.of("mainId", mainId, "payAmount", "25.01")).getString("msg"));
        assertEquals("确认支付查询订单或医嘱时发生异常！", post("/api/ncefyPrescription/v1/confirmPay", Map.of("mainId", "pp-none-" + sfx, "payAmount", "1")).getString("msg"));
        jdbc.update("update mos_drug_main set item_status = 85 where x_id = ?", mainId);
        // The same amount is refused once item_status is 85 instead of the seeded 58.
        assertEquals("此状态不支持到店支付！", post("/api/ncefyPrescription/v1/confirmPay", Map.of("mainId", mainId, "payAmount", "1")).getString("msg"));
        // None of the refused attempts may change the order status.
        assertEquals(1, jdbc.queryForObject("select status from mos_drug_order where main_id = ?", Integer.class, mainId));
    }

    /** The last status the gateway stand-in received for the prescription, waiting for the asynchronous push. */
    private int sentStatus() {
        // Up to 50 tries 100 ms apart; it returns the last entry's itemStatus as soon as any push
        // is recorded, or -1 after about five seconds.
        for (int i = 0; i < 50; i++) {
            JSONArray sent = standin(HttpMethod.GET, "/node/_sent/medicalcloud?mainId=" + mainId, null).getJSONArray("data");
            if (!sent.isEmpty()) {
                return sent.getJSONObject(sent.size() - 1).getJSONObject("body").getIntValue("itemStatus");
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller.
                Thread.currentThread().interrupt();
            }
        }
        return -1;
    }
}
