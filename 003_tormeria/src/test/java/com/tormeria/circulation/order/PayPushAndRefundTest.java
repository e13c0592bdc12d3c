/*
 * Tests two flows: an admin pushing an in-store payment for an unpaid prescription, and refund
 * applications for paid drug orders and logistics fees. seed creates the prescription at
 * item_status 55 with a price of 20.00. merchant registers a merchant both in mos_merchant_config
 * and at the standin /pay site, possibly under different keys. paidOrder adds a paid order with
 * its bill and moves the prescription to 90. payRefund reads back what the pay site received, so
 * the tests can tell online refunds, which reach it, from offline ones, which must not. clean
 * removes bills, the logistics order, child rows, the main row and the merchant.
 */
package com.tormeria.circulation.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** H5 admin manual in-store payment push, H6 refund application for drug and logistics fees. */
class PayPushAndRefundTest extends JobTestSupport {

    /**
     * A per-instance suffix; organ, store, merchant and the order ids "O"/"L" all derive from it,
     * so clean can delete by exact values.
     */
    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String organ = "ORG" + sfx;
    private final String storeId = "S" + sfx;
    private final String mainId = "M" + sfx;
    private final String mch = "MCH" + sfx;
    /**
     * "15" followed by nine zero-padded digits gives an 11-digit number per instance; the SMS poll
     * later filters the sent messages by it.
     */
    private final String phone = "15" + String.format("%09d", Math.abs(sfx.hashCode()) % 1_000_000_000);
    /**
     * Set only by tests that create a logistics order; when it stays null, the delete by id = null
     * in clean matches no row.
     */
    private Long logisticsId;

    @BeforeEach
    void seed() {
        // item_status 55 is the state from which the in-store push succeeds; the guard test
        // changes it to 90 to get the refusal.
        jdbc.update("insert into mos_drug_main(x_id,item_status,pres_organ,organ_id,store_id,patient_name,patient_phone,pres_doctor_name,prescription_source)"
                + " values(?,55,?,'990002',?,'孙七',?,'周医生',2)", mainId, organ, storeId, phone);
        jdbc.update("insert into mos_drug_prescription(main_id,price) values(?,20.00)", mainId);
        jdbc.update("insert into mos_drug_detail(main_id,drug_name,amount,unit_price,total_price) values(?,'维C',2,10,20)", mainId);
    }

    @AfterEach
    void clean() {
        // Bills are keyed by out_trade_no, which the tests set to the drug order seq "O"+sfx or
        // the logistics seq "L"+sfx.
        jdbc.update("delete from service_pay_bill where out_trade_no in (?,?)", "O" + sfx, "L" + sfx);
        jdbc.update("delete from mos_drug_logistics_order where id=?", logisticsId);
        for (String t : new String[]{"mos_drug_logistics_order_reg", "mos_drug_order", "mos_drug_remark", "mos_drug_detail", "mos_drug_prescription"}) {
            jdbc.update("delete from " + t + " where main_id=?", mainId);
        }
        jdbc.update("delete from mos_drug_main where x_id=?", mainId);
        jdbc.update("delete from mos_merchant_config where organ_code=?", organ);
    }

    /** A merchant of the given type known to the program; the pay site knows it with payKey. */
    private void merchant(int type, String dbKey, String payKey) {
        // dbKey goes into apply_key, which the program signs with, and payKey is what the pay site
        // checks against. Passing different keys, as the signature test does, makes the pay site
        // reject the refund.
        jdbc.update("insert into mos_merchant_config(merchant_seq,drug_store_id,biz_sys_seq,organ_code,merchant_type,apply_key) values(?,?,?,?,?,?)",
                mch, storeId, "BIZ" + sfx, organ, type, dbKey);
        standin(HttpMethod.POST, "/pay/_merchants", new JSONObject().fluentPut("mchCode", mch).fluentPut("applyKey", payKey));
    }

