/*
 * Tests buying prescription quota. getPayQRCodeInfo writes an unpaid store order and opens a trade
 * on the payment service that standin reaches, and the pay-notify callback marks the order paid
 * and adds the bought count to the store's Redis counter. Setup links the store to a merchant
 * config through the company id and registers the merchant code and key through standin so trades
 * can be opened. The tests cover one purchase with a replayed notify, duplicate notifies arriving
 * together, and refused purchases. The clean step removes the rows and the counter.
 */
package com.tormeria.circulation.topup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;
import com.tormeria.circulation.utils.RedisUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

/** H29: a store buys prescription quota by aggregated QR payment; the pay notify credits it. */
class TopUpPurchaseTest extends JobTestSupport {

    @Autowired
    private RedisUtil redisUtil;

    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String pharmId = "tp-ph-" + sfx;
    private final String storeId = "tp-st-" + sfx;
    private final String mchCode = "tp-mch-" + sfx;

    @BeforeEach
    void seed() {
        jdbc.update("insert into mos_drug_store (x_id, store_name, status, pharmaceutical_company_id) values (?,?,1,?)",
                storeId, "充值药店" + sfx, pharmId);
        // The merchant config is tied to the company rather than the store, so the store finds it
        // through its pharmaceutical_company_id. The refusal test breaks that link.
        jdbc.update("insert into mos_merchant_config (x_id, merchant_seq, pharmaceutical_company_id) values (?,?,?)",
                "tp-mc-" + sfx, mchCode, pharmId);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("mchCode", mchCode);
        merchant.put("applyKey", "key-" + sfx);
        // Registers the merchant code and key through standin; the test then reads the trade
        // through standin by its deal_seq.
        standin(HttpMethod.POST, "/pay/_merchants", merchant);
    }

    @AfterEach
    void clean() {
        jdbc.update("delete from mos_store_pres_order where store_id = ?", storeId);
        jdbc.update("delete from mos_merchant_config where x_id = ?", "tp-mc-" + sfx);
        jdbc.update("delete from mos_drug_store where x_id = ?", storeId);
        // The quota counter lives in Redis, not the database, so it needs its own delete.
        redisUtil.del("pres_top_up_count:" + storeId);
    }

    @Test
    void buyQuotaThenPayNotifyCreditsItOnce() {
        // The row's create_user_id is later checked to be the token's account, which the request
        // body never names.
        JSONObject created = call(HttpMethod.POST, "/api/prestopup/getPayQRCodeInfo",
                qr(storeId, 5, "50.00"), tokenFor("tp-acc-" + sfx));
        assertEquals("1", created.getString("code"), created.toJSONString());
        // data.orderId is the order_seq of the new row.
        String orderSeq = created.getJSONObject("data").getString("orderId");
        Map<String, Object> row = jdbc.queryForMap("select * from mos_store_pres_order where order_seq = ?", orderSeq);
        assertEquals(0, ((Number) row.get("status")).intValue());
        assertEquals(5, ((Number) row.get("pres_buy_count")).intValue());
        assertEquals("tp-acc-" + sfx, row.get("create_user_id"));
        // deal_seq identifies the trade on the payment service. That trade carries this order's
        // order_seq as outTradeNo, and the QR code returned to the caller as codeUrl.
        JSONObject trade = standin(HttpMethod.GET, "/pay/_trades/" + row.get("deal_seq"), null).getJSONObject("data");
        assertEquals("NOTPAY", trade.getString("tradeStatus"));
        assertEquals(orderSeq, trade.getString("outTradeNo"));
        assertEquals(created.getJSONObject("data").getString("qrCode"), trade.getString("codeUrl"));
        // Creating the order credits nothing; the counter appears only after payment.
        assertEquals(null, redisUtil.get("pres_top_up_count:" + storeId));

        JSONObject notify = new JSONObject();
        notify.put("outTradeNo", orderSeq);
        notify.put("dealTradeNo", row.get("deal_seq"));
        notify.put("tradeNo", "wx" + sfx);
        notify.put("payChannel", "WECHAT");
        notify.put("resultCode", "SUCCESS");
        JSONObject paid = post("/api/prestopup/callback/payNotify", notify);
        assertEquals("1", paid.getString("code"), paid.toJSONString());
        assertEquals(2, jdbc.queryForObject("select status from mos_store_pres_order where order_seq = ?", Integer.class, orderSeq));
        assertEquals("5", redisUtil.get("pres_top_up_count:" + storeId));

        // A replayed notify is refused with the already-paid message, and the counter stays at 5,
        // so one payment is credited once.
        JSONObject again = post("/api/prestopup/callback/payNotify", notify);
        assertEquals("订单已支付", again.getString("msg"));
        assertEquals("5", redisUtil.get("pres_top_up_count:" + storeId));
    }

