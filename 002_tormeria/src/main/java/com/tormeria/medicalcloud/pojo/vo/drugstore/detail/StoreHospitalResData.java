package com.tormeria.medicalcloud.pojo.vo.drugstore.detail;

import lombok.Data;

/**
 * 药房关联的医院信息
 */
@Data
public class StoreHospitalResData {
}