    /** The drug order, paid (status 2) with the method given, and its PAID bill. */
    private void paidOrder(String payMethod) {
        // order_seq equals x_id "O"+sfx, and that is also the bill's out_trade_no, so the refund
        // and the bill update meet on one value.
        jdbc.update("insert into mos_drug_order(x_id,main_id,status,pay_method,order_seq,deal_seq,merchant_id,organ_code,pay_amount,order_amount,pay_time)"
                + " values(?,?,2,?,?,?,?,?,20.00,20.00,now())", "O" + sfx, mainId, payMethod, "O" + sfx, "D" + sfx, mch, organ);
        // The bill starts at status 3; a successful online refund is expected to move it to 5.
        jdbc.update("insert into service_pay_bill(out_trade_no,status,order_amount,app_code) values(?,3,20.00,?)", "O" + sfx, organ);
        jdbc.update("update mos_drug_main set item_status=90 where x_id=?", mainId);
    }

    /**
     * Both refund endpoints take the same body of mainId, content and operationUser, and content
     * is later found as the remark text.
     */
    private JSONObject refundAt(String path) {
        return post(path, new JSONObject().fluentPut("mainId", mainId).fluentPut("content", "缺货").fluentPut("operationUser", "管理员"));
    }

    private JSONObject payRefund(String outTradeNo) {
        // Fetches every refund the pay site has recorded and returns the one for outTradeNo, or
        // null when none arrived; the offline tests rely on that null.
        JSONArray refunds = standin(HttpMethod.GET, "/pay/_trades", null).getJSONObject("data").getJSONArray("refunds");
        return refunds.stream().map(JSONObject.class::cast).filter(r -> outTradeNo.equals(r.getString("outTradeNo"))).findFirst().orElse(null);
    }

    @Test
    void adminPushesInStorePayment() {
        merchant(1, "K" + sfx, "K" + sfx);
        JSONObject vo = new JSONObject().fluentPut("mainId", mainId).fluentPut("appCode", organ).fluentPut("storeId", storeId)
                .fluentPut("optionUser", "管理员").fluentPut("optionRemark", "到店医保");
        // The body names the prescription, organ, store and operator; data 1 means the push went
        // through.
        assertEquals(1, post("/api/manage/pay/v1/down/store/drug", vo).getIntValue("data"));

        Map<String, Object> order = jdbc.queryForMap("select * from mos_drug_order where main_id=?", mainId);
        assertEquals(1, order.get("status"));
        assertEquals("NCEFY_OFFLINE_MEDICAL_INS_PAY", order.get("pay_method"));
        assertEquals("NCEFY_OFFLINE_MEDICAL_INS", order.get("channel_code"));
        assertEquals(mch, order.get("merchant_id"));
        // BigDecimal compareTo ignores scale, so 20.00 from the prescription price matches however
        // the column returns it.
        assertEquals(0, new java.math.BigDecimal("20.00").compareTo((java.math.BigDecimal) order.get("order_amount")));
        Map<String, Object> main = jdbc.queryForMap("select store_id,fetch_medical_code,order_type from mos_drug_main where x_id=?", mainId);
        assertEquals(storeId, main.get("store_id"));
        // A six-digit pickup code must have been generated and stored on the prescription.
        assertTrue(main.get("fetch_medical_code").toString().matches("\\d{6}"));
        assertEquals("管理员", jdbc.queryForObject("select remark_user from mos_drug_remark where main_id=? and remark_type=31", String.class, mainId));
        // nothing went to the pay site for an offline payment
        assertEquals(null, payRefund("O" + sfx));
    }

    @Test
    void inStorePushGuards() {
        // An empty body has no mainId and is refused first.
        assertEquals("该处方找不到了~", post("/api/manage/pay/v1/down/store/drug", new JSONObject()).getString("msg"));
        JSONObject vo = new JSONObject().fluentPut("mainId", mainId).fluentPut("storeId", storeId).fluentPut("optionUser", "管理员");
        // no merchant configured for the store: nothing is written
        assertEquals("未配置药房信息，请联系管理员处理", post("/api/manage/pay/v1/down/store/drug", vo).getString("msg"));
        // After the missing-merchant refusal no remark row exists, so the check happens before
        // anything is written.
        assertEquals(0, jdbc.queryForObject("select count(*) from mos_drug_remark where main_id=?", Integer.class, mainId));
        jdbc.update("update mos_drug_main set item_status=90 where x_id=?", mainId);
        // At item_status 90, with still no merchant, the expected refusal is the status message,
        // and no order row is created.
        assertEquals("只有未支付的处方可以推送", post("/api/manage/pay/v1/down/store/drug", vo).getString("msg"));
        assertEquals(0, jdbc.queryForObject("select count(*) from mos_drug_order where main_id=?", Integer.class, mainId));
    }

