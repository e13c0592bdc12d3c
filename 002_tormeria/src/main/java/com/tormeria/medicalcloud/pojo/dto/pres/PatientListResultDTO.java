/*
 * Carries one row of the patient-side prescription list. Status, prescription type, order type and
 * payment status each come as a numeric code paired with ready-made display text, followed by a
 * drug summary and the pharmacy entity.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import com.tormeria.circulation.pojo.entity.DrugStoreEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 患者端处方列表返回对象
 */
@Data
public class PatientListResultDTO {

    @ApiModelProperty("处方id")
    private String mainId;

    @ApiModelProperty("处方状态值")
    private Integer itemStatus;

    @ApiModelProperty("处方状态描述")
    private String mainStatus;

    @ApiModelProperty("患者端状态提示文案")
    private String patientRemark;

    @ApiModelProperty("处方类型")
    private Integer presType;

    @ApiModelProperty("处方类型描述")
    private String presTypeMsg;

    @ApiModelProperty("0 线上 1 线下")
    private Integer mainType;

    @ApiModelProperty("订单类型")
    private Integer orderType;

    @ApiModelProperty("订单类型描述")
    private String orderTypeMsg;

    @ApiModelProperty("支付状态")
    private Integer payStatus;

    @ApiModelProperty("支付状态描述")
    private String payStatusMsg;

    @ApiModelProperty("药品种类数")
    private Integer drugSpeciesNum;

    /**
     * Only the first drug's name is kept here, so drugSpeciesNum is what tells how many kinds the
     * prescription holds.
     */
    @ApiModelProperty("药品名称（第一种）")
    private String drugName;

    @ApiModelProperty("药品描述")
    private String drugDesc;

    @ApiModelProperty("药房信息")
    private DrugStoreEntity drugstore;

    /**
     * expireTime is a Date object, whereas createTime is already formatted text, so only
     * expireTime depends on the serializer's date settings.
     */
    @ApiModelProperty("处方失效时间")
    private Date expireTime;

    @ApiModelProperty("创建时间 yyyy-MM-dd HH:mm:ss")
    private String createTime;
}
