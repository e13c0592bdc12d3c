/*
 * Carries a store's prescription-count purchase order for listing and export. easypoi writes only
 * the @Excel fields, as columns ordered by orderNum 1 to 9, and the other fields stay out of the
 * sheet.
 */
package com.tormeria.circulation.common.presBuyVo;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 门店处方充值订单（mos_store_pres_order），汇总查询时 id 为药店id
 */
@Data
public class StorePresOrderVo {

    /**
     * In a per-store summary query, this holds the store id rather than an order id.
     */
    private String id;

    @Excel(name = "订单号", orderNum = "1", width = 25)
    private String orderSeq;

    private String dealSeq;

    private String bankTradeNo;

    private String bizSysSeq;

    private String merchantId;

    private String mchId;

    private Integer orderType;

    private Integer status;

    private String remark;

    private String storeId;

    @Excel(name = "药店名称", orderNum = "2", width = 25)
    private String storeName;

    @Excel(name = "所属药商", orderNum = "3", width = 25)
    private String pharmaceuticalCompanyName;

    @Excel(name = "充值处方数", orderNum = "4")
    private Integer presBuyCount;

    @Excel(name = "会员折扣", orderNum = "5")
    private BigDecimal meberDiscount;

    @Excel(name = "支付金额", orderNum = "6")
    private BigDecimal payAmount;

    @Excel(name = "支付方式", orderNum = "7")
    private String payMethod;

    /**
     * format makes the export write payTime with this pattern instead of Date.toString().
     */
    @Excel(name = "支付时间", orderNum = "8", width = 20, format = "yyyy-MM-dd HH:mm:ss")
    private Date payTime;

    private String createUserId;

    @Excel(name = "操作人", orderNum = "9")
    private String createUser;

    private Date createTime;

    private Date updateTime;

    private Integer remainingCount;

    private Integer allCount;

    private Integer warningFlag;
}
