/*
 * Publishes partner push messages with RabbitProduct.pushA and checks the outcome in three places:
 * the mos_busi_push_log rows, the requests recorded by the ERP endpoints on the STANDIN server,
 * and the copies a temporary probe queue receives. The consumer handles messages asynchronously,
 * so tests poll logStatus through await from JobTestSupport. Every main id comes from mainId(),
 * which records it for cleanup. The probe queue and any seeded company row are kept in fields only
 * so that cleanUp can remove them after each test, including one that failed midway.
 */
package com.tormeria.circulation.queue;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;
import com.tormeria.circulation.rabbitmq.RabbitInfo;
import com.tormeria.circulation.rabbitmq.RabbitProduct;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

/**
 * Q6: partner pushes on third-push-queueA-new, published as RabbitProduct.pushA does, with the retry chain
 * through exchange B that scripts/services.sh declares; checked in mos_busi_push_log and on the stand-in ERP.
 */
class RabbitConsumerTest extends JobTestSupport {

    /**
     * Base URL of the ERP endpoints on the STANDIN server: /push takes pushes, /token issues
     * tokens, /_apps registers an app key and /_records lists received pushes, as the tests below
     * use them.
     */
    private static final String ERP = STANDIN + "/erp";

    @Autowired
    private RabbitProduct rabbitProduct;
    @Autowired
    private RabbitTemplate rabbitTemplate;
    @Autowired
    private AmqpAdmin amqpAdmin;

    /**
     * Filled by mainId(), so cleanUp deletes the log rows of every id a test handed out, even when
     * an assertion stopped the test early.
     */
    private final List<String> mainIds = new ArrayList<>();
    /**
     * Stays null unless the authorised-push test seeds a company, and cleanUp checks it before
     * deleting.
     */
    private String companyId;
    /**
     * Name of the per-test probe queue, null in tests that declare none, so cleanUp deletes a
     * queue only when one exists.
     */
    private String probe;

    @AfterEach
    void cleanUp() {
        mainIds.forEach(id -> jdbc.update("delete from mos_busi_push_log where main_id=?", id));
        if (companyId != null) {
            jdbc.update("delete from pharmaceutical_company where id=?", companyId);
        }
        if (probe != null) {
            amqpAdmin.deleteQueue(probe);
        }
    }

    @Test
    void partnerPushIsSentAndLogged() {
        String mainId = mainId();
        JSONObject body = new JSONObject();
        body.put("orderNo", mainId);
        body.put("amount", "12.50");

        rabbitProduct.pushA(info(mainId, ERP + "/push", "post", body.toJSONString(), 0));

        // logStatus returns null until the consumer writes the row, and the null check stops the
        // Integer-to-int comparison from throwing while it waits.
        await(() -> logStatus(mainId) != null && logStatus(mainId) == 1);
        Map<String, Object> log = jdbc.queryForMap("select url, request_params, response_result from mos_busi_push_log where main_id=?", mainId);
        assertThat(log.get("url")).isEqualTo(ERP + "/push");
        assertThat(JSON.parseObject((String) log.get("request_params")).getString("orderNo")).isEqualTo(mainId);
        assertThat(JSON.parseObject((String) log.get("response_result")).getString("returnCode")).isEqualTo("1");
        // Matching on both orderNo and amount shows that the ERP received the request body
        // unchanged, not just some push for this id.
        assertThat(standin(HttpMethod.GET, "/erp/_records", null).getJSONArray("data").toJavaList(JSONObject.class))
                .anyMatch(p -> mainId.equals(p.getString("orderNo")) && "12.50".equals(p.getString("amount")));
    }

