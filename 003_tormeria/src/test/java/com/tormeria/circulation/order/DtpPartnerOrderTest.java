/*
 * Tests the DTP partner feed and the status sync that finishes an order. One test seeds a
 * prescription with its prescription, detail and order rows, and dates the order's x_update_time
 * into a private day in 1990. It then asks getOrderList for a window around that day and checks
 * the mapped fields. After that it calls syncOrderStatus, which must set item_status to 120 and
 * move x_update_time forward, so the same window no longer returns the order. clean deletes child
 * rows before the main row.
 */
package com.tormeria.circulation.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** H3 DTP partner order feed and completion. */
class DtpPartnerOrderTest extends JobTestSupport {

    /**
     * Twelve UUID hex characters give the ids for this instance; mainId and orderId are built from
     * them, so clean can delete them by exact match.
     */
    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String mainId = "M" + sfx;
    private final String orderId = "O" + sfx;

    @AfterEach
    void clean() {
        jdbc.update("delete from mos_drug_detail where main_id=?", mainId);
        jdbc.update("delete from mos_drug_prescription where main_id=?", mainId);
        jdbc.update("delete from mos_drug_order where main_id=?", mainId);
        jdbc.update("delete from mos_drug_main where x_id=?", mainId);
    }

    @Test
    void feedListsTheWindowAndSyncFinishes() {
        // a window of its own in the past: 1990-mm-dd 02:00 as stored (UTC), asked for in the caller's GMT+8
        String day = String.format("1990-%02d-%02d", 1 + (sfx.hashCode() & 7), 1 + ((sfx.hashCode() >>> 4) & 15));
        jdbc.update("insert into mos_drug_main(x_id,item_status,prescription_type,patient_name,patient_phone,pres_organ_name,diagnostic)"
                + " values(?,100,3,'王五','13700000000','医院','感冒')", mainId);
        jdbc.update("insert into mos_drug_prescription(main_id,price,his_recipe_no) values(?,30.00,?)", mainId, "R" + sfx);
        jdbc.update("insert into mos_drug_detail(main_id,drug_name,drug_id,amount,unit_price,total_price) values(?,'布洛芬','D1',3,10,30)", mainId);
        // Stored at 02:00, which is 10:00 in GMT+8, so it falls inside the 09:00–11:00 window the
        // request asks for.
        jdbc.update("insert into mos_drug_order(x_id,main_id,status,order_type,order_amount,pay_amount,order_seq,pay_time,x_update_time)"
                + " values(?,?,2,2,30,30,?,now(),?)", orderId, mainId, "S" + sfx, Timestamp.valueOf(day + " 02:00:00"));

        JSONObject window = new JSONObject();
        window.put("updateTimeStart", day + " 09:00:00");
        window.put("updateTimeEnd", day + " 11:00:00");
        JSONArray feed = post("/api/circulation/order/v1/getOrderList", window).getJSONArray("data");
        JSONObject mine = null;
        // The feed may hold other orders in the same window, so the loop picks this test's entry
        // by baseInfo.orderId.
        for (int i = 0; i < feed.size(); i++) {
            if (orderId.equals(feed.getJSONObject(i).getJSONObject("baseInfo").getString("orderId"))) {
                mine = feed.getJSONObject(i);
            }
        }
        assertEquals("王五", mine.getJSONObject("baseInfo").getString("patientName"));
        assertEquals(3, mine.getJSONObject("baseInfo").getIntValue("deliverType"));
        assertEquals("R" + sfx, mine.getJSONArray("prescriptionList").getJSONObject(0).getString("preNo"));
        assertEquals("布洛芬", mine.getJSONArray("goodInfos").getJSONObject(0).getString("goodsName"));
        assertEquals("S" + sfx, mine.getJSONObject("payInfos").getString("viewId"));
        assertEquals(2, mine.getJSONObject("payInfos").getIntValue("payStatus"));
        assertEquals(0, mine.getJSONObject("orderInfo").getBigDecimal("payPrice").compareTo(new java.math.BigDecimal(30)));

        // The body is a one-entry map with orderId; the reply code is the string "1".
        JSONObject sync = post("/api/circulation/order/v1/syncOrderStatus", Collections.singletonMap("orderId", orderId));
        assertEquals("1", sync.getString("code"));
        assertEquals(120, jdbc.queryForObject("select item_status from mos_drug_main where x_id=?", Integer.class, mainId));
        // The sync must move x_update_time later than the seeded 02:00, and that is what drops the
        // order from the window checked next.
        assertTrue(jdbc.queryForObject("select x_update_time from mos_drug_order where x_id=?", Timestamp.class, orderId)
                .after(Timestamp.valueOf(day + " 02:00:00")));
        // the order left the old window
        assertTrue(post("/api/circulation/order/v1/getOrderList", window).getJSONArray("data").stream()
                .noneMatch(o -> orderId.equals(((JSONObject) o).getJSONObject("baseInfo").getString("orderId"))));

        // An empty body has no orderId and is refused with the not-found message.
        assertEquals("订单不存在或已失效", post("/api/circulation/order/v1/syncOrderStatus", new JSONObject()).getString("msg"));
    }
}
