/*
 * Lists the default roles with integer codes 1 to 5 and Chinese labels; getDesc maps a code back
 * to its label.
 */
package com.tormeria.circulation.common.enums;

public enum RoleDefaultEnum {
    SUPER_ADMINISTRATORS(1,"平台管理员"),
    DRUGSTORE_ADMINISTRATORS(2,"药房管理员"),
    AUDIT_ADMINISTRATORS(3,"审核药师"),
    ORDINARY_ADMINISTRATORS(4,"普通成员"),
    NORMAL_ADMINISTRATORS(5,"非默认");

    private Integer value;
    private String desc;

    RoleDefaultEnum(Integer value,String desc){
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans the constants in turn. A null, negative or unmatched code returns null, so getDesc(3)
     * gives 审核药师 and getDesc(0) gives null.
     */
    public static String getDesc(Integer value){
        if(value == null || value < 0){
            return null;
        }
        RoleDefaultEnum[] values  = RoleDefaultEnum.values();
        for(RoleDefaultEnum enums : values){
            if(value.equals(enums.getValue())){
                return enums.getDesc();
            }
        }
        return null;
    }
}
