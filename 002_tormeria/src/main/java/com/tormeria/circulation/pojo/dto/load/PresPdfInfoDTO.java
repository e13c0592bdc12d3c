package com.tormeria.circulation.pojo.dto.load;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description: 处方笺数据返回对象
 */
@ApiModel("处方笺数据返回对象")
@Data
public class PresPdfInfoDTO {
    /**
     * appCode
     */
    @ApiModelProperty(value = "appCode")
    private String appCode;
    /**
     * 处方主表ID
     */
    @ApiModelProperty(value = "处方主表ID")
    private String mainId;
    /**
     * 副表ID
     */
    @ApiModelProperty(value = "副表ID")
    private String presId;
    /**
     * 处方号
     */
    @ApiModelProperty(value = "处方号")
    private String recipeNo;
    /**
     *处方类型 【1:西药 2:中成药 3:中药 4:西药和中成药】
     *
     */
    @ApiModelProperty(value = "处方类型 【1:西药 2:中成药 3:中药 4:西药和中成药】")
    private Integer presType;
    /**
     * 所属医院
     */
    @ApiModelProperty(value = "所属医院")
    private String hospitalName;
    /**
     * 医院首字母
     */
    @ApiModelProperty(value = "医院首字母")
    private String hospitalNameFirstLetter;
    /**
     * 门诊号(病历号)
     */
    @ApiModelProperty(value = "门诊号(病历号)")
    private String medicalRecordNo;
    /**
     * 患者姓名
     */
    @ApiModelProperty(value = "患者姓名")
    private String patientName;
    /**
     * 患者年龄
     */
    @ApiModelProperty(value = "患者年龄")
    private String patientAge;
    /**
     * 患者性别
     */
    @ApiModelProperty(value = "患者性别")
    private String patientGender;
    /**
     * 患者手机号
     */
    @ApiModelProperty(value = "患者手机号")
    private String patientPhone;
    /**
     *就诊卡号
     */
    @ApiModelProperty(value = "就诊卡号")
    private String patientNo;

    /**
     * 就诊卡号类型【0:自费 3:医保】
     */
    @ApiModelProperty(value = "就诊卡号类型【0:自费 3:医保】")
    private Integer patientNoType;
    /**
     * 处方类型 0-自费 3-医保
     */
    @ApiModelProperty(value = "处方类型 0-自费 3-医保")
    private Integer ownFlag;
    /**
     * 开单时间
     */
    @ApiModelProperty(value = "开单时间")
    private String obtainTime;
    /**
     * 医生姓名
     */
    @ApiModelProperty(value = "医生姓名")
    private String presDocName;
    /**
     * 医生代码
     */
    @ApiModelProperty(value = "医生代码")
    private String presDoctorCode;
    /**
     * 科室
     */
    @ApiModelProperty(value = "科室")
    private String presDeptName;
    /**
     * 诊断
     */
    @ApiModelProperty(value = "诊断")
    private String diagnostic;
    /**
     * 审核药师
     */
    @ApiModelProperty(value = "审核药师")
    private String verifier;
    /**
     * 调配药师
     */
    @ApiModelProperty(value = "调配药师")
    private String deployer;
    /**
     * 费别
     */
    @ApiModelProperty(value = "费别")
    private String moneyType = "自费";
    /**
     * 处方价格
     */
    @ApiModelProperty(value = "处方价格")
    private BigDecimal price;
    /**
     * 医生签名图片地址
     */
    @ApiModelProperty(value = "医生签名图片地址")
    private String doctorSign;
    /**
     * 审核药师签名地址
     */
    @ApiModelProperty(value = "审核药师签名地址")
    private String verifySign;
    /**
     * 处方笺LOGO
     */
    @ApiModelProperty(value = "处方笺LOGO")
    private String logo;
    /**
     * 处方备注
     */
    @ApiModelProperty(value = "处方备注")
    private String presRemark;
    /**
     * 药品清单
     */
    @ApiModelProperty(value = "药品清单")
    private List<DrugDetailPdfInfoDTO> drugInfos;
}
