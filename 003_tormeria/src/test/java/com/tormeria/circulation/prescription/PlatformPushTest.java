/*
 * Drives the platform push, revoke and daily query endpoints and checks the rows they leave
 * behind. A push creates a mos_drug_main joined to a mos_drug_prescription whose his_recipe_no is
 * the pushed presNo, plus diagnostic, detail, push-record and remark rows. push both builds the
 * request and records the presNo. clean later finds every main created under each recorded presNo,
 * including the second one that a re-push creates. The organ registered before each test is what
 * the push resolves the hospital name to.
 */
package com.tormeria.circulation.prescription;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** H23: the hospital integration platform pushes, revokes and queries prescriptions. */
class PlatformPushTest extends JobTestSupport {

    /**
     * Keeps the prescription numbers of concurrent or repeated runs apart.
     */
    private final String sfx = Long.toString(System.nanoTime() % 100000000L);
    private final List<String> presNos = new ArrayList<>();

    @BeforeEach
    void organs() {
        // Maps the hospital name to organ id 7003 on the standin endpoint; the pushed main is
        // expected to carry that id as organ_id.
        standin(HttpMethod.POST, "/node/_records/organByName?key=河南科技大学第二附属医院", Map.of("id", 7003, "organName", "河南科技大学第二附属医院"));
    }

    @AfterEach
    void clean() {
        // Looks mains up through his_recipe_no, so every main pushed under a presNo is removed,
        // not only the first.
        presNos.forEach(presNo -> jdbc.queryForList("select main_id from mos_drug_prescription where his_recipe_no = ?", String.class, presNo).forEach(id -> {
            // Runs before mos_drug_prescription is deleted, because the subquery reaches the
            // diagnostic through that table's adm_id.
            jdbc.update("delete from mos_diagnostic where x_id in (select adm_id from mos_drug_prescription where main_id = ?)", id);
            for (String table : List.of("mos_drug_detail", "mos_drug_remark", "mos_drug_extend", "mos_drug_prescription", "mos_main_push_record")) {
                jdbc.update("delete from " + table + " where main_id = ?", id);
            }
            jdbc.update("delete from mos_drug_main where x_id = ?", id);
        }));
    }

    /**
     * The presNo is recorded for cleanup even when the push is expected to be rejected.
     */
    private Map<String, Object> push(String presNo, String channelId) {
        presNos.add(presNo);
        // Copied into a HashMap because Map.of is immutable and callers add and remove entries.
        Map<String, Object> request = new HashMap<>(Map.of("presNo", presNo, "channelId", channelId, "patientIDCard", "360101199001011234",
                "patientName", "王五", "doctorName", "赵医生", "deptName", "内科", "mainType", 1));
        request.put("diseaseInfo", List.of(Map.of("diseaseName", "感冒", "diseaseCode", "J00"), Map.of("diseaseName", "咳嗽", "diseaseCode", "R05")));
        request.put("drugData", List.of(Map.of("drugDetailId", "DD" + presNo, "drugCode", "C01", "drugWholePackingUnitNum", "28", "drugName", "阿莫西林",
                "drugNum", "30", "drugNumUnit", "盒")));
        return request;
    }

    private List<Map<String, Object>> mains(String presNo) {
        // Ordered by creation time and then x_id, so after a re-push the first entry is the
        // revoked row and the second is the new one.
        return jdbc.queryForList("select m.x_id, m.item_status, m.status from mos_drug_main m join mos_drug_prescription p on p.main_id = m.x_id"
                + " where p.his_recipe_no = ? order by m.x_create_time, m.x_id", presNo);
    }