    @Test
    void notifiesArrivingTogetherAddEachPurchaseToTheQuotaOnce() throws Exception {
        String token = tokenFor("tp-acc-" + sfx);
        List<Callable<JSONObject>> notifies = new ArrayList<>();
        // Six purchases totalling 3 + 10 + 4 + 6 + 2 + 5 = 30. Each notify is queued twice, giving
        // 12 tasks.
        for (int count : new int[] {3, 10, 4, 6, 2, 5}) {
            JSONObject created = call(HttpMethod.POST, "/api/prestopup/getPayQRCodeInfo", qr(storeId, count, "9.00"), token);
            JSONObject notify = new JSONObject();
            notify.put("outTradeNo", created.getJSONObject("data").getString("orderId"));
            notifies.add(() -> post("/api/prestopup/callback/payNotify", notify));
            notifies.add(() -> post("/api/prestopup/callback/payNotify", notify));
        }
        // One thread per task, so all 12 notifies can be in flight at the same moment.
        ExecutorService pool = Executors.newFixedThreadPool(notifies.size());
        List<String> codes = new ArrayList<>();
        // invokeAll waits for every task, and get rethrows any exception a task raised.
        for (Future<JSONObject> reply : pool.invokeAll(notifies)) {
            codes.add(reply.get().getString("code"));
        }
        pool.shutdown();
        // Exactly six successes, one per order; the duplicate notify of each order must not return
        // "1".
        assertEquals(6, codes.stream().filter("1"::equals).count(), codes.toString());
        // The counter must equal the sum of 30. A lost update or a double credit under concurrency
        // would change it.
        assertEquals("30", redisUtil.get("pres_top_up_count:" + storeId));
    }

    @Test
    void refusedPurchasesWriteNothing() {
        String token = tokenFor("tp-acc-" + sfx);
        JSONObject noStore = call(HttpMethod.POST, "/api/prestopup/getPayQRCodeInfo", qr("tp-none-" + sfx, 1, "9.00"), token);
        assertEquals("找不到药房信息", noStore.getString("msg"));
        // A missing pay amount is refused; only that the reply is not code "1" and has a message
        // is checked, not the message text.
        JSONObject noAmount = call(HttpMethod.POST, "/api/prestopup/getPayQRCodeInfo", qr(storeId, 1, null), token);
        assertNotNull(noAmount.getString("msg"));
        assertEquals(false, "1".equals(noAmount.getString("code")));
        // Moves the merchant config to another company, so the store's company no longer has one.
        jdbc.update("update mos_merchant_config set pharmaceutical_company_id = ? where x_id = ?", "other-" + sfx, "tp-mc-" + sfx);
        JSONObject noMerchant = call(HttpMethod.POST, "/api/prestopup/getPayQRCodeInfo", qr(storeId, 1, "9.00"), token);
        assertEquals("缺失支付配置信息", noMerchant.getString("msg"));
        // None of the three refusals left an order row.
        assertEquals(0, jdbc.queryForObject("select count(*) from mos_store_pres_order where store_id = ?", Integer.class, storeId));

        JSONObject unknown = new JSONObject();
        unknown.put("outTradeNo", "tp-unknown-" + sfx);
        assertEquals("没有查询到该订单", post("/api/prestopup/callback/payNotify", unknown).getString("msg"));
    }

    private Map<String, Object> qr(String store, int count, String amount) {
        Map<String, Object> body = new HashMap<>();
        body.put("storeId", store);
        body.put("presBuyCount", count);
        // A null amount is sent as an explicit null; otherwise the string becomes a BigDecimal, so
        // "50.00" keeps two decimals.
        body.put("payAmount", amount == null ? null : new BigDecimal(amount));
        return body;
    }
}
