/*
 * Tests login with a captcha, logout, and the lookup of roles and permission tree by phone. seed
 * makes an account whose stored password is double-MD5 with salt, a menu auth with a button child,
 * a role linked to both, and the account linked to the role. The login token lives in Redis under
 * the account id followed by the phone, which clean also deletes. captcha asks the service for a
 * key and reads the expected answer straight from Redis so tests can solve it, and assertTree
 * checks the tree shape that login and the phone lookup both return.
 */
package com.tormeria.circulation.account;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.Map;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

/** A1 log in with captcha / log out, A2 roles and permission tree by phone. */
class LoginTest extends JobTestSupport {

    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String accountId = "ja" + s;
    /**
     * "139" plus eight digits from the hash of s, padded, gives an 11-character phone; a value of
     * 1234 gives "13900001234".
     */
    private final String phone = "139" + String.format("%08d", Math.abs(s.hashCode()) % 100_000_000);
    private final String roleId = "jaR" + s;
    private int rootId;
    private int childId;

    @Autowired
    private StringRedisTemplate redis;

    @BeforeEach
    void seed() {
        // Stores md5Hex(md5Hex("pw-"+s)+"salt"); login sends the plain "pw-"+s and must reach the
        // same hash.
        jdbc.update("INSERT INTO account_info (id, account_no, login_name, telephone, account_pw, pw_salt, auth_type, `status`)"
                + " VALUES (?, ?, ?, ?, ?, 'salt', 0, 1)", accountId, phone, "登录" + s, phone,
                DigestUtils.md5Hex(DigestUtils.md5Hex("pw-" + s) + "salt"));
        // Root menu: type 1, level 1, parent 0; its id is read back by the unique name.
        jdbc.update("INSERT INTO auth_info (auth_name, auth_level, parent_id, `type`, `status`) VALUES (?, 1, 0, 1, 1)", "菜单" + s);
        rootId = jdbc.queryForObject("SELECT id FROM auth_info WHERE auth_name = ?", Integer.class, "菜单" + s);
        // Button under the root: type 2, level 2, with a permission string.
        jdbc.update("INSERT INTO auth_info (auth_name, auth_level, parent_id, `type`, permission, `status`) VALUES (?, 2, ?, 2, ?, 1)",
                "按钮" + s, rootId, "perm-" + s);
        childId = jdbc.queryForObject("SELECT id FROM auth_info WHERE auth_name = ?", Integer.class, "按钮" + s);
        jdbc.update("INSERT INTO role_info (id, role_name, `status`) VALUES (?, ?, 1)", roleId, "角色" + s);
        jdbc.update("INSERT INTO role_auth_reg (id, role_id, auth_id, `status`) VALUES (?, ?, ?, 1), (?, ?, ?, 1)",
                "a1" + s, roleId, rootId, "a2" + s, roleId, childId);
        jdbc.update("INSERT INTO user_role_reg (account_id, role_id, `status`) VALUES (?, ?, 1)", accountId, roleId);
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM user_role_reg WHERE account_id = ?", accountId);
        jdbc.update("DELETE FROM role_auth_reg WHERE role_id = ?", roleId);
        jdbc.update("DELETE FROM role_info WHERE id = ?", roleId);
        jdbc.update("DELETE FROM auth_info WHERE id IN (?, ?)", rootId, childId);
        jdbc.update("DELETE FROM account_info WHERE id = ?", accountId);
        // Removing the token key here keeps a failing test from leaving a live session behind.
        redis.delete(accountId + phone);
    }

    /**
     * Returns {key, answer}, reading the answer from Redis under the key the endpoint gave.
     */
    private String[] captcha() {
        JSONObject reply = post("/api/account/operation/manage/v1/vercode", null);
        String key = reply.getJSONObject("data").getString("vercodeKey");
        return new String[] {key, redis.opsForValue().get(key)};
    }

    /**
     * Map.of throws on null, so a captcha answer missing from Redis fails before any request is
     * sent.
     */
    private JSONObject login(String accountNo, String password, String[] captcha) {
        return post("/api/account/operation/manage/v1/login", Map.of("accountNo", accountNo, "password", password,
                "vercodeKey", captcha[0], "vercodeValue", captcha[1]));
    }

    /**
     * roleIds is the single role id, and the tree has one root whose first child is the button.
     */
    private void assertTree(JSONObject data) {
        assertEquals(roleId, data.getString("roleIds"));
        JSONArray tree = data.getJSONArray("authInfoDTOS");
        assertEquals(1, tree.size(), data.toJSONString());
        assertEquals(rootId, tree.getJSONObject(0).getIntValue("id"));
        assertEquals(childId, tree.getJSONObject(0).getJSONArray("authList").getJSONObject(0).getIntValue("id"));
    }

    @Test
    void loginKeepsTheTokenInRedisAndLogoutRemovesIt() {
        JSONObject reply = login(phone, "pw-" + s, captcha());
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        JSONObject data = reply.getJSONObject("data");
        assertEquals(accountId, data.getString("accountId"));
        assertTree(data);
        // The returned token is kept in Redis under accountId+phone with more than 86000 seconds
        // left.
        assertEquals(data.getString("token"), redis.opsForValue().get(accountId + phone));
        assertTrue(redis.getExpire(accountId + phone) > 86000);

        // Logout needs only the account id and removes that key.
        reply = post("/api/account/operation/manage/v1/logout", Map.of("accountId", accountId));
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertNull(redis.opsForValue().get(accountId + phone));
    }

    @Test
    void wrongCaptchaPasswordOrUserIsRefusedAndACaptchaServesOnce() {
        String[] captcha = captcha();
        // A wrong answer with the right key gives 1130003, an unknown key 1130004, and the right
        // captcha with a wrong password 1130002, so the wrong answer did not use up the key.
        assertEquals("1130003", login(phone, "pw-" + s, new String[] {captcha[0], captcha[1] + "x"}).getString("code"));
        assertEquals("1130004", login(phone, "pw-" + s, new String[] {"vercode_none" + s, "abcd"}).getString("code"));
        assertEquals("1130002", login(phone, "wrong", captcha).getString("code"));
        // The correctly answered captcha is gone even though the password failed, so reusing it
        // gives the unknown-key code.
        assertNull(redis.opsForValue().get(captcha[0]));
        assertEquals("1130004", login(phone, "pw-" + s, captcha).getString("code"));
        // An unregistered number with a fresh captcha gives 1130001, and no failed attempt stored
        // a token.
        assertEquals("1130001", login("100" + phone, "pw-" + s, captcha()).getString("code"));
        assertNull(redis.opsForValue().get(accountId + phone));
    }

    @Test
    void authInfoByPhoneGivesRolesAndTreeAndRefusesAnUnknownPhone() {
        JSONObject reply = get("/api/account/operation/manage/v1/authInfo?mobilePhone=" + phone);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals(accountId, reply.getJSONObject("data").getString("accountId"));
        assertTree(reply.getJSONObject("data"));

        // An unknown phone yields the not-registered message.
        reply = get("/api/account/operation/manage/v1/authInfo?mobilePhone=100" + phone);
        assertEquals("处方云平台未注册该用户", reply.getString("msg"));
        // Passes when data is absent or null.
        assertFalse(reply.containsKey("data") && reply.get("data") != null);
    }
}
