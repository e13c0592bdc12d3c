/*
 * Tests the endpoint that receives an account pushed from another system. The body carries a JSON
 * list of store codes in totalId, and the service creates or updates account_info, links the
 * account to one fixed role, and turns each store code that matches a store into a data-auth row
 * carrying the store and its pharmacy id. seed inserts two stores with distinct codes and pharmacy
 * ids, and clean removes the stores, role links, data auths and the account. The single test
 * pushes twice to show that a repush renames the account and replaces its stores while adding no
 * second role link.
 */
package com.tormeria.circulation.account;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A5 receive an account pushed from another system, with its stores as data auths. */
class AccountSyncTest extends JobTestSupport {

    /**
     * Random suffix shared by the account id, store ids, codes and pharmacy ids so parallel runs
     * do not collide.
     */
    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String id = "jaY" + s;

    @BeforeEach
    void seed() {
        // Store n gets x_id "jaSt"+n+s, code "code"+n+s and pharmacy "jaP"+n+s; the data-auth rows
        // must carry that pharmacy id.
        for (String n : List.of("1", "2")) {
            jdbc.update("INSERT INTO mos_drug_store (x_id, store_name, store_code, pharmaceutical_company_id, `status`) VALUES (?, ?, ?, ?, 1)",
                    "jaSt" + n + s, "药房" + n, "code" + n + s, "jaP" + n + s);
        }
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_store WHERE x_id IN (?, ?)", "jaSt1" + s, "jaSt2" + s);
        jdbc.update("DELETE FROM user_role_reg WHERE account_id = ?", id);
        jdbc.update("DELETE FROM mos_user_data_auths WHERE user_id = ?", id);
        jdbc.update("DELETE FROM account_info WHERE id = ?", id);
    }

    /**
     * The codes travel as a JSON array string, for example ["code1…","code2…"], inside totalId; id
     * and accountNo are fixed per instance so the second call updates the same account.
     */
    private JSONObject sync(String name, String... codes) {
        return post("/api/account/v1/syncAccount", Map.of("id", id, "accountNo", "no" + s, "loginName", name, "totalId", JSON.toJSONString(codes)));
    }

    @Test
    void pushedAccountGetsTheDefaultRoleAndItsStoresAndARepushReplacesThem() {
        JSONObject reply = sync("推送", "code1" + s, "code2" + s);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals(true, reply.getBoolean("data"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM account_info WHERE id = ?", id);
        // The account is stored with auth_type 3 and an empty total_id, so the pushed codes live
        // only in the data-auth rows.
        assertEquals(3, row.get("auth_type"));
        assertEquals("", row.get("total_id"));
        assertEquals(List.of("de6e2141cd9f4cdaa839e884fa0fb440"),
                jdbc.queryForList("SELECT role_id FROM user_role_reg WHERE account_id = ? AND `status` = 1", String.class, id));
        // Ordering by store_id makes the expected two-element list comparable; both rows are
        // active store-level (auth_type 3) auths.
        assertEquals(List.of(Map.of("store_id", "jaSt1" + s, "pharmacy_id", "jaP1" + s), Map.of("store_id", "jaSt2" + s, "pharmacy_id", "jaP2" + s)),
                jdbc.queryForList("SELECT store_id, pharmacy_id FROM mos_user_data_auths WHERE user_id = ? AND `status` = 1 AND auth_type = 3"
                        + " ORDER BY store_id", id));

        // The repush keeps code2 and adds a code that matches no store, so only the second store
        // should stay active.
        reply = sync("改名", "code2" + s, "none" + s);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals("改名", jdbc.queryForObject("SELECT login_name FROM account_info WHERE id = ?", String.class, id));
        assertEquals(List.of("jaSt2" + s),
                jdbc.queryForList("SELECT store_id FROM mos_user_data_auths WHERE user_id = ? AND `status` = 1", String.class, id));
        // Counting every status shows the repush added no second role link.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM user_role_reg WHERE account_id = ?", Integer.class, id));
    }
}
