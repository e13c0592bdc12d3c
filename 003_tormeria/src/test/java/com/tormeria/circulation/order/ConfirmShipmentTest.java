/*
 * Tests the three ways a shipment can be confirmed: a pharmacy form by prescription id, a generic
 * partner call by order id, and a ZK warehouse call by presNo. Each test seeds a waiting
 * prescription through seed, posts to one endpoint, and then reads the tables back through jdbc.
 * Every seeded main id goes into mains so that clean can delete its rows after each test. The
 * happy path also polls a standin /node/_sent endpoint, because the outbound notice arrives some
 * time after the HTTP reply.
 */
package com.tormeria.circulation.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** H4 confirm shipment (pharmacy UI, generic partner, ZK warehouse) sets the prescription SENT. */
class ConfirmShipmentTest extends JobTestSupport {

    /**
     * Ten hex characters from a dash-free UUID, fixed per test instance, so ids like "Ma"+sfx
     * don't collide with rows from other runs.
     */
    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    /**
     * Every id returned by seed is appended here; clean loops over it, so any prescription a test
     * creates is removed even when an assertion fails.
     */
    private final List<String> mains = new ArrayList<>();

    /** A prescription waiting to be sent, with its order and courier order; returns the main id. */
    private String seed(String n) {
        // The order row gets x_id "O"+n+sfx; the partner tests use that value as orderId or
        // presNo, so the suffix letters must match between seed and the request.
        String mainId = "M" + n + sfx;
        mains.add(mainId);
        jdbc.update("insert into mos_drug_main(x_id,item_status,pres_organ,organ_id,patient_name,order_type,prescription_source)"
                + " values(?,90,'NCEFY','990001','赵六',2,1)", mainId);
        jdbc.update("insert into mos_drug_order(x_id,main_id,status,order_type) values(?,?,2,2)", "O" + n + sfx, mainId);
        jdbc.update("insert into mos_drug_logistics_order(order_seq,order_status) values(?,2)", "L" + n + sfx);
        // The logistics id is generated by the database, so it is read back by order_seq and then
        // stored as a string in the reg row that links it to the prescription.
        Long id = jdbc.queryForObject("select id from mos_drug_logistics_order where order_seq=?", Long.class, "L" + n + sfx);
        jdbc.update("insert into mos_drug_logistics_order_reg(main_id,logistics_order_id) values(?,?)", mainId, String.valueOf(id));
        return mainId;
    }

    @AfterEach
    void clean() {
        for (String mainId : mains) {
            // This delete finds logistics orders through the reg table by subquery, so it must run
            // before the reg rows are deleted in the loop below, or the orders would be left
            // behind.
            jdbc.update("delete from mos_drug_logistics_order where id in (select logistics_order_id from mos_drug_logistics_order_reg where main_id=?)", mainId);
            for (String t : new String[]{"mos_drug_logistics_order_reg", "mos_drug_order", "mos_drug_extend", "mos_drug_remark"}) {
                jdbc.update("delete from " + t + " where main_id=?", mainId);
            }
            jdbc.update("delete from mos_drug_main where x_id=?", mainId);
        }
    }

    /**
     * Joins the reg table to reach the prescription's single logistics order; queryForMap throws
     * if there isn't exactly one row.
     */
    private Map<String, Object> logistics(String mainId) {
        return jdbc.queryForMap("select o.* from mos_drug_logistics_order o join mos_drug_logistics_order_reg r on r.logistics_order_id=o.id where r.main_id=?", mainId);
    }

    private int status(String mainId) {
        return jdbc.queryForObject("select item_status from mos_drug_main where x_id=?", Integer.class, mainId);
    }

