/*
 * Drives the payment callback endpoints end to end. seed() stores a prescription main row, a
 * store, an unpaid order and two merchant configs (types 1 and 2, each with its own apply key).
 * Each test then posts a body signed by signed() and reads the database tables and the standin
 * push log to see what the callback changed. Order pay callbacks are verified with the type-1 key
 * and logistics callbacks with the type-2 key. Refund callbacks act on a service_pay_bill row that
 * the test inserts first. Every seeded key carries the suffix s, and clean() deletes by those
 * keys.
 */
package com.tormeria.circulation.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.time.Instant;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** The pay site's callbacks, sent as the pay site sends them: signed with the merchant's apply key. */
class PayNotifyTest extends JobTestSupport {

    /**
     * Ten hex characters from a random UUID. JUnit builds a new instance for each test method, so
     * each test gets its own suffix and its rows do not clash with other runs sharing the
     * database.
     */
    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String main = "m" + s;
    private final String store = "st" + s;
    private final String orderSeq = "O" + s;
    private final String key = "K" + s;

    @BeforeEach
    void seed() {
        // organ_id is "9" followed by 0–99999 taken from the suffix hash. Math.abs is applied
        // after the modulo, so a negative remainder loses its sign. item_status starts at 55, so
        // later assertions can see it move, or stay put when a callback fails.
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, pres_organ_name, organ_id, store_id, order_type, item_status, patient_phone)"
                + " VALUES (?,'NCEFY','测试医院',?,?,1,55,'13800000000')", main, "9" + Math.abs(s.hashCode() % 100000), store);
        jdbc.update("INSERT INTO mos_drug_store (x_id, store_name, `status`) VALUES (?,?,1)", store, "药房" + s);
        // The order starts at status 1 with amount 30.00, which matches the totalAmount the paid
        // test sends.
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, order_seq, merchant_id, order_amount, `status`, pay_method, organ_code, order_type)"
                + " VALUES (?,?,?,?,30.00,1,'WECHAT','NCEFY',1)", "o" + s, main, orderSeq, "MD" + s);
        // Type 1 gets merchant_seq M1<s> and key K<s>1, and type 2 gets M2<s> and K<s>2. The tests
        // pick the key by type, and the bill's apply_code later shows which config matched.
        for (int type = 1; type <= 2; type++) {
            jdbc.update("INSERT INTO mos_merchant_config (x_id, merchant_seq, drug_store_id, organ_code, merchant_type, apply_id, apply_key)"
                    + " VALUES (?,?,?,'NCEFY',?,?,?)", "mc" + type + s, "M" + type + s, store, type, "A" + type + s, key + type);
        }
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", main);
        jdbc.update("DELETE FROM mos_drug_store WHERE x_id = ?", store);
        // Orders are removed by main_id, which also catches the rows the tests update for this
        // main.
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id = ?", main);
        jdbc.update("DELETE FROM mos_merchant_config WHERE drug_store_id = ?", store);
        // Bills come from both the drug order (orderSeq) and the logistics order (L<s>).
        jdbc.update("DELETE FROM service_pay_bill WHERE out_trade_no IN (?, ?)", orderSeq, "L" + s);
        jdbc.update("DELETE FROM mos_drug_logistics_order WHERE order_seq = ?", "L" + s);
        jdbc.update("DELETE FROM mos_drug_logistics_order_reg WHERE main_id = ?", main);
        jdbc.update("DELETE FROM mos_drug_extend WHERE main_id = ?", main);
    }

    /** The body as the pay site signs it: MD5 of the sorted non-empty k=v pairs, "&key=" and the apply key, upper case. */
    private static Map<String, Object> signed(Map<String, Object> fields, String applyKey) {
        // Example: fields {outTradeNo=O1, amount=5} give "amount=5&outTradeNo=O1&" in TreeMap key
        // order. Then "key=K1" is appended, and the MD5 hex is upper-cased. Every pair is appended
        // whatever its value.
        StringBuilder content = new StringBuilder();
        new TreeMap<>(fields).forEach((k, v) -> content.append(k).append('=').append(v).append('&'));
        // This is a TreeMap copy because the Map.of input is immutable. "sign" is added only to
        // the copy, after hashing, so it is never part of its own signed content.
        Map<String, Object> body = new TreeMap<>(fields);
        body.put("sign", DigestUtils.md5Hex((content + "key=" + applyKey).getBytes(StandardCharsets.UTF_8)).toUpperCase());
        return body;
    }

    /**
     * Both returnCode and resultCode are SUCCESS. dealTradeNo D<s> is what the paid test later
     * expects in deal_seq.
     */
    private Map<String, Object> payResult(String outTradeNo, String amount) {
        return Map.of("returnCode", "SUCCESS", "resultCode", "SUCCESS", "outTradeNo", outTradeNo, "dealTradeNo", "D" + s, "tradeNo", "T" + s,
                "payChannel", "WECHAT", "totalAmount", amount, "payTime", "2026-01-02 10:20:30");
    }

    /**
     * Reads the pushes that the standin endpoint recorded for this main.
     */
    private JSONArray pushes() {
        return standin(HttpMethod.GET, "/node/_sent/medicalcloud?mainId=" + main, null).getJSONArray("data");
    }

    @Test
    void paidNotifyMarksTheOrderPaidAndThePrescriptionReadyToTake() throws Exception {
        // Signed with the type-1 key, the one order callbacks are checked against.
        JSONObject reply = post("/api/order/pay/v1/notifyurl", signed(payResult(orderSeq, "30.00"), key + 1));
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        Map<String, Object> order = jdbc.queryForMap("SELECT `status`, deal_seq, bank_trade_no, pay_time FROM mos_drug_order WHERE order_seq = ?", orderSeq);
        assertEquals(2, order.get("status"));
        assertEquals("D" + s, order.get("deal_seq"));
        // payTime carries no zone. The assertion holds when 10:20:30 is read as local time eight
        // hours ahead of UTC, which gives 02:20:30Z.
        assertEquals(Instant.parse("2026-01-02T02:20:30Z"), ((Timestamp) order.get("pay_time")).toInstant());
        assertEquals(85, jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, main));
        Map<String, Object> bill = jdbc.queryForMap("SELECT `status`, trade_status, apply_code, deal_trade_no FROM service_pay_bill WHERE out_trade_no = ?", orderSeq);
        assertEquals(3, bill.get("status"));
        // apply_code M1<s> shows that the type-1 merchant config verified the sign.
        assertEquals("M1" + s, bill.get("apply_code"));
        // Polls up to 50 × 100 ms (about 5 s) because pushes may be recorded after the reply. It
        // stops once two pushes are present, then requires one saveMainStatus push carrying
        // itemStatus 85.
        for (int i = 0; i < 50 && pushes().size() < 2; i++) {
            Thread.sleep(100);
        }
        assertTrue(pushes().stream().anyMatch(p -> "saveMainStatus".equals(((JSONObject) p).getString("type"))
                && ((JSONObject) p).getJSONObject("body").getIntValue("itemStatus") == 85), pushes().toJSONString());
    }

    @Test
    void notifiesWithABadSignatureOrUnknownOrderChangeNothing() {
        // Same body, signed with a key that no config holds.
        Map<String, Object> forged = signed(payResult(orderSeq, "30.00"), "wrong");
        assertEquals("验签未通过", post("/api/order/pay/v1/notifyurl", forged).getString("msg"));
        // A genuine key of this store's type-2 config is still refused, so order callbacks match
        // only the type-1 key.
        Map<String, Object> otherMerchantsKey = signed(payResult(orderSeq, "30.00"), key + 2);
        assertEquals("验签未通过", post("/api/order/pay/v1/notifyurl", otherMerchantsKey).getString("msg"));
        // A correctly signed notice for an unknown outTradeNo gets "FAIL" rather than the
        // signature message.
        assertEquals("FAIL", post("/api/order/pay/v1/notifyurl", signed(payResult("none" + s, "30.00"), key + 1)).getString("msg"));
        assertEquals(1, jdbc.queryForObject("SELECT `status` FROM mos_drug_order WHERE order_seq = ?", Integer.class, orderSeq));
        // None of the refused notices writes a bill row.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM service_pay_bill WHERE out_trade_no = ?", Integer.class, orderSeq));

        // Refund callbacks act on an existing bill, so one is seeded at status 5. It must still be
        // 5 after both forged refunds.
        jdbc.update("INSERT INTO service_pay_bill (out_trade_no, `status`) VALUES (?, 5)", orderSeq);
        Map<String, Object> refund = Map.of("applyId", "A1" + s, "returnCode", "SUCCESS", "outTradeNo", orderSeq, "refundNo", "R" + s, "refundMoney", "30.00");
        assertEquals("验签未通过", post("/api/order/pay/v1/refund", signed(refund, "wrong")).getString("msg"));
        assertEquals("验签未通过", post("/api/order/pay/v1/refund/logistics", signed(refund, "wrong")).getString("msg"));
        assertEquals(5, jdbc.queryForObject("SELECT `status` FROM service_pay_bill WHERE out_trade_no = ?", Integer.class, orderSeq));
        assertEquals(1, jdbc.queryForObject("SELECT `status` FROM mos_drug_order WHERE order_seq = ?", Integer.class, orderSeq));
    }

    @Test
    void refundNotifyMarksBillOrderAndPrescriptionRefunded() {
        // The order is set to status 20 with pay_amount 30, and the main to item_status 50, so the
        // later values 5 and 80 show what the refund wrote.
        jdbc.update("UPDATE mos_drug_order SET `status` = 20, pay_amount = 30 WHERE order_seq = ?", orderSeq);
        jdbc.update("UPDATE mos_drug_main SET item_status = 50 WHERE x_id = ?", main);
        jdbc.update("INSERT INTO mos_drug_extend (x_id, main_id) VALUES (?, ?)", "e" + s, main);
        // Two bills share out_trade_no (statuses 3 and 5). The queryForObject with refund_no below
        // needs exactly one of them to carry R<s>.
        jdbc.update("INSERT INTO service_pay_bill (out_trade_no, `status`) VALUES (?, 3), (?, 5)", orderSeq, orderSeq);
        Map<String, Object> refund = Map.of("applyId", "A1" + s, "returnCode", "SUCCESS", "outTradeNo", orderSeq, "refundNo", "R" + s,
                "refundMoney", "30.00", "refundTime", "2026-01-03 09:00:00");
        JSONObject reply = post("/api/order/pay/v1/refund", signed(refund, key + 1));
        assertEquals("SUCCESS", reply.getString("data"), reply.toJSONString());
        assertEquals(6, jdbc.queryForObject("SELECT `status` FROM service_pay_bill WHERE out_trade_no = ? AND refund_no = ?", Integer.class, orderSeq, "R" + s));
        assertEquals(5, jdbc.queryForObject("SELECT `status` FROM mos_drug_order WHERE order_seq = ?", Integer.class, orderSeq));
        Map<String, Object> mainRow = jdbc.queryForMap("SELECT item_status, refund_status FROM mos_drug_main WHERE x_id = ?", main);
        assertEquals(80, mainRow.get("item_status"));
        assertEquals(5, mainRow.get("refund_status"));
        // The remark lands in mos_drug_extend, which is why an extend row was inserted for this
        // main.
        assertEquals("处方待审核状态时退款了", jdbc.queryForObject("SELECT verify_remark FROM mos_drug_extend WHERE main_id = ?", String.class, main));
    }

    @Test
    void failedRefundNotifyMarksOnlyTheBill() {
        jdbc.update("UPDATE mos_drug_order SET `status` = 20 WHERE order_seq = ?", orderSeq);
        jdbc.update("INSERT INTO service_pay_bill (out_trade_no, `status`) VALUES (?, 5)", orderSeq);
        // returnCode FAIL, with no refundMoney or refundTime.
        Map<String, Object> refund = Map.of("applyId", "A1" + s, "returnCode", "FAIL", "outTradeNo", orderSeq, "refundNo", "R" + s);
        assertEquals("FAIL", post("/api/order/pay/v1/refund", signed(refund, key + 1)).getString("msg"));
        // Only the bill moves, to 7. The order keeps 20 and the main keeps its seeded 55.
        assertEquals(7, jdbc.queryForObject("SELECT `status` FROM service_pay_bill WHERE out_trade_no = ?", Integer.class, orderSeq));
        assertEquals(20, jdbc.queryForObject("SELECT `status` FROM mos_drug_order WHERE order_seq = ?", Integer.class, orderSeq));
        assertEquals(55, jdbc.queryForObject("SELECT item_status FROM mos_drug_main WHERE x_id = ?", Integer.class, main));
    }

    @Test
    void logisticsPayAndRefundCallbacksMoveTheLogisticsOrder() {
        // Logistics order L<s> at order_status 1 for amount 12. The reg row links it to this main,
        // and its logistics_order_id column holds the numeric id as a string.
        jdbc.update("INSERT INTO mos_drug_logistics_order (order_seq, order_status, pay_amount, app_code, hospital_name) VALUES (?, 1, 12, 'NCEFY', '测试医院')", "L" + s);
        Long id = jdbc.queryForObject("SELECT id FROM mos_drug_logistics_order WHERE order_seq = ?", Long.class, "L" + s);
        jdbc.update("INSERT INTO mos_drug_logistics_order_reg (main_id, logistics_order_id) VALUES (?, ?)", main, String.valueOf(id));

        // Logistics callbacks verify with the type-2 key, and the resulting status-3 bill's
        // apply_code is M2<s>.
        JSONObject paid = post("/api/order/pay/v1/logistics/payCall", signed(payResult("L" + s, "12"), key + 2));
        assertEquals("SUCCESS", paid.getString("data"), paid.toJSONString());
        assertEquals(2, jdbc.queryForObject("SELECT order_status FROM mos_drug_logistics_order WHERE id = ?", Integer.class, id));
        Map<String, Object> mainRow = jdbc.queryForMap("SELECT item_status, order_type FROM mos_drug_main WHERE x_id = ?", main);
        // The main moves to item_status 70, and its order_type changes from the seeded 1 to 2.
        assertEquals(70, mainRow.get("item_status"));
        assertEquals(2, mainRow.get("order_type"));
        assertEquals("M2" + s, jdbc.queryForObject("SELECT apply_code FROM service_pay_bill WHERE out_trade_no = ? AND `status` = 3", String.class, "L" + s));

        // A status-5 bill is inserted before the refund, as in the order refund tests.
        jdbc.update("INSERT INTO service_pay_bill (out_trade_no, `status`) VALUES (?, 5)", "L" + s);
        Map<String, Object> refund = Map.of("applyId", "A2" + s, "returnCode", "SUCCESS", "outTradeNo", "L" + s, "refundNo", "R" + s, "refundMoney", "12");
        JSONObject refunded = post("/api/order/pay/v1/refund/logistics", signed(refund, key + 2));
        assertEquals("SUCCESS", refunded.getString("data"), refunded.toJSONString());
        assertEquals(5, jdbc.queryForObject("SELECT order_status FROM mos_drug_logistics_order WHERE id = ?", Integer.class, id));
        assertEquals(6, jdbc.queryForObject("SELECT `status` FROM service_pay_bill WHERE out_trade_no = ? AND refund_no = ?", Integer.class, "L" + s, "R" + s));
    }
}
