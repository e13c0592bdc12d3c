/*
 * Request body for a drug payment; Bean Validation rejects a blank channel or method, and Lombok
 * generates accessors, equals, hashCode and toString.
 */
package com.tormeria.circulation.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class DrugPayReqVO {

    @ApiModelProperty("支付渠道  【APP/WX_H5/WX_XCX】")
    @NotBlank(message = "支付渠道不能为空")
    private String payChannel;

    @ApiModelProperty("支付方式 【WECHAT/ALIPAY】")
    @NotBlank(message = "支付方式不能为空")
    private String payMethod;

    /**
     * Not validated, so it may be null.
     */
    @ApiModelProperty("用户openId")
    private String openId;

    /**
     * Not validated, so the list may be null or empty.
     */
    @ApiModelProperty("医嘱ID")
    private List<String> mainIds;

    @ApiModelProperty("HIS挂号流水号")
    private String hisRegNo;
}