    @Test
    void pharmacyConfirmsCourierShipment() throws InterruptedException {
        String mainId = seed("a");
        JSONObject vo = new JSONObject();
        vo.put("mainId", mainId);
        vo.put("sendType", 1);
        vo.put("logisticsName", "顺丰");
        vo.put("mainNo", "SF" + sfx);
        vo.put("sender", "药师乙");
        vo.put("sendRemark", "已打包");
        // sendType 1 with a courier name and a waybill number; the reply's data is a success text,
        // not a code.
        JSONObject res = post("/api/prescription/v1/comfire", vo);
        assertEquals("发货信息填写成功", res.getString("data"));

        assertEquals(100, status(mainId));
        Timestamp failure = jdbc.queryForObject("select failure_time from mos_drug_main where x_id=?", Timestamp.class, mainId);
        // failure_time must lie more than 2 * 86,400,000 ms (two days) after the current time.
        assertTrue(failure.getTime() > System.currentTimeMillis() + 2 * 86400_000L);
        Map<String, Object> lo = logistics(mainId);
        assertEquals("顺丰", lo.get("logistics_name"));
        assertEquals("SF" + sfx, lo.get("main_no"));
        assertEquals(1, lo.get("send_type"));
        assertEquals("药师乙", jdbc.queryForObject("select sender from mos_drug_extend where main_id=?", String.class, mainId));
        assertEquals("已打包", jdbc.queryForObject("select remark_content from mos_drug_remark where main_id=? and remark_type=50", String.class, mainId));

        JSONArray sent = new JSONArray();
        // Polls up to 50 times with 100 ms sleeps, about 5 s in total, and stops as soon as the
        // standin endpoint reports a sent notice for this mainId.
        for (int i = 0; i < 50 && sent.isEmpty(); i++) {
            Thread.sleep(100);
            sent = standin(HttpMethod.GET, "/node/_sent/medicalcloud?mainId=" + mainId, null).getJSONArray("data");
        }
        assertEquals("NCEFY", sent.getJSONObject(0).getString("presOrgan"));
        assertEquals(100, sent.getJSONObject(0).getJSONObject("body").getIntValue("itemStatus"));
    }

    @Test
    void partnersShipThroughTheirOrderIds() {
        String generic = seed("b");
        JSONObject vo = new JSONObject();
        // The generic partner route finds the prescription by its order x_id "Ob"+sfx and writes
        // express and expressno into the logistics order's main_no.
        vo.put("orderId", "Ob" + sfx);
        vo.put("status", 2);
        vo.put("express", "中通");
        vo.put("expressno", "ZT" + sfx);
        assertEquals("1", post("/api/circulation/order/v1/sendMainUpdateStatus", vo).getString("code"));
        assertEquals(100, status(generic));
        assertEquals("ZT" + sfx, logistics(generic).get("main_no"));
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_drug_remark where main_id=? and remark_content='调用云禾发货接口'", Integer.class, generic));

        String zk = seed("c");
        vo = new JSONObject();
        // The ZK route keys on presNo, here also the order x_id, and sendType 2 carries a
        // distributor and phone in place of courier and waybill fields.
        vo.put("presNo", "Oc" + sfx);
        vo.put("sendType", 2);
        vo.put("distributor", "骑手丙");
        vo.put("distributorPhone", "13600000000");
        // This route replies with an integer 1 in data, while the generic route above replies with
        // the string "1" in code.
        assertEquals(1, post("/api/nczk/main/updateOrderMainStatus", vo).getIntValue("data"));
        assertEquals(100, status(zk));
        assertEquals("骑手丙", logistics(zk).get("distributor"));
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_drug_remark where main_id=? and remark_content='安和调用远航发货接口'", Integer.class, zk));
    }

    @Test
    void incompleteShipmentsAreRefused() {
        String mainId = seed("d");
        JSONObject vo = new JSONObject();
        vo.put("mainId", mainId);
        vo.put("sender", "药师乙");
        // A request with no sendType is refused, and item_status stays at 90.
        assertEquals("发货方式不能为空", post("/api/prescription/v1/comfire", vo).getString("msg"));
        assertEquals(90, status(mainId));

        vo = new JSONObject();
        vo.put("presNo", "Od" + sfx);
        // presNo alone is refused for lacking a send type; sendType 1 with only a courier name is
        // refused for the missing waybill.
        assertEquals("请输入发货类型", post("/api/nczk/main/updateOrderMainStatus", vo).getString("msg"));
        vo.put("sendType", 1);
        vo.put("logisticsName", "顺丰");
        assertEquals("请输入快递公司和订单号", post("/api/nczk/main/updateOrderMainStatus", vo).getString("msg"));
        assertEquals(90, status(mainId));

        vo = new JSONObject();
        vo.put("orderId", "none" + sfx);
        // An orderId that matches no seeded order is refused before anything is written.
        assertEquals("找不到处方的订单了", post("/api/circulation/order/v1/sendMainUpdateStatus", vo).getString("msg"));
    }
}
