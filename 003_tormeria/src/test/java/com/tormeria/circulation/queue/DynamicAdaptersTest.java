/*
 * Drives the dynamic partner adapters through the program's own entry points: pay and refund
 * callbacks, shipping confirmation and item status update. It then checks what reached each
 * partner in the records the standin endpoint keeps. Each test picks a random hospital id and
 * inserts dynamic_server_config rows for it whose request_url is STANDIN plus a path, so the
 * program's outbound calls land there. param_desc holds keys or WeChat templates. Test data is
 * built by hospital, organ, store, main and order, each of which registers its id for cleanUp.
 * cleanUp also drops cached config from Redis. Partner effects are asynchronous and are awaited
 * before any assertion.
 */
package com.tormeria.circulation.queue;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;
import com.tormeria.circulation.utils.RedisUtil;
import com.tormeria.circulation.utils.medicalcloud.SignUtil;
import com.tormeria.medicalcloud.pojo.vo.pay.PayNotifyReqVO;
import com.tormeria.medicalcloud.pojo.vo.pay.RefundCallBackReqVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

/**
 * AD1: the dynamic adapters (e-invoice, ZK warehouse, ML store pad, WeChat push) reached through
 * dynamic_server_config rows that point at the stand-in, triggered by the program's own callers.
 */
class DynamicAdaptersTest extends JobTestSupport {

    /**
     * Used as param_desc on every drug-store pad config; the same JSON serves both the push and
     * the status update.
     */
    private static final String ML_KEYS = "{\"appId\":\"jq-ml-app\",\"appSecret\":\"jq-ml-secret\",\"mchId\":\"jq-mch\",\"signKey\":\"jq-sign\"}";

    /**
     * Used only in cleanUp, to drop cached config entries.
     */
    @Autowired
    private RedisUtil redisUtil;

    private final List<Integer> hospitals = new ArrayList<>();
    private final List<String> mainIds = new ArrayList<>();
    private final List<String> stores = new ArrayList<>();
    private final List<String> organs = new ArrayList<>();

    @AfterEach
    void cleanUp() {
        for (Integer h : hospitals) {
            // Both flag columns are collected, because a cache key is built from the hospital id
            // and either a server flag or a method flag. Without this, cached config could outlive
            // the deleted rows.
            jdbc.queryForList("select method_flag from dynamic_server_config where hospital_id=? union select server_flag from dynamic_server_config where hospital_id=?",
                    String.class, h, h).forEach(flag -> redisUtil.del("CFLZ:CONFIG:DYNAMIC_SERVER_" + h + "_" + flag));
            jdbc.update("delete from dynamic_server_config where hospital_id=?", h);
        }
        for (String id : mainIds) {
            // Order seqs and logistics ids are read first, because the rows that hold them are
            // deleted in the loop that follows.
            List<String> orderSeqs = jdbc.queryForList("select order_seq from mos_drug_order where main_id=?", String.class, id);
            orderSeqs.forEach(seq -> jdbc.update("delete from service_pay_bill where out_trade_no=?", seq));
            jdbc.queryForList("select logistics_order_id from mos_drug_logistics_order_reg where main_id=?", String.class, id)
                    .forEach(lo -> jdbc.update("delete from mos_drug_logistics_order where id=?", lo));
            for (String table : new String[]{"mos_drug_order", "mos_drug_detail", "mos_drug_remark", "mos_drug_extend", "mos_drug_logistics_order_reg"}) {
                jdbc.update("delete from " + table + " where main_id=?", id);
            }
            jdbc.update("delete from mos_drug_main where x_id=?", id);
        }
        // Stores and merchant configs are not keyed by main id, so they are tracked separately.
        stores.forEach(s -> jdbc.update("delete from mos_drug_store where x_id=?", s));
        organs.forEach(o -> jdbc.update("delete from mos_merchant_config where organ_code=?", o));
    }

