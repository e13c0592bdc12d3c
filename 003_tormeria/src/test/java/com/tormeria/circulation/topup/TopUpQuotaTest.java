/*
 * Drives the prescription top-up quota endpoints against the database and Redis. Each test seeds
 * an open top-up config for one company with warn_num 2, one store of that company and one store
 * of another company, all keyed by a random suffix. Quota is credited through an unpaid order plus
 * the pay notify, then consumed and returned through updatePresCount, while the count is read both
 * from the API and from the Redis key pres_top_up_count:<storeId>. The second test checks each
 * refusal message and that refused calls write no operation row.
 */
package com.tormeria.circulation.topup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;
import com.tormeria.circulation.utils.RedisUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** H30: a store consumes and returns prescription quota; the remaining count. */
class TopUpQuotaTest extends JobTestSupport {

    /**
     * Lets the test read and delete the Redis counter directly instead of only through the API.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * First 12 hex characters of a random UUID; JUnit makes a new instance per test method, so
     * each test gets its own ids and its own Redis key.
     */
    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String pharmId = "tq-ph-" + sfx;
    private final String storeId = "tq-st-" + sfx;
    /**
     * Store owned by a different company id, used to get the "not under this company" refusal.
     */
    private final String otherStore = "tq-so-" + sfx;

    @BeforeEach
    void seed() {
        // warn_num 2 is what getPresRemainingCount reports back as warningCount.
        jdbc.update("insert into pres_top_up_service_config (is_open, warn_num, pharmaceutical_company_id) values (1, 2, ?)", pharmId);
        jdbc.update("insert into mos_drug_store (x_id, store_name, status, pharmaceutical_company_id) values (?,?,1,?)", storeId, "额度药店", pharmId);
        jdbc.update("insert into mos_drug_store (x_id, store_name, status, pharmaceutical_company_id) values (?,?,1,?)", otherStore, "他家药店", "tq-other-" + sfx);
    }

    @AfterEach
    void clean() {
        jdbc.update("delete from pres_top_up_service_config where pharmaceutical_company_id = ?", pharmId);
        jdbc.update("delete from mos_drug_store where x_id in (?,?)", storeId, otherStore);
        jdbc.update("delete from mos_store_pres_order where store_id = ?", storeId);
        jdbc.update("delete from mos_store_pres_operation where store_id in (?,?)", storeId, otherStore);
        // The counter lives in Redis, not in the tables above, so it is removed on its own.
        redisUtil.del("pres_top_up_count:" + storeId);
    }

    @Test
    void consumeAndReturnQuota() {
        buy(1);
        // After buy(1) the remaining count is 1, isOpen comes from is_open and warningCount from
        // warn_num.
        JSONObject count = get("/api/prestopup/getPresRemainingCount?pharmaceuticalCompanyId=" + pharmId + "&storeId=" + storeId);
        assertEquals(1, count.getJSONObject("data").getIntValue("isOpen"), count.toJSONString());
        assertEquals(1, count.getJSONObject("data").getIntValue("remainingCount"));
        assertEquals(2, count.getJSONObject("data").getIntValue("warningCount"));

        // Type 1 consumes one: the counter goes from 1 to 0 and one type-1 operation row is
        // written for order tq-A-<sfx>.
        JSONObject used = post("/api/prestopup/updatePresCount", oper("A", 1));
        assertEquals("1", used.getString("code"), used.toJSONString());
        assertEquals("0", redisUtil.get("pres_top_up_count:" + storeId));
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_store_pres_operation where order_id = ? and type = 1 and store_id = ?",
                Integer.class, "tq-A-" + sfx, storeId));

        // The same order and type twice is refused, and a new order is refused at 0; the counter
        // still reads 0, so neither refusal changed it.
        assertEquals("该处方已经有过该操作", post("/api/prestopup/updatePresCount", oper("A", 1)).getString("msg"));
        assertEquals("该药店可用处方为0", post("/api/prestopup/updatePresCount", oper("B", 1)).getString("msg"));
        assertEquals("0", redisUtil.get("pres_top_up_count:" + storeId));

        // Type 2 on order A gives the quota back, taking the counter from 0 to 1.
        assertEquals("1", post("/api/prestopup/updatePresCount", oper("A", 2)).getString("code"));
        assertEquals("1", redisUtil.get("pres_top_up_count:" + storeId));
    }

    @Test
    void storeNeverToppedUpOrNotOfTheCompanyIsRefused() {
        // With no counter in Redis, consume and return get different refusals, and neither creates
        // the key.
        assertEquals("该药店未充值处方数量", post("/api/prestopup/updatePresCount", oper("C", 1)).getString("msg"));
        assertEquals("该药店未充值处方数量禁止该操作", post("/api/prestopup/updatePresCount", oper("D", 2)).getString("msg"));
        assertEquals(null, redisUtil.get("pres_top_up_count:" + storeId));

        Map<String, Object> foreign = oper("E", 1);
        foreign.put("storeId", otherStore);
        // Refusal order: a store of another company, then an unknown store id, then a company with
        // no top-up config.
        assertEquals("请求药商下找不到该药房", post("/api/prestopup/updatePresCount", foreign).getString("msg"));
        foreign.put("storeId", "tq-none-" + sfx);
        assertEquals("药房id错误", post("/api/prestopup/updatePresCount", foreign).getString("msg"));
        foreign.put("storeId", storeId);
        foreign.put("pharmaceuticalCompanyId", "tq-closed-" + sfx);
        assertEquals("该药商没有开通处方充值服务", post("/api/prestopup/updatePresCount", foreign).getString("msg"));
        assertEquals("该药商没有开通处方充值服务", get("/api/prestopup/getPresRemainingCount").getString("msg"));
        // None of the refused calls for order E left an operation row.
        assertEquals(0, jdbc.queryForObject("select count(*) from mos_store_pres_operation where order_id = ?", Integer.class, "tq-E-" + sfx));
    }

    /** Credits quota the way the pay site does: a TOPAY top-up order, then the program's pay notify. */
    private void buy(int count) {
        // Fixed per test instance, so a second call in one test would reuse the same id and
        // order_seq.
        String orderSeq = "tq-o-" + sfx;
        jdbc.update("insert into mos_store_pres_order (id, order_seq, status, store_id, pres_buy_count) values (?,?,0,?,?)",
                orderSeq, orderSeq, storeId, count);
        JSONObject notify = new JSONObject();
        notify.put("outTradeNo", orderSeq);
        // outTradeNo must equal order_seq; code "1" means the notify credited pres_buy_count.
        assertEquals("1", post("/api/prestopup/callback/payNotify", notify).getString("code"));
    }

    /**
     * Builds an updatePresCount body; for example, oper("A", 1) gives orderId "tq-A-" + sfx, the
     * id queried above, with type 1 to consume and 2 to return.
     */
    private Map<String, Object> oper(String order, int type) {
        Map<String, Object> body = new HashMap<>();
        body.put("pharmaceuticalCompanyId", pharmId);
        body.put("storeId", storeId);
        body.put("orderId", "tq-" + order + "-" + sfx);
        body.put("type", type);
        return body;
    }
}
