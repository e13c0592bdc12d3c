/*
 * Drives the admin console's store filter, prescription order list, totals, shipping list, order
 * detail and to-do counters, plus the shipment edit endpoint. seed() builds a store under a
 * company, an account on which grant() is called, and one order in item_status 90 with a drug
 * line, remark, payment row and linked logistics order. clean() removes these, the account's
 * data-auth and role rows, and the Redis key named by the account id. Console calls use a token
 * from tokenFor(account).
 */
package com.tormeria.circulation.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpMethod;

/** H1 admin prescription-order and shipping console, H2 edit shipment. */
class AdminConsoleTest extends JobTestSupport {

    /**
     * Used only to delete the Redis key equal to the account id after each test.
     */
    @Autowired
    private StringRedisTemplate redis;

    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String storeId = "S" + sfx;
    private final String companyId = "P" + sfx;
    private final String mainId = "M" + sfx;
    private final String account = "A" + sfx;
    /**
     * Database-generated id of the seeded logistics order, read back in seed() and used by clean()
     * and the edit test.
     */
    private Long logisticsId;

    @BeforeEach
    void seed() {
        jdbc.update("insert into mos_drug_store(x_id,store_name,store_code,status,pharmaceutical_company_id) values(?,?,?,1,?)",
                storeId, "店" + sfx, "C" + sfx, companyId);
        // auth_type starts at 0; the data-auth test raises it to 3, after which the order list is
        // limited to granted stores.
        jdbc.update("insert into account_info(id,login_name,auth_type,status) values(?,?,0,1)", account, account);
        grant(account);
        // prescription_source 1 is shown as 线下处方. The seeded doctor name and phone come back as
        // 99999 and an empty string.
        jdbc.update("insert into mos_drug_main(x_id,store_id,item_status,order_type,patient_name,patient_phone,pres_doctor_name,"
                + "pres_doctor_phone,pres_organ_name,prescription_source) values(?,?,90,2,'张三','13800000000','李医生','13900000000','医院',1)",
                mainId, storeId);
        jdbc.update("insert into mos_drug_detail(main_id,drug_name,amount,unit_price,total_price,single_dose,measure_unit,usage_desc,frequency_desc)"
                + " values(?,'阿莫西林',2,6.15,12.30,1,'粒','口服','每日三次')", mainId);
        jdbc.update("insert into mos_drug_remark(main_id,remark_user,remark_content,remark_type) values(?,'药师甲','审核',2)", mainId);
        jdbc.update("insert into mos_drug_order(main_id,status,pay_amount,order_amount,pay_time,pay_method,order_type) values(?,2,12.30,12.30,now(),'WECHAT',2)", mainId);
        jdbc.update("insert into mos_drug_logistics_order(order_seq,logistics_name,main_no,distributor,distributor_phone,send_type) values(?,'顺丰','SF1','骑手','131',1)", "L" + sfx);
        // The id is generated, so it is found by the unique order_seq and stored as text in the
        // registry's logistics_order_id.
        logisticsId = jdbc.queryForObject("select id from mos_drug_logistics_order where order_seq=?", Long.class, "L" + sfx);
        jdbc.update("insert into mos_drug_logistics_order_reg(main_id,logistics_order_id) values(?,?)", mainId, String.valueOf(logisticsId));
    }

    @AfterEach
    void clean() {
        // Rows keyed by main_id are deleted first, then the main, store, logistics order and
        // account-related rows.
        for (String t : Arrays.asList("mos_drug_detail", "mos_drug_remark", "mos_drug_order", "mos_drug_logistics_order_reg")) {
            jdbc.update("delete from " + t + " where main_id=?", mainId);
        }
        jdbc.update("delete from mos_drug_main where x_id=?", mainId);
        jdbc.update("delete from mos_drug_store where x_id=?", storeId);
        jdbc.update("delete from mos_drug_logistics_order where id=?", logisticsId);
        jdbc.update("delete from mos_user_data_auths where user_id=?", account);
        jdbc.update("delete from user_role_reg where account_id=?", account);
        jdbc.update("delete from account_info where id=?", account);
        redis.delete(account);
    }

    /**
     * Wraps a query in the paging envelope the console lists expect: page 1, size 10.
     */
    private JSONObject page(Object query) {
        JSONObject p = new JSONObject();
        p.put("pageNum", 1);
        p.put("pageSize", 10);
        p.put("query", query);
        return p;
    }

