/*
 * Request body for creating or editing a hospital: code, name, detailed address, province and
 * city, all optional strings.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 新增、修改医院请求对象
 **/
@Data
@ApiModel("新增、修改医院请求对象")
public class DrugMainHospatlVO {

    @ApiModelProperty("医院编码")
    private String hospitalCode;

    @ApiModelProperty("医院名称")
    private String hospitalName;

    /**
     * Holds the detailed address; province and city are stored separately below.
     */
    @ApiModelProperty("医院详细地址")
    private String hospitalDistrict;

    @ApiModelProperty("省")
    private String province;

    @ApiModelProperty("市")
    private String city;
}
