/*
 * Publishes messages through the program's own RabbitMqUtils senders with a delay of 1, then waits
 * for the state each consumer leaves behind. That state is item_status and remark rows for
 * mos_drug_main, order status for mos_drug_order, and status or WeChat pushes recorded by the
 * standin endpoint. Each test pairs a row that should change with one that should not. The
 * unchanged row is checked only after settle, because the broker may hand its message to another
 * JVM. Rows are tracked in mainIds and orderSeqs and deleted after each test.
 */
package com.tormeria.circulation.queue;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;
import com.tormeria.circulation.utils.medicalcloud.RabbitMqUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

/**
 * Q1-Q5: messages published on the delayed exchange as the program's senders publish them (short x-delay),
 * checked by their lasting effect; any test JVM on the broker may consume them.
 */
class DelayedReceiversTest extends JobTestSupport {

    /**
     * Passed to the senders, which publish on the delayed exchange.
     */
    @Autowired
    private RabbitTemplate rabbitTemplate;

    private final List<String> mainIds = new ArrayList<>();
    private final List<String> orderSeqs = new ArrayList<>();

    @AfterEach
    void cleanUp() {
        // Deletes from every table these tests write, by main_id; logistics orders are tracked by
        // order_seq and deleted in the second loop.
        for (String id : mainIds) {
            jdbc.update("delete from mos_drug_main where x_id=?", id);
            jdbc.update("delete from mos_drug_remark where main_id=?", id);
            jdbc.update("delete from mos_drug_order where main_id=?", id);
            jdbc.update("delete from mos_drug_detail where main_id=?", id);
            jdbc.update("delete from mos_drug_logistics_order_reg where main_id=?", id);
        }
        for (String seq : orderSeqs) {
            jdbc.update("delete from mos_drug_logistics_order where order_seq=?", seq);
        }
    }

    @Test
    void logisticsOrderSentFor72HoursIsFinishedUnlessNoLongerSent() {
        // Both mains are linked to one logistics order in order_status 2; only the main still at
        // 100 is expected to finish.
        String mainId = main(100, "QTEST");
        String returned = main(80, "QTEST");
        String seq = "jqlo" + suffix();
        orderSeqs.add(seq);
        // The id is assigned on insert, so it is read back through order_seq.
        jdbc.update("insert into mos_drug_logistics_order (order_seq, order_status) values (?, 2)", seq);
        Long logisticsId = jdbc.queryForObject("select id from mos_drug_logistics_order where order_seq=?", Long.class, seq);
        jdbc.update("insert into mos_drug_logistics_order_reg (x_id, main_id, logistics_order_id) values (?,?,?)",
                "jqr" + suffix(), mainId, String.valueOf(logisticsId));
        jdbc.update("insert into mos_drug_logistics_order_reg (x_id, main_id, logistics_order_id) values (?,?,?)",
                "jqr" + suffix(), returned, String.valueOf(logisticsId));

        // The message carries the order_seq, not a main id, so the consumer reaches the mains
        // through the reg rows.
        RabbitMqUtils.senderDelayedLogisticsOrder(rabbitTemplate, seq, 1);

        // Waits for both the status and the remark, so the remark assertion that follows does not
        // race the write.
        await(() -> status(mainId) == 120 && !remarks(mainId).isEmpty());
        assertThat(remarks(mainId)).containsExactly("72小时未收货，自动收货完成");
        // The main at 80 shares the logistics order but is left as it was.
        assertThat(status(returned)).isEqualTo(80);
        assertThat(remarks(returned)).isEmpty();
    }

    @Test
    void paidPrescriptionWaitingForPickupIsFinishedAndPushed() {
        String mainId = main(85, "NCEFY");

        RabbitMqUtils.senderDelayedPrescriptionOrder(rabbitTemplate, mainId, 1);

        await(() -> status(mainId) == 120 && !remarks(mainId).isEmpty());
        assertThat(remarks(mainId)).containsExactly("72小时自动取药完成");
        // The status push is awaited on its own, because it may arrive after the database update.
        await(() -> !sentStatus(mainId).isEmpty());
        assertThat(sentStatus(mainId).getJSONObject(0).getJSONObject("body").getInteger("itemStatus")).isEqualTo(120);
    }

    @Test
    void unpaidPrescriptionTimesOutOnlyWhileUnpaid() {
        String paid = main(85, "QTEST");
        String unpaid = main(55, "QTEST");

        // The paid row's message is published first; its unchanged state is checked only after
        // settle.
        RabbitMqUtils.addMainNoPay(rabbitTemplate, paid, 1);
        RabbitMqUtils.addMainNoPay(rabbitTemplate, unpaid, 1);

        // The unpaid row at 55 moves to 41 and gets the timeout remark.
        await(() -> status(unpaid) == 41 && !remarks(unpaid).isEmpty());
        assertThat(remarks(unpaid)).containsExactly("超时未支付");
        settle();
        assertThat(status(paid)).isEqualTo(85);
        assertThat(remarks(paid)).isEmpty();
    }

