/*
 * Tests the endpoint that changes a user's login name, phone and password, both in the local
 * account_info row and in the user centre. Each test seeds one account with a hashed old password,
 * passes it to grant, and registers it at the user-centre insert path through standin. setting
 * sends a body built from key/value pairs with a token for that account. The success test then
 * reads back the row and queries the user centre, while the refusal test checks that every
 * rejected request leaves the row as seeded.
 */
package com.tormeria.circulation.account;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** A4 change own profile and password (checked against and written to the user centre). */
class AccountSettingTest extends JobTestSupport {

    /**
     * Ten hex characters from a random UUID make every id, name and phone unique to this test
     * instance, so runs can share one database.
     */
    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String id = "jaS" + s;
    /**
     * Seven decimal digits taken from the hash of s: the remainder keeps the value below
     * 10,000,000 and %07d pads it, so 4321 becomes "0004321".
     */
    private final String digits = String.format("%07d", Math.abs(s.hashCode()) % 10_000_000);
    /**
     * An 11-character number, "13" plus the seven digits plus "10". Other numbers in this class
     * change only the last two digits (20, 30), so every one of them shares the "13"+digits prefix
     * that clean deletes by.
     */
    private final String phone = "13" + digits + "10";

    /**
     * Double MD5 with the fixed salt "salt", matching the seeded pw_salt; tests compare stored
     * passwords with this value to tell which plain password is in place.
     */
    private static String mix(String password) {
        return DigestUtils.md5Hex(DigestUtils.md5Hex(password) + "salt");
    }

    @BeforeEach
    void seed() {
        jdbc.update("INSERT INTO account_info (id, account_no, telephone, login_name, account_pw, pw_salt, auth_type, `status`)"
                + " VALUES (?, ?, ?, '旧名', ?, 'salt', 1, 1)", id, phone, phone, mix("old-" + s));
        grant(id);
        // registered under the application's code, as account administration does; the setting looks it up under the platform's (PEC)
        standin(HttpMethod.POST, "/auth/api/account/insert", List.of(Map.of("accountId", id, "mobilePhone", phone, "appCode", "PEC_PRES",
                "userType", 3, "password", mix("old-" + s), "salt", "salt")));
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM user_role_reg WHERE account_id = ?", id);
        // Deleting by phone prefix rather than by id also removes the second account from the
        // refusal test, and it still finds the main account after its number has changed to the
        // ...20 variant.
        jdbc.update("DELETE FROM account_info WHERE account_no LIKE ?", "13" + digits + "%");
    }

    /**
     * pairs alternate key and value, so an odd count throws at pairs[i + 1]; accountId is always
     * added and cannot be overridden except by passing "accountId" as a key.
     */
    private JSONObject setting(String... pairs) {
        Map<String, Object> body = new HashMap<>();
        body.put("accountId", id);
        for (int i = 0; i < pairs.length; i += 2) {
            body.put(pairs[i], pairs[i + 1]);
        }
        return call(HttpMethod.POST, "/api/account/manage/v1/setting", body, tokenFor(id));
    }

    @Test
    void settingChangesNamePhoneAndPasswordHereAndInTheUserCentre() {
        // Only the last two digits change, so the new number stays under the prefix that clean
        // removes.
        String newPhone = "13" + digits + "20";
        JSONObject reply = setting("loginName", "新名" + s, "telephone", newPhone,
                "oldPassword", "old-" + s, "newPassword", "new-" + s, "rePassword", "new-" + s);
        // Code "1" marks success; the whole reply is the failure message so a wrong code shows
        // why.
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals(id, reply.getJSONObject("data").getString("accountId"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM account_info WHERE id = ?", id);
        assertEquals("新名" + s, row.get("login_name"));
        assertEquals(newPhone, row.get("account_no"));
        assertEquals(newPhone, row.get("telephone"));
        assertEquals(mix("new-" + s), row.get("account_pw"));
        // The user centre is asked under appCode "PEC" and the old phone, where the seed comment
        // says the setting looks the account up; the stored password must now be the new hash.
        JSONObject centre = standin(HttpMethod.POST, "/auth/api/account/queryAccount",
                Map.of("appCode", "PEC", "mobilePhone", phone, "userType", 3)).getJSONObject("data");
        assertEquals(mix("new-" + s), centre.getString("password"));
    }

    @Test
    void settingRefusesBadInputAndChangesNothing() {
        // A second account already holds the ...30 number, so moving the main account to it must
        // collide.
        jdbc.update("INSERT INTO account_info (id, account_no, telephone, `status`) VALUES (?, ?, ?, 1)", "jaT" + s, "13" + digits + "30", "13" + digits + "30");
        // Each call sends one bad input and expects its own code: a four-digit phone, a phone held
        // by another account, mismatched new and repeated passwords, a wrong old password, and a
        // new password equal to the old.
        assertEquals("1130009", setting("loginName", "x", "telephone", "1234").getString("code"));
        assertEquals("1130008", setting("loginName", "x", "telephone", "13" + digits + "30").getString("code"));
        assertEquals("1130005", setting("oldPassword", "old-" + s, "newPassword", "a", "rePassword", "b").getString("code"));
        assertEquals("1130006", setting("oldPassword", "bad", "newPassword", "a", "rePassword", "a").getString("code"));
        assertEquals("1130007", setting("oldPassword", "old-" + s, "newPassword", "old-" + s, "rePassword", "old-" + s).getString("code"));
        // After all five refusals the name, phone and password hash are still the seeded ones.
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM account_info WHERE id = ?", id);
        assertEquals("旧名", row.get("login_name"));
        assertEquals(phone, row.get("account_no"));
        assertEquals(mix("old-" + s), row.get("account_pw"));

        // Deactivating the account makes even a plain name change fail, and the name stays as
        // seeded.
        jdbc.update("UPDATE account_info SET `status` = 0 WHERE id = ?", id);
        assertEquals("1130001", setting("loginName", "x").getString("code"));
        assertEquals("旧名", jdbc.queryForObject("SELECT login_name FROM account_info WHERE id = ?", String.class, id));
    }
}
