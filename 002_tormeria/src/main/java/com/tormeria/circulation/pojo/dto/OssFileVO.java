package com.tormeria.circulation.pojo.dto;

import lombok.Data;

/**
 * OSS上传文件返回信息
 */
@Data
public class OssFileVO {

}
