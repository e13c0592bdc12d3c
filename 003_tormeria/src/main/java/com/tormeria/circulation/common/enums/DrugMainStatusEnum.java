/*
 * Prescription main-status codes, each with a Chinese label; the constructor takes the label first
 * and the integer code second. Codes ascend in declaration order with gaps, from -1 for an
 * information error to 120 for finished. A separate 1000 to 1200 block holds the write-off states.
 * getDesc and getEnum resolve a stored code by linear scan.
 */
package com.tormeria.circulation.common.enums;

/**
 * @Desc 处方主状态
 */
public enum DrugMainStatusEnum {
    ERROR("信息错误", -1),//-1
    UNDRUGS("待购药", 20),//待购药
    UNPAID("待缴费", 30),//待缴费
    /**
     * USELESS (40) and EXPIRED (1200) share the label "已失效", so a label cannot be mapped back to a
     * single code.
     */
    USELESS("已失效", 40),//已失效
    UNPAID_TIME_OUT("超时未支付", 41),
    APPROVING("待审核", 50),//待审核
    ZRYH_UNPAID("待支付", 55),//待支付
    HYT_UNPAID("物流待支付", 56),//物流待支付
    ZRYH_CONFIRM("待确认", 57),
    OFFLINE_CONFIRM("待到店支付", 58),
    PHARMACIST_BACK("退回", 60),//退回
    DEPLOYING("调配中", 70),//调配中
    DEPLOY_BACK("调配退回", 80),//调配退回
    TO_TAKE("待取药", 85),
    TO_SEND("待发货", 90),
    SENT("已发货", 100),//已发货
    GET_MEDICINE("已取药", 105),
    TO_TRANSPORT("运输中", 108),
    TO_DELIVERY("派送中", 109),
    SIGN_IN("已签收", 110),
    FINISH("已完成", 120),//已完成
    NOTWRITTEROff("未核销", 1000),
    WRITTEROff("已核销", 1100),
    EXPIRED("已失效", 1200)
    ;

    private String desc;

    private Integer value;

    DrugMainStatusEnum(String desc, Integer value) {
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return this.desc;
    }

    public Integer getValue() {
        return this.value;
    }

    /**
     * There is no null guard: value.equals runs first, so a null code throws NullPointerException.
     * An unknown code such as 42 returns null.
     */
    public static String getDesc(Integer value) {
        DrugMainStatusEnum[] values = DrugMainStatusEnum.values();
        for (DrugMainStatusEnum drugMainStatusEnum : values) {
            if (value.equals(drugMainStatusEnum.getValue())) {
                return drugMainStatusEnum.getDesc();
            }
        }
        return null;
    }

    /**
     * Runs the same scan as getDesc with the same non-null requirement. getEnum(85) returns
     * TO_TAKE.
     */
    public static DrugMainStatusEnum getEnum(Integer value) {
        DrugMainStatusEnum[] values = DrugMainStatusEnum.values();
        for (DrugMainStatusEnum drugMainStatusEnum : values) {
            if (value.equals(drugMainStatusEnum.getValue())) {
                return drugMainStatusEnum;
            }
        }
        return null;
    }
}
