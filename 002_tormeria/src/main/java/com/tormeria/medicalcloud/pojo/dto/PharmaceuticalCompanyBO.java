package com.tormeria.medicalcloud.pojo.dto;

import com.tormeria.circulation.pojo.vo.company.PharmaceuticalCompanyVO;

/**
 * 药商列表返回对象
 */
public class PharmaceuticalCompanyBO extends PharmaceuticalCompanyVO {
}
