/*
 * Response object describing one drug a patient can choose, with its identity, packaging, maker,
 * price and supplier data, plus two boolean flags. Lombok @Data generates the accessors, equals,
 * hashCode and toString. Swagger annotations label the fields for API documentation.
 */
package com.tormeria.medicalcloud.pojo.vo.drugItem;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * <p>Title:
 * PatientChooseDrugResVo
 * </p>
 * <p>
 * Description:
 * 选择药品出参
 * </p>
 *
 */
@Data
public class PatientChooseDrugResVo {

    @ApiModelProperty(name = "regId")
    private String regId;

    /**
     * 药品通用名
     */
    @ApiModelProperty(name = "药品通用名称")
    private String commonName;

    /**
     * The text here is set through value, which Swagger shows as the field's description.
     */
    @ApiModelProperty(value = "药品id")
    private String drugId;

    /**
     * 药品通用名编码
     */
    @ApiModelProperty(name = "药品通用名编码")
    private String commonCode;

    /**
     * 整包装单位
     */
    @ApiModelProperty(name = "整包装单位")
    private String wholePackingUnitName;

    /**
     * 生产厂家
     */
    @ApiModelProperty(name = "生产企业")
    private String manufacturer;

    /**
     * 药品规格
     */
    @ApiModelProperty(name = "药品规格")
    private String drugSpec;

    /**
     * 单价
     */
    @ApiModelProperty(name = "单价")
    private BigDecimal price;

    /**
     * 药商名称
     */
    @ApiModelProperty(name = "药商名称")
    private String medicalCompany;

    /**
     * This is a primitive boolean, so it is false unless set, and Lombok names its getter
     * isInjectionDrugFlag.
     */
    @ApiModelProperty(name = "injectionDrugFlag",value = "新特药注射药标识")
    private boolean injectionDrugFlag;


    /**
     * 选择状态
     */
    @ApiModelProperty(name = "选择状态")
    private boolean selected;



}
