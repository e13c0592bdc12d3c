package com.tormeria.circulation.pojo.vo.ncefy;

import lombok.Data;

/**
 * 诊断信息回写对象body实体类
 */
@Data
public class NcefyAddDiagnosisRtBodyVO {

    /**
     * 诊断信息
     */
    private NcefyAddDiagnosisRtVO addDiagnosisRt;
}