    @Test
    void paidCourierOrderReachesEveryPartnerAndItsRefundReversesThem() {
        // One hospital holds all seven configs: invoice create and reverse, warehouse push and
        // cancel, store-pad push and status, and the paid WeChat template.
        int h = hospital();
        String organ = organ();
        String store = store(1, 1);
        // Starts at 55, with a store whose pad is on and whose warehouse flag is 1.
        String mainId = main(h, organ, store, 55);
        String orderSeq = "jqs" + suffix();
        String orderId = order(mainId, orderSeq);
        String key = "jqkey" + suffix();
        String applyId = "jqapply" + suffix();
        // Ties the organ to the apply id and the key. Both callbacks are signed with this key, and
        // the refund names the apply id.
        jdbc.update("insert into mos_merchant_config (organ_code, merchant_type, apply_id, apply_key, drug_store_id) values (?,1,?,?,?)",
                organ, applyId, key, store);
        String openId = openId(organ, mainId);
        config(h, "DOCKING_ELECTRONICS_INVOICE", "INVOICE_BY_YC_CREATE", "/dyn/invoice/create", null, 1);
        config(h, "DOCKING_ELECTRONICS_INVOICE", "INVOICE_BY_YC_REWRITE", "/dyn/invoice/reverse", null, 1);
        config(h, "DOCKING_LOGISTICS_WARE_HOUSE", "LOGISTICS_ZK_PUSH_MAIN", "/dyn/zk/push", null, 1);
        config(h, "DOCKING_LOGISTICS_WARE_HOUSE", "LOGISTICS_ZK_CANCEL_MAIN", "/dyn/zk/cancel", null, 1);
        config(h, "DOCKING_DRUG_STORE_PAD", "DRUG_STORE_PUSH_MAIN", "/dyn/ml/push", ML_KEYS, 1);
        config(h, "DOCKING_DRUG_STORE_PAD", "DRUG_STORE_UPDATE_MAIN_STATUS", "/dyn/ml/status", ML_KEYS, 1);
        // Templates are keyed by event. The asserted page and text show that DOCTOR_NAME in a
        // value becomes the main's pres_doctor_name and that the main id is appended to jumpUrl.
        config(h, "DOCKING_WE_CHAT_PUSH", "WE_CHAT_PUSH_MESSAGE_ZK_DOCTOR_REMIND", "/node/cloud/push/wechat_message/subscribe_push",
                "{\"MAIN_LOGISTICS_ORDER_PAY_SUCCESS\":{\"templateCode\":\"JQ_PAID\",\"jumpUrl\":\"pages/order?id=\","
                        + "\"data\":{\"thing1\":{\"value\":\"DOCTOR_NAME医生开的药已支付\"}}}}", 1);

        PayNotifyReqVO paid = new PayNotifyReqVO();
        paid.setReturnCode("SUCCESS");
        paid.setResultCode("SUCCESS");
        paid.setOutTradeNo(orderSeq);
        paid.setDealTradeNo("jqdeal" + suffix());
        paid.setTradeNo("jqtrade" + suffix());
        paid.setPayChannel("WECHAT");
        paid.setTotalAmount(new BigDecimal("36.50"));
        // Drops the milliseconds, so 1700000000123 becomes 1700000000000 and the signed time holds
        // whole seconds only.
        paid.setPayTime(new Date(System.currentTimeMillis() / 1000 * 1000));
        // Signed last, over all the fields already set; changing a field afterwards would make the
        // signature disagree.
        paid.setSign(SignUtil.createSign(SignUtil.getKeyAndValue(paid), key));
        assertThat(post("/api/order/pay/v1/notifyurl", paid).getString("code")).isEqualTo("1");

        // invoice_no appearing marks the invoice call as done; invoice_url is read only after
        // that.
        await(() -> jdbc.queryForObject("select invoice_no from mos_drug_order where x_id=?", String.class, orderId) != null);
        String invoiceUrl = jdbc.queryForObject("select invoice_url from mos_drug_order where x_id=?", String.class, orderId);
        // The stored URL begins with STANDIN; stripping that prefix leaves the path the standin
        // helper takes.
        JSONObject invoice = standin(HttpMethod.GET, invoiceUrl.substring(STANDIN.length()), null).getJSONObject("data");
        assertThat(invoice.getString("busNo")).isEqualTo(orderId);
        // The invoice request carries the paid total as the string 36.50.
        assertThat(invoice.getJSONObject("request").getString("totalAmt")).isEqualTo("36.50");
        await(() -> partner("zk", "orderNo", orderId) != null);
        JSONObject zk = partner("zk", "orderNo", orderId);
        assertThat(zk.getString("prescriptionNo")).isEqualTo(mainId);
        // buyerName is the dest_name of the logistics order that main links to the prescription.
        assertThat(zk.getString("buyerName")).isEqualTo("李收货");
        assertThat(zk.getJSONArray("drugList")).hasSize(1);
        await(() -> partner("ml", "mainId", mainId) != null);
        JSONObject ml = partner("ml", "mainId", mainId);
        assertThat(ml.getString("orderId")).isEqualTo(orderId);
        // The store pad receives status 70 after payment.
        assertThat(ml.getInteger("status")).isEqualTo(70);
        await(() -> wechat(openId) != null);
        JSONObject push = wechat(openId);
        assertThat(push.getString("templateCode")).isEqualTo("JQ_PAID");
        assertThat(push.getString("page")).isEqualTo("pages/order?id=" + mainId);
        assertThat(push.getJSONObject("data").getJSONObject("thing1").getString("value")).isEqualTo("王医生医生开的药已支付");

        // A pay bill row matching out_trade_no must exist before the refund callback is sent.
        jdbc.update("insert into service_pay_bill (out_trade_no, `status`, order_amount) values (?,5,36.50)", orderSeq);
        RefundCallBackReqVo refund = new RefundCallBackReqVo();
        refund.setApplyId(applyId);
        refund.setReturnCode("SUCCESS");
        refund.setOutTradeNo(orderSeq);
        refund.setRefundNo("jqrefund" + suffix());
        refund.setRefundMoney(new BigDecimal("36.50"));
        refund.setRefundTime(new Date(System.currentTimeMillis() / 1000 * 1000));
        refund.setSign(SignUtil.createSign(SignUtil.getKeyAndValue(refund), key));
        assertThat(post("/api/order/pay/v1/refund", refund).getString("code")).isEqualTo("1");

        // The refund shows in three places: a red invoice URL, the warehouse record turning
        // CANCELLED, and a status update of 80 sent to the store pad.
        await(() -> jdbc.queryForObject("select red_invoice_url from mos_drug_order where x_id=?", String.class, orderId) != null);
        await(() -> "CANCELLED".equals(partner("zk", "orderNo", orderId).getString("status")));
        await(() -> !partner("ml", "mainId", mainId).getJSONArray("statusUpdates").isEmpty());
        assertThat(partner("ml", "mainId", mainId).getString("status")).isEqualTo("80");
    }

