/*
 * Collects the prescription data used to render a prescription PDF. It holds identifiers,
 * organization, type and category codes, the logo and image, diagnosis, the patient card, the
 * amount, the creation time and the drug rows as DrugDetailPdfVO.
 */
package com.tormeria.medicalcloud.pojo.dto.pres;

import com.tormeria.medicalcloud.pojo.vo.DrugDetailPdfVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 生成处方笺pdf的处方信息
 */
@Data
public class PresInfoDTO {

    /**
     * presId and mainId are two distinct ids, and the PDF data carries both.
     */
    @ApiModelProperty("处方id")
    private String presId;

    @ApiModelProperty("医嘱id")
    private String mainId;

    @ApiModelProperty("处方编号")
    private String presCode;

    @ApiModelProperty("HIS处方号")
    private String hisRecipeNo;

    @ApiModelProperty("开方机构code")
    private String presOrgan;

    @ApiModelProperty("机构id")
    private Integer organId;

    /**
     * presType and prescriptionType are two separate Integer codes, so neither stands in for the
     * other.
     */
    @ApiModelProperty("处方类型")
    private Integer presType;

    @ApiModelProperty("处方类别")
    private Integer prescriptionType;

    @ApiModelProperty("处方笺图标（医院logo）")
    private String presPdfIcon;

    @ApiModelProperty("处方图片")
    private String stdImg;

    @ApiModelProperty("诊断名称")
    private String icdName;

    @ApiModelProperty("诊断")
    private String diagnostic;

    @ApiModelProperty("就诊卡号")
    private String patientNo;

    @ApiModelProperty("就诊卡类型")
    private Integer patientNoType;

    @ApiModelProperty("患者用户id")
    private String patientUserId;

    @ApiModelProperty("处方金额")
    private BigDecimal prePrice;

    /**
     * createTime is the raw Date, and createTimeStr its yyyy-MM-dd form, a ten-character string.
     */
    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("创建日期 yyyy-MM-dd")
    private String createTimeStr;

    @ApiModelProperty("药品列表")
    private List<DrugDetailPdfVO> drugInfos;
}
