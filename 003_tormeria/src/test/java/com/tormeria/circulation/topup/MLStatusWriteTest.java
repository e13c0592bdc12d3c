/*
 * Seeds a prescription main row at item_status 90, with its own pickup code, plus one order for
 * it. It then drives the store system's two write endpoints: updateOrderMainStatus with
 * operationType 503 or 700, and updateOrderPayStatus with 1 or 2. It checks the main, order,
 * logistics, extend, remark and service_pay_bill rows, and the status pushes the STANDIN server
 * records under /node/_sent/medicalcloud. The third test sends invalid or incomplete requests and
 * checks that they change neither row.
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
import org.springframework.http.HttpMethod;

/** H27: the store system (ML) ships, writes off, and reports payments and refunds of prescriptions. */
class MLStatusWriteTest extends JobTestSupport {

    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String mainId = "ml-m-" + sfx;
    private final String orderId = "ml-o-" + sfx;
    private final String orderSeq = "ml-seq-" + sfx;

    @BeforeEach
    void seed() {
        // The pickup code is "F" plus the first five chars of sfx, so each run has its own code;
        // operation 700 must match it.
        jdbc.update("insert into mos_drug_main (x_id, item_status, pres_organ, pres_organ_name, organ_id, fetch_medical_code, patient_name, status) "
                + "values (?,90,'NCEFY','南昌大学第二附属医院','990001',?,?,1)", mainId, "F" + sfx.substring(0, 5), "患者" + sfx);
        // orderSeq becomes the out_trade_no of the service_pay_bill row the pay endpoint writes,
        // and clean deletes that row by it.
        jdbc.update("insert into mos_drug_order (x_id, main_id, order_seq, status, total_drug_amount, order_amount) values (?,?,?,1,30.00,30.00)",
                orderId, mainId, orderSeq);
    }

    @AfterEach
    void clean() {
        // Logistics orders carry no main_id, so they are found through the reg table; this must
        // run before the loop deletes the reg rows.
        jdbc.update("delete from mos_drug_logistics_order where id in (select logistics_order_id from mos_drug_logistics_order_reg where main_id = ?)", mainId);
        // The table names come from this fixed list only, which is why they can be joined into the
        // SQL.
        for (String table : new String[] {"mos_drug_logistics_order_reg", "mos_drug_remark", "mos_drug_extend", "mos_drug_order"}) {
            jdbc.update("delete from " + table + " where main_id = ?", mainId);
        }
        jdbc.update("delete from service_pay_bill where out_trade_no = ?", orderSeq);
        jdbc.update("delete from mos_drug_main where x_id = ?", mainId);
    }

    @Test
    void storeSystemShipsThenPatientPicksUp() {
        // The logistics id is generated by the database, so it is read back by order_seq and
        // stored in the reg row as a string.
        jdbc.update("insert into mos_drug_logistics_order (order_seq, order_status) values (?,2)", "ml-lo-" + sfx);
        Long logisticsId = jdbc.queryForObject("select id from mos_drug_logistics_order where order_seq = ?", Long.class, "ml-lo-" + sfx);
        jdbc.update("insert into mos_drug_logistics_order_reg (main_id, logistics_order_id) values (?,?)", mainId, String.valueOf(logisticsId));
        // A courier shipment (sendType 1) needs the carrier name and tracking number in mainNo.
        // operationUser is expected to end up as the sender in mos_drug_extend.
        JSONObject ship = mainStatus(503);
        ship.put("sendType", 1);
        ship.put("logisticsName", "顺丰速运");
        ship.put("mainNo", "SF" + sfx);
        ship.put("operationUser", "店员甲");
        ship.put("remarkContent", "已发出");
        JSONObject shipped = post("/api/ml/v1/updateOrderMainStatus", ship);
        assertEquals(1, shipped.getIntValue("data"), shipped.toJSONString());
        // Operation 503 moves item_status from 90 to 100 and copies the carrier, number and send
        // type onto the linked logistics order.
        assertEquals(100, jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId));
        Map<String, Object> logistics = jdbc.queryForMap("select * from mos_drug_logistics_order where id = ?", logisticsId);
        assertEquals("顺丰速运/SF" + sfx + "/1", logistics.get("logistics_name") + "/" + logistics.get("main_no") + "/" + logistics.get("send_type"));
        assertEquals("店员甲", jdbc.queryForObject("select sender from mos_drug_extend where main_id = ?", String.class, mainId));
        // Waits until the last pushed itemStatus is 100.
        assertEquals(100, sentStatus(100));

