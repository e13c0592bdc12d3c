/*
 * Tests the endpoint listing the data-permission choices an operator may give another user at a
 * level, where level 2 offers supplier companies and level 3 offers stores. seed creates companies
 * P1 and P2, stores S1 and S2 under P1 and S3 under P2, an operator of auth_type 2 holding P1, and
 * a target of auth_type 3 holding stores S1 and S3. list sends level, company and edited user with
 * the operator's token, and rows flattens each choice to "id/name/checked/disabled" so whole
 * replies compare as strings in returned order.
 */
package com.tormeria.circulation.account;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** A9 data-permission choices (hospital/supplier/store) an operator may give a user. */
class DataAuthTest extends JobTestSupport {

    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String operator = "jaO" + s;
    private final String target = "jaT" + s;
    private String token;

    @BeforeEach
    void seed() {
        for (String p : List.of("P1", "P2")) {
            jdbc.update("INSERT INTO pharmaceutical_company (id, pharmaceutical_company_name, `status`) VALUES (?, ?, 1)", p + s, "药商" + p);
        }
        for (String[] st : new String[][] {{"S1", "P1"}, {"S2", "P1"}, {"S3", "P2"}}) {
            jdbc.update("INSERT INTO mos_drug_store (x_id, store_name, pharmaceutical_company_id, `status`) VALUES (?, ?, ?, 1)",
                    st[0] + s, "药房" + st[0], st[1] + s);
        }
        jdbc.update("INSERT INTO account_info (id, auth_type, `status`) VALUES (?, 2, 1), (?, 3, 1)", operator, target);
        // The operator's auth names a company but no store; the target's second store lies under
        // P2, outside the operator's company.
        jdbc.update("INSERT INTO mos_user_data_auths (user_id, auth_type, pharmacy_id, store_id, `status`) VALUES (?, 2, ?, NULL, 1),"
                + " (?, 3, ?, ?, 1), (?, 3, ?, ?, 1)", operator, "P1" + s, target, "P1" + s, "S1" + s, target, "P2" + s, "S3" + s);
        token = tokenFor(operator);
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM mos_user_data_auths WHERE user_id IN (?, ?)", operator, target);
        jdbc.update("DELETE FROM account_info WHERE id IN (?, ?)", operator, target);
        jdbc.update("DELETE FROM mos_drug_store WHERE x_id IN (?, ?, ?)", "S1" + s, "S2" + s, "S3" + s);
        jdbc.update("DELETE FROM pharmaceutical_company WHERE id IN (?, ?)", "P1" + s, "P2" + s);
    }

    /**
     * A HashMap is used because Map.of rejects the null values these tests send.
     */
    private JSONObject list(Integer level, String pharmacyId, String updateUserId) {
        Map<String, Object> body = new HashMap<>();
        body.put("authLevel", level);
        body.put("pharmacyId", pharmacyId);
        body.put("updateUserId", updateUserId);
        return call(HttpMethod.POST, "/api/dataAuth/manage/v1/getDataAuthBaseList", body, token);
    }

    /**
     * Each choice becomes authId/authName/isCheck/isDisable, so one string comparison checks all
     * four fields and the order.
     */
    private static List<String> rows(JSONObject reply) {
        JSONArray data = reply.getJSONArray("data");
        return data.stream().map(o -> (JSONObject) o)
                .map(o -> o.getString("authId") + "/" + o.getString("authName") + "/" + o.getBoolean("isCheck") + "/" + o.getBoolean("isDisable"))
                .collect(Collectors.toList());
    }

    @Test
    void storeChoicesMarkTheUsersStoresAndShowUnmanageableOnesDisabled() {
        // The target's stores come first and are checked; S3 is also disabled because it lies
        // under P2, which the operator does not hold, and unchosen S2 under P1 comes last.
        JSONObject reply = list(3, "P1" + s, target);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals(List.of("S1" + s + "/药房S1/true/false", "S3" + s + "/药房S3/true/true", "S2" + s + "/药房S2/false/false"), rows(reply));

        // At level 2 only the operator's own company P1 is offered, unchecked, and P2 is absent.
        reply = list(2, null, null);
        assertEquals(List.of("P1" + s + "/药商P1/false/false"), rows(reply));
    }

    @Test
    void choicesAreRefusedForBadLevelsLevelsAboveTheOperatorAndUnknownUsers() {
        // Refusals in order: no level, an unknown level 9, level 1 above the operator's level 2,
        // store level without a company, and an edited user that does not exist.
        assertEquals("参数错误", list(null, null, null).getString("msg"));
        assertEquals("权限类型错误", list(9, null, null).getString("msg"));
        assertEquals("抱歉，您的数据权限级别低于选中的权限！", list(1, null, null).getString("msg"));
        assertEquals("请选择一家药商！", list(3, null, null).getString("msg"));
        assertEquals("被修改的用户不存在！", list(3, "P1" + s, "jaNone" + s).getString("msg"));
    }
}
