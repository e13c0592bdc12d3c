/*
 * Lists three insurance categories, each pairing an Integer held in the field named desc with a
 * label. It converts a label back to that number.
 */
package com.tormeria.circulation.common.enums;

/**
 * 医保相关
 */
public enum MedicalInsuranceEnum {

    SeriousIllnessMedicalInsurance(1,"大病医保"),
    GeneralMedicalInsurance(2,"普通医保"),
    NoMedicalInsurance(3,"无医保");

    /**
     * 描述
     */
    private Integer desc;

    /**
     * 值
     */
    private String value;

    MedicalInsuranceEnum(Integer desc,String value){
        this.desc=desc;
        this.value=value;
    }

    public Integer getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns null both for a null label and for a label matching none of the three. For example,
     * NoMedicalInsurance's label gives 3.
     */
    public static Integer getDesc(String value){
        if (value == null){
            return null;
        }
        MedicalInsuranceEnum[] values = MedicalInsuranceEnum.values();
        for (MedicalInsuranceEnum medicalInsuranceEnum : values) {
            if (value.equals(medicalInsuranceEnum.getValue())) {
                return medicalInsuranceEnum.getDesc();
            }
        }
        return null;
    }

}
