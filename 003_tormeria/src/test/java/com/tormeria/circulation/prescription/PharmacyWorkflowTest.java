/*
 * Exercises the pharmacy endpoints that set a prescription's item status, complete or return
 * dispensing and add notes, including the refund taken when dispensing is returned. main inserts
 * an NCEFY courier main tied to a per-run store and, when an order status is given, a paid 12.50
 * order whose order_seq "OS" + id also serves as the pay-bill trade number. Pushes to the medical
 * cloud are read back by polling the sent log through standin, since they may land after the HTTP
 * reply. clean removes child rows, pay bills and mains, then the merchant config and store.
 */
package com.tormeria.circulation.prescription;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** H19: pharmacy sets a status, completes or returns dispensing (with refund), adds notes. */
class PharmacyWorkflowTest extends JobTestSupport {

    private final String sfx = Long.toString(System.nanoTime() % 100000000L);
    /**
     * One store id per test run; every main points at it and it keys the merchant config and store
     * rows that clean removes.
     */
    private final String store = "j3ws" + sfx;
    private final List<String> mains = new ArrayList<>();

    @AfterEach
    void clean() {
        mains.forEach(id -> {
            for (String table : List.of("mos_drug_detail", "mos_drug_remark", "mos_drug_extend", "mos_drug_order")) {
                jdbc.update("delete from " + table + " where main_id = ?", id);
            }
            // Pay bills are keyed by the trade number "OS" + main id, not by main_id.
            jdbc.update("delete from service_pay_bill where out_trade_no = ?", "OS" + id);
            jdbc.update("delete from mos_drug_main where x_id = ?", id);
        });
        // The store and its merchant config are deleted once, after all the mains.
        jdbc.update("delete from mos_merchant_config where drug_store_id = ?", store);
        jdbc.update("delete from mos_drug_store where x_id = ?", store);
    }

    /** A courier prescription of NCEFY (whose status changes are pushed to the gateway), with a paid order when orderStatus is set. */
    private String main(String name, int itemStatus, Integer orderStatus) {
        // The id is "j3w" + name + sfx; organ_id '11' and order_type 2 are fixed for every row.
        String id = "j3w" + name + sfx;
        mains.add(id);
        jdbc.update("insert into mos_drug_main(x_id, pres_organ, item_status, organ_id, order_type, store_id) values (?, 'NCEFY', ?, '11', 2, ?)",
                id, itemStatus, store);
        if (orderStatus != null) {
            // The 12.5 amount matches the detail total seeded in the return test, and "OS" + id is
            // the trade number the refund and pay-bill checks look up.
            jdbc.update("insert into mos_drug_order(x_id, main_id, status, pay_amount, pay_time, order_type, order_seq, deal_seq, merchant_id, pay_method)"
                    + " values (?, ?, ?, 12.5, NOW(), 2, ?, ?, ?, 'WECHAT')", "o" + id, id, orderStatus, "OS" + id, "DS" + id, "MCH" + sfx);
        }
        return id;
    }

