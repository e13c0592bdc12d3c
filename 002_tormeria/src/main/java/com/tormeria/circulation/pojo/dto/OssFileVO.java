/*
 * Result of an OSS upload: the stored file name and the address where the file can be fetched.
 */
package com.tormeria.circulation.pojo.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * OSS上传文件返回信息
 */
@Data
public class OssFileVO {

    @ApiModelProperty("文件名")
    private String fileName;

    @ApiModelProperty("文件访问地址")
    private String fileUrl;
}
