/*
 * Delivery confirmation for a prescription, with fields for two shipping methods: manual shipping
 * with courier details, or self-delivery with a courier name and phone.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * @Description: 确认发货请求对象
 **/
@Data
@ApiModel("确认发货请求对象")
public class ConfirmDeliveryReqVO {

    @ApiModelProperty("处方ID【必填】")
    @NotBlank(message = "处方ID不能为空")
    private String mainId;

    @ApiModelProperty("发货药师【必填】")
    @NotBlank(message = "发货药师不能为空")
    private String sender;

    @ApiModelProperty("发货备注")
    private String sendRemark;

    /**
     * Only null is rejected; the value is not range-checked against 1 or 2.
     */
    @ApiModelProperty("发货方式【必填 1:手动发货 2:自行配送】")
    @NotNull(message = "发货方式不能为空")
    private Integer sendType;

    /**
     * The per-method "required" notes on these four fields have no validation annotations, so they
     * are not enforced by this class.
     */
    @ApiModelProperty("物流公司【手动发货必填】")
    private String logisticsCompanyName;

    @ApiModelProperty("物流单号【手动发货必填】")
    private String mainNo;

    @ApiModelProperty("配送员【自行配送必填】")
    private String distributor;

    @ApiModelProperty("配送员联系电话【自行配送必填】")
    private String distributorPhone;
}
