package com.tormeria.circulation.pojo.dto;

import com.tormeria.circulation.pojo.vo.circulation.PresDrugDetailVO;

/**
 * 处方PDF药品明细，字段同处方详情药品返回对象
 */
public class DrugDetailDataDTO extends PresDrugDetailVO {
}
