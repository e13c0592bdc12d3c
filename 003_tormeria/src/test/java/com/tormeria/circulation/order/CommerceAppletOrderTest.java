/*
 * Tests the mini-program order endpoints under BASE: a user's order list, order detail,
 * cancellation and the next-buy calendar. seed() creates one order in status 1 for a store, with a
 * drug line and a logistics order linked through the registry. The calendar test adds a second
 * main and order with id "B" plus the suffix for the same patient, which is why clean() deletes
 * rows for both main ids.
 */
package com.tormeria.circulation.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** H7 mini-program e-commerce orders: list, detail, cancel, next-buy calendar. */
class CommerceAppletOrderTest extends JobTestSupport {

    private static final String BASE = "/api/manage/pay/v1/commerce/order/";

    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String mainId = "M" + sfx;
    private final String orderId = "O" + sfx;
    private final String userId = "U" + sfx;
    private final String patientId = "P" + sfx;
    private Long logisticsId;

    @BeforeEach
    void seed() {
        // item_status 55 is the value a cancel replaces with 41; a refused cancel must leave it at
        // 55.
        jdbc.update("insert into mos_drug_main(x_id,item_status,store_id,patient_id,prescription_source) values(?,55,?,?,3)", mainId, "S" + sfx, patientId);
        jdbc.update("insert into mos_drug_store(x_id,store_name,status) values(?,'电商药房',1)", "S" + sfx);
        jdbc.update("insert into mos_drug_order(x_id,main_id,order_source,user_id,status,order_amount,order_type,order_seq) values(?,?,2,?,1,15.5,2,?)",
                orderId, mainId, userId, "Q" + sfx);
        jdbc.update("insert into mos_drug_detail(main_id,drug_id,drug_name,amount,unit_price,total_price) values(?,'D1','板蓝根',2,7.75,15.5)", mainId);
        jdbc.update("insert into mos_drug_logistics_order(order_seq,dest_name,dest_phone,dest_address) values(?,'收件人','13812345678','南昌')", "L" + sfx);
        logisticsId = jdbc.queryForObject("select id from mos_drug_logistics_order where order_seq=?", Long.class, "L" + sfx);
        jdbc.update("insert into mos_drug_logistics_order_reg(main_id,logistics_order_id) values(?,?)", mainId, String.valueOf(logisticsId));
    }

    @AfterEach
    void clean() {
        jdbc.update("delete from mos_drug_logistics_order where id=?", logisticsId);
        for (String t : new String[]{"mos_drug_logistics_order_reg", "mos_drug_order", "mos_drug_remark", "mos_drug_detail"}) {
            jdbc.update("delete from " + t + " where main_id in (?,?)", mainId, "B" + sfx);
        }
        jdbc.update("delete from mos_drug_main where x_id in (?,?)", mainId, "B" + sfx);
        jdbc.update("delete from mos_drug_store where x_id=?", "S" + sfx);
    }