    private int status(String mainId) {
        return jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId);
    }

    /**
     * Polls up to 50 times at 100 ms, about five seconds, until the sent log for mainId is
     * non-empty; if nothing arrives it returns an empty array and the caller's getJSONObject(0)
     * throws.
     */
    private JSONArray pushed(String mainId) throws InterruptedException {
        JSONArray sent = new JSONArray();
        for (int i = 0; i < 50 && sent.isEmpty(); i++) {
            Thread.sleep(100);
            sent = standin(HttpMethod.GET, "/node/_sent/medicalcloud?mainId=" + mainId, null).getJSONArray("data");
        }
        return sent;
    }

    private List<Map<String, Object>> remarks(String mainId) {
        // Ordered by remark type so expected lists compare in a fixed order.
        return jdbc.queryForList("select remark_type, remark_content, remark_user from mos_drug_remark where main_id = ? order by remark_type", mainId);
    }

    @Test
    void setStatusCompleteDispensingAndAddNotes() throws Exception {
        // Its store name is what the pushed order info must carry.
        jdbc.update("insert into mos_drug_store(x_id, store_name, store_telephone) values (?, '测试药房', '0791-1')", store);
        String offline = main("a", 70, null);
        // Setting 58 on a status-70 main with no order answers code "1", stores 58 and pushes a
        // saveOrderInfo message.
        assertEquals("1", post("/api/prescription/v1/updateItemStatusByMainId", Map.of("mainId", offline, "itemStatus", 58)).getString("code"));
        assertEquals(58, status(offline));
        JSONObject orderPush = pushed(offline).getJSONObject(0);
        assertEquals("saveOrderInfo", orderPush.getString("type"));
        assertEquals("测试药房", orderPush.getJSONObject("body").getString("storeName"));

        String courier = main("b", 70, 2);
        // Operation 1 completes dispensing: item status 90, the user stored as deployer in
        // mos_drug_extend, a type-40 remark and a push carrying itemStatus 90.
        JSONObject done = post("/api/prescription/v1/completeAndBackDeployment",
                Map.of("mainId", courier, "operation", 1, "oprationUser", "药师甲", "content", "调配完成"));
        assertEquals("调配完成", done.getString("data"));
        assertEquals(90, status(courier));
        assertEquals("药师甲", jdbc.queryForObject("select deployer from mos_drug_extend where main_id = ?", String.class, courier));
        assertEquals(90, pushed(courier).getJSONObject(0).getJSONObject("body").getIntValue("itemStatus"));

        // addNotes stores a type-45 remark, so sorted by type it follows the type-40 dispensing
        // remark.
        assertEquals("备注添加成功", post("/api/prescription/v1/addNotes",
                Map.of("mainId", courier, "oprationUser", "医生乙", "content", "请尽快")).getString("data"));
        assertEquals(List.of(Map.of("remark_type", 40, "remark_content", "调配完成", "remark_user", "药师甲"),
                Map.of("remark_type", 45, "remark_content", "请尽快", "remark_user", "医生乙")), remarks(courier));
    }

    @Test
    void returnDispensingRefundsThePaidOrder() throws Exception {
        String back = main("c", 70, 2);
        // A 12.5 detail total matching the 12.5 order, so the refund comes to 12.50.
        jdbc.update("insert into mos_drug_detail(x_id, main_id, drug_name, unit_price, total_price, amount) values (?, ?, '阿莫西林', 2.5, 12.5, 5)", "d" + back, back);
        // The apply_key here equals the applyKey registered for merchant "MCH" + sfx, the merchant
        // on the seeded order.
        jdbc.update("insert into mos_merchant_config(x_id, merchant_seq, drug_store_id, organ_code, merchant_type, apply_key) values (?, ?, ?, 'NCEFY', 1, ?)",
                "j3wm" + sfx, "SEQ" + sfx, store, "KEY" + sfx);
        // The existing pay bill has status 3.
        jdbc.update("insert into service_pay_bill(out_trade_no, status, app_code, order_amount) values (?, 3, 'NCEFY', 12.5)", "OS" + back);
        standin(HttpMethod.POST, "/pay/_merchants", Map.of("mchCode", "MCH" + sfx, "applyKey", "KEY" + sfx));

        // Operation 0 returns dispensing: the main goes to 80 and the order to 20, a status-5 pay
        // bill is added beside the status-3 one, and type-40 and 70 remarks are written. The
        // payment side then records a 12.50 refund for "OS" + back, and the push carries
        // itemStatus 80 with orderStatus 5.
        assertEquals("1", post("/api/prescription/v1/completeAndBackDeployment",
                Map.of("mainId", back, "operation", 0, "oprationUser", "药师甲", "content", "缺货")).getString("code"));
        assertEquals(80, status(back));
        assertEquals(20, jdbc.queryForObject("select status from mos_drug_order where main_id = ?", Integer.class, back));
        assertEquals(List.of(3, 5), jdbc.queryForList("select status from service_pay_bill where out_trade_no = ? order by status", Integer.class, "OS" + back));
        assertEquals(List.of(40, 70), remarks(back).stream().map(r -> r.get("remark_type")).collect(java.util.stream.Collectors.toList()));
        JSONArray refunds = standin(HttpMethod.GET, "/pay/_trades", null).getJSONObject("data").getJSONArray("refunds");
        assertTrue(refunds.stream().anyMatch(r -> ("OS" + back).equals(((JSONObject) r).getString("outTradeNo"))
                && "12.50".equals(((JSONObject) r).getBigDecimal("refundAmount").toPlainString())));
        JSONObject statusPush = pushed(back).getJSONObject(0).getJSONObject("body");
        assertEquals(80, statusPush.getIntValue("itemStatus"));
        assertEquals(5, statusPush.getIntValue("orderStatus"));
    }

    @Test
    void dispensingIsRefusedOrRolledBackWhenTheRefundCannotGoThrough() {
        // An order already in status 5 blocks dispensing with a message, and the main stays at 70.
        String refunded = main("d", 70, 5);
        assertEquals("此处方的订单已经退款或是正在退款，不可进行调配操作！", post("/api/prescription/v1/completeAndBackDeployment",
                Map.of("mainId", refunded, "operation", 1, "oprationUser", "药师甲")).getString("msg"));
        assertEquals(70, status(refunded));

        String unknownMerchant = main("e", 70, 2);
        jdbc.update("insert into mos_drug_detail(x_id, main_id, drug_name, unit_price, total_price, amount) values (?, ?, '阿莫西林', 2.5, 12.5, 5)",
                "d" + unknownMerchant, unknownMerchant);
        // With apply_key 'k' and no merchant reply registered in this test, the refund cannot go
        // through: the call answers code 202 and main status, order status and remarks are all
        // left as they were.
        jdbc.update("insert into mos_merchant_config(x_id, merchant_seq, drug_store_id, organ_code, merchant_type, apply_key) values (?, ?, ?, 'NCEFY', 1, 'k')",
                "j3wn" + sfx, "SEQ" + sfx, store);
        assertEquals("202", post("/api/prescription/v1/completeAndBackDeployment",
                Map.of("mainId", unknownMerchant, "operation", 0, "oprationUser", "药师甲", "content", "缺货")).getString("code"));
        assertEquals(70, status(unknownMerchant));
        assertEquals(2, jdbc.queryForObject("select status from mos_drug_order where main_id = ?", Integer.class, unknownMerchant));
        assertTrue(remarks(unknownMerchant).isEmpty());

        // A missing mainId and an unknown one are rejected with their own messages.
        assertEquals("医嘱ID不能为空", post("/api/prescription/v1/updateItemStatusByMainId", Map.of("itemStatus", 70)).getString("msg"));
        assertEquals("此处方不存在", post("/api/prescription/v1/addNotes", Map.of("mainId", "none" + sfx)).getString("msg"));
    }
}
