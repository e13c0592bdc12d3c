/*
 * Carries the data for one prescription's downloadable PDF: the hospital logo, prescription
 * identifiers and type, invoice details, delivery recipient, patient and doctor, payment record,
 * diagnosis and remarks, plus a list of drug line items. Lombok @Data generates the accessors,
 * equals, hashCode and toString, and the Swagger annotations only describe the fields in the API
 * docs.
 */
package com.tormeria.circulation.pojo.dto.load;

import com.tormeria.circulation.pojo.dto.DrugDetailDataDTO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * @Description : 下载处方单主要信息
 **/
@Data
@ApiModel("导出订单信息数据返回对象")
public class DownloadMainPdfDataDTO {
    @ApiModelProperty("医院logo")
    private String logo;

    @ApiModelProperty("处方ID")
    private String mainId;

    @ApiModelProperty("处方号")
    private String recipeNo;

    @ApiModelProperty("处方类型")
    private Integer presType;

    @ApiModelProperty("开具时间")
    private String obtainTime;

    @ApiModelProperty("发票抬头")
    private String invoiceTitle;

    @ApiModelProperty("发票税号")
    private String invoiceNo;

    @ApiModelProperty("收件人")
    private String destName;

    @ApiModelProperty("联系电话")
    private String destPhone;

    @ApiModelProperty("收件地址")
    private String destAddress;

    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("就诊卡号")
    private String patientNo;

    @ApiModelProperty("身份证号")
    private String patientCredNo;

    @ApiModelProperty("医生姓名")
    private String presDoctorName;

    @ApiModelProperty("药品支付时间")
    private String drugPayTime;

    /**
     * The amount is held as text, so no arithmetic happens here, and its formatting is whatever
     * the code filling this object supplies.
     */
    @ApiModelProperty("支付金额")
    private String drugPayAmount;

    @ApiModelProperty("支付流水号")
    private String bankTradeNo;

    @ApiModelProperty("处方诊断说明")
    private String diagnostic;

    @ApiModelProperty("处方备注")
    private String presRemark;

    /**
     * Holds one DrugDetailDataDTO per drug line, and stays null until a setter assigns it.
     */
    @ApiModelProperty("药品信息")
    private List<DrugDetailDataDTO> drugDetailData;

    @ApiModelProperty("开单机构名称")
    private String presOrganName;
}
