/*
 * Drives the HIS and medical-cloud prescription endpoints over HTTP and checks the rows they leave
 * in the mos_drug_* tables. Each test builds a request map with his or medical, posts it, then
 * reads main, detail, remark and push-record rows back through jdbc. Each recipe number passed to
 * his goes into presNos, and each main id a test creates directly goes into mains. clean turns the
 * recipe numbers into main ids and then deletes child rows before the main row. The nanoTime
 * suffix keeps ids from separate runs apart.
 */
package com.tormeria.circulation.prescription;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.circulation.JobTestSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** H24: HIS prescriptions come in (push, update, void, revoke, order state) and the medical cloud pushes its own. */
class HisInboundTest extends JobTestSupport {

    /**
     * System.nanoTime modulo 10^8, so at most eight digits; appended to every recipe number and
     * main id the tests create.
     */
    private final String sfx = Long.toString(System.nanoTime() % 100000000L);
    /**
     * Main ids to delete after each test: those a test inserts or pushes with its own id, plus
     * those clean looks up from presNos.
     */
    private final List<String> mains = new ArrayList<>();
    /**
     * Recipe numbers sent through his; their main ids are only known after the endpoint has stored
     * them, so they are resolved in clean.
     */
    private final List<String> presNos = new ArrayList<>();

    /**
     * Registers organByName replies for two organ names with ids 7003 and 7004; the push test
     * expects organ id 7003 and the matching organ name on the stored main row.
     */
    @BeforeEach
    void organs() {
        standin(HttpMethod.POST, "/node/_records/organByName?key=河南科技大学第二附属医院", Map.of("id", 7003, "organName", "河南科技大学第二附属医院"));
        standin(HttpMethod.POST, "/node/_records/organByName?key=南昌大学第二附属医院", Map.of("id", 7004, "organName", "南昌大学第二附属医院"));
    }

    @AfterEach
    void clean() {
        // Recipe numbers are resolved first because the mos_drug_prescription row that links them
        // to a main id is deleted further down; a number that was never stored yields an empty
        // list and adds nothing.
        presNos.forEach(presNo -> mains.addAll(jdbc.queryForList("select main_id from mos_drug_prescription where his_recipe_no = ?", String.class, presNo)));
        mains.forEach(id -> {
            // Diagnostics are deleted twice: by the prescription's adm_id and by "g" + id, the
            // diagnostic xId that medical sets. This must run before mos_drug_prescription is
            // cleared, since the subquery reads it.
            jdbc.update("delete from mos_diagnostic where x_id in (select adm_id from mos_drug_prescription where main_id = ?)", id);
            jdbc.update("delete from mos_diagnostic where x_id = ?", "g" + id);
            // Child tables keyed by main_id go before the mos_drug_main row they belong to.
            for (String table : List.of("mos_drug_detail", "mos_drug_remark", "mos_drug_extend", "mos_drug_prescription", "mos_main_push_record")) {
                jdbc.update("delete from " + table + " where main_id = ?", id);
            }
            jdbc.update("delete from mos_drug_main where x_id = ?", id);
        });
    }

    /**
     * One request shape serves push, update and void; only the URL differs. Patient, item status
     * 55 and organ HKDEFY are fixed, and recording presNo here is what lets clean find the stored
     * rows.
     */
    private Map<String, Object> his(String presNo, List<Map<String, Object>> details) {
        presNos.add(presNo);
        Map<String, Object> request = new HashMap<>();
        request.put("hospitalSourceType", 3);
        request.put("operateType", 3);
        request.put("drugMainEntity", Map.of("patientName", "钱七", "itemStatus", 55, "status", 1, "presOrgan", "HKDEFY"));
        request.put("drugPrescriptionEntity", Map.of("hisRecipeNo", presNo));
        request.put("diagnosticEntity", Map.of("diagnostic", "感冒"));
        request.put("drugExtendEntity", Map.of("auditStatus", 1));
        request.put("drugRemarkEntity", Map.of("remarkUser", "HIS", "remarkType", 20, "remarkContent", "HIS推送处方"));
        // An empty list is sent for the void call; on update the stored detail rows are replaced
        // by this list, as the drug assertions after the update show.
        request.put("drugDetailEntity", details);
        return request;
    }

    /**
     * queryForObject throws if the recipe number matches no row or several, so every test uses a
     * fresh suffixed number.
     */
    private String mainOf(String presNo) {
        return jdbc.queryForObject("select main_id from mos_drug_prescription where his_recipe_no = ?", String.class, presNo);
    }

