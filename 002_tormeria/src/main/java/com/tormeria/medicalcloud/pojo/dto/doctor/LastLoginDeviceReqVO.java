package com.tormeria.medicalcloud.pojo.dto.doctor;

import lombok.Data;

/**
 * 用户最后登录设备信息（接口返回的data）
 */
@Data
public class LastLoginDeviceReqVO {
}