    @Test
    void failedPushIsRetriedTwiceThroughExchangeBThenDropped() {
        String mainId = mainId();
        // Non-durable, non-exclusive, non-auto-delete queue named after the main id, so parallel
        // runs do not share copies; cleanUp deletes it.
        probe = amqpAdmin.declareQueue(new Queue("jq.probe." + mainId, false, false, false));
        // These three bindings give the probe a copy of every publish in the chain: each pass
        // through exchange A with notifyKey-new, and each retry republished to exchange B under
        // either key.
        bindProbe("third-push-exchangeA-new", "notifyKey-new");
        bindProbe("third-push-exchangeB-new", "notifyKey-new");
        bindProbe("third-push-exchangeB-new", "notifyKeyC-new");

        // With an empty JSON body the push is expected to end with status 2, as the last assertion
        // checks, and that triggers the retries.
        rabbitProduct.pushA(info(mainId, ERP + "/push", "post", "{}", 0));

        List<Message> copies = new ArrayList<>();
        // Polls for up to 70 seconds, one second per receive, until three copies from exchange A
        // arrive: the first pass plus two dead-lettered returns.
        long end = System.currentTimeMillis() + 70000;
        while (copies.stream().filter(m -> fromA(m)).count() < 3 && System.currentTimeMillis() < end) {
            Message m = rabbitTemplate.receive(probe, 1000);
            // Decoding as ISO-8859-1 maps each byte to one char, so an ASCII main id is found
            // whatever the body's encoding, and copies from other tests are skipped.
            if (m != null && new String(m.getBody(), StandardCharsets.ISO_8859_1).contains(mainId)) {
                copies.add(m);
            }
        }
        // After the third pass, waits 3 seconds and drains the queue without blocking, so any
        // extra copy, such as a third retry, lands in the lists and fails the exact-match
        // assertions.
        sleep(3000);
        for (Message m = rabbitTemplate.receive(probe); m != null; m = rabbitTemplate.receive(probe)) {
            if (new String(m.getBody(), StandardCharsets.ISO_8859_1).contains(mainId)) {
                copies.add(m);
            }
        }

        List<String> passes = new ArrayList<>();
        List<String> retries = new ArrayList<>();
        for (Message m : copies) {
            // A copy from A with no x-death header is the first publish. A copy with one came back
            // by dead-lettering, and its first entry names the queue it expired in and its TTL.
            // Example: after the first failure the copy is republished to B with notifyKey-new and
            // expiration 15000, expires in third-push-queueB-new, and returns as
            // "third-push-queueB-new/15000".
            if (fromA(m)) {
                List<Map<String, ?>> death = m.getMessageProperties().getXDeathHeader();
                passes.add(death == null ? "first" : death.get(0).get("queue") + "/" + death.get(0).get("original-expiration"));
            } else {
                // Retry publishes are identified by routing key and per-message expiration, which
                // record the delay step taken.
                retries.add(m.getMessageProperties().getReceivedRoutingKey() + "/" + m.getMessageProperties().getExpiration());
            }
        }
        assertThat(passes).containsExactly("first", "third-push-queueB-new/15000", "third-push-queueC-new/30000");
        assertThat(retries).containsExactly("notifyKey-new/15000", "notifyKeyC-new/30000");
        // containsExactly(2) requires exactly one row for all three passes, so retries update the
        // first row instead of adding rows.
        assertThat(jdbc.queryForList("select `status` from mos_busi_push_log where main_id=?", Integer.class, mainId)).containsExactly(2);
    }

    @Test
    void aRetriedCopyThatGoesThroughMarksTheFirstPassLogRowSuccessful() {
        String mainId = mainId();
        // The first push, with an empty body, fails and leaves one status-2 row to be updated.
        rabbitProduct.pushA(info(mainId, ERP + "/push", "post", "{}", 0));
        await(() -> logStatus(mainId) != null && logStatus(mainId) == 2);

        JSONObject body = new JSONObject();
        body.put("orderNo", mainId);
        // Publishes straight to exchange A with a hand-made x-death header, as if the copy had
        // come back from third-push-queueB-new after the 15000 ms step. This time the body carries
        // orderNo.
        rabbitTemplate.convertAndSend("third-push-exchangeA-new", "notifyKey-new", info(mainId, ERP + "/push", "post", body.toJSONString(), 0), m -> {
            m.getMessageProperties().getHeaders().put("x-death", List.of(Map.of("queue", "third-push-queueB-new", "original-expiration", "15000")));
            return m;
        });
        // No null check is needed here, because the await above already saw the row.
        await(() -> logStatus(mainId) == 1);
        // A count of 1 shows the successful retry updated the first-pass row rather than inserting
        // a second.
        assertThat(jdbc.queryForObject("select count(*) from mos_busi_push_log where main_id=?", Integer.class, mainId)).isEqualTo(1);
    }

