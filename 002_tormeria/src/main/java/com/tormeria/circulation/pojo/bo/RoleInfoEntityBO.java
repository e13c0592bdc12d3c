/*
 * Extends the role info entity with a list of role-auth registration entities, so a role and its
 * linked authority records travel as one object.
 */
package com.tormeria.circulation.pojo.bo;

import com.tormeria.circulation.pojo.entity.RoleAuthRegEntity;
import com.tormeria.circulation.pojo.entity.RoleInfoEntity;

import java.util.List;

public class RoleInfoEntityBO extends RoleInfoEntity {
    private List<RoleAuthRegEntity> roleAuthRegEntities;

    public List<RoleAuthRegEntity> getRoleAuthRegEntities() {
        return roleAuthRegEntities;
    }

    public void setRoleAuthRegEntities(List<RoleAuthRegEntity> roleAuthRegEntities) {
        this.roleAuthRegEntities = roleAuthRegEntities;
    }
}
