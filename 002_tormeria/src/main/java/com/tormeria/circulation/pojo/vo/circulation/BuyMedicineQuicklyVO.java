/*
 * Filter object for listing prescriptions: every criterion is optional except the merchant code.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

/**
 * @Description: 急速购药美林处方列表请求对象
 **/
@Data
@ApiModel("急速购药美林处方列表请求对象")
public class BuyMedicineQuicklyVO {
    @ApiModelProperty("搜索关键字（患者/手机号）")
    private String keyword;

    @ApiModelProperty("处方编号")
    private String recipeNo;

    /**
     * Start and end dates are plain strings, so the YYYY-MM-DD format is documented but never
     * checked here.
     */
    @ApiModelProperty("开始时间 【YYYY-MM-DD】")
    private String startTime;

    @ApiModelProperty("结束时间【YYYY-MM-DD】")
    private String endTime;

    @ApiModelProperty("开方医院")
    private String hospitalName;

    /**
     * This is the only field carrying a validation constraint.
     */
    @ApiModelProperty("商户/药商编码")
    @NotBlank(message = "商户/药商编码不能为空")
    private String pharmacistCode;

    /**
     * The boxed Integer may be null, and any value outside 0 to 3 is accepted.
     */
    @ApiModelProperty("处方类型：0 普通处方  1 景一医保双通道  2 极速购药 3 电商处方")
    private Integer prescriptionType;

    @ApiModelProperty("药房编码集合")
    private List<String> pharmacyCodeList;

}