    @Test
    void wechatRefundIsAppliedAtThePaySite() throws InterruptedException {
        merchant(1, "K" + sfx, "K" + sfx);
        paidOrder("WECHAT");
        // Stores a client config under organ+"/sms" whose clientCode is a JSON string with a
        // patient sign code; the SMS sent after the refund depends on it.
        standin(HttpMethod.POST, "/node/_records/clientConfig?key=" + organ + "/sms",
                new JSONObject().fluentPut("clientCode", "{\"signCode\":{\"patientCode\":\"SIGN\"}}"));
        // The manage v2 path is used here; the signature and offline tests use the order v2 path
        // with the same body.
        assertEquals("1", refundAt("/api/manage/pay/v2/applyRefund").getString("code"));

        // A WeChat refund leaves the order at 20 and the bill at 5, writes a type-70 remark with
        // the reason, and sends 20.00 to the pay site.
        assertEquals(20, jdbc.queryForObject("select status from mos_drug_order where x_id=?", Integer.class, "O" + sfx));
        assertEquals(1, jdbc.queryForObject("select count(*) from service_pay_bill where out_trade_no=? and status=5", Integer.class, "O" + sfx));
        assertEquals("缺货", jdbc.queryForObject("select remark_content from mos_drug_remark where main_id=? and remark_type=70", String.class, mainId));
        JSONObject refund = payRefund("O" + sfx);
        assertEquals(0, refund.getBigDecimal("refundAmount").compareTo(new java.math.BigDecimal("20.00")));
        assertTrue(refund.getString("refundNotifyUrl").endsWith("/api/order/pay/v1/refund"));
        JSONArray sms = new JSONArray();
        // Polls for the patient SMS up to 50 times with 100 ms sleeps, since it is sent after the
        // HTTP reply.
        for (int i = 0; i < 50 && sms.isEmpty(); i++) {
            Thread.sleep(100);
            sms = standin(HttpMethod.GET, "/node/_sent/sms?phone=" + phone, null).getJSONArray("data");
        }
        assertEquals("yyy-hzsqtk", sms.getJSONObject(0).getString("templateCode"));

        // no longer a paid order
        assertEquals("系统异常", refundAt("/api/manage/pay/v2/applyRefund").getString("msg"));
    }

    @Test
    void refundRefusedWhenThePaySiteRejectsTheSignature() {
        // The program signs with "WRONG"+sfx while the pay site expects "K"+sfx, so the pay site
        // refuses the signature.
        merchant(1, "WRONG" + sfx, "K" + sfx);
        paidOrder("ALIPAY");
        JSONObject res = refundAt("/api/order/pay/v2/applyRefund");
        assertEquals("药品退款签名错误", res.getString("msg"));
        // After the rejection the order stays at 2 and no bill reaches 5.
        assertEquals(2, jdbc.queryForObject("select status from mos_drug_order where x_id=?", Integer.class, "O" + sfx));
        assertEquals(0, jdbc.queryForObject("select count(*) from service_pay_bill where out_trade_no=? and status=5", Integer.class, "O" + sfx));
    }

