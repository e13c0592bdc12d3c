/*
 * Tests role management: saving new and edited roles with their auth links, listing them in a page
 * and among the roles an account may assign, reading a role's tree, and deleting. seed creates an
 * operator account of auth_type 0, passes it to grant, adds a root auth and its child, and keeps
 * the operator's token for every call. role seeds a role at a given is_default with one link to
 * the root, and save posts the editable fields. clean deletes by the suffix s across role links,
 * user links, roles and accounts, so every role name and account id made here must end in s.
 */
package com.tormeria.circulation.account;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** A7 manage roles: save, list, detail, delete. */
class RoleTest extends JobTestSupport {

    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String operator = "jaop" + s;
    private int rootId;
    private int childId;
    private String token;

    @BeforeEach
    void seed() {
        account(operator, 0);
        grant(operator);
        jdbc.update("INSERT INTO auth_info (auth_name, parent_id, auth_location, `status`) VALUES (?, 0, 1, 1)", "根" + s);
        rootId = jdbc.queryForObject("SELECT id FROM auth_info WHERE auth_name = ?", Integer.class, "根" + s);
        jdbc.update("INSERT INTO auth_info (auth_name, parent_id, auth_location, `status`) VALUES (?, ?, 1, 1)", "子" + s, rootId);
        childId = jdbc.queryForObject("SELECT id FROM auth_info WHERE auth_name = ?", Integer.class, "子" + s);
        token = tokenFor(operator);
    }

    @AfterEach
    void clean() {
        // Role links are found through role names, so they must be deleted before the roles;
        // otherwise the subquery matches nothing and the links remain.
        jdbc.update("DELETE FROM role_auth_reg WHERE role_id IN (SELECT id FROM role_info WHERE role_name LIKE ?)", "%" + s);
        jdbc.update("DELETE FROM user_role_reg WHERE account_id LIKE ?", "%" + s);
        jdbc.update("DELETE FROM role_info WHERE role_name LIKE ?", "%" + s);
        jdbc.update("DELETE FROM account_info WHERE id LIKE ?", "%" + s);
        jdbc.update("DELETE FROM auth_info WHERE id IN (?, ?)", rootId, childId);
    }

    /**
     * account_no is set to the id, so each account's number is unique as well.
     */
    private void account(String id, int authType) {
        jdbc.update("INSERT INTO account_info (id, account_no, auth_type, `status`) VALUES (?, ?, ?, 1)", id, id, authType);
    }

    /**
     * Role id "jaR"+name+s, role name name+s; isDefault sets the level that the save, delete and
     * filter rules compare.
     */
    private String role(String name, int isDefault) {
        String id = "jaR" + name + s;
        jdbc.update("INSERT INTO role_info (id, role_name, is_default, `status`) VALUES (?, ?, ?, 1)", id, name + s, isDefault);
        jdbc.update("INSERT INTO role_auth_reg (id, role_id, auth_id, `status`) VALUES (?, ?, ?, 1)", "g" + id, id, rootId);
        return id;
    }

    /**
     * A HashMap is used because roleId, name or totalType may be null, which Map.of rejects.
     */
    private JSONObject save(String roleId, String name, Integer totalType, List<Integer> authIds) {
        Map<String, Object> body = new HashMap<>();
        body.put("roleId", roleId);
        body.put("roleName", name);
        body.put("description", "说明");
        body.put("totalType", totalType);
        body.put("authIds", authIds);
        return call(HttpMethod.POST, "/api/role/manage/v1/save", body, token);
    }

    /**
     * True when any entry's id equals the given role id.
     */
    private static boolean lists(JSONArray roles, String id) {
        return roles.stream().anyMatch(o -> id.equals(((JSONObject) o).getString("id")));
    }

