/*
 * Status codes synced to a third-party business service, spaced by ten: "1" awaiting shipment,
 * "11" shipped, "21" in delivery, "31" received.
 */
package com.tormeria.circulation.common.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * @Desc 同步到三方业务服状态
 */
public enum  GyhhStatusEnum {
    UN_SEND("1" ,"待发货"),//待发货
    SENT("11","已发货"),//已发货
    TO_DELIVERY("21","派送中"),
    SIGN_IN("31","已收货");
    private String value;

    private String display;

    /**
     * Filled from values() in the static block below, keyed by value. The block can call values()
     * because enum constants are created before later static initializers run.
     */
    private static Map<String, GyhhStatusEnum> valueMap  = new HashMap<>();
    static {
        for (GyhhStatusEnum e:GyhhStatusEnum.values()){
            valueMap.put(e.value,e);
        }
    }

    GyhhStatusEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}
