package com.tormeria.circulation.pojo.dto;

import lombok.Data;

/**
 * 医院列表筛选项
 */
@Data
public class HospitalListDTO {

}
