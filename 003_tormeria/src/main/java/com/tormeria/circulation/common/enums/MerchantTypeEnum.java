/*
 * Classifies order fees as a drug fee (1) or a logistics fee (2). Both static lookups follow the
 * same rule: null or negative input returns null before any scan, and an unmatched code returns
 * null after it.
 */
package com.tormeria.circulation.common.enums;

/**
 * 中容的订单
 * 费用类型
 *
 */
public enum MerchantTypeEnum {

    // 药品费
    DRUG("药品费", 1),

    //物流费
    LOGISTICS("物流费", 2),
    ;


    private String desc;

    private Integer value;

    private MerchantTypeEnum(String desc, Integer value) {
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Returns only the fee's label; for example, 2 yields "物流费".
     */
    public static String getDesc(Integer value) {
        if(value == null || value < 0){
            return null;
        }
        for(MerchantTypeEnum orderStatusEnum : MerchantTypeEnum.values()){
            if(value.equals(orderStatusEnum.getValue())){
                return orderStatusEnum.getDesc();
            }
        }
        return null;
    }

    /**
     * Returns the constant itself rather than its label, so callers can read both desc and value;
     * 0 returns null because no fee uses it.
     */
    public static MerchantTypeEnum getEnum(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        for (MerchantTypeEnum orderStatusEnum : MerchantTypeEnum.values()) {
            if (value.equals(orderStatusEnum.getValue())) {
                return orderStatusEnum;
            }
        }
        return null;
    }


}
