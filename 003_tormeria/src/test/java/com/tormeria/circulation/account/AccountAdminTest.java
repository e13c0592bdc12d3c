/*
 * Drives the account administration endpoints over HTTP as an operator and checks the database
 * rows, auth service records and token state each call leaves. Each test instance derives a random
 * suffix s and builds its ids, role and phones from it, records created accounts in accounts, and
 * clean deletes them after each test, so runs do not collide. seed creates the operator, grants it
 * the all-permission role and fetches its token before each test; saveBody and save build and send
 * the account save request.
 */
package com.tormeria.circulation.account;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpMethod;

/** A3 administer platform accounts: save, list, detail, disable, delete. */
class AccountAdminTest extends JobTestSupport {

    /**
     * Ten hex characters of a random UUID; as an instance field it is new for each test method
     * under JUnit's default per-method lifecycle.
     */
    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String operator = "jaop" + s;
    private final String roleId = "jaR" + s;
    private final String hospital = "jaH" + s;
    private final List<String> accounts = new ArrayList<>();
    private String token;

    @Autowired
    private StringRedisTemplate redis;

    /**
     * The operator starts at data-auth level 0 with the all-permission role; the extra role
     * (is_default 5) is the one saveBody assigns to saved accounts.
     */
    @BeforeEach
    void seed() {
        account(operator, phone(0), 0);
        grant(operator);
        jdbc.update("INSERT INTO role_info (id, role_name, is_default, `status`) VALUES (?, ?, 5, 1)", roleId, "角色" + s);
        token = tokenFor(operator);
    }

    @AfterEach
    void clean() {
        accounts.forEach(id -> {
            jdbc.update("DELETE FROM user_role_reg WHERE account_id = ?", id);
            jdbc.update("DELETE FROM mos_user_data_auths WHERE user_id = ?", id);
            jdbc.update("DELETE FROM account_info WHERE id = ?", id);
            redis.delete(id);
        });
        // Catches accounts created through save, whose ids the test may not have recorded, by the
        // phone prefix shared by all phone() values.
        jdbc.update("DELETE FROM account_info WHERE account_no LIKE ?", "13" + digits() + "%");
        jdbc.update("DELETE FROM role_info WHERE id = ?", roleId);
        jdbc.update("DELETE FROM mos_hospital_store_reg WHERE store_id = ?", "jaSt" + s);
    }

    /**
     * Seven digits from the hash of s, e.g. a hash of 123456789 gives 3456789.
     */
    private String digits() {
        return String.format("%07d", Math.abs(s.hashCode()) % 10_000_000);
    }

    /**
     * An 11-digit number of 13, the seven digits, n and a trailing 0, so digits 3456789 and n 1
     * give 13345678910; phones of one test differ only in n.
     */
    private String phone(int n) {
        return "13" + digits() + n + "0";
    }

    /**
     * Inserts an active account directly with placeholder password and salt, and records the id
     * for clean.
     */
    private void account(String id, String phone, Integer authType) {
        accounts.add(id);
        jdbc.update("INSERT INTO account_info (id, account_no, telephone, login_name, account_pw, pw_salt, auth_type, `status`)"
                + " VALUES (?, ?, ?, ?, 'pw', 'salt', ?, 1)", id, phone, phone, "名" + id, authType);
    }

    /**
     * A null accountId makes save create an account; level and authIds go in the nested data-auth
     * object.
     */
    private Map<String, Object> saveBody(String accountId, String phone, int level, List<String> authIds) {
        Map<String, Object> body = new HashMap<>();
        body.put("accountId", accountId);
        body.put("telephone", phone);
        body.put("password", "pw-" + s);
        body.put("loginName", "新用户" + s);
        body.put("roleIds", List.of(roleId));
        body.put("accountType", 1);
        body.put("dataAuthVO", Map.of("dataAuthType", level, "authIds", authIds));
        return body;
    }

    private JSONObject save(Map<String, Object> body) {
        return call(HttpMethod.POST, "/api/account/manage/v1/save", body, token);
    }

    private boolean tokenLive(String t) {
        return "1".equals(standin(HttpMethod.GET, "/auth/api/auth/validTokennew?token=" + t, null).getString("code"));
    }

    /**
     * Polls up to 50 times at 100 ms, about 5 s, so a logout that lands after the disable reply
     * still counts; returns whether the token is dead at the end.
     */
    private boolean tokenEnds(String t) throws InterruptedException {
        for (int i = 0; i < 50 && tokenLive(t); i++) {
            Thread.sleep(100);
        }
        return !tokenLive(t);
    }

