/*
 * Response row for the pharmaceutical company list, carrying id, name, hospital initial letter and
 * platform code as strings; Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.tormeria.circulation.pojo.vo.company;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PharmaceuticalCompanyListResVO {

    /**
     * 药商id
     */
    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyId;

    /**
     * 药商名称
     */
    @ApiModelProperty("药商name")
    private String pharmaceuticalCompanyName;


    /**
     * 医院首字母
     */
    @ApiModelProperty("医院首字母")
    private String hospitalNameFirstLetter;

    /**
     * 平台code
     */
    @ApiModelProperty("平台code")
    private String appCode;

}