    private int status(String mainId) {
        return jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, mainId);
    }

    private List<String> drugs(String mainId) {
        return jdbc.queryForList("select drug_name from mos_drug_detail where main_id = ? order by drug_name", String.class, mainId);
    }

    @Test
    void pushUpdateVoidRevokeAndOrderState() {
        String presNo = "HN" + sfx;
        // A successful push answers "推送成功" in data; the main keeps item_status 55 and gets organ
        // id and name from the organByName reply.
        assertEquals("推送成功", post("/api/ncefyPrescription/v1/threeHisPushMain", his(presNo, List.of(Map.of("drugName", "布洛芬", "amount", 1)))).getString("data"));
        String mainId = mainOf(presNo);
        assertEquals(Map.of("item_status", 55, "organ_id", "7003", "pres_organ_name", "河南科技大学第二附属医院"), Map.copyOf(jdbc.queryForMap(
                "select item_status, organ_id, pres_organ_name from mos_drug_main where x_id = ?", mainId)));
        assertEquals(List.of("布洛芬"), drugs(mainId));
        // One push record is written for the single push so far.
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_main_push_record where main_id = ?", Integer.class, mainId));

        // The update sends two new drugs; drugs() sorts by name, and the ibuprofen line from the
        // push is gone, so details are replaced rather than appended.
        assertEquals("修改成功", post("/api/ncefyPrescription/v1/threeHisUpdateMain",
                his(presNo, List.of(Map.of("drugName", "维C", "amount", 3), Map.of("drugName", "对乙酰氨基酚", "amount", 2)))).getString("data"));
        assertEquals(List.of("对乙酰氨基酚", "维C"), drugs(mainId));

        // Voiding answers "操作成功" and moves item_status to 40.
        assertEquals("操作成功", post("/api/ncefyPrescription/v1/threeHisInvalidMain", his(presNo, List.of())).getString("data"));
        assertEquals(40, status(mainId));

        // A second, unvoided recipe so revoke runs on a fresh unpaid prescription.
        String revoked = "HV" + sfx;
        post("/api/ncefyPrescription/v1/threeHisPushMain", his(revoked, List.of(Map.of("drugName", "布洛芬", "amount", 1))));
        // revokeMain is keyed by presNo and answers code "1"; it also sets item_status 40 and
        // writes a type-90 remark that starts with the doctor's name and ends with the given
        // reason.
        assertEquals("1", post("/api/ncefyPrescription/v1/yc/revokeMain",
                Map.of("presNo", revoked, "cancelReason", "重复开方", "cancelDoctorName", "孙医生")).getString("code"));
        assertEquals(40, status(mainOf(revoked)));
        String reason = jdbc.queryForObject("select remark_content from mos_drug_remark where main_id = ? and remark_type = 90", String.class, mainOf(revoked));
        assertTrue(reason.startsWith("孙医生撤销了处方") && reason.endsWith("，撤销理由：重复开方"), reason);

        // The order-state call matches detail rows by pres_details_his_id, so a main (status 55,
        // organ 7004) and a detail with the known id "OE" + sfx are inserted directly.
        String ordered = "j3io" + sfx;
        mains.add(ordered);
        jdbc.update("insert into mos_drug_main(x_id, item_status, status, organ_id) values (?, 55, 1, '7004')", ordered);
        jdbc.update("insert into mos_drug_detail(x_id, main_id, drug_name, pres_details_his_id) values (?, ?, '布洛芬', ?)", "d" + ordered, ordered, "OE" + sfx);
        // Status code "D" for that order item changes mos_drug_main.status from 1 to 0.
        post("/api/ncefyPrescription/v1/updateOrdersState", Map.of("updateOEORIInfoList", List.of(Map.of("oeoriOrderItemID", "OE" + sfx, "oeoriStatusCode", "D"))));
        assertEquals(0, jdbc.queryForObject("select status from mos_drug_main where x_id = ?", Integer.class, ordered));
    }

    @Test
    void paidPrescriptionsCannotBeChangedOrVoided() {
        String presNo = "HP" + sfx;
        post("/api/ncefyPrescription/v1/threeHisPushMain", his(presNo, List.of(Map.of("drugName", "布洛芬", "amount", 1))));
        String mainId = mainOf(presNo);
        // With item_status 70, the update, void and revoke calls below must each be refused with a
        // message and leave the status and drug list unchanged.
        jdbc.update("update mos_drug_main set item_status = 70 where x_id = ?", mainId);
        assertEquals("当前处方已在互医系统支付，不可修改！请另外重新开具处方", post("/api/ncefyPrescription/v1/threeHisUpdateMain",
                his(presNo, List.of(Map.of("drugName", "维C", "amount", 3)))).getString("msg"));
        assertEquals("当前处方已在互医系统支付，不可作废/删除！请另外重新开具处方",
                post("/api/ncefyPrescription/v1/threeHisInvalidMain", his(presNo, List.of())).getString("msg"));
        assertEquals("当前处方已经支付，不能撤销", post("/api/ncefyPrescription/v1/yc/revokeMain", Map.of("presNo", presNo)).getString("msg"));
        assertEquals(70, status(mainId));
        assertEquals(List.of("布洛芬"), drugs(mainId));

        String ordered = "j3ip" + sfx;
        mains.add(ordered);
        jdbc.update("insert into mos_drug_main(x_id, item_status, status, organ_id) values (?, 70, 1, '7004')", ordered);
        jdbc.update("insert into mos_drug_detail(x_id, main_id, drug_name, pres_details_his_id) values (?, ?, '布洛芬', ?)", "d" + ordered, ordered, "OP" + sfx);
        // Status code "C" on a status-70 main leaves status at 1, unlike "D" on the status-55 main
        // in the first test.
        post("/api/ncefyPrescription/v1/updateOrdersState", Map.of("updateOEORIInfoList", List.of(Map.of("oeoriOrderItemID", "OP" + sfx, "oeoriStatusCode", "C"))));
        assertEquals(1, jdbc.queryForObject("select status from mos_drug_main where x_id = ?", Integer.class, ordered));

        // An unknown recipe number gives a not-found message, and an empty push body is rejected
        // because the prescription details are empty.
        assertEquals("当前处方找不到了~", post("/api/ncefyPrescription/v1/yc/revokeMain", Map.of("presNo", "none" + sfx)).getString("msg"));
        assertTrue(post("/api/ncefyPrescription/v1/threeHisPushMain", Map.of()).getString("msg").contains("处方详情不能为空"));
    }

    /**
     * Every id is supplied by the caller: main, prescription "p" + id, diagnostic "g" + id, detail
     * "d" + id and the given remark id; clean relies on the "g" + id diagnostic id.
     */
    private Map<String, Object> medical(String mainId, String remarkId, int itemStatus) {
        Map<String, Object> request = new HashMap<>();
        request.put("sourceType", 1);
        request.put("drugMainEntity", Map.of("xId", mainId, "itemStatus", itemStatus, "presOrgan", "NCEFY", "patientName", "周八"));
        request.put("drugPrescriptionEntity", Map.of("xId", "p" + mainId, "mainId", mainId, "hisRecipeNo", "HM" + mainId));
        request.put("diagnosticEntity", Map.of("xId", "g" + mainId, "diagnostic", "咳嗽"));
        request.put("drugRemarkEntity", Map.of("xId", remarkId, "mainId", mainId, "remarkContent", "开具"));
        request.put("drugDetailEntity", List.of(Map.of("xId", "d" + mainId, "mainId", mainId, "drugName", "川贝")));
        return request;
    }

    @Test
    void medicalCloudPushInsertsThenUpdatesAnUnpaidPrescription() {
        // Pushed with its own main id, so it goes straight into mains without a recipe lookup.
        String mainId = "j3im" + sfx;
        mains.add(mainId);
        assertEquals("推送成功", post("/api/ncefyPrescription/v1/medicalPushMain", medical(mainId, "r1" + mainId, 55)).getString("data"));
        // The first push inserts item_status 55, prescription_type 0 and a failure time more than
        // 71 hours after the database clock.
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_drug_main where x_id = ? and item_status = 55 and prescription_type = 0"
                + " and failure_time > DATE_ADD(NOW(), INTERVAL 71 HOUR)", Integer.class, mainId));
        assertEquals(List.of("川贝"), drugs(mainId));

        // A second push for the same main with a new remark id adds a push record, giving statuses
        // 0 then 1 in id order, and still leaves one detail row, so the prescription is updated,
        // not duplicated.
        assertEquals("推送成功", post("/api/ncefyPrescription/v1/medicalPushMain", medical(mainId, "r2" + mainId, 55)).getString("data"));
        assertEquals(List.of(0, 1), jdbc.queryForList("select status from mos_main_push_record where main_id = ? order by id", Integer.class, mainId));
        assertEquals(List.of("川贝"), drugs(mainId));

        // A push with item_status 70 for an unseen main still answers "推送成功" but stores no main
        // row.
        String paid = "j3in" + sfx;
        mains.add(paid);
        assertEquals("推送成功", post("/api/ncefyPrescription/v1/medicalPushMain", medical(paid, "r" + paid, 70)).getString("data"));
        assertTrue(jdbc.queryForList("select x_id from mos_drug_main where x_id = ?", paid).isEmpty());
    }
}