    @Test
    void savedAccountIsStoredListedDetailedAndPushedToTheAuthCentre() {
        // Level 1 with one hospital id: one active data-auth row is expected, stamped with the
        // operator as creator.
        JSONObject reply = save(saveBody(null, phone(1), 1, List.of(hospital)));
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        String id = reply.getJSONObject("data").getString("accountId");
        accounts.add(id);

        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM account_info WHERE id = ?", id);
        assertEquals(phone(1), row.get("account_no"));
        assertEquals(1, row.get("status"));
        assertEquals(1, row.get("auth_type"));
        // The stored hash is the MD5 hex of the MD5 hex of the plain password followed by the
        // row's salt.
        assertEquals(DigestUtils.md5Hex(DigestUtils.md5Hex("pw-" + s) + row.get("pw_salt")), row.get("account_pw"));
        assertEquals(List.of(roleId), jdbc.queryForList("SELECT role_id FROM user_role_reg WHERE account_id = ? AND `status` = 1", String.class, id));
        assertEquals(List.of(Map.of("auth_type", 1, "hospital_id", hospital, "create_by", operator)),
                jdbc.queryForList("SELECT auth_type, hospital_id, create_by FROM mos_user_data_auths WHERE user_id = ? AND `status` = 1", id));
        // The auth service must now know the phone under the same id and the same password hash.
        JSONObject pushed = standin(HttpMethod.POST, "/auth/api/account/queryAccount",
                Map.of("appCode", "PEC_PRES", "mobilePhone", phone(1), "userType", 3)).getJSONObject("data");
        assertEquals(id, pushed.getString("accountId"));
        assertEquals(row.get("account_pw"), pushed.getString("password"));

        // A page size of 1000 keeps the new account on the one page fetched; roleIds comes back as
        // a string, equal here to the single role id.
        reply = call(HttpMethod.POST, "/api/account/manage/v1/paginglist", Map.of("pageNum", 1, "pageSize", 1000, "query", Map.of()), token);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        JSONObject listed = reply.getJSONObject("data").getJSONArray("content").stream().map(o -> (JSONObject) o)
                .filter(o -> id.equals(o.getString("accountId"))).findFirst().orElseThrow();
        assertEquals(roleId, listed.getString("roleIds"));

        reply = call(HttpMethod.POST, "/api/account/manage/v1/detail", Map.of("accountId", id), token);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals(roleId, reply.getJSONObject("data").getString("roleIds"));
    }

