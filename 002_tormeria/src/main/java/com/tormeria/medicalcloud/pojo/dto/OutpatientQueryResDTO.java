package com.tormeria.medicalcloud.pojo.dto;

import lombok.Data;

/**
 * 按就诊id查询的门诊处方关联结果
 */
@Data
public class OutpatientQueryResDTO {
}