    @Test
    void savedRoleIsListedAssignableAndDetailedWithItsAuthTree() {
        // A null roleId creates a role; the service gives it is_default 5 and status 1, and stores
        // each link with the auth's name and its id as a string.
        JSONObject reply = save(null, "新角色" + s, 1, List.of(rootId, childId));
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        String id = reply.getJSONObject("data").getString("roleId");
        Map<String, Object> row = jdbc.queryForMap("SELECT role_name, total_type, is_default, `status` FROM role_info WHERE id = ?", id);
        assertEquals(Map.of("role_name", "新角色" + s, "total_type", 1, "is_default", 5, "status", 1), row);
        assertEquals(List.of(Map.of("auth_id", String.valueOf(rootId), "auth_name", "根" + s), Map.of("auth_id", String.valueOf(childId), "auth_name", "子" + s)),
                jdbc.queryForList("SELECT auth_id, auth_name FROM role_auth_reg WHERE role_id = ? AND `status` = 1 ORDER BY auth_name DESC", id));

        // The page query needs query.appCode; without it the reply is the appCode-required
        // message.
        reply = call(HttpMethod.POST, "/api/role/manage/v1/paginglist", Map.of("pageNum", 1, "pageSize", 1000, "query", Map.of("appCode", "YPT", "totalType", 1)), token);
        assertTrue(lists(reply.getJSONObject("data").getJSONArray("content"), id), reply.toJSONString());
        assertEquals("appCode不能为空", call(HttpMethod.POST, "/api/role/manage/v1/paginglist", Map.of("query", Map.of("totalType", 1)), token).getString("msg"));
        // Both the self-service role list and its account-filter variant offer the new role to the
        // operator.
        assertTrue(lists(call(HttpMethod.POST, "/api/role/manage/v1/roleBySelf", Map.of("userId", operator), token).getJSONArray("data"), id));
        assertTrue(lists(call(HttpMethod.POST, "/api/role/manage/v1/account/filter/roleBySelf", Map.of("userId", operator), token).getJSONArray("data"), id));

        // Detail returns the name and a left tree of the root with the child beneath it.
        reply = call(HttpMethod.POST, "/api/role/manage/v1/detail", Map.of("roleId", id), token);
        assertEquals("新角色" + s, reply.getJSONObject("data").getString("roleName"), reply.toJSONString());
        JSONArray left = reply.getJSONObject("data").getJSONArray("left");
        assertEquals(rootId, left.getJSONObject(0).getIntValue("id"));
        assertEquals(childId, left.getJSONObject(0).getJSONArray("authList").getJSONObject(0).getIntValue("id"));
    }

    @Test
    void editReplacesTheAuthLinksAndLogsOutTheRolesUsers() throws InterruptedException {
        // An is_default 5 role held by a user of auth_type 1, who gets a token of their own before
        // the edit.
        String id = role("改", 5);
        account("jaU" + s, 1);
        jdbc.update("INSERT INTO user_role_reg (account_id, role_id, `status`) VALUES (?, ?, 1)", "jaU" + s, id);
        String theirs = tokenFor("jaU" + s);

        // Editing renames the role and leaves the child as its only active link.
        JSONObject reply = save(id, "已改" + s, 1, List.of(childId));
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals("已改" + s, jdbc.queryForObject("SELECT role_name FROM role_info WHERE id = ?", String.class, id));
        assertEquals(List.of(String.valueOf(childId)), jdbc.queryForList("SELECT auth_id FROM role_auth_reg WHERE role_id = ? AND `status` = 1", String.class, id));
        // The user's token is not assumed to end at once: the loop polls the user-centre check up
        // to 50 times, 100 ms apart (about five seconds), while it still reports "1", then
        // requires "0".
        for (int i = 0; i < 50 && "1".equals(standin(HttpMethod.GET, "/auth/api/auth/validTokennew?token=" + theirs, null).getString("code")); i++) {
            Thread.sleep(100);
        }
        assertEquals("0", standin(HttpMethod.GET, "/auth/api/auth/validTokennew?token=" + theirs, null).getString("code"));
    }

