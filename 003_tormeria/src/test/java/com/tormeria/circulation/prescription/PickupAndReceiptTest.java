/*
 * Checks two ways a prescription reaches the finished status 120: confirming pickup with the
 * stored fetch code, and the patient confirming receipt. Each test inserts its own mos_drug_main
 * rows through main, which records the ids so clean can delete them and their remark and
 * prescription rows afterwards. Results are read back from the database and from what the standin
 * endpoint has recorded: SMS messages, status pushes and HIS notifications. Those records may
 * arrive after the call returns, so they are read through awaitSent.
 */
package com.tormeria.circulation.prescription;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** H20 pickup confirmation with the fetch code, H21 the patient confirms receipt. */
class PickupAndReceiptTest extends JobTestSupport {

    /**
     * One suffix is shared by the ids, the phone number and the fetch code of a test instance;
     * taking nanoTime modulo 100000000 keeps it to at most eight digits.
     */
    private final String sfx = Long.toString(System.nanoTime() % 100000000L);
    /**
     * Pads the suffix to eight digits, giving an eleven-digit number: sfx 1234567 gives
     * 13901234567. The SMS lookup filters on this number.
     */
    private final String phone = "139" + String.format("%08d", Long.parseLong(sfx));
    private final List<String> mains = new ArrayList<>();

    @AfterEach
    void clean() {
        // Child rows are deleted before the mos_drug_main row they refer to by main_id.
        mains.forEach(id -> {
            jdbc.update("delete from mos_drug_remark where main_id = ?", id);
            jdbc.update("delete from mos_drug_prescription where main_id = ?", id);
            jdbc.update("delete from mos_drug_main where x_id = ?", id);
        });
    }

    /**
     * Every row shares patient_phone and the fetch code FC plus the suffix, so the correct code is
     * always "FC" + sfx and only itemStatus and organ decide which branch the endpoint takes.
     */
    private String main(String name, String organ, int itemStatus) {
        String id = "j3p" + name + sfx;
        mains.add(id);
        jdbc.update("insert into mos_drug_main(x_id, pres_organ, item_status, organ_id, patient_name, patient_phone, pres_doctor_name, fetch_medical_code)"
                + " values (?, ?, ?, '11', '张三', ?, '赵医生', ?)", id, organ, itemStatus, phone, "FC" + sfx);
        return id;
    }