    @Test
    void newAccountTakesTheUserCentreIdAndEditReplacesRolesAndDataAuthsByStore() {
        String centreId = "jaC" + s;
        // The auth service already holds an account for phone(2), so save must reuse its id
        // instead of making one; it goes into accounts before the assert so clean removes it
        // either way.
        standin(HttpMethod.POST, "/auth/api/account/insert",
                List.of(Map.of("accountId", centreId, "mobilePhone", phone(2), "appCode", "PEC", "userType", 3)));
        JSONObject reply = save(saveBody(null, phone(2), 1, List.of(hospital)));
        accounts.add(centreId);
        assertEquals(centreId, reply.getJSONObject("data").getString("accountId"), reply.toJSONString());
        String pw = jdbc.queryForObject("SELECT account_pw FROM account_info WHERE id = ?", String.class, centreId);

        // Two hospitals both register store jaSt plus s, so an edit to level 3 naming that store
        // must expand into one data-auth row per hospital, each carrying the parentId as
        // pharmacy_id.
        jdbc.update("INSERT INTO mos_hospital_store_reg (hospital_id, store_id, `status`) VALUES (?, ?, 1), (?, ?, 1)",
                hospital + "1", "jaSt" + s, hospital + "2", "jaSt" + s);
        Map<String, Object> edit = saveBody(centreId, phone(2), 3, List.of("jaSt" + s));
        edit.put("dataAuthVO", Map.of("dataAuthType", 3, "authIds", List.of("jaSt" + s), "parentId", "jaP" + s));
        // Without a password the edit must keep the old hash.
        edit.remove("password");
        reply = save(edit);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals(pw, jdbc.queryForObject("SELECT account_pw FROM account_info WHERE id = ?", String.class, centreId));
        assertEquals(3, jdbc.queryForObject("SELECT auth_type FROM account_info WHERE id = ?", Integer.class, centreId));
        assertEquals(List.of(hospital + "1/jaSt" + s + "/jaP" + s, hospital + "2/jaSt" + s + "/jaP" + s), jdbc.queryForList(
                "SELECT CONCAT(hospital_id, '/', store_id, '/', pharmacy_id) FROM mos_user_data_auths WHERE user_id = ? AND `status` = 1"
                        + " AND auth_type = 3 ORDER BY hospital_id", String.class, centreId));
        // The level 1 hospital rows no longer count as active, and the role table holds two rows
        // for the account with only one active, so the edit replaced the role row rather than
        // updating it.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mos_user_data_auths WHERE user_id = ? AND `status` = 1 AND auth_type = 1",
                Integer.class, centreId));
        assertEquals(List.of(roleId), jdbc.queryForList(
                "SELECT role_id FROM user_role_reg WHERE account_id = ? AND `status` = 1", String.class, centreId));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM user_role_reg WHERE account_id = ?", Integer.class, centreId));
    }

    @Test
    void saveRefusesBadOrTakenPhonesAndDataAuthsAboveTheOperatorAndWritesNothing() {
        account("jaX" + s, phone(3), 1);
        // A number starting 12 gives 1130009; a phone already used by another account gives
        // 1130008, both for a new account and for an edit of the operator.
        assertEquals("1130009", save(saveBody(null, "12" + phone(4).substring(2), 1, List.of(hospital))).getString("code"));
        assertEquals("1130008", save(saveBody(null, phone(3), 1, List.of(hospital))).getString("code"));
        assertEquals("1130008", save(saveBody(operator, phone(3), 1, List.of(hospital))).getString("code"));
        // An empty list, the bare id store at level 3 and the unknown level 7 are each refused
        // with their own message.
        assertEquals("请选择数据权限", save(saveBody(null, phone(5), 1, List.of())).getString("msg"));
        assertEquals("请选择药商数据权限", save(saveBody(null, phone(5), 3, List.of("store"))).getString("msg"));
        assertEquals("权限类型错误", save(saveBody(null, phone(5), 7, List.of(hospital))).getString("msg"));
        // Lowering the operator to level 2 makes granting level 1 refused; the final count shows
        // no refused save wrote an account for phone(5).
        jdbc.update("UPDATE account_info SET auth_type = 2 WHERE id = ?", operator);
        assertEquals("抱歉，您的数据权限级别低于选中的权限！", save(saveBody(null, phone(5), 1, List.of(hospital))).getString("msg"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM account_info WHERE account_no = ?", Integer.class, phone(5)));
    }

    @Test
    void listShowsOnlyAccountsSharingTheOperatorsDataAuth() {
        account("jaA" + s, phone(6), 1);
        account("jaB" + s, phone(7), 1);
        // All three share the role and level, so the hospital in their data auth is the only
        // difference: jaA shares the operator's hospital, jaB has another.
        jdbc.update("INSERT INTO user_role_reg (account_id, role_id, `status`) VALUES (?, ?, 1), (?, ?, 1), (?, ?, 1)",
                operator, roleId, "jaA" + s, roleId, "jaB" + s, roleId);
        jdbc.update("INSERT INTO mos_user_data_auths (user_id, auth_type, hospital_id, `status`) VALUES (?, 1, ?, 1), (?, 1, ?, 1), (?, 1, ?, 1)",
                operator, hospital, "jaA" + s, hospital, "jaB" + s, hospital + "b");
        jdbc.update("UPDATE account_info SET auth_type = 1 WHERE id = ?", operator);
        JSONObject reply = call(HttpMethod.POST, "/api/account/manage/v1/paginglist", Map.of("pageNum", 1, "pageSize", 1000, "query", Map.of()), token);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        JSONArray content = reply.getJSONObject("data").getJSONArray("content");
        assertTrue(content.stream().anyMatch(o -> ("jaA" + s).equals(((JSONObject) o).getString("accountId"))));
        assertFalse(content.stream().anyMatch(o -> ("jaB" + s).equals(((JSONObject) o).getString("accountId"))));
    }

    @Test
    void disableRevokesAndLogsOutThenDeleteRemovesTheRowsAndADisabledOperatorIsRefused() throws InterruptedException {
        String id = "jaD" + s;
        account(id, phone(8), 1);
        jdbc.update("INSERT INTO user_role_reg (account_id, role_id, `status`) VALUES (?, ?, 1)", id, roleId);
        jdbc.update("INSERT INTO mos_user_data_auths (user_id, auth_type, hospital_id, `status`) VALUES (?, 1, ?, 1)", id, hospital);
        // Taken before disabling, so the test can see that deletepat ends the account's session.
        String theirs = tokenFor(id);

        // deletepat disables: status 0, data auths inactive, token ended; batch/delete then
        // removes the account, role and data-auth rows outright.
        JSONObject reply = call(HttpMethod.POST, "/api/account/manage/v1/batch/deletepat", Map.of("accountIds", List.of(id)), token);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals(0, jdbc.queryForObject("SELECT `status` FROM account_info WHERE id = ?", Integer.class, id));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mos_user_data_auths WHERE user_id = ? AND `status` = 1", Integer.class, id));
        assertTrue(tokenEnds(theirs));

        reply = call(HttpMethod.POST, "/api/account/manage/v1/batch/delete", Map.of("accountIds", List.of(id)), token);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM account_info WHERE id = ?", Integer.class, id));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM user_role_reg WHERE account_id = ?", Integer.class, id));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM mos_user_data_auths WHERE user_id = ?", Integer.class, id));

        account("jaE" + s, phone(9), 1);
        // Once its account is disabled, the operator's token is refused with a message instead of
        // a result.
        jdbc.update("UPDATE account_info SET `status` = 0 WHERE id = ?", operator);
        reply = call(HttpMethod.POST, "/api/account/manage/v1/batch/delete", Map.of("accountIds", List.of("jaE" + s)), token);
        assertEquals("当前用户已禁用", reply.getString("msg"));
        // a caller without a token is refused, even from this machine
        reply = call(HttpMethod.POST, "/api/account/manage/v1/batch/delete", Map.of("accountIds", List.of("jaE" + s)), null);
        assertEquals("1110001", reply.getString("code"));
        // Neither refused call deleted jaE.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM account_info WHERE id = ?", Integer.class, "jaE" + s));
    }
}