    @Test
    void unpaidCommerceOrderIsCancelledButNotOneAwaitingInStorePayment() {
        // The message carries the order id; the main at 58 has an order in status 1 that is
        // expected to be left alone.
        String inStore = main(58, "QTEST");
        String inStoreOrder = order(inStore, 1, null);
        String unpaid = main(55, "QTEST");
        String unpaidOrder = order(unpaid, 1, null);

        RabbitMqUtils.commerceNoPay(rabbitTemplate, inStoreOrder, 1);
        RabbitMqUtils.commerceNoPay(rabbitTemplate, unpaidOrder, 1);

        // The unpaid order goes to 3 and its main to 41.
        await(() -> orderStatus(unpaidOrder) == 3 && !remarks(unpaid).isEmpty());
        assertThat(status(unpaid)).isEqualTo(41);
        assertThat(remarks(unpaid)).containsExactly("超时未支付");
        settle();
        // Both the in-store order and its main at 58 are untouched.
        assertThat(orderStatus(inStoreOrder)).isEqualTo(1);
        assertThat(status(inStore)).isEqualTo(58);
    }

    @Test
    void nextBuyReminderIsPushedToTheBuyersWeChat() {
        String mainId = main(120, "QTEST");
        String userId = "jqu" + suffix();
        String openId = "jqopen" + suffix();
        // The order carries the buyer's user id, which the bindWx call below maps to the openId.
        String orderId = order(mainId, 2, userId);
        // The reminder is expected to render this time as 2031年05月06日 in the issue field.
        jdbc.update("update mos_drug_order set next_buy_time='2031-05-06 10:00:00' where x_id=?", orderId);
        jdbc.update("insert into mos_drug_detail (x_id, main_id, drug_name) values (?,?,?)", "jqd" + suffix(), mainId, "阿莫西林胶囊");
        // Binds the buyer's account to the openId, so the push can be found by openId.
        standin(HttpMethod.POST, "/auth/api/account/bindWx?accountId=" + userId + "&openId=" + openId, null);

        RabbitMqUtils.commerceNextPayRemind(rabbitTemplate, orderId, 1L);

        await(() -> wechat(openId) != null);
        JSONObject push = wechat(openId);
        assertThat(push.getString("templateCode")).isEqualTo("COMMERCE_ORDER_NEXT_BUY_DRUG_REMIND");
        // appCode comes from the main's pres_organ.
        assertThat(push.getString("appCode")).isEqualTo("QTEST");
        assertThat(push.getJSONObject("data").getJSONObject("drugName").getString("value")).isEqualTo("阿莫西林胶囊");
        assertThat(push.getJSONObject("data").getJSONObject("issue").getString("value")).isEqualTo("2031年05月06日");
    }

    private String main(int itemStatus, String presOrgan) {
        String id = "jqm" + suffix();
        mainIds.add(id);
        // organ_id is a random number from 900000 to 989999, so runs seldom share one.
        jdbc.update("insert into mos_drug_main (x_id, item_status, pres_organ, organ_id, patient_name) values (?,?,?,?,?)",
                id, itemStatus, presOrgan, String.valueOf(900000 + (int) (Math.random() * 90000)), "测试患者");
        return id;
    }

    private String order(String mainId, int status, String userId) {
        String id = "jqo" + suffix();
        jdbc.update("insert into mos_drug_order (x_id, main_id, status, user_id, order_type) values (?,?,?,?,1)", id, mainId, status, userId);
        return id;
    }

    private int status(String mainId) {
        return jdbc.queryForObject("select item_status from mos_drug_main where x_id=?", Integer.class, mainId);
    }

    private int orderStatus(String orderId) {
        return jdbc.queryForObject("select status from mos_drug_order where x_id=?", Integer.class, orderId);
    }

    private List<String> remarks(String mainId) {
        return jdbc.queryForList("select remark_content from mos_drug_remark where main_id=?", String.class, mainId);
    }

    private JSONArray sentStatus(String mainId) {
        return standin(HttpMethod.GET, "/node/_sent/medicalcloud?mainId=" + mainId, null).getJSONArray("data");
    }

    private JSONObject wechat(String openId) {
        JSONArray sent = standin(HttpMethod.GET, "/node/_sent/wechat", null).getJSONArray("data");
        // Other tests' pushes share this list; returns the first push for this openId, or null
        // until one arrives.
        return sent.stream().map(o -> (JSONObject) o).filter(m -> Objects.equals(openId, m.getString("openId"))).findFirst().orElse(null);
    }

    private static String suffix() {
        // Sixteen hex characters of a random UUID, enough to keep the ids of parallel runs apart.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /** Leaves time for a message published before the awaited one to be handled by whichever JVM took it. */
    private static void settle() {
        // Three seconds; a shorter pause could let the unchanged-row assertions pass before a late
        // consumer acts.
        sleep(3000);
    }
}
