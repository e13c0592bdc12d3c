/*
 * Location data for a prescription PDF: an OSS host and an HTML path under a Long id.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 处方PDF地址
 */
@Data
public class PdfAddressEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private Long id;

    @ApiModelProperty("OSS地址")
    private String ossHost;

    @ApiModelProperty("HTML地址")
    private String htmlPath;
}
