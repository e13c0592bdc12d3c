package com.tormeria.medicalcloud.pojo.vo.drugstore.detail;

import lombok.Data;

/**
 * 药房的药师信息
 */
@Data
public class StoreDoctorResData {
}
