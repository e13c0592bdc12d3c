/*
 * One fee line from a HIS prescription query. It holds the prescription and sequence numbers along
 * with item, dosage, usage, frequency, department and doctor details.
 */
package com.tormeria.circulation.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * HIS处方查询返回的费用明细
 */
@Data
public class FeeItemVO {

    @ApiModelProperty(value = "处方号")
    private String recipeNO;
    @ApiModelProperty(value = "序号")
    private String seqNO;
    @ApiModelProperty(value = "项目编码")
    private String itemCode;
    @ApiModelProperty(value = "项目名称")
    private String itemName;
    @ApiModelProperty(value = "费用名称")
    private String feeName;
    @ApiModelProperty(value = "费用日期")
    private String feeDate;
    @ApiModelProperty(value = "规格")
    private String specs;
    /**
     * Price, quantity and amount are strings, not numbers, so any arithmetic on them needs parsing
     * and must handle blank or malformed text.
     */
    @ApiModelProperty(value = "单价")
    private String price;
    @ApiModelProperty(value = "计价单位")
    private String priceUnit;
    @ApiModelProperty(value = "数量")
    private String qty;
    @ApiModelProperty(value = "金额")
    private String cost;
    /**
     * This field is named doseNoce, so its JSON property is doseNoce. PriceInfoFeeItem names the
     * matching field doseOnce, so copying by property name between the two classes skips it.
     */
    @ApiModelProperty(value = "每次剂量")
    private String doseNoce;
    @ApiModelProperty(value = "剂量单位")
    private String doseUnit;
    @ApiModelProperty(value = "用药天数")
    private String days;
    @ApiModelProperty(value = "用法名称")
    private String useName;
    @ApiModelProperty(value = "频次名称")
    private String freqName;
    /**
     * drugFlag is the only numeric field here; it is an Integer and may be null.
     */
    @ApiModelProperty(value = "药品标识")
    private Integer drugFlag;
    @ApiModelProperty(value = "医保等级")
    private String centeritemgrade;
    @ApiModelProperty(value = "组合号")
    private String comBo;
    @ApiModelProperty(value = "医生姓名")
    private String doctName;
    @ApiModelProperty(value = "执行科室")
    private String execDept;
    @ApiModelProperty(value = "医嘱号")
    private String moOrder;
    @ApiModelProperty(value = "取药药房")
    private String stockDept;
}
