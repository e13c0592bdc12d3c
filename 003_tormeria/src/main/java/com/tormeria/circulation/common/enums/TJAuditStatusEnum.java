/*
 * Grades an audit result from 0 (合理) to 5 (强制阻断), each with a short label and an info text;
 * getStatus finds a grade by its label.
 */
package com.tormeria.circulation.common.enums;

public enum TJAuditStatusEnum {

    /**
     * The constants are declared from the highest value to the lowest, so ordinal order and
     * compareTo run opposite to getValue.
     */
    COMPEL_BLOCK(5,"强制阻断","强制不可用"),
    DISABLE(4,"禁用","不可用"),
    TABOO(3,"禁忌","严重不适宜"),
    PRUDENT(2,"慎用","不适宜"),
    REMIND(1,"提醒","存在不适宜"),
    LOGICAL(0,"合理","适宜");


    private Integer value;
    private String desc;
    private String info;

    /**
     * statusName must not be null, because equalsIgnoreCase is called on it. An unmatched label
     * returns null.
     */
    public static TJAuditStatusEnum getStatus(String statusName){
        for (TJAuditStatusEnum value : TJAuditStatusEnum.values()) {
            if (statusName.equalsIgnoreCase(value.getDesc())) {
                return value;
            }
        }
        return null;
    }

    TJAuditStatusEnum(Integer value, String desc,String info) {
        this.value = value;
        this.desc = desc;
        this.info = info;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    public String getInfo() {
        return info;
    }
}
