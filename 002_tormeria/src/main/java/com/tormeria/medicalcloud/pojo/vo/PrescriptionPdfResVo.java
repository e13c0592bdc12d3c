/*
 * Carries the data for printing a prescription list. It holds ids, the organization and logo,
 * doctor and patient, type and remark, herbal-only dose and preparation fields, payment and order
 * times, and the drug rows.
 */
package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.medicalcloud.pojo.dto.pres.DrugDetailData;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 清单打印的处方数据
 */
@Data
public class PrescriptionPdfResVo {

    @ApiModelProperty(value = "医嘱ID")
    private String mainId;

    @ApiModelProperty(value = "处方编号")
    private String presCode;

    /**
     * organId is a String here, while PresInfoDTO and PresDetailResultDTO type it as Integer, so
     * convert when copying between them.
     */
    @ApiModelProperty(value = "机构ID")
    private String organId;

    @ApiModelProperty(value = "开方机构")
    private String presOrgan;

    @ApiModelProperty(value = "医院logo")
    private String hospitalLogo;

    @ApiModelProperty(value = "开单医生ID")
    private String presDoctorId;

    @ApiModelProperty(value = "患者ID")
    private String patientId;

    @ApiModelProperty(value = "患者身份证号")
    private String patientCredNo;

    @ApiModelProperty(value = "处方类型 1-西药 2-中成药 3-中药")
    private Integer presType;

    @ApiModelProperty(value = "处方备注")
    private String presRemark;

    /**
     * Of the three herbal fields, drugAmount and useMethod are Integer codes and decoction is
     * text; they apply only when presType is 3.
     */
    @ApiModelProperty(value = "饮片剂量【中药】")
    private Integer drugAmount;

    @ApiModelProperty(value = "用药方法【中药】")
    private Integer useMethod;

    @ApiModelProperty(value = "煎煮法【中药】")
    private String decoction;

    /**
     * Each time comes twice, as a Date and as yyyy/MM/dd text; the slash format differs from the
     * dash format used in other classes here.
     */
    @ApiModelProperty(value = "支付时间")
    private Date payTime;

    @ApiModelProperty(value = "支付时间 yyyy/MM/dd")
    private String payTimeStr;

    @ApiModelProperty(value = "下单时间")
    private Date drugOrderTime;

    @ApiModelProperty(value = "下单时间 yyyy/MM/dd")
    private String drugOrderTimeStr;

    @ApiModelProperty(value = "药品信息")
    private List<DrugDetailData> drugDetailData;
}
