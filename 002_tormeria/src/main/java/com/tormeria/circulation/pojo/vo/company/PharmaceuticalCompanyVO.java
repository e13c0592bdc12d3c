package com.tormeria.circulation.pojo.vo.company;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 药企
 *
 */
@Data
public class PharmaceuticalCompanyVO {

    /**
     * 药企id
     */
    @ApiModelProperty(value = "药商id 修改需要传")
    private String pharmaceuticalCompanyId;

    /**
     * 药企name
     */
    @ApiModelProperty(value = "药商name")
    private String pharmaceuticalCompanyName;

    /**
     * 药企编码
     */
    @ApiModelProperty(value = "药商编码")
    private String pharmaceuticalCode;

    /**
     * 医院信息
     */
    @ApiModelProperty(value = "医院信息")
    private List<HosptialDataVO> hosptialDataVo;

    /**
     * 1便民，2处方流转，3流转+便民
     */
    @ApiModelProperty(value = "1便民，2处方流转，3流转+便民")
    private Integer isBm;
}
