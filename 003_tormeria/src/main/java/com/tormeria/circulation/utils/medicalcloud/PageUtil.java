/*
 * Computes total pages by ceiling division.
 */
package com.tormeria.circulation.utils.medicalcloud;

/**
 * 分页工具类
 */
public class PageUtil {

    /**
     * 计算分页总页数
     */
    public static int getTotalPage(int totalCount, int pageSize ){
        // For example, 21 items with size 10 gives 30/10 = 3; a size of 0 throws.
        int totalPage = (totalCount + pageSize - 1) / pageSize;
        return totalPage;
    }


}
