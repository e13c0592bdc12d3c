/*
 * Row shape for an Excel export through easypoi, where each @Excel name becomes its field's column
 * header.
 */
package com.tormeria.circulation.common.presBuyVo;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok generates the getters and setters for these fields.
 */
@Data
public class ExclePresOrderVo {

    @Excel(name = "药店名称")
    private String storeName; //药店名称

    @Excel(name = "优惠类型(折)")
    private BigDecimal meberDiscount; //优惠类型

    @Excel(name = "所属药商")
    private String pharmaceuticalCompanyName;

    @Excel(name = "剩余处方")
    private Integer remainingCount; //剩余处方

    @Excel(name = "累计使用")
    private Integer allCount; //累计使用

    @Excel(name = "预警提醒")
    private String warningFlag; //预警提醒

}
