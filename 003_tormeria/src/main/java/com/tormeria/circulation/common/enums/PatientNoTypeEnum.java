/*
 * Pairs settlement-type codes with their labels, self-pay or medical insurance, in two code sets:
 * 1 and 2 for the plain constants, 0 and 3 for the HYT ones.
 */
package com.tormeria.circulation.common.enums;

/**
* 药品结算类型
 * 中容-第一院就诊类型
 */
public enum PatientNoTypeEnum {

    OWN(1, "自费"),
    MEDICAL_INSURANCE(2, "医保"),

    HYT_OWN_SELF(0, "自费"),
    HYT_MEDICAL_INSURANCE(3, "医保"),


    ;


    private Integer value;

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    private String desc;

    private PatientNoTypeEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * The guard rejects only null and negative values, so 0 still resolves. Codes 0 and 1 both
     * give "自费", and 2 and 3 both give "医保".
     */
    public static String getDesc(Integer value) {
        if(value == null || value < 0){
            return null;
        }
        for(PatientNoTypeEnum drugTypeEnum : PatientNoTypeEnum.values()){
            if(value.equals(drugTypeEnum.getValue())){
                return drugTypeEnum.getDesc();
            }
        }
        return null;
    }




}