    @Test
    void listDetailThenCancel() {
        // fluentPut changes and returns the same object, so the later orderStatus 90 is added to
        // page itself.
        JSONObject page = new JSONObject().fluentPut("pageIndex", 1).fluentPut("pageSize", 10).fluentPut("userId", userId);
        JSONArray list = post(BASE + "list", page).getJSONObject("data").getJSONArray("list");
        assertEquals(1, list.size());
        // order_amount 15.5 is rendered with two decimals.
        assertEquals("15.50", list.getJSONObject(0).getString("orderAmount"));
        assertEquals("板蓝根", list.getJSONObject(0).getJSONArray("drugListDtos").getJSONObject(0).getString("drugName"));
        assertEquals(0, post(BASE + "list", page.fluentPut("orderStatus", 90)).getJSONObject("data").getJSONArray("list").size());

        JSONObject detail = post(BASE + "detail", new JSONObject().fluentPut("orderId", orderId)).getJSONObject("data");
        assertEquals("Q" + sfx, detail.getString("orderNo"));
        assertEquals("电商药房", detail.getString("storeName"));
        // The recipient phone keeps its first three and last four digits (13812345678 becomes
        // 138****5678); drugQty comes from the detail's amount.
        assertEquals("138****5678", detail.getJSONObject("orderLogisticsDto").getString("destPhone"));
        assertEquals(2, detail.getJSONArray("drugListDtos").getJSONObject(0).getIntValue("drugQty"));

        // Cancel returns 1. It then sets order status 3 with an invalid_time, moves the main from
        // 55 to 41, and adds one remark of type 26.
        assertEquals(1, post(BASE + "cancel", new JSONObject().fluentPut("orderId", orderId)).getIntValue("data"));
        assertEquals(3, jdbc.queryForObject("select status from mos_drug_order where x_id=?", Integer.class, orderId));
        assertNotNull(jdbc.queryForObject("select invalid_time from mos_drug_order where x_id=?", java.sql.Timestamp.class, orderId));
        assertEquals(41, jdbc.queryForObject("select item_status from mos_drug_main where x_id=?", Integer.class, mainId));
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_drug_remark where main_id=? and remark_type=26", Integer.class, mainId));
    }

    @Test
    void cancelOnlyWhileUnpaidAndInputChecks() {
        // With status 2 the cancel is refused and the main stays at 55. Missing ids or paging
        // fields give the input messages, and a paramDay that is not year-month is rejected.
        jdbc.update("update mos_drug_order set status=2 where x_id=?", orderId);
        assertEquals("只有未支付的订单才可以取消", post(BASE + "cancel", new JSONObject().fluentPut("orderId", orderId)).getString("msg"));
        assertEquals(55, jdbc.queryForObject("select item_status from mos_drug_main where x_id=?", Integer.class, mainId));
        assertEquals("参数错误", post(BASE + "cancel", new JSONObject()).getString("msg"));
        assertEquals("请输入分页参数", post(BASE + "list", new JSONObject()).getString("msg"));
        assertEquals("请输入订单id", post(BASE + "detail", new JSONObject()).getString("msg"));
        assertEquals("传入年月格式不正确", post(BASE + "nextBuyCalendar", new JSONObject().fluentPut("paramDay", "x")).getString("msg"));
    }

    @Test
    void calendarMarksBoughtAndPlannedDays() {
        // A second main for the same patient_id, paid 2031-03-05 with next_buy_time 2031-03-20;
        // the calendar finds it by patientId.
        jdbc.update("insert into mos_drug_main(x_id,item_status,patient_id) values(?,120,?)", "B" + sfx, patientId);
        jdbc.update("insert into mos_drug_order(x_id,main_id,order_source,status,pay_time,next_buy_time) values(?,?,2,2,'2031-03-05 10:00:00','2031-03-20 09:00:00')",
                "OB" + sfx, "B" + sfx);
        jdbc.update("insert into mos_drug_detail(main_id,drug_name) values(?,'阿司匹林')", "B" + sfx);
        JSONArray days = post(BASE + "nextBuyCalendar", new JSONObject().fluentPut("paramDay", "2031-03").fluentPut("patientId", patientId))
                .getJSONObject("data").getJSONArray("detailDtos");
        // One entry per day of March, indexed from 0. Index 4 (the 5th) is the pay day, isBuy 2
        // with the bought drug's name; index 19 (the 20th) is the next-buy day, isBuy 1; index 0
        // has neither and is 0.
        assertEquals(31, days.size());
        assertEquals(2, days.getJSONObject(4).getIntValue("isBuy"));
        assertEquals("阿司匹林", days.getJSONObject(4).getString("drugNames"));
        assertEquals(1, days.getJSONObject(19).getIntValue("isBuy"));
        assertEquals(0, days.getJSONObject(0).getIntValue("isBuy"));
    }
}
