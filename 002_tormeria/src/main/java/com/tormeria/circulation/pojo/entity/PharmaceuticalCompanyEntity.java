/*
 * Pharmaceutical company record: name, code, appCode, business mode, ERP push settings (auth flag,
 * address, app id and signing private key), validity and timestamps.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 药商
 */
@Data
public class PharmaceuticalCompanyEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("药商id")
    private String id;

    @ApiModelProperty("药商名称")
    private String pharmaceuticalCompanyName;

    @ApiModelProperty("药商编码")
    private String pharmaceuticalCode;

    @ApiModelProperty("appCode")
    private String appCode;

    @ApiModelProperty("1便民，2处方流转，3流转+便民")
    private Integer isBm;

    @ApiModelProperty("ERP推送鉴权标识")
    private Integer erpPushAuthFlag;

    @ApiModelProperty("ERP推送地址")
    private String url;

    @ApiModelProperty("ERP应用id")
    private String appId;

    @ApiModelProperty("ERP签名私钥")
    private String privateKey;

    @ApiModelProperty("状态 0-无效 1-有效")
    private Integer status;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;
}