        // The pickup step is then tried from item_status 85, set directly in the table.
        jdbc.update("update mos_drug_main set item_status = 85 where x_id = ?", mainId);
        JSONObject wrongCode = mainStatus(700);
        wrongCode.put("fetchMedicalCode", "000000");
        assertEquals("取货码错误，患者认证失败", post("/api/ml/v1/updateOrderMainStatus", wrongCode).getString("msg"));
        // A wrong pickup code is refused and leaves item_status at 85.
        assertEquals(85, jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId));
        JSONObject take = mainStatus(700);
        take.put("fetchMedicalCode", "F" + sfx.substring(0, 5));
        assertEquals(1, post("/api/ml/v1/updateOrderMainStatus", take).getIntValue("data"));
        assertEquals(120, jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId));
        assertEquals(120, sentStatus(120));
    }

    @Test
    void storeSystemReportsPaymentThenRefund() {
        // Pays 28.5 of an order amount of 30, split into 20 from wxAmount and 8.5 from
        // medicalCardAmount. Times are epoch seconds.
        JSONObject pay = payStatus(1);
        pay.put("payAmount", "28.5");
        pay.put("orderAmount", "30");
        pay.put("wxAmount", "20");
        pay.put("medicalCardAmount", "8.5");
        pay.put("threeOrderId", "ML" + sfx);
        pay.put("payTime", System.currentTimeMillis() / 1000);
        JSONObject paid = post("/api/ml/v1/updateOrderPayStatus", pay);
        assertEquals(1, paid.getIntValue("data"), paid.toJSONString());
        Map<String, Object> order = jdbc.queryForMap("select * from mos_drug_order where x_id = ?", orderId);
        assertEquals(2, ((Number) order.get("status")).intValue());
        // compareTo is used because BigDecimal.equals also compares scale, and "28.5" against
        // 28.50 would differ.
        assertEquals(0, new BigDecimal("28.50").compareTo((BigDecimal) order.get("pay_amount")));
        // The split lands as self_amount 20.00 from wxAmount and fund_amount 8.50 from
        // medicalCardAmount.
        assertEquals(0, new BigDecimal("20.00").compareTo((BigDecimal) order.get("self_amount")));
        assertEquals(0, new BigDecimal("8.50").compareTo((BigDecimal) order.get("fund_amount")));
        // Payment moves item_status from 90 to 85 and writes a bill with status 3 whose
        // deal_amount equals the paid 28.50.
        assertEquals(85, jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId));
        Map<String, Object> bill = jdbc.queryForMap("select * from service_pay_bill where out_trade_no = ?", orderSeq);
        assertEquals(3, ((Number) bill.get("status")).intValue());
        assertEquals(0, new BigDecimal("28.50").compareTo((BigDecimal) bill.get("deal_amount")));

        JSONObject refund = payStatus(2);
        refund.put("refundTime", System.currentTimeMillis() / 1000);
        assertEquals(1, post("/api/ml/v1/updateOrderPayStatus", refund).getIntValue("data"));
        // The refund sets the order to 5, the main row to item_status 80 with refund_status 5, and
        // the bill to 6 with refund_amount equal to the amount paid.
        assertEquals(5, jdbc.queryForObject("select status from mos_drug_order where x_id = ?", Integer.class, orderId));
        Map<String, Object> main = jdbc.queryForMap("select * from mos_drug_main where x_id = ?", mainId);
        assertEquals("80/5", main.get("item_status") + "/" + main.get("refund_status"));
        Map<String, Object> refunded = jdbc.queryForMap("select * from service_pay_bill where out_trade_no = ?", orderSeq);
        assertEquals(6, ((Number) refunded.get("status")).intValue());
        assertEquals(0, new BigDecimal("28.50").compareTo((BigDecimal) refunded.get("refund_amount")));
        // Two remark rows, one for the payment and one for the refund.
        assertEquals(2, jdbc.queryForObject("select count(*) from mos_drug_remark where main_id = ?", Integer.class, mainId));
    }

    @Test
    void incompleteOrUnknownOperationsAreRefused() {
        assertEquals("请输入操作类型", post("/api/ml/v1/updateOrderMainStatus", new JSONObject()).getString("msg"));
        // Operation codes are not shared: 1 is refused by the main-status endpoint and 503 by the
        // pay endpoint.
        assertEquals("传入操作类型有误", post("/api/ml/v1/updateOrderMainStatus", mainStatus(9)).getString("msg"));
        assertEquals("传入操作类型有误", post("/api/ml/v1/updateOrderMainStatus", mainStatus(1)).getString("msg"));
        assertEquals("传入操作类型有误", post("/api/ml/v1/updateOrderPayStatus", payStatus(503)).getString("msg"));
        assertEquals("请输入发货类型", post("/api/ml/v1/updateOrderMainStatus", mainStatus(503)).getString("msg"));
        JSONObject noTracking = mainStatus(503);
        noTracking.put("sendType", 1);
        noTracking.put("logisticsName", "顺丰速运");
        assertEquals("请输入快递公司和订单号", post("/api/ml/v1/updateOrderMainStatus", noTracking).getString("msg"));
        JSONObject noRider = mainStatus(503);
        noRider.put("sendType", 2);
        assertEquals("请输入配送员与配送电话", post("/api/ml/v1/updateOrderMainStatus", noRider).getString("msg"));
        assertEquals("请输入取药码", post("/api/ml/v1/updateOrderMainStatus", mainStatus(700)).getString("msg"));
        // Amounts are checked before the order lookup; the next request supplies amounts but an
        // unknown orderId to reach that lookup.
        assertEquals("支付、订单金额为空", post("/api/ml/v1/updateOrderPayStatus", payStatus(1)).getString("msg"));
        JSONObject unknown = payStatus(1);
        unknown.put("orderId", "ml-none-" + sfx);
        unknown.put("payAmount", "1");
        unknown.put("orderAmount", "1");
        assertEquals("该订单ID找不到对应的订单", post("/api/ml/v1/updateOrderPayStatus", unknown).getString("msg"));
        assertEquals("退款时间为空", post("/api/ml/v1/updateOrderPayStatus", payStatus(2)).getString("msg"));
        // None of the refused requests may have changed the seeded item_status 90 or order status
        // 1.
        assertEquals(90, jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId));
        assertEquals(1, jdbc.queryForObject("select status from mos_drug_order where x_id = ?", Integer.class, orderId));
    }

    /**
     * Body for updateOrderMainStatus; callers add the fields each operation needs.
     */
    private JSONObject mainStatus(int operationType) {
        JSONObject body = new JSONObject();
        body.put("mainId", mainId);
        body.put("operationType", operationType);
        return body;
    }

    /**
     * The pay endpoint also needs the order id.
     */
    private JSONObject payStatus(int operationType) {
        JSONObject body = new JSONObject();
        body.put("mainId", mainId);
        body.put("orderId", orderId);
        body.put("operationType", operationType);
        return body;
    }

    /** Waits for the asynchronous status push of the prescription to reach the gateway stand-in. */
    private int sentStatus(int expected) {
        int last = -1;
        // Up to 50 tries 100 ms apart, stopping once the last recorded push carries the expected
        // itemStatus. It returns the last value seen, or -1 if nothing arrived, so the caller's
        // assertEquals shows what was actually pushed.
        for (int i = 0; i < 50 && last != expected; i++) {
            JSONArray sent = standin(HttpMethod.GET, "/node/_sent/medicalcloud?mainId=" + mainId, null).getJSONArray("data");
            last = sent.isEmpty() ? -1 : sent.getJSONObject(sent.size() - 1).getJSONObject("body").getIntValue("itemStatus");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; later sleeps then throw at once, so the loop ends
                // quickly.
                Thread.currentThread().interrupt();
            }
        }
        return last;
    }
}