    @Test
    void shippedPrescriptionSendsTheConfiguredWeChatTemplate() {
        int h = hospital();
        String organ = organ();
        // Starts at 90 with a store whose pad and warehouse flags are both 0; only the WeChat
        // adapter is configured.
        String mainId = main(h, organ, store(0, 0), 90);
        String openId = openId(organ, mainId);
        config(h, "DOCKING_WE_CHAT_PUSH", "WE_CHAT_PUSH_MESSAGE_COMMON_DOCTOR_REMIND", "/node/cloud/push/wechat_message/subscribe_push",
                "{\"MAIN_LOGISTICS_ORDER_SEND_SUCCESS\":{\"templateCode\":\"JQ_SENT\",\"jumpUrl\":\"pages/main?id=\","
                        + "\"data\":{\"thing2\":{\"value\":\"DOCTOR_NAME开的药已发货\"}}}}", 1);

        // Shipping confirmation body with sendType 1; the tracking number gets a unique suffix.
        JSONObject body = new JSONObject();
        body.put("mainId", mainId);
        body.put("sendType", 1);
        body.put("logisticsName", "顺丰");
        body.put("mainNo", "SF" + suffix());
        body.put("sender", "药师甲");
        assertThat(post("/api/prescription/v1/comfire", body).getString("code")).isEqualTo("1");

        await(() -> wechat(openId) != null);
        JSONObject push = wechat(openId);
        assertThat(push.getString("templateCode")).isEqualTo("JQ_SENT");
        // appCode is the organ code, the same one the openId was recorded under.
        assertThat(push.getString("appCode")).isEqualTo(organ);
        assertThat(push.getString("page")).isEqualTo("pages/main?id=" + mainId);
        assertThat(push.getJSONObject("data").getJSONObject("thing2").getString("value")).isEqualTo("王医生开的药已发货");
    }

