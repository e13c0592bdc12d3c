/*
 * Checks the patient and doctor list endpoints, the prescription detail and the status query
 * against mains inserted for one per-run patient, doctor and organ code. main writes a row whose
 * failure time is one hour past or 24 hours ahead, and clean deletes details and mains for every
 * recorded id. The detail's doctor and organ data come from replies registered with standin. The
 * tests show that listing an expired unpaid row (status 30) stores it as 40, while an unexpired
 * one stays at 30.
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
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** H17: patient and doctor prescription lists, the detail and the status query. */
class PatientDoctorQueryTest extends JobTestSupport {

    /**
     * At most eight digits, so the derived ids below stay short and numeric.
     */
    private final String sfx = Long.toString(System.nanoTime() % 100000000L);
    private final String patient = "91" + sfx;
    /**
     * "8" plus the suffix's last seven digits, zero-padded: suffix 12345678 gives 82345678, suffix
     * 42 gives 80000042.
     */
    private final String doctor = "8" + String.format("%07d", Long.parseLong(sfx) % 10000000);
    private final String organ = "J3Q" + sfx;
    /**
     * "1" before the suffix; the largest result, 199999999, still fits in an int.
     */
    private final int organId = Integer.parseInt("1" + sfx);
    private final List<String> mains = new ArrayList<>();

    @AfterEach
    void clean() {
        mains.forEach(id -> {
            jdbc.update("delete from mos_drug_detail where main_id = ?", id);
            jdbc.update("delete from mos_drug_main where x_id = ?", id);
        });
    }

    /**
     * Every row shares patient, organ, doctor, pres_type 1, order_type 1 and credential number;
     * expired sets the failure time one hour back instead of 24 hours ahead.
     */
    private String main(String name, int itemStatus, boolean expired) {
        String id = "j3q" + name + sfx;
        mains.add(id);
        jdbc.update("insert into mos_drug_main(x_id, patient_id, pres_organ, item_status, failure_time, pres_type, order_type,"
                + " pres_doctor_id, patient_cred_no) values (?, ?, ?, ?, DATE_ADD(NOW(), INTERVAL ? HOUR), 1, 1, ?, '360101')",
                id, patient, organ, itemStatus, expired ? -1 : 24, doctor);
        return id;
    }

    /**
     * Returns a list rather than a set, so tests also check row order.
     */
    private List<String> ids(JSONObject reply, String key) {
        JSONArray content = reply.getJSONObject("data").getJSONArray("content");
        return content.stream().map(o -> ((JSONObject) o).getString(key)).collect(Collectors.toList());
    }

    private Map<String, Object> patientQuery() {
        return Map.of("organCode", organ, "patientIdList", List.of(patient), "pageNum", 1, "pageSize", 10);
    }

    @Test
    void patientAndDoctorListsDetailAndStatus() {
        String unpaid = main("a", 30, true);
        String deploying = main("b", 70, false);
        // One detail of 2 × 2.5 with a total of 5, the price the detail call returns.
        jdbc.update("insert into mos_drug_detail(x_id, main_id, drug_name, unit_price, total_price, amount) values (?, ?, '阿莫西林', 2.5, 5, 2)",
                "j3qd" + sfx, deploying);
        // The doctor lookup supplies the organ id, and the organ lookup keyed by that id supplies
        // the logo shown in the detail.
        standin(HttpMethod.POST, "/node/_records/doctor?key=" + doctor, Map.of("organId", organId, "headPortrait", "head.png"));
        standin(HttpMethod.POST, "/node/_records/organ?key=" + organId, Map.of("logo", "logo.png"));

        JSONObject paged = post("/api/prescription/v1/pagingPatient",
                Map.of("pageNum", 1, "pageSize", 10, "content", List.of(Map.of("organCode", organ, "patientIdList", List.of(patient)))));
        // The expired row comes first, reported and stored as 40 with the remark for not paying in
        // time; the other row's drugDesc names its one drug.
        assertEquals(List.of(unpaid, deploying), ids(paged, "mainId"));
        JSONObject expiredRow = paged.getJSONObject("data").getJSONArray("content").getJSONObject(0);
        assertEquals(40, expiredRow.getIntValue("itemStatus"));
        assertEquals("未在有效期成功缴费", expiredRow.getString("patientRemark"));
        assertEquals("含阿莫西林共1种药品", paged.getJSONObject("data").getJSONArray("content").getJSONObject(1).getString("drugDesc"));
        assertEquals(40, jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, unpaid));

        // The V2 and List endpoints take the flat query and return the same rows in the same
        // order.
        assertEquals(List.of(unpaid, deploying), ids(post("/api/prescription/v1/pagingPatientV2", patientQuery()), "mainId"));
        assertEquals(List.of(unpaid, deploying), ids(post("/api/prescription/v1/pagingPatientList", patientQuery()), "mainId"));
        JSONObject doctorList = post("/api/prescription/v1/pagingList/doctor",
                Map.of("pageNum", 1, "pageSize", 10, "content", List.of(Map.of("appCode", organ))));
        assertEquals(2, doctorList.getJSONObject("data").getIntValue("total"));

        JSONObject detail = post("/api/prescription/v1/presDetail", Map.of("mainId", deploying)).getJSONObject("data");
        // The price is the detail's total_price with two decimals.
        assertEquals("5.00", detail.getString("price"));
        assertEquals("阿莫西林", detail.getJSONArray("drugDetailData").getJSONObject(0).getString("drugName"));
        assertEquals("logo.png", detail.getString("logo"));
        assertEquals("99999", detail.getString("presDoctorName"));

        // Queried by mainId in the URL; the expired row reads 40 with the text status "已失效".
        JSONObject status = get("/api/prescription/v1/queryPresStatus?mainId=" + unpaid).getJSONObject("data");
        assertEquals(40, status.getIntValue("itemStatus"));
        assertEquals("已失效", status.getString("mainStatus"));
    }

    @Test
    void onlyExpiredUnpaidIsVoidedAndInputIsChecked() {
        // An unpaid row that has not expired yet: V2 lists nothing for it, and its status stays 30
        // both in the table and through queryPresStatus.
        String waiting = main("c", 30, false);
        JSONObject list = post("/api/prescription/v1/pagingPatientV2", patientQuery());
        assertTrue(ids(list, "mainId").isEmpty());
        assertEquals(30, jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, waiting));
        assertEquals(30, get("/api/prescription/v1/queryPresStatus?mainId=" + waiting).getJSONObject("data").getIntValue("itemStatus"));

        // Input checks: empty body, missing mainId and an unknown mainId each answer a distinct
        // message.
        assertEquals("appcode不能为空", post("/api/prescription/v1/pagingPatientV2", Map.of()).getString("msg"));
        assertEquals("参数缺失", get("/api/prescription/v1/queryPresStatus").getString("msg"));
        assertEquals("医嘱信息不存在", get("/api/prescription/v1/queryPresStatus?mainId=none" + sfx).getString("msg"));
    }
}
