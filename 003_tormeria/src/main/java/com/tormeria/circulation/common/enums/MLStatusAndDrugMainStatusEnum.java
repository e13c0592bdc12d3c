/*
 * Ties each local prescription status (value, desc) to an external order status (mlStatus,
 * mlValue), so a status can be translated in either direction. Every lookup scans the constants in
 * declaration order and returns the first match, or null. Two constants share mlStatus 500, so the
 * external-to-local direction is not one-to-one.
 */
package com.tormeria.circulation.common.enums;

/**
 * 中容美零状态
 * 描述字段desc为 中容描述
 *
 */
public enum MLStatusAndDrugMainStatusEnum {

    ZRYH_UNPAID("待支付",58,1,"待支付"), //中容处于待支付
    DEPLOYING("调配中",70,300,"商家接单"),
    TO_TAKE("待取药", 85,500,"待配送"),
    TO_SEND("待发货",90,500,"待配送"),
    SENT("已发货", 100,503,"配送中"),
    DEPLOY_BACK_ING("退款中", 20,607,"退款中"),
    FINISH("已完成", 120,700,"已完成"),
    USELESS("已失效",40,755,"未支付订单取消"),
    DEPLOY_BACK("调配退回", 80,760,"已退款"),
    ;
    /**
     * 中容的处方
     * 对应美零的订单
     *
     */
    private String desc;

    private Integer value;

    /**
     * External status code. TO_TAKE and TO_SEND both use 500, so getByMLStatus(500) always yields
     * TO_TAKE, the one declared first.
     */
    private Integer mlStatus;

    private String mlValue;

    MLStatusAndDrugMainStatusEnum(String desc, Integer value, Integer mlStatus,String mlValue) {
        this.desc = desc;
        this.value = value;
        this.mlStatus =mlStatus;
        this.mlValue = mlValue;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getValue() {
        return value;
    }


    /**
     * Each constant's mlStatus is the receiver of equals, so a null argument returns null instead
     * of throwing.
     */
    public static MLStatusAndDrugMainStatusEnum getByMLStatus(Integer value) {
        for (MLStatusAndDrugMainStatusEnum drugMainStatusEnum : values()) {
            if (drugMainStatusEnum.getMlStatus().equals(value)) return drugMainStatusEnum;
        }
        return null;
    }

    public static MLStatusAndDrugMainStatusEnum getByValue(Integer value) {
        for (MLStatusAndDrugMainStatusEnum drugMainStatusEnum : values()) {
            if (drugMainStatusEnum.getValue().equals(value)) return drugMainStatusEnum;
        }
        return null;
    }


    /**
     * Returns the local description for a local value; for example, 100 gives "已发货" and an unknown
     * value gives null.
     */
    public static String getDesc(Integer value) {
        for (MLStatusAndDrugMainStatusEnum drugMainStatusEnum : values()) {
            if (drugMainStatusEnum.getValue().equals(value)) return drugMainStatusEnum.getDesc();
        }
        return null;
    }

    /**
     * Gives the same result as getByValue for non-null input, but here the argument is the
     * receiver of equals, so a null value throws NullPointerException instead of returning null.
     */
    public static MLStatusAndDrugMainStatusEnum getEnum(Integer value) {
        for (MLStatusAndDrugMainStatusEnum drugMainStatusEnum : values()) {
            if (value.equals(drugMainStatusEnum.getValue())) return drugMainStatusEnum;
        }
        return null;
    }

    public Integer getMlStatus() {
        return mlStatus;
    }

    public String getMlValue() {
        return mlValue;
    }
}
