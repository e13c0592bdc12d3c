/*
 * Looks up one visit card by user id and card number; neither field is validated.
 */
package com.tormeria.medicalcloud.pojo.vo.card;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 根据卡号查询就诊卡详情请求对象
 */
@Data
public class CardDetailQueryReqVO {

    @ApiModelProperty(value = "用户ID")
    private String userId;

    @ApiModelProperty(value = "就诊卡号")
    private String cardNo;
}