    private int status(String mainId) {
        return jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId);
    }

    /** FINISH, and the failure time moved three days ahead. */
    private void assertFinished(String mainId) {
        assertEquals(120, status(mainId));
        // Checking against 71 hours rather than 72 leaves room for the time that passes between
        // the update and this query.
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_drug_main where x_id = ? and failure_time > DATE_ADD(NOW(), INTERVAL 71 HOUR)",
                Integer.class, mainId));
    }

    private List<Integer> remarkTypes(String mainId) {
        return jdbc.queryForList("select remark_type from mos_drug_remark where main_id = ?", Integer.class, mainId);
    }

    /**
     * Reads at most 51 times, 100 ms apart, which is about five seconds, and stops at the first
     * non-empty array. It returns the last read even if that is still empty, and the caller's
     * getJSONObject(0) then fails.
     */
    private JSONArray awaitSent(Supplier<JSONArray> read) throws InterruptedException {
        JSONArray sent = read.get();
        for (int i = 0; i < 50 && sent.isEmpty(); i++) {
            Thread.sleep(100);
            sent = read.get();
        }
        return sent;
    }

    private JSONArray statusPushes(String mainId) throws InterruptedException {
        return awaitSent(() -> standin(HttpMethod.GET, "/node/_sent/medicalcloud?mainId=" + mainId, null).getJSONArray("data"));
    }

    @Test
    void fetchCodeFinishesPickupTextsThePatientAndPushesTheStatus() throws Exception {
        String toTake = main("a", "NCEFY", 85);
        // Registers an SMS client config under the NCEFY organ before the call, and the pickup
        // text is sent with it.
        standin(HttpMethod.POST, "/node/_records/clientConfig?key=NCEFY/sms", Map.of("clientCode", "{\"signCode\":{\"patientCode\":\"SIGN\"}}"));

        JSONObject reply = post("/api/prescription/v1/comfireMachine", Map.of("mainId", toTake, "fetchMedicalCode", "FC" + sfx));
        assertEquals("取货码正确，患者认证成功", reply.getString("data"));
        assertFinished(toTake);
        // Exactly one remark, of type 60, is written for the pickup.
        assertEquals(List.of(60), remarkTypes(toTake));
        JSONObject sms = awaitSent(() -> standin(HttpMethod.GET, "/node/_sent/sms?phone=" + phone, null).getJSONArray("data")).getJSONObject(0);
        assertEquals("yyy-hzdyyqy", sms.getString("templateCode"));
        assertEquals(120, statusPushes(toTake).getJSONObject(0).getJSONObject("body").getIntValue("itemStatus"));
    }

    @Test
    void pickupNeedsTheStoredCodeAndTheToTakeStatus() {
        // Uses an organ code unique to this run, so no shared organ config is involved; the row is
        // at 85, like the case that succeeds.
        String toTake = main("b", "J3P" + sfx, 85);
        assertEquals("取货码错误，患者认证失败", post("/api/prescription/v1/comfireMachine",
                Map.of("mainId", toTake, "fetchMedicalCode", "WRONG")).getString("msg"));
        // A wrong code changes neither the status nor the remarks.
        assertEquals(85, status(toTake));
        assertTrue(remarkTypes(toTake).isEmpty());

        String dispensing = main("c", "J3P" + sfx, 70);
        assertEquals("当前订单状态不支持取药", post("/api/prescription/v1/comfireMachine",
                Map.of("mainId", dispensing, "fetchMedicalCode", "FC" + sfx)).getString("msg"));
        assertEquals("未查询到医嘱记录", post("/api/prescription/v1/comfireMachine",
                Map.of("mainId", "none" + sfx, "fetchMedicalCode", "FC" + sfx)).getString("msg"));
    }

    @Test
    void patientConfirmsReceiptOnce() throws Exception {
        String sent = main("d", "NCEFY", 100);
        // Status 100 is accepted for receipt confirmation.
        assertEquals("1", post("/api/prescription/patientSignFinished", Map.of("mainId", sent)).getString("code"));
        assertFinished(sent);
        assertEquals("用户确认收货", jdbc.queryForObject("select remark_content from mos_drug_remark where main_id = ? and remark_type = 80", String.class, sent));
        assertEquals(120, statusPushes(sent).getJSONObject(0).getJSONObject("body").getIntValue("itemStatus"));

        // A second confirmation still answers code "1" but adds no second type 80 remark.
        assertEquals("1", post("/api/prescription/patientSignFinished", Map.of("mainId", sent)).getString("code"));
        assertEquals(List.of(80), remarkTypes(sent));
    }

    @Test
    void receiptAtJiujiangIsSyncedToTheHis() throws Exception {
        String sent = main("e", "JJZYY", 100);
        // The prescription row carries the HIS recipe number that the notification is matched on.
        jdbc.update("insert into mos_drug_prescription(x_id, main_id, his_recipe_no) values (?, ?, ?)", "j3pp" + sfx, sent, "JJ" + sfx);
        assertEquals("1", post("/api/prescription/patientSignFinished", Map.of("mainId", sent)).getString("code"));
        // The HIS record list is shared with other runs, so it is filtered to this run's recipe
        // number before waiting for it.
        JSONObject notify = awaitSent(() -> new JSONArray(standin(HttpMethod.GET, "/his/_records", null).getJSONArray("data").stream()
                .filter(n -> ("JJ" + sfx).equals(((JSONObject) n).getString("orderId"))).collect(java.util.stream.Collectors.toList()))).getJSONObject(0);
        assertEquals(700, notify.getIntValue("status"));
    }
}