    @Test
    void pushQueryAndRevokeAPrescription() {
        String presNo = "HK" + sfx;
        assertEquals("1", post("/api/platformMain/v1/platformPushMain", push(presNo, "3")).getString("code"));
        Map<String, Object> main = jdbc.queryForMap("select m.x_id, m.item_status, m.status, m.pres_organ, m.organ_id, m.patient_cred_no, m.pres_type"
                + " from mos_drug_main m join mos_drug_prescription p on p.main_id = m.x_id where p.his_recipe_no = ?", presNo);
        String mainId = (String) main.get("x_id");
        // A fresh push from channel 3 lands at item_status 55, with pres_organ HKDEFY and
        // pres_type 4.
        assertEquals(55, main.get("item_status"));
        assertEquals("HKDEFY", main.get("pres_organ"));
        assertEquals("7003", main.get("organ_id"));
        assertEquals("360101199001011234", main.get("patient_cred_no"));
        assertEquals(4, main.get("pres_type"));
        // Both disease names are stored as one comma-joined diagnostic, in the order they were
        // pushed.
        assertEquals("感冒,咳嗽", jdbc.queryForObject("select g.diagnostic from mos_diagnostic g join mos_drug_prescription p on p.adm_id = g.x_id where p.main_id = ?",
                String.class, mainId));
        // The stored amount is 2, not the pushed drugNum 30: at 28 units per whole pack, 30 units
        // take two packs.
        assertEquals(2, jdbc.queryForObject("select amount from mos_drug_detail where main_id = ?", Integer.class, mainId));
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_main_push_record where main_id = ? and status = 1", Integer.class, mainId));
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_drug_remark where main_id = ? and remark_content = 'HIS推送处方'", Integer.class, mainId));

        // The day's list may hold other prescriptions, so it is searched for this main id.
        List<JSONObject> day = get("/api/platformMain/v1/queryPresAndExpress?prsOrgan=HKDEFY&date=" + LocalDate.now())
                .getJSONArray("data").toJavaList(JSONObject.class);
        JSONObject listed = day.stream().filter(p -> mainId.equals(p.getString("mainId"))).findFirst().orElseThrow();
        assertEquals("阿莫西林", listed.getJSONArray("drugDetailData").getJSONObject(0).getString("drugName"));

        assertEquals("1", post("/api/platformMain/v1/platformRevokeMain", Map.of("presNo", presNo)).getString("code"));
        // Revoking keeps the row but sets item_status 40 and status 0, and adds a type 90 remark.
        assertEquals(List.of(Map.of("x_id", mainId, "item_status", 40, "status", 0)), mains(presNo));
        assertEquals(1, jdbc.queryForObject("select count(*) from mos_drug_remark where main_id = ? and remark_type = 90", Integer.class, mainId));
    }

    @Test
    void duplicatesChannelsAndPaidPrescriptionsAreGuarded() {
        String presNo = "HG" + sfx;
        post("/api/platformMain/v1/platformPushMain", push(presNo, "3"));
        assertEquals("当前处方已经存在！", post("/api/platformMain/v1/platformPushMain", push(presNo, "3")).getString("msg"));
        // Channel 9 is refused with the channel-type message.
        assertEquals("渠道类型错误", post("/api/platformMain/v1/platformPushMain", push("HX" + sfx, "9")).getString("msg"));
        // presNo is removed after push has recorded the empty string, so the request lacks the
        // field entirely.
        Map<String, Object> noPresNo = push("", "3");
        noPresNo.remove("presNo");
        assertEquals("处方号不能为空", post("/api/platformMain/v1/platformPushMain", noPresNo).getString("msg"));

        String mainId = (String) mains(presNo).get(0).get("x_id");
        // Moves the row straight to 70, the state in which revoking is refused.
        jdbc.update("update mos_drug_main set item_status = 70 where x_id = ?", mainId);
        assertEquals("当前处方已在互医系统支付，不可作废/删除！请另外重新开具处方",
                post("/api/platformMain/v1/platformRevokeMain", Map.of("presNo", presNo)).getString("msg"));
        // The refused revoke leaves item_status 70 and status 1 as they were.
        assertEquals(List.of(Map.of("x_id", mainId, "item_status", 70, "status", 1)), mains(presNo));
    }

    @Test
    void aRevokedPrescriptionCanBePushedOnceMore() {
        String presNo = "HR" + sfx;
        post("/api/platformMain/v1/platformPushMain", push(presNo, "3"));
        post("/api/platformMain/v1/platformRevokeMain", Map.of("presNo", presNo));
        // After a revoke, the same presNo can be pushed once more, which creates a second main; a
        // push after that is again rejected as a duplicate.
        assertEquals("1", post("/api/platformMain/v1/platformPushMain", push(presNo, "3")).getString("code"));
        assertEquals("当前处方已经存在！", post("/api/platformMain/v1/platformPushMain", push(presNo, "3")).getString("msg"));
        List<Map<String, Object>> both = mains(presNo);
        assertEquals(2, both.size());
        assertEquals(55, both.get(1).get("item_status"));
        assertEquals("1", post("/api/platformMain/v1/platformRevokeMain", Map.of("presNo", presNo)).getString("code"));
        // After the second revoke, every main under the presNo is at 40, the older one included.
        assertTrue(mains(presNo).stream().allMatch(m -> Integer.valueOf(40).equals(m.get("item_status"))));
    }
}
