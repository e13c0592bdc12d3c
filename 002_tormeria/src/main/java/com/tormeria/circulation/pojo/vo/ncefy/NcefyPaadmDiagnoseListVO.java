package com.tormeria.circulation.pojo.vo.ncefy;

import lombok.Data;

/**
 * 诊断信息列表
 */
@Data
public class NcefyPaadmDiagnoseListVO {
}