    @Test
    void saveRefusesAMissingTypeOrNameAndTheSuperRoleAndAnUnknownRole() {
        // The is_default 1 role is the one edits must refuse.
        String superRole = role("超", 1);
        // A missing totalType or role name is refused by message; editing the is_default 1 role
        // gives 1130011 and an unknown role id 1120001.
        assertEquals("参数错误", save(null, "无类型" + s, null, List.of(rootId)).getString("msg"));
        assertEquals("角色名称不能为空", save(null, null, 1, List.of(rootId)).getString("msg"));
        assertEquals("1130011", save(superRole, "超改" + s, 1, List.of(childId)).getString("code"));
        assertEquals("1120001", save("jaNone" + s, "无" + s, 1, List.of(childId)).getString("code"));
        // The refused edit left the is_default 1 role's name and its single root link unchanged,
        // and the untyped save created no row.
        assertEquals("超" + s, jdbc.queryForObject("SELECT role_name FROM role_info WHERE id = ?", String.class, superRole));
        assertEquals(List.of(String.valueOf(rootId)), jdbc.queryForList("SELECT auth_id FROM role_auth_reg WHERE role_id = ? AND `status` = 1", String.class, superRole));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM role_info WHERE role_name = ?", Integer.class, "无类型" + s));
    }

    @Test
    void deleteIsForSuperAdminsOnlyAndSparesDefaultAndBoundRoles() {
        // free (level 5, no users), standard (level 2) and bound (level 5, held by a user) cover
        // each delete case.
        String free = role("空", 5);
        String standard = role("默认", 2);
        String bound = role("有人", 5);
        account("jaU" + s, 1);
        jdbc.update("INSERT INTO user_role_reg (account_id, role_id, `status`) VALUES (?, ?, 1)", "jaU" + s, bound);
        String path = "/api/role/manage/v1/delete";

        // The level 2 role gives 1120002, the bound role the still-bound message, and an unknown
        // id 1120001.
        assertEquals("1120002", call(HttpMethod.POST, path, Map.of("roleId", standard), token).getString("code"));
        assertEquals("该角色下还有绑定的用户，不可以删除！", call(HttpMethod.POST, path, Map.of("roleId", bound), token).getString("msg"));
        assertEquals("1120001", call(HttpMethod.POST, path, Map.of("roleId", "jaNone" + s), token).getString("code"));
        // With auth_type 1 the operator is refused even for the free role, and all three stay
        // active.
        jdbc.update("UPDATE account_info SET auth_type = 1 WHERE id = ?", operator);
        assertEquals("只有超级管理员权限才可以删除角色!", call(HttpMethod.POST, path, Map.of("roleId", free), token).getString("msg"));
        assertEquals(3, jdbc.queryForObject("SELECT COUNT(*) FROM role_info WHERE id IN (?, ?, ?) AND `status` = 1", Integer.class, free, standard, bound));

        // Back at auth_type 0 the delete succeeds; role and link rows stay but get status 0, and
        // since role made exactly one link, queryForObject finds one row.
        jdbc.update("UPDATE account_info SET auth_type = 0 WHERE id = ?", operator);
        JSONObject reply = call(HttpMethod.POST, path, Map.of("roleId", free), token);
        assertEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals(0, jdbc.queryForObject("SELECT `status` FROM role_info WHERE id = ?", Integer.class, free));
        assertEquals(0, jdbc.queryForObject("SELECT `status` FROM role_auth_reg WHERE role_id = ?", Integer.class, free));
    }

    @Test
    void aNonSuperOperatorIsOfferedOnlyRolesAtOrBelowItsOwn() {
        // Levels 3 (held by jaV), 5 and 2; a larger is_default number ranks lower.
        String own = role("己", 3);
        String lower = role("下", 5);
        String higher = role("上", 2);
        account("jaV" + s, 1);
        jdbc.update("INSERT INTO user_role_reg (account_id, role_id, `status`) VALUES (?, ?, 1)", "jaV" + s, own);
        // The list follows the userId in the body, not the caller's token: jaV is offered its own
        // role and the lower one but not the higher one.
        JSONArray roles = call(HttpMethod.POST, "/api/role/manage/v1/roleBySelf", Map.of("userId", "jaV" + s), token).getJSONArray("data");
        assertTrue(lists(roles, own));
        assertTrue(lists(roles, lower));
        assertFalse(lists(roles, higher));
    }
}
