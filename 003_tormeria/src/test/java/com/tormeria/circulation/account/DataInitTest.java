/*
 * Tests two one-off initialisation endpoints scoped by an app code. initAuthData gives each
 * account of the app one active data-auth row: a hospital auth from the app's hospital_config row
 * for account_type 1, and a supplier auth from total_id for account_type 2. initRoleAuthReg moves
 * the app's role-auth links onto the auth with the same name in the 'YCRMYY' app. accounts seeds
 * one account of each type, and clean removes everything by app code, role id or auth name, so no
 * per-test seed is needed. The last test checks that these endpoints and the account push refuse a
 * missing token and a token without their permission, and write nothing.
 */
package com.tormeria.circulation.account;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** A6 one-off data initialisation: default data auths per account, role-auth links re-pointed by name. */
class DataInitTest extends JobTestSupport {

    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    /**
     * A per-instance app code lets clean delete accounts and hospital config by app_code alone.
     */
    private final String app = "JA" + s;

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM mos_user_data_auths WHERE user_id IN (?, ?)", "jaH" + s, "jaP" + s);
        jdbc.update("DELETE FROM account_info WHERE app_code = ?", app);
        jdbc.update("DELETE FROM hospital_config WHERE app_code = ?", app);
        jdbc.update("DELETE FROM role_auth_reg WHERE role_id = ?", "jaR" + s);
        jdbc.update("DELETE FROM role_info WHERE id = ?", "jaR" + s);
        jdbc.update("DELETE FROM auth_info WHERE auth_name = ?", "名" + s);
    }

    /**
     * jaH is account_type 1 with no total_id; jaP is account_type 2 whose total_id "pharmacy"+s
     * must become its pharmacy_id.
     */
    private void accounts() {
        jdbc.update("INSERT INTO account_info (id, account_type, total_id, app_code, `status`) VALUES (?, 1, NULL, ?, 1), (?, 2, ?, ?, 1)",
                "jaH" + s, app, "jaP" + s, "pharmacy" + s, app);
    }

    @Test
    void initAuthDataGivesEachAccountItsHospitalOrSupplierAndRoleAuthsArePointedAtTheTemplateApp() {
        accounts();
        // This config row supplies the hospital id given to the type-1 account.
        jdbc.update("INSERT INTO hospital_config (hospital_id, app_code) VALUES (?, ?)", "hosp" + s, app);
        JSONObject reply = get("/api/account/initAuthData?appCode=" + app);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        // The hospital account gets auth_type 1 with the configured hospital; the supplier account
        // gets auth_type 2 with its total_id as pharmacy.
        assertEquals(List.of(Map.of("user_id", "jaH" + s, "auth_type", 1, "hospital_id", "hosp" + s)),
                jdbc.queryForList("SELECT user_id, auth_type, hospital_id FROM mos_user_data_auths WHERE user_id = ? AND `status` = 1", "jaH" + s));
        assertEquals(List.of(Map.of("user_id", "jaP" + s, "auth_type", 2, "pharmacy_id", "pharmacy" + s)),
                jdbc.queryForList("SELECT user_id, auth_type, pharmacy_id FROM mos_user_data_auths WHERE user_id = ? AND `status` = 1", "jaP" + s));

        // Two auths share one name, one in the test app and one in 'YCRMYY'; their ids are read
        // back by name and app.
        jdbc.update("INSERT INTO auth_info (auth_name, parent_id, app_code, `status`) VALUES (?, 0, ?, 1)", "名" + s, app);
        jdbc.update("INSERT INTO auth_info (auth_name, parent_id, app_code, `status`) VALUES (?, 0, 'YCRMYY', 1)", "名" + s);
        int own = jdbc.queryForObject("SELECT id FROM auth_info WHERE auth_name = ? AND app_code = ?", Integer.class, "名" + s, app);
        int template = jdbc.queryForObject("SELECT id FROM auth_info WHERE auth_name = ? AND app_code = 'YCRMYY'", Integer.class, "名" + s);
        jdbc.update("INSERT INTO role_info (id, role_name, app_code, `status`) VALUES (?, '角色', ?, 1)", "jaR" + s, app);
        // The link starts on the app's own auth and must end on the template's; auth_id is read as
        // a string, hence String.valueOf.
        jdbc.update("INSERT INTO role_auth_reg (id, role_id, auth_id, `status`) VALUES (?, ?, ?, 1)", "jaG" + s, "jaR" + s, own);
        reply = get("/api/account/initRoleAuthReg?appCode=" + app);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals(String.valueOf(template), jdbc.queryForObject("SELECT auth_id FROM role_auth_reg WHERE id = ?", String.class, "jaG" + s));
    }

    @Test
    void initAuthDataWithoutTheAppsHospitalIsRefusedAndWritesNothing() {
        accounts();
        // Without the app's hospital config the call is refused, and not even the supplier
        // account, which needs no hospital, gets a row.
        JSONObject reply = get("/api/account/initAuthData?appCode=" + app);
        assertEquals("医院为空", reply.getString("msg"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mos_user_data_auths WHERE user_id IN (?, ?)", Integer.class, "jaH" + s, "jaP" + s));
    }

    @Test
    void pushAndInitAreRefusedWithoutATokenOrWithoutTheirPermission() {
        accounts();
        jdbc.update("INSERT INTO hospital_config (hospital_id, app_code) VALUES (?, ?)", "hosp" + s, app);
        // A third account of the app with no role links seeded, whose token stands for a user
        // without these permissions.
        jdbc.update("INSERT INTO account_info (id, auth_type, app_code, `status`) VALUES (?, 0, ?, 1)", "jaU" + s, app);
        String plainUser = tokenFor("jaU" + s);
        Map<String, Object> pushed = Map.of("id", "jaX" + s, "appCode", app, "totalId", "[]");
        // A null token expects 1110001 and the plain user's token 1140004, each checked on the
        // push and both init endpoints.
        for (String token : new String[] {null, plainUser}) {
            String code = token == null ? "1110001" : "1140004";
            assertEquals(code, call(HttpMethod.POST, "/api/account/v1/syncAccount", pushed, token).getString("code"));
            assertEquals(code, call(HttpMethod.GET, "/api/account/initAuthData?appCode=" + app, null, token).getString("code"));
            assertEquals(code, call(HttpMethod.GET, "/api/account/initRoleAuthReg?appCode=" + app, null, token).getString("code"));
        }
        // Neither refusal created the pushed account or any data auth.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM account_info WHERE id = ?", Integer.class, "jaX" + s));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mos_user_data_auths WHERE user_id IN (?, ?)", Integer.class, "jaH" + s, "jaP" + s));
    }
}
