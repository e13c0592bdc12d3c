/*
 * Tests the endpoints that return the permission catalogue as a menu tree. seed creates a role
 * with is_default 4 and three auth_info rows under app code YPT: a root, a child with
 * auth_location 1 and a button with no location, each linked to the role. It also adds a user of
 * auth_type 1 holding the role and an account of auth_type 0 holding none. Tests find the root by
 * id in each returned array and compare its children, so the by-role, by-default and by-store
 * catalogues are checked against what the by-user catalogue returns for both accounts.
 */
package com.tormeria.circulation.account;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** A8 read the permission (menu/button) catalogue. */
class AuthCatalogueTest extends JobTestSupport {

    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String roleId = "jaR" + s;
    /**
     * Auto-increment ids read back in seed and used by clean to delete exactly these rows.
     */
    private int root;
    private int child;
    private int button;
    private String token;

    /**
     * Inserts an auth named name+s with path 'a,b', reads its id back by that unique name, and
     * links it to the role under link id "g"+id+s; parent 0 makes a top-level entry.
     */
    private int auth(String name, int parent, Integer location) {
        jdbc.update("INSERT INTO auth_info (auth_name, parent_id, auth_location, system_type, app_code, `type`, `path`, `status`)"
                + " VALUES (?, ?, ?, 2, 'YPT', 1, 'a,b', 1)", name + s, parent, location);
        int id = jdbc.queryForObject("SELECT id FROM auth_info WHERE auth_name = ?", Integer.class, name + s);
        jdbc.update("INSERT INTO role_auth_reg (id, role_id, auth_id, `status`) VALUES (?, ?, ?, 1)", "g" + id + s, roleId, id);
        return id;
    }

    @BeforeEach
    void seed() {
        jdbc.update("INSERT INTO role_info (id, role_name, is_default, `status`) VALUES (?, ?, 4, 1)", roleId, "角色" + s);
        root = auth("根", 0, 1);
        child = auth("子", root, 1);
        button = auth("钮", root, null);
        // jaU (auth_type 1) gets the role below; jaA (auth_type 0) gets no role, yet must still
        // see the whole tree.
        jdbc.update("INSERT INTO account_info (id, auth_type, `status`) VALUES (?, 1, 1), (?, 0, 1)", "jaU" + s, "jaA" + s);
        jdbc.update("INSERT INTO user_role_reg (account_id, role_id, `status`) VALUES (?, ?, 1)", "jaU" + s, roleId);
        token = operatorToken();
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM user_role_reg WHERE account_id = ?", "jaU" + s);
        jdbc.update("DELETE FROM account_info WHERE id IN (?, ?)", "jaU" + s, "jaA" + s);
        jdbc.update("DELETE FROM role_auth_reg WHERE role_id = ?", roleId);
        jdbc.update("DELETE FROM role_info WHERE id = ?", roleId);
        // Auth rows go last, after the links that point at them.
        jdbc.update("DELETE FROM auth_info WHERE id IN (?, ?, ?)", root, child, button);
    }

    /**
     * Returns null when the id is absent, so a missing root makes the following children call
     * throw and the test fail.
     */
    private JSONObject node(JSONArray tree, int id) {
        return tree.stream().map(o -> (JSONObject) o).filter(o -> o.getIntValue("id") == id).findFirst().orElse(null);
    }

    /**
     * Child ids are sorted ascending, so an expected List.of(child, button) assumes the button,
     * inserted after the child, has the larger id.
     */
    private List<Integer> children(JSONObject node) {
        return node.getJSONArray("authList").stream().map(o -> ((JSONObject) o).getInteger("id")).sorted().collect(Collectors.toList());
    }

    @Test
    void roleStoreAndDefaultCataloguesGiveTheMenuTree() {
        // By role, the tree has one top entry whose only child is the located one; the button is
        // left out, and the path 'a,b' comes back split into a list.
        JSONObject reply = call(HttpMethod.POST, "/api/auth/manage/v1/getauthbyroleids", Map.of("roleIds", List.of(roleId)), token);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        JSONArray left = reply.getJSONObject("data").getJSONArray("left");
        assertEquals(1, left.size(), left.toJSONString());
        assertEquals(List.of(child), children(left.getJSONObject(0)));
        assertEquals(List.of("a", "b"), left.getJSONObject(0).getJSONArray("paths").toJavaList(String.class));

        // The is_default 4 catalogue gives the same children under the root.
        reply = call(HttpMethod.POST, "/api/auth/manage/v1/getauthbyisdefaults", Map.of("isDefaults", 4), token);
        assertEquals(List.of(child), children(node(reply.getJSONObject("data").getJSONArray("left"), root)));

        // The store catalogue takes no body, returns its array directly as data, and includes the
        // button.
        reply = call(HttpMethod.POST, "/api/auth/manage/v1/getAuthListByStore", null, token);
        assertEquals(List.of(child, button), children(node(reply.getJSONArray("data"), root)));
    }

    @Test
    void userCatalogueIsTheUsersRolesOrEveryPlatformAuthForASuperAdmin() {
        // For the role holder the user catalogue has a single root carrying both child and button.
        JSONObject reply = call(HttpMethod.POST, "/api/auth/manage/v1/getAuthListByUserId", Map.of("userId", "jaU" + s), token);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals(1, reply.getJSONArray("data").size());
        assertEquals(List.of(child, button), children(node(reply.getJSONArray("data"), root)));

        // The account without roles gets the same children under the root.
        reply = call(HttpMethod.POST, "/api/auth/manage/v1/getAuthListByUserId", Map.of("userId", "jaA" + s), token);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals(List.of(child, button), children(node(reply.getJSONArray("data"), root)));

        // Once that account is inactive, the lookup fails with the user-missing message.
        jdbc.update("UPDATE account_info SET `status` = 0 WHERE id = ?", "jaA" + s);
        assertEquals("用户为空", call(HttpMethod.POST, "/api/auth/manage/v1/getAuthListByUserId", Map.of("userId", "jaA" + s), token).getString("msg"));
    }
}
