package com.tormeria.medicalcloud.pojo.dto.netinquiry;

import lombok.Data;

/**
 * 在线门诊复诊列表项
 */
@Data
public class OutLineListResDTO {
}