    @Test
    void consoleListsAndDetail() {
        String token = tokenFor(account);
        JSONObject stores = call(HttpMethod.POST, "/api/circulation/manage/circulation/filter/drugStoreList",
                page(Collections.singletonMap("pharmaceuticalCompanyId", companyId)), token);
        assertEquals(storeId, stores.getJSONObject("data").getJSONArray("content").getJSONObject(0).getString("id"));

        JSONArray orders = call(HttpMethod.POST, "/api/circulation/manage/v1/prescription/order/paginglist",
                page(Collections.singletonMap("storeId", storeId)), token).getJSONObject("data").getJSONArray("content");
        assertEquals(1, orders.size());
        assertEquals("99999", orders.getJSONObject(0).getString("presDoctorName"));
        assertEquals("线下处方", orders.getJSONObject(0).getString("prescriptionSource"));
        // lastUpdateUser is the seeded remark's remark_user.
        assertEquals("药师甲", orders.getJSONObject(0).getString("lastUpdateUser"));

        JSONObject desc = call(HttpMethod.POST, "/api/circulation/manage/v1/prescription/order/paginglist/desc",
                page(Collections.singletonMap("storeId", storeId)), token).getJSONObject("data");
        // Totals over the same filter: one order, and 12.30 as the paid amount.
        assertEquals(1, desc.getIntValue("orderCount"));
        assertEquals("12.30", desc.getString("payAmount"));

        JSONArray sends = call(HttpMethod.POST, "/api/circulation/manage/v1/prescription/send/paginglist",
                page(Collections.singletonMap("mainIds", Collections.singletonList(mainId))), token).getJSONObject("data").getJSONArray("content");
        assertEquals(mainId, sends.getJSONObject(0).getString("mainId"));

        JSONObject req = new JSONObject();
        req.put("mainId", mainId);
        req.put("type", "manage");
        // With type manage, the detail blanks the doctor phone, shows item_status 90 as 待发货, and
        // includes the drug lines, remarks and tracking number SF1 reached through the logistics
        // registry.
        JSONObject detail = call(HttpMethod.POST, "/api/circulation/server/v1/main/detail", req, token).getJSONObject("data");
        assertEquals("99999", detail.getString("presDoctorName"));
        assertEquals("", detail.getString("presDoctorPhone"));
        assertEquals("待发货", detail.getString("orderStatusMsg"));
        assertEquals("12.30", detail.getJSONArray("drugDetailData").getJSONObject(0).getString("totalPrice"));
        assertEquals(1, detail.getJSONArray("drugRemarkData").size());
        assertEquals("SF1", detail.getString("mainNo"));

        // Counted by store code: the single order in status 90 counts as toSend, unpaid is 0, and
        // toTake is missing from the data.
        JSONObject todo = call(HttpMethod.POST, "/api/circulation/manage/v1/getDrugMainTodoValue",
                Collections.singletonMap("storeCodes", Collections.singletonList("C" + sfx)), token).getJSONObject("data");
        assertEquals(0, todo.getIntValue("unpaid"));
        assertEquals(1, todo.getIntValue("toSend"));
        assertNull(todo.get("toTake"));
    }

    @Test
    void storeDataAuthHidesOtherStoresOrders() {
        String token = tokenFor(account);
        // auth_type changes after the token was issued, and the filter takes effect without a new
        // token.
        jdbc.update("update account_info set auth_type=3 where id=?", account);
        // A grant for a different store hides this store's order; moving the grant to storeId
        // brings it back.
        jdbc.update("insert into mos_user_data_auths(user_id,auth_type,store_id,status) values(?,3,?,1)", account, "other" + sfx);
        JSONArray orders = call(HttpMethod.POST, "/api/circulation/manage/v1/prescription/order/paginglist",
                page(Collections.singletonMap("storeId", storeId)), token).getJSONObject("data").getJSONArray("content");
        assertEquals(0, orders.size());
        jdbc.update("update mos_user_data_auths set store_id=? where user_id=?", storeId, account);
        orders = call(HttpMethod.POST, "/api/circulation/manage/v1/prescription/order/paginglist",
                page(Collections.singletonMap("storeId", storeId)), token).getJSONObject("data").getJSONArray("content");
        assertEquals(1, orders.size());
    }

    @Test
    void editShipmentOverwritesOnlyTheChosenPair() {
        JSONObject req = new JSONObject();
        // updateType 1 changes only the carrier name and tracking number. The distributor in the
        // same request is ignored, so 骑手 remains.
        req.put("updateType", 1);
        req.put("mainId", mainId);
        req.put("logisticsName", "京东");
        req.put("mainNo", "JD9");
        req.put("distributor", "不该写");
        JSONObject res = post("/api/circulation/server/v1/prescription/modifyLogisticsInformation", req);
        assertEquals(mainId, res.getString("data"));
        Map<String, Object> row = jdbc.queryForMap("select logistics_name,main_no,distributor from mos_drug_logistics_order where id=?", logisticsId);
        assertEquals("京东", row.get("logistics_name"));
        assertEquals("JD9", row.get("main_no"));
        assertEquals("骑手", row.get("distributor"));

        // With updateType 2 an empty distributorPhone is refused. Once mainId is also removed, the
        // id message wins, so the id check runs first.
        req.put("updateType", 2);
        req.put("distributorPhone", "");
        assertEquals("配送信息不能为空", post("/api/circulation/server/v1/prescription/modifyLogisticsInformation", req).getString("msg"));
        req.remove("mainId");
        assertEquals("处方ID不能为空", post("/api/circulation/server/v1/prescription/modifyLogisticsInformation", req).getString("msg"));
    }
}