    @Test
    void storePushNeedsAnEnabledConfigAndAStoreWithItsPadOn() {
        // The first main belongs to a hospital whose pad push config has status 0. The other two
        // share a hospital whose config has status 1: one has a pad-off store and one a pad-on
        // store.
        int disabledHospital = hospital();
        String disabled = main(disabledHospital, organ(), store(1, 0), 55);
        order(disabled, "jqs" + suffix());
        config(disabledHospital, "DOCKING_DRUG_STORE_PAD", "DRUG_STORE_PUSH_MAIN", "/dyn/ml/push", ML_KEYS, 0);
        int h = hospital();
        String padOff = main(h, organ(), store(0, 0), 55);
        order(padOff, "jqs" + suffix());
        String padOn = main(h, organ(), store(1, 0), 55);
        String orderId = order(padOn, "jqs" + suffix());
        config(h, "DOCKING_DRUG_STORE_PAD", "DRUG_STORE_PUSH_MAIN", "/dyn/ml/push", ML_KEYS, 1);

        // Every main is moved to 58 through the same endpoint, and each call succeeds whether or
        // not a push follows.
        for (String mainId : new String[]{disabled, padOff, padOn}) {
            JSONObject body = new JSONObject();
            body.put("mainId", mainId);
            body.put("itemStatus", 58);
            assertThat(post("/api/prescription/v1/updateItemStatusByMainId", body).getString("code")).isEqualTo("1");
        }

        await(() -> partner("ml", "mainId", padOn) != null);
        assertThat(partner("ml", "mainId", padOn).getString("orderId")).isEqualTo(orderId);
        // Once the expected push has arrived, two more seconds pass before checking that the other
        // two were never sent.
        sleep(2000);
        assertThat(partner("ml", "mainId", disabled)).isNull();
        assertThat(partner("ml", "mainId", padOff)).isNull();
    }

    private int hospital() {
        // Ranges from 800000000 to 899999999, within int range and clear of the 900000 to 989999
        // organ ids used by the delayed-receiver tests.
        int h = 800000000 + (int) (Math.random() * 100000000);
        hospitals.add(h);
        return h;
    }

    private String organ() {
        // JQ followed by eight uppercase hex characters.
        String organ = "JQ" + suffix().substring(0, 8).toUpperCase();
        organs.add(organ);
        return organ;
    }

    /**
     * padStatus is stored in down_store_status and wareHouse in distribution_status;
     * distribution_type is 3 when wareHouse is 1, otherwise 1.
     */
    private String store(int padStatus, int wareHouse) {
        String id = "jqst" + suffix();
        stores.add(id);
        jdbc.update("insert into mos_drug_store (x_id, store_name, down_store_status, distribution_status, distribution_type, province, city, district, detail_address)"
                + " values (?,?,?,?,?,'江西省','南昌市','东湖区','八一大道1号')", id, "测试药房", padStatus, wareHouse, wareHouse == 1 ? 3 : 1);
        return id;
    }

