/*
 * Checks the daily reconciliation query. order() inserts a paid order (status 2, amounts 20) with
 * a given organ code and pay and refund times. The test then asks for one day and compares only
 * the returned orders that carry this run's suffix.
 */
package com.tormeria.circulation.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ReconciliationDataTest extends JobTestSupport {

    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_order WHERE x_id LIKE ?", "%" + s);
    }

    private void order(String id, String organ, String payTime, String refundTime) {
        jdbc.update("INSERT INTO mos_drug_order (x_id, main_id, order_seq, organ_code, pay_amount, order_amount, `status`, pay_time, refund_time)"
                + " VALUES (?,?,?,?,20,20,2,?,?)", id, "m" + id, "O" + id, organ, payTime, refundTime);
    }

    @Test
    void dayReportListsTheNodesOrdersPaidOrRefundedThatDay() {
        // For date 2020-02-29: a is paid that day; b is paid the day before but refunded at
        // 23:59:59 that day; c is paid at exactly 00:00 the next day; d is under NCEFY. The
        // request uses organCode ZRJD and expects only a and b; a counts despite its lowercase
        // zryh.
        order("a" + s, "zryh", "2020-02-29 08:15:00", null);
        order("b" + s, "ZRYH", "2020-02-28 23:00:00", "2020-02-29 23:59:59");
        order("c" + s, "ZRYH", "2020-03-01 00:00:00", null);
        order("d" + s, "NCEFY", "2020-02-29 09:00:00", null);
        JSONObject reply = post("/api/order/pay/v1/queryOrderData", Map.of("date", "2020-02-29", "organCode", "ZRJD"));
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        JSONArray rows = reply.getJSONArray("data");
        // Other rows in the shared table may fall on the same day, so only ids ending with s are
        // kept. They are sorted so the joined string has a fixed order.
        String mine = rows.stream().map(o -> ((JSONObject) o).getString("orderId")).filter(id -> id.endsWith(s)).sorted().collect(Collectors.joining(","));
        assertEquals("a" + s + ",b" + s, mine);
        JSONObject first = rows.stream().map(o -> (JSONObject) o).filter(o -> ("a" + s).equals(o.getString("orderId"))).findFirst().get();
        assertEquals("2020-02-29 08:15:00", first.getString("payTime"));
        assertEquals("O" + "a" + s, first.getString("orderSeq"));

        // Without organCode, the reply's msg reports the field as missing.
        String msg = post("/api/order/pay/v1/queryOrderData", Map.of("date", "2020-02-29")).getString("msg");
        assertTrue(msg.contains("organCode不能为空"), msg);
    }
}
