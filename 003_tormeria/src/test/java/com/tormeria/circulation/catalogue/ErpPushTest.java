/*
 * Checks resending a stored ERP push for a drug order. seed() links a pharmaceutical company, a
 * store, an order and a failed push log (status 2) that holds the request body, and resend() asks
 * the endpoint to push that order again by its id. The company's url column carries two
 * comma-separated addresses under STANDIN, the token one first and the push one second. The tests
 * read what was received through standin(). One test covers a plain push and the push log list;
 * the other covers an authorised push whose token is refused.
 */
package com.tormeria.circulation.catalogue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;
import com.tormeria.circulation.utils.RedisUtil;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

/** E1, E2: a cash order's stored ERP push sent again, and the push log list. */
class ErpPushTest extends JobTestSupport {

    /**
     * Used only to read and remove the token key that the authorised push leaves in Redis.
     */
    @Autowired
    private RedisUtil redisUtil;

    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String pharmId = "ep-ph-" + sfx;
    private final String storeId = "ep-st-" + sfx;
    private final String mainId = "ep-m-" + sfx;

    /**
     * Deletes the log, order, store and company in that order, child rows before the rows they
     * reference.
     */
    @AfterEach
    void clean() {
        jdbc.update("delete from mos_busi_push_log where main_id = ?", mainId);
        jdbc.update("delete from mos_drug_main where x_id = ?", mainId);
        jdbc.update("delete from mos_drug_store where x_id = ?", storeId);
        jdbc.update("delete from pharmaceutical_company where id = ?", pharmId);
    }

    /**
     * authFlag becomes erp_push_auth_flag: 0 for the plain push, or 1 with a base64 private key
     * for the authorised one. request is the JSON body the log stores and resend replays.
     */
    private void seed(int authFlag, String privateKey, String request) {
        jdbc.update("insert into pharmaceutical_company (id, pharmaceutical_company_name, erp_push_auth_flag, url, app_id, private_key, status)"
                + " values (?,?,?,?,?,?,1)", pharmId, "药商" + sfx, authFlag, STANDIN + "/erp/token," + STANDIN + "/erp/push", "app-" + sfx, privateKey);
        jdbc.update("insert into mos_drug_store (x_id, store_name, status, pharmaceutical_company_id) values (?,?,1,?)", storeId, "药店" + sfx, pharmId);
        jdbc.update("insert into mos_drug_main (x_id, store_id, x_create_time) values (?,?,NOW())", mainId, storeId);
        jdbc.update("insert into mos_busi_push_log (main_id, url, request_params, status) values (?,?,?,2)", mainId, STANDIN + "/erp/push", request);
    }

    private JSONObject resend(String id) {
        return post("/api/busiPush/v1/threeErpPushMain", Collections.singletonMap("xId", id));
    }

    @Test
    void resendPostsTheStoredOrderAndMarksTheLogSent() {
        seed(0, null, "{\"orderNo\":\"" + mainId + "\",\"amount\":\"19.00\"}");
        // A successful resend turns the log's status from 2 to 1 and stores the ERP reply, whose
        // returnCode is "1".
        JSONObject sent = resend(mainId);
        assertEquals("1", sent.getString("code"), sent.toJSONString());
        Map<String, Object> log = jdbc.queryForMap("select * from mos_busi_push_log where main_id = ?", mainId);
        assertEquals(1, ((Number) log.get("status")).intValue());
        assertEquals("1", JSON.parseObject((String) log.get("response_result")).getString("returnCode"));
        // The order number must appear among the pushes recorded by standin.
        JSONArray pushes = standin(HttpMethod.GET, "/erp/_records", null).getJSONArray("data");
        assertTrue(pushes.stream().anyMatch(p -> mainId.equals(((JSONObject) p).getString("orderNo"))));

        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", 1);
        page.put("pageSize", 100);
        page.put("query", new HashMap<>());
        // The log list is paged at 100, and findFirst().get() throws if this order's log is not in
        // that page.
        JSONArray listed = post("/api/busiPush/list", page).getJSONObject("data").getJSONArray("content");
        JSONObject mine = (JSONObject) listed.stream().filter(p -> mainId.equals(((JSONObject) p).getString("mainId"))).findFirst().get();
        assertEquals(1, mine.getIntValue("status"));
        assertEquals(STANDIN + "/erp/push", mine.getString("url"));

        // An unknown order id yields the no-order message.
        assertEquals("未查到需要同步的ERP订单信息", resend("ep-none-" + sfx).getString("msg"));
    }

    @Test
    void refusedAuthorisedPushIsLoggedWithTheOrderUnderAFreshToken() throws Exception {
        // Generates a fresh 2048-bit RSA pair. The public key is registered for this app id
        // through standin, and the private key, PKCS#8-encoded by getEncoded, goes into the
        // company row.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        Map<String, Object> app = new HashMap<>();
        app.put("appId", "app-" + sfx);
        app.put("publicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        standin(HttpMethod.POST, "/erp/_apps", app);
        seed(1, Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()),
                "{\"orderNo\":\"" + mainId + "\",\"app_auth_token\":\"expired\"}");

        // The push is refused with the token-invalid message. The log stays at status 2, but now
        // holds the request with orderNo kept and app_auth_token replaced by a new token.
        JSONObject sent = resend(mainId);
        assertEquals("token无效或已过期", sent.getString("msg"), sent.toJSONString());
        Map<String, Object> log = jdbc.queryForMap("select * from mos_busi_push_log where main_id = ?", mainId);
        assertEquals(2, ((Number) log.get("status")).intValue());
        JSONObject request = JSON.parseObject((String) log.get("request_params"));
        assertEquals(mainId, request.getString("orderNo"));
        String token = request.getString("app_auth_token");
        assertNotEquals("expired", token);
        // The new token is a Redis key holding the expected value; deleting it keeps it from
        // outliving the test.
        assertEquals("theGreatForestToken", redisUtil.get(token));
        redisUtil.del(token);
    }
}