    @Test
    void authorisedPushCountsCode10000AndLogsARefusedPushWithAFreshToken() throws Exception {
        // Fresh RSA pair per run: the Base64 private key goes on the company row the consumer
        // reads, and the Base64 public key is registered with the ERP under the same appId.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String appId = "jqapp" + suffix();
        companyId = "jqpc" + suffix();
        jdbc.update("insert into pharmaceutical_company (id, pharmaceutical_company_name, erp_push_auth_flag, app_id, private_key) values (?,?,1,?,?)",
                companyId, "测试药商", appId, Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
        JSONObject app = new JSONObject();
        app.put("appId", appId);
        app.put("publicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        standin(HttpMethod.POST, "/erp/_apps", app);
        // With erpPushAuthFlag 1, the url field carries two comma-separated URLs: the token
        // endpoint first, then the push endpoint.
        String urls = ERP + "/token," + ERP + "/push";

        String accepted = mainId();
        JSONObject plain = new JSONObject();
        plain.put("orderNo", accepted);
        rabbitProduct.pushA(info(accepted, urls, "post", plain.toJSONString(), 1, companyId));
        String refused = mainId();
        JSONObject stale = new JSONObject();
        stale.put("app_auth_token", "expired-token");
        // This push carries a token that the ERP is expected to refuse, so the consumer logs
        // status 2 together with the token it fetched in its place.
        rabbitProduct.pushA(info(refused, urls, "post", stale.toJSONString(), 1, companyId));

        await(() -> logStatus(accepted) != null && logStatus(accepted) == 1);
        await(() -> logStatus(refused) != null && logStatus(refused) == 2);
        String request = jdbc.queryForObject("select request_params from mos_busi_push_log where main_id=?", String.class, refused);
        // The logged request must hold a non-blank token that differs from the one sent.
        String token = JSON.parseObject(request).getString("app_auth_token");
        assertThat(token).isNotBlank().isNotEqualTo("expired-token");
        JSONObject withToken = new JSONObject();
        withToken.put("app_auth_token", token);
        withToken.put("orderNo", refused);
        // Posting that logged token straight to the ERP push endpoint returns returnCode "1",
        // which proves the consumer fetched a working token.
        assertThat(standin(HttpMethod.POST, "/erp/push", withToken).getString("returnCode")).isEqualTo("1");
    }

    /**
     * Overload for pushes without authorisation, leaving the company id null.
     */
    private RabbitInfo info(String mainId, String url, String method, String body, int authFlag) {
        return info(mainId, url, method, body, authFlag, null);
    }

    private RabbitInfo info(String mainId, String url, String method, String body, int authFlag, String company) {
        RabbitInfo info = new RabbitInfo();
        info.setMainId(mainId);
        info.setUrl(url);
        info.setMethod(method);
        info.setNotifyReqVo(body);
        info.setErpPushAuthFlag(authFlag);
        info.setPharmaceuticalCompanyId(company);
        return info;
    }

    private void bindProbe(String exchange, String key) {
        // Null binding arguments, so routing depends only on the exchange and the key.
        amqpAdmin.declareBinding(new Binding(probe, Binding.DestinationType.QUEUE, exchange, key, null));
    }

    /**
     * Sorts probe copies by the exchange they came from: first passes and dead-lettered returns
     * come through A, retry publishes through B.
     */
    private static boolean fromA(Message m) {
        return "third-push-exchangeA-new".equals(m.getMessageProperties().getReceivedExchange());
    }

    /**
     * Status of the first log row for the id, or null while the consumer has not written one yet.
     */
    private Integer logStatus(String mainId) {
        List<Integer> status = jdbc.queryForList("select `status` from mos_busi_push_log where main_id=?", Integer.class, mainId);
        return status.isEmpty() ? null : status.get(0);
    }

    private String mainId() {
        String id = "jqp" + suffix();
        mainIds.add(id);
        return id;
    }

    private static String suffix() {
        // The 32 hex chars of a UUID without dashes, cut to the first 16.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
