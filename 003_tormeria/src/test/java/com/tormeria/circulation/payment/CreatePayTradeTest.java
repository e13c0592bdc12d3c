/*
 * Exercises the drug-fee and logistics-fee trade-creation endpoints end to end. Before each test a
 * prescription, a pharmacy and two merchant configurations are seeded under one random suffix.
 * Each test posts to an endpoint, then checks both the database rows and the trade that the pay
 * site reports when read back through standin. The refusal test moves one prescription through a
 * fixed sequence of states, so its steps depend on their order. Cleanup deletes every row keyed by
 * the suffix, including the orders the endpoints create.
 */
package com.tormeria.circulation.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

class CreatePayTradeTest extends JobTestSupport {

    /**
     * Ten hex characters from a random UUID make each test instance's keys distinct, so rows left
     * by other runs don't collide; every seeded id and every cleanup filter is built from this
     * value.
     */
    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String app = "APP" + s;
    private final String main = "m" + s;
    private final String store = "st" + s;

    @BeforeEach
    void seed() {
        // Item status 55 is the state the drug endpoint accepts for payment; the refusal test
        // later sets 85 to see it rejected. The organ id is "9" followed by a number from 0 to
        // 99999 taken from the suffix's hash, and Math.abs keeps that remainder nonnegative.
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, pres_organ_name, organ_id, patient_name, item_status) VALUES (?,?,?,?,?,55)",
                main, app, "测试医院", "9" + Math.abs(s.hashCode() % 100000), "张三");
        // A single prescription priced 30.00 is the amount the happy path expects on the order and
        // at the pay site.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price) VALUES (?,?,30.00)", "pr" + s, main);
        jdbc.update("INSERT INTO mos_drug_store (x_id, store_name, `status`, online_status) VALUES (?,?,1,1)", store, "药房" + s);
        // Type 1 and type 2 merchants are bound to the same store; the drug trade is expected to
        // use the MD merchant and the logistics trade the ML merchant.
        merchant(1, "MD" + s);
        merchant(2, "ML" + s);
    }

    private void merchant(int type, String mch) {
        jdbc.update("INSERT INTO mos_merchant_config (x_id, merchant_seq, drug_store_id, biz_sys_seq, organ_code, merchant_type, apply_id, apply_key)"
                + " VALUES (?,?,?,?,?,?,?,?)", mch, mch, store, "B" + mch, app, type, "A" + mch, "K" + mch);
        // Registers the merchant's key at the pay site to match the apply_key stored above. The
        // refusal test re-registers a different key to force a signature failure.
        standin(HttpMethod.POST, "/pay/_merchants", Map.of("mchCode", mch, "applyKey", "K" + mch));
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id = ?", main);
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id = ?", main);
        jdbc.update("DELETE FROM mos_drug_store WHERE x_id = ?", store);
        jdbc.update("DELETE FROM mos_merchant_config WHERE drug_store_id = ?", store);
        jdbc.update("DELETE FROM mos_drug_order WHERE main_id = ?", main);
        // Logistics orders are reachable only through the registration table, so they are deleted
        // through its subquery before the registration rows themselves; swapping these two
        // statements would leave the orders behind.
        jdbc.update("DELETE FROM mos_drug_logistics_order WHERE id IN (SELECT logistics_order_id FROM mos_drug_logistics_order_reg WHERE main_id = ?)", main);
        jdbc.update("DELETE FROM mos_drug_logistics_order_reg WHERE main_id = ?", main);
        jdbc.update("DELETE FROM hospital_config WHERE app_code = ?", app);
    }

    /**
     * Wrapping in HashMap gives a mutable map, because tests overwrite single fields such as
     * payChannel or storeId to build each refused request.
     */
    private Map<String, Object> drugPay() {
        return new HashMap<>(Map.of("mainId", main, "payChannel", "APP", "payMethod", "WECHAT", "orderType", 1,
                "storeId", store, "appCode", app, "patientUserId", "u" + s));
    }

    @Test
    void drugFeeTradeCreatesTheOrderAndAnUnpaidSignedTradeAtThePaySite() {
        JSONObject reply = post("/api/order/pay/v1/createTrade/drug", drugPay());
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        JSONObject trade = reply.getJSONObject("data");
        assertEquals("NOTPAY", trade.getString("tradeStatus"));
        assertEquals(main, trade.getString("mainId"));

        // The order row's id must equal the returned orderId, its status must be 1 and its amount
        // the prescription price of 30.00.
        Map<String, Object> order = jdbc.queryForMap("SELECT x_id, order_seq, merchant_id, order_amount, `status`, pay_method FROM mos_drug_order WHERE main_id = ?", main);
        assertEquals(trade.getString("orderId"), order.get("x_id"));
        assertEquals(1, order.get("status"));
        assertEquals("MD" + s, order.get("merchant_id"));
        assertEquals(0, new BigDecimal("30.00").compareTo((BigDecimal) order.get("order_amount")));
        Map<String, Object> mainRow = jdbc.queryForMap("SELECT store_id, order_type, fetch_medical_code, item_status FROM mos_drug_main WHERE x_id = ?", main);
        assertEquals(store, mainRow.get("store_id"));
        // A six-character fetch code is written onto the main row, while item_status stays 55:
        // creating the trade alone doesn't advance it.
        assertEquals(6, String.valueOf(mainRow.get("fetch_medical_code")).length());
        assertEquals(55, mainRow.get("item_status"));

        JSONObject atPaySite = standin(HttpMethod.GET, "/pay/_trades/" + trade.getString("dealTradeNo"), null).getJSONObject("data");
        assertEquals(order.get("order_seq"), atPaySite.getString("outTradeNo"));
        assertEquals("MD" + s, atPaySite.getString("mchCode"));
        assertEquals(0, new BigDecimal("30.00").compareTo(atPaySite.getBigDecimal("totalAmount")));
        // The notify URL suffix separates drug payments from logistics payments, whose URL ends in
        // logistics/payCall.
        assertTrue(atPaySite.getString("payNotifyUrl").endsWith("/prescription/YPT/api/order/pay/v1/notifyurl"), atPaySite.toJSONString());
    }

    @Test
    void drugFeeTradeRefusesWhatMayNotBePaid() {
        String path = "/api/order/pay/v1/createTrade/drug";
        // A request carrying only mainId lacks the channel and method and is refused first.
        assertEquals("支付方式或渠道不能为空", post(path, Map.of("mainId", main)).getString("msg"));
        Map<String, Object> miniProgram = drugPay();
        // The WX_XCX channel also needs an openId, which drugPay doesn't carry.
        miniProgram.put("payChannel", "WX_XCX");
        assertEquals("微信小程序openId不能为空!", post(path, miniProgram).getString("msg"));

        // A zero price is refused; the price is restored to 30 so the later steps reach the checks
        // after it.
        jdbc.update("UPDATE mos_drug_prescription SET price = 0 WHERE main_id = ?", main);
        assertEquals("药品费用不能为0元", post(path, drugPay()).getString("msg"));
        jdbc.update("UPDATE mos_drug_prescription SET price = 30 WHERE main_id = ?", main);

        Map<String, Object> otherStore = drugPay();
        otherStore.put("storeId", "none" + s);
        assertEquals("未配置药房信息，请联系管理员处理", post(path, otherStore).getString("msg"));
        // None of the refused requests so far has left an order row.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mos_drug_order WHERE main_id = ?", Integer.class, main));

        // Registering a different key for MD makes the signature check fail; restoring KMD plus
        // the suffix lets the next request succeed and create the order.
        standin(HttpMethod.POST, "/pay/_merchants", Map.of("mchCode", "MD" + s, "applyKey", "other"));
        assertEquals("签名错误", post(path, drugPay()).getString("msg"));
        standin(HttpMethod.POST, "/pay/_merchants", Map.of("mchCode", "MD" + s, "applyKey", "KMD" + s));
        assertEquals("1", post(path, drugPay()).getString("code"));
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("mainId", main);
        // The callback is posted as a form rather than JSON and moves the order to status 15,
        // after which a new create reports the payment as in progress.
        assertEquals("1", JSONObject.parseObject(rest.postForObject("/api/order/pay/v1/createTradeCallBack/drug", form, String.class)).getString("code"));
        assertEquals(15, jdbc.queryForObject("SELECT `status` FROM mos_drug_order WHERE main_id = ?", Integer.class, main));
        assertEquals("订单支付处理中,请勿重复支付", post(path, drugPay()).getString("msg"));
        // Statuses 2 and -1 are forced directly to reach the already-paid and the expired refusals
        // in turn.
        jdbc.update("UPDATE mos_drug_order SET `status` = 2 WHERE main_id = ?", main);
        assertEquals("订单已支付,请勿重复支付", post(path, drugPay()).getString("msg"));
        jdbc.update("UPDATE mos_drug_order SET `status` = -1 WHERE main_id = ?", main);
        assertEquals("订单已过期", post(path, drugPay()).getString("msg"));
        // With item status 85 the request is refused even though the order has been reset.
        jdbc.update("UPDATE mos_drug_main SET item_status = 85 WHERE x_id = ?", main);
        assertEquals("只有未支付的订单可以进行支付！", post(path, drugPay()).getString("msg"));
    }

    @Test
    void logisticsFeeTradeCreatesTheLogisticsOrderAndItsTrade() {
        // The store is written onto the main row, because the logistics request body carries no
        // storeId.
        jdbc.update("UPDATE mos_drug_main SET store_id = ? WHERE x_id = ?", store, main);
        // The hospital_config row keyed by appCode supplies the sender's address and coordinates;
        // without it the request is refused, as the last step of this test shows.
        jdbc.update("INSERT INTO hospital_config (hospital_id, app_code, name, phone, province, city, district, detail_address, longitude, latitude,"
                + " pack_standard_money, overweight_amount) VALUES (?,?,'测试医院','0791-1','江西省','南昌市','东湖区','一号','115.9','28.7',3,1)", "h" + s, app);
        // extra is 12, the same figure expected below as the total amount at the pay site.
        Map<String, Object> body = new HashMap<>(Map.of("mainIds", List.of(main), "appCode", app, "payChannel", "APP", "payMethod", "WECHAT",
                "extra", 12, "logisticsPayeMthod", "1", "latitude", "28.8", "longitude", "115.9", "destName", "张三", "destPhone", "13800000000"));
        JSONObject reply = post("/api/order/pay/v1/createTrade/logistics", body);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        JSONObject trade = reply.getJSONObject("data");

        Map<String, Object> order = jdbc.queryForMap("SELECT o.order_seq, o.order_status, o.pay_amount, o.logistics_basis_amount, o.mch_id, o.dest_delivery_distance"
                + " FROM mos_drug_logistics_order o JOIN mos_drug_logistics_order_reg r ON r.logistics_order_id = o.id WHERE r.main_id = ?", main);
        assertEquals(1, order.get("order_status"));
        assertEquals("ML" + s, order.get("mch_id"));
        // The basis amount of 8 is checked separately from the 12 charged, and a delivery distance
        // must have been stored.
        assertEquals(0, new BigDecimal("8").compareTo((BigDecimal) order.get("logistics_basis_amount")));
        assertNotNull(order.get("dest_delivery_distance"));
        JSONObject atPaySite = standin(HttpMethod.GET, "/pay/_trades/" + trade.getString("dealTradeNo"), null).getJSONObject("data");
        assertEquals(order.get("order_seq"), atPaySite.getString("outTradeNo"));
        assertEquals(0, new BigDecimal("12").compareTo(atPaySite.getBigDecimal("totalAmount")));
        assertTrue(atPaySite.getString("payNotifyUrl").endsWith("/api/order/pay/v1/logistics/payCall"));

        // The same body is reused for two refusals: WX_XCX without an openId, then an appCode that
        // has no hospital_config row.
        body.put("payChannel", "WX_XCX");
        assertEquals("微信小程序openId不能为空!", post("/api/order/pay/v1/createTrade/logistics", body).getString("msg"));
        body.put("payChannel", "APP");
        body.put("appCode", "none" + s);
        assertEquals("请联系管理员配置医院信息", post("/api/order/pay/v1/createTrade/logistics", body).getString("msg"));
    }
}
