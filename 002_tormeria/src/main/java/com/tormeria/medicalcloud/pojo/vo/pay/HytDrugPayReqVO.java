/*
 * Carries a prescription payment request with channel, method, openId, order ids and a HIS
 * registration number.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 海药通处方相关联的参数
 *
 */
@Data
public class HytDrugPayReqVO {

    @NotBlank(message = "支付渠道不能为空")
    @ApiModelProperty(value = "支付渠道  【APP/WX_H5/WX_XCX】")
    private String payChannel;

    @NotBlank(message = "支付方式不能为空")
    @ApiModelProperty(value = "支付方式 【WECHAT/ALIPAY】")
    private String payMethod;

    /**
     * Unlike channel and method, openId has no constraint and may be null.
     */
    @ApiModelProperty(value = "用户openId")
    private String openId;

    @ApiModelProperty(value = "医嘱ID")
    private List<String> mainIds;
    @ApiModelProperty(value = "HIS挂号流水号")
    private String hisRegNo;
}
