/*
 * Defines two role types, each pairing an integer code with a display label, with static lookups
 * from a code to its label and from a constant name to the role.
 */
package com.tormeria.circulation.common.enums;

import org.apache.commons.lang.StringUtils;

/**
 * @Description 角色类型
 **/
public enum RoleTypeEnum {
    SUPER_ADMINISTRATORS(1, "平台管理员"),
    DRUGSTORE_ADMINISTRATORS(2, "药商管理员");

    private Integer value;
    private String desc;

    RoleTypeEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return this.value;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * Returns null for null, negative or unmatched codes; for example 2 gives the second role's
     * label and 3 gives null.
     */
    public static String getDesc(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        RoleTypeEnum[] enums = values();
        for (RoleTypeEnum type : enums) {
            if (value.equals(type.getValue())) {
                return type.getDesc();
            }
        }
        return null;
    }

    /**
     * This overload returns the constant itself, matching its name case-insensitively, so
     * "super_administrators" finds SUPER_ADMINISTRATORS; a null or empty name gives null.
     */
    public static RoleTypeEnum getDesc(String name) {
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        RoleTypeEnum[] enums = values();
        for (RoleTypeEnum type : enums) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
