/*
 * Int codes for choosing the time field to search on, rating an operation and marking delivery.
 * The value 1 appears in all three groups, so a code means something only within its own group.
 */
package com.tormeria.circulation.common.constants;

public class SearchTypeConstant {

    /**
     * 按创建时间查询
     */
    public static final int TYPE_SEARCH_CREATE_TIME = 1;

    /**
     * 按最后修改时间查询
     */
    public static final int TYPE_SEARCH_UPDATE_TIME = 2;

    /**
     * 合理操作
     */
    public static final int TYPE_OPRATION_REASONABLE = 1;
    /**
     * 不合理操作
     */
    public static final int TYPE_OPRATION_UN_REASONABLE = -1;

    /**
     * 邮递
     */
    public static final int TYPE_DELIVERY = 1;

}
