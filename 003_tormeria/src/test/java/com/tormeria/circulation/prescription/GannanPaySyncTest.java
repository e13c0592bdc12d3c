/*
 * Posts Gannan payment notices to /api/gn/syncOrderInfo and checks the prescription main, order,
 * bill and logistics rows they write. It also checks the token and sign endpoints and the close
 * record sent after pickup. main() seeds a prescription with one drug line and remembers its id.
 * notice() builds a pay notice (status 1) for pickup or courier; tests switch status to 2 for
 * refunds or remove fields to provoke refusals. clean() works through the remembered ids.
 */
package com.tormeria.circulation.prescription;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** H22: Gannan's outside payment notices (pickup and courier), the RSC token/sign proxies, and the RSC close on pickup. */
class GannanPaySyncTest extends JobTestSupport {

    /**
     * Up to eight digits of System.nanoTime, appended to every seeded id.
     */
    private final String sfx = Long.toString(System.nanoTime() % 100000000L);
    private final String store = "j3gs" + sfx;
    /**
     * Holds every id main() creates, including mains never paid, so clean() removes them all.
     */
    private final List<String> mains = new ArrayList<>();

    @BeforeEach
    void seedStore() {
        jdbc.update("insert into mos_drug_store(x_id, store_name, store_telephone, province, city, district, detail_address)"
                + " values (?, '赣州药房', '0797-1', '江西', '赣州', '章贡', '路1号')", store);
    }

    @AfterEach
    void clean() {
        mains.forEach(id -> {
            // Logistics orders and bills are found through the reg and order rows, so these two
            // deletes must run before the loop below clears those tables.
            jdbc.update("delete from mos_drug_logistics_order where id in (select logistics_order_id from mos_drug_logistics_order_reg where main_id = ?)", id);
            jdbc.update("delete from service_pay_bill where out_trade_no in (select order_seq from mos_drug_order where main_id = ?)", id);
            for (String table : List.of("mos_drug_logistics_order_reg", "mos_drug_order", "mos_drug_detail", "mos_drug_remark")) {
                jdbc.update("delete from " + table + " where main_id = ?", id);
            }
            jdbc.update("delete from mos_drug_main where x_id = ?", id);
        });
        jdbc.update("delete from mos_drug_store where x_id = ?", store);
    }

    private String main(String name) {
        String id = "j3g" + name + sfx;
        mains.add(id);
        // item_status 55, pres_organ GNYFY, and failure_time one day after NOW().
        jdbc.update("insert into mos_drug_main(x_id, pres_organ, item_status, organ_id, patient_name, patient_cred_no, failure_time)"
                + " values (?, 'GNYFY', 55, '11', '张三', '360101', DATE_ADD(NOW(), INTERVAL 1 DAY))", id);
        // drug_common_code A01 is what the pickup test expects as Art_ID in the close record.
        jdbc.update("insert into mos_drug_detail(x_id, main_id, drug_name, drug_common_code, unit_price, total_price, amount, min_bill_packing_num)"
                + " values (?, ?, '阿莫西林', 'A01', 2.5, 5, 2, 2.00)", "d" + id, id);
        return id;
    }

    private Map<String, Object> notice(String mainId, int orderType) {
        // Map.of accepts at most ten pairs, and these ten fill it. It is copied into a HashMap so
        // the branch below and the tests can add and remove fields.
        Map<String, Object> notice = new HashMap<>(Map.of("mainId", mainId, "orderId", "GO" + mainId, "status", 1, "payTime", "2026-12-17 10:00:00",
                "payMethod", "WECHAT", "storeId", store, "storeName", "赣州药房", "payFee", 5, "tradeNo", "T" + mainId, "orderType", orderType));
        // orderType 1 (pickup) needs a fetch code; any other type gets recipient fields instead.
        if (orderType == 1) {
            notice.put("fetchMedicalCode", "FC" + sfx);
        } else {
            notice.putAll(Map.of("descName", "李四", "descPhone", "13900000000", "descProvince", "江西", "descCity", "赣州",
                    "descDistrict", "章贡", "descDetailAddress", "路2号"));
        }
        return notice;
    }

    private Map<String, Object> order(String mainId) {
        // queryForMap requires exactly one order row for the main.
        return jdbc.queryForMap("select status, deal_seq, order_source, pay_amount from mos_drug_order where main_id = ?", mainId);
    }

    @Test
    void paymentNoticesCreatePaidOrdersAndBills() {
        String pickup = main("a");
        assertEquals("1", post("/api/gn/syncOrderInfo", notice(pickup, 1)).getString("code"));
        // Pickup moves the main from 55 to 85 and stores the notice's store and fetch code.
        assertEquals(Map.of("item_status", 85, "store_id", store, "fetch_medical_code", "FC" + sfx),
                Map.copyOf(jdbc.queryForMap("select item_status, store_id, fetch_medical_code from mos_drug_main where x_id = ?", pickup)));
        Map<String, Object> paid = order(pickup);
        assertEquals(2, paid.get("status"));
        // deal_seq takes the notice's orderId. The payFee of 5 becomes deal_amount on a bill keyed
        // by that same orderId.
        assertEquals("GO" + pickup, paid.get("deal_seq"));
        assertEquals(3, paid.get("order_source"));
        assertEquals(1, jdbc.queryForObject("select count(*) from service_pay_bill where out_trade_no = ? and deal_amount = 5", Integer.class, "GO" + pickup));

        String courier = main("b");
        assertEquals("1", post("/api/gn/syncOrderInfo", notice(courier, 2)).getString("code"));
        // Courier moves the main to 70 and links a logistics order whose sender is the store and
        // whose recipient comes from the desc fields.
        assertEquals(70, jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, courier));
        assertEquals(Map.of("src_name", "赣州药房", "dest_name", "李四", "dest_address", "路2号"), Map.copyOf(jdbc.queryForMap(
                "select o.src_name, o.dest_name, o.dest_address from mos_drug_logistics_order_reg r join mos_drug_logistics_order o on o.id = r.logistics_order_id where r.main_id = ?",
                courier)));
        JSONObject detail = post("/api/prescription/v1/presDetail", Map.of("mainId", courier, "type", "1")).getJSONObject("data");
        assertEquals("李四", detail.getString("destName"));