    private String main(int hospital, String organ, String store, int itemStatus) {
        String id = "jqm" + suffix();
        mainIds.add(id);
        // Each main gets a patient user id, a doctor name and one 36.50 drug line. It also gets a
        // logistics order with a receiver, linked through a reg row. The adapters read all of
        // these.
        jdbc.update("insert into mos_drug_main (x_id, item_status, pres_organ, organ_id, store_id, order_type, patient_user_id, patient_name, patient_gender,"
                        + " patient_cred_no, patient_phone, pres_doctor_name, pres_dept_name, prescription_source) values (?,?,?,?,?,2,?,?,1,?,?,?,?,2)",
                id, itemStatus, organ, String.valueOf(hospital), store, "jqpu" + suffix(), "测试患者", "360101199001011234", "13800000000", "王医生", "内科");
        jdbc.update("insert into mos_drug_detail (x_id, main_id, drug_name, drug_common_code, amount, unit_price, total_price, single_dose, duration)"
                + " values (?,?,'阿莫西林胶囊','AMXL01',1,36.50,36.50,0.5,3)", "jqd" + suffix(), id);
        String seq = "jqlo" + suffix();
        jdbc.update("insert into mos_drug_logistics_order (order_seq, order_status, dest_name, dest_phone, dest_province, dest_city, dest_district, dest_detail_address)"
                + " values (?,1,'李收货','13900000000','江西省','南昌市','西湖区','中山路2号')", seq);
        // The logistics order id is assigned on insert and is read back through order_seq.
        Long lo = jdbc.queryForObject("select id from mos_drug_logistics_order where order_seq=?", Long.class, seq);
        jdbc.update("insert into mos_drug_logistics_order_reg (x_id, main_id, logistics_order_id) values (?,?,?)", "jqr" + suffix(), id, String.valueOf(lo));
        return id;
    }

    private String order(String mainId, String orderSeq) {
        String id = "jqo" + suffix();
        // Orders start in status 1, with 36.50 for every amount, matching the total that is paid
        // and refunded.
        jdbc.update("insert into mos_drug_order (x_id, main_id, order_seq, `status`, order_type, order_source, pay_method, order_amount, total_drug_amount, pay_amount)"
                + " values (?,?,?,1,2,1,'WECHAT',36.50,36.50,36.50)", id, mainId, orderSeq);
        return id;
    }

    private String openId(String organ, String mainId) {
        // The openId is recorded under organ/patient_user_id, so it is found for this main's
        // patient.
        String userId = jdbc.queryForObject("select patient_user_id from mos_drug_main where x_id=?", String.class, mainId);
        String openId = "jqopen" + suffix();
        JSONObject record = new JSONObject();
        record.put("openId", openId);
        standin(HttpMethod.POST, "/node/_records/wxAuth?key=" + organ + "/" + userId, record);
        return openId;
    }

    private void config(int hospital, String server, String method, String path, String paramDesc, int status) {
        // request_url is the standin base plus the path, so each configured call lands on the
        // standin endpoint.
        jdbc.update("insert into dynamic_server_config (server_flag, method_flag, request_url, param_desc, `status`, hospital_id) values (?,?,?,?,?,?)",
                server, method, STANDIN + path, paramDesc, status, hospital);
    }

    private JSONObject partner(String kind, String field, String value) {
        // The records are an object holding one array per partner kind; this returns null until a
        // matching record appears.
        JSONArray records = standin(HttpMethod.GET, "/dyn/_records", null).getJSONObject("data").getJSONArray(kind);
        return records.stream().map(o -> (JSONObject) o).filter(r -> Objects.equals(value, r.getString(field))).findFirst().orElse(null);
    }

    private JSONObject wechat(String openId) {
        JSONArray sent = standin(HttpMethod.GET, "/node/_sent/wechat", null).getJSONArray("data");
        return sent.stream().map(o -> (JSONObject) o).filter(m -> Objects.equals(openId, m.getString("openId"))).findFirst().orElse(null);
    }

    private static String suffix() {
        // Sixteen hex characters of a random UUID.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