    @Test
    void offlineRefundIsImmediateAndGuarded() {
        // The offline method needs no merchant; the test calls no merchant and expects no call to
        // the pay site.
        paidOrder("NCEFY_OFFLINE_MEDICAL_INS_PAY");
        jdbc.update("insert into mos_drug_logistics_order(order_seq,order_status) values(?,2)", "L" + sfx);
        logisticsId = jdbc.queryForObject("select id from mos_drug_logistics_order where order_seq=?", Long.class, "L" + sfx);
        jdbc.update("insert into mos_drug_logistics_order_reg(main_id,logistics_order_id) values(?,?)", mainId, String.valueOf(logisticsId));

        // Links a logistics order at status 2 so the test can check that the offline refund also
        // moves it.
        assertEquals("1", refundAt("/api/order/pay/v2/applyRefund").getString("code"));
        // The offline refund takes effect at once: order 5, logistics order 5, prescription 80. A
        // repeat is refused because the order is no longer paid.
        assertEquals(5, jdbc.queryForObject("select status from mos_drug_order where x_id=?", Integer.class, "O" + sfx));
        assertEquals(5, jdbc.queryForObject("select order_status from mos_drug_logistics_order where id=?", Integer.class, logisticsId));
        assertEquals(80, jdbc.queryForObject("select item_status from mos_drug_main where x_id=?", Integer.class, mainId));
        assertEquals(null, payRefund("O" + sfx));
        assertEquals("系统异常", refundAt("/api/order/pay/v2/applyRefund").getString("msg"));

        // a paid order of a patient e-commerce prescription is refused
        jdbc.update("update mos_drug_order set status=2 where x_id=?", "O" + sfx);
        // The order is reset to paid and prescription_source is set to 4; the refusal shows the
        // source is checked for this case.
        jdbc.update("update mos_drug_main set item_status=90, prescription_source=4 where x_id=?", mainId);
        assertEquals("慧而康订单不支持退款", refundAt("/api/order/pay/v2/applyRefund").getString("msg"));
        // An empty body finds no prescription.
        assertEquals("电子处方信息不存在", post("/api/order/pay/v2/applyRefund", new JSONObject()).getString("msg"));
    }

    @Test
    void logisticsFeeRefund() {
        merchant(2, "K" + sfx, "K" + sfx);
        // A type-2 merchant and a paid WeChat logistics order of 8.00 at status 2, with a matching
        // bill at status 3.
        jdbc.update("insert into mos_drug_logistics_order(order_seq,deal_seq,mch_id,pay_method,pay_amount,app_code,order_status) values(?,?,?,'WECHAT',8.00,?,2)",
                "L" + sfx, "DL" + sfx, mch, organ);
        logisticsId = jdbc.queryForObject("select id from mos_drug_logistics_order where order_seq=?", Long.class, "L" + sfx);
        jdbc.update("insert into mos_drug_logistics_order_reg(main_id,logistics_order_id) values(?,?)", mainId, String.valueOf(logisticsId));
        jdbc.update("insert into service_pay_bill(out_trade_no,status,order_amount) values(?,3,8.00)", "L" + sfx);
        JSONObject vo = new JSONObject().fluentPut("logisticsId", String.valueOf(logisticsId));

        // logisticsId is sent as a string; success moves the logistics order to 20, the bill to 5,
        // and sends an 8.00 refund with the logistics notify URL.
        assertEquals("1", post("/api/order/pay/v1/apply/refund/logistics", vo).getString("code"));
        assertEquals(20, jdbc.queryForObject("select order_status from mos_drug_logistics_order where id=?", Integer.class, logisticsId));
        assertEquals(1, jdbc.queryForObject("select count(*) from service_pay_bill where out_trade_no=? and status=5", Integer.class, "L" + sfx));
        JSONObject refund = payRefund("L" + sfx);
        assertEquals(0, refund.getBigDecimal("refundAmount").compareTo(new java.math.BigDecimal("8.00")));
        assertTrue(refund.getString("refundNotifyUrl").endsWith("/api/order/pay/v1/refund/logistics"));

        // A second request finds the order already at 20 and is refused; an empty body finds no
        // logistics order.
        assertEquals("物流费用正在退款中或已退款，请勿重复操作！", post("/api/order/pay/v1/apply/refund/logistics", vo).getString("msg"));
        assertEquals("未查询到物流订单", post("/api/order/pay/v1/apply/refund/logistics", new JSONObject()).getString("msg"));
    }
}