        assertFalse(post("/api/gn/gettoken", null).getString("data").isEmpty());
        assertEquals("1", post("/api/gn/getsign", null).getString("code"));
    }

    @Test
    void refundNoticeAfterPaymentRefundsOrderBillAndPrescriptionOnce() {
        String pickup = main("r");
        assertEquals("1", post("/api/gn/syncOrderInfo", notice(pickup, 1)).getString("code"));
        Map<String, Object> refund = notice(pickup, 1);
        // status 2 turns the notice into a refund. payFee 4.5 must read back as refund_amount
        // 4.50; BigDecimal.equals compares scale, so the value has to come back with two decimals.
        refund.putAll(Map.of("status", 2, "tradeNo", "R" + pickup, "payFee", 4.5));
        assertEquals("1", post("/api/gn/syncOrderInfo", refund).getString("code"), "refund");
        assertEquals(5, order(pickup).get("status"));
        assertEquals(Map.of("status", 6, "refund_no", "R" + pickup, "refund_amount", new BigDecimal("4.50")), Map.copyOf(jdbc.queryForMap(
                "select status, refund_no, refund_amount from service_pay_bill where out_trade_no = ?", "GO" + pickup)));
        assertEquals(Map.of("item_status", 80, "refund_status", 5),
                Map.copyOf(jdbc.queryForMap("select item_status, refund_status from mos_drug_main where x_id = ?", pickup)));
        // A second identical refund is refused, and so is a repeated pay notice.
        assertEquals("订单已经退款请勿重复退款", post("/api/gn/syncOrderInfo", refund).getString("msg"));
        assertEquals("订单已推送", post("/api/gn/syncOrderInfo", notice(pickup, 1)).getString("msg"));
        // A fresh main that was never paid: its refund notice finds no order.
        Map<String, Object> unknown = notice(main("s"), 1);
        unknown.put("status", 2);
        assertEquals("没有订单信息", post("/api/gn/syncOrderInfo", unknown).getString("msg"));
    }

    @Test
    void repeatedOrIncompleteNoticesAreRefusedWithoutWrites() {
        String pickup = main("c");
        Map<String, Object> noCode = notice(pickup, 1);
        noCode.remove("fetchMedicalCode");
        // The missing fetch code is refused before any order row is written.
        assertEquals("取药码不可为空", post("/api/gn/syncOrderInfo", noCode).getString("msg"));
        assertTrue(jdbc.queryForList("select x_id from mos_drug_order where main_id = ?", pickup).isEmpty());
        assertEquals("1", post("/api/gn/syncOrderInfo", notice(pickup, 1)).getString("code"));
        assertEquals("订单已推送", post("/api/gn/syncOrderInfo", notice(pickup, 1)).getString("msg"));
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_drug_order where main_id = ?", Integer.class, pickup));

        String courier = main("d");
        Map<String, Object> noName = notice(courier, 2);
        noName.remove("descName");
        // A courier notice without descName is refused, so is an unknown mainId, and an empty body
        // reports mainId as missing.
        assertEquals("收件人姓名不可为空", post("/api/gn/syncOrderInfo", noName).getString("msg"));
        assertEquals("没有查询到处方请核对", post("/api/gn/syncOrderInfo", notice("none" + sfx, 1)).getString("msg"));
        assertTrue(post("/api/gn/syncOrderInfo", Map.of()).getString("msg").contains("医嘱mainId不可为空"));
    }

    @Test
    void pickupOfAGannanOrderClosesTheRecipeAtRsc() throws Exception {
        String pickup = main("e");
        post("/api/gn/syncOrderInfo", notice(pickup, 1));
        // comfireMachine with the fetch code from the notice confirms the pickup.
        assertEquals("1", post("/api/prescription/v1/comfireMachine", Map.of("mainId", pickup, "fetchMedicalCode", "FC" + sfx)).getString("code"));
        JSONObject close = null;
        // Polls the standin's Gannan records up to 50 × 100 ms for one whose Recipe_ID is this
        // main. If none arrives, close stays null and the assertions below fail.
        for (int i = 0; i < 50 && close == null; i++) {
            Thread.sleep(100);
            JSONArray closes = standin(HttpMethod.GET, "/gn/_records", null).getJSONArray("data");
            close = closes.stream().map(c -> (JSONObject) c).filter(c -> pickup.equals(c.getString("Recipe_ID"))).findFirst().orElse(null);
        }
        assertEquals(1, close.getIntValue("Close_Type"));
        assertEquals("A01", close.getJSONArray("Art_List").getJSONObject(0).getString("Art_ID"));
    }
}
