/*
 * Payment confirmation request carrying only the prescription id.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * @Description: 确认支付请求对象
 **/
@Data
@ApiModel("确认支付请求对象")
public class ConfirmPayReqVO {

    /**
     * Null, empty or whitespace-only ids fail validation with the given message.
     */
    @ApiModelProperty("处方ID【必填】")
    @NotBlank(message = "处方ID不能为空")
    private String mainId;
}
