package com.tormeria.circulation.pojo.vo.ncefy;

import lombok.Data;

/**
 * 诊断信息回写 输入参数
 */
@Data
public class NcefyAddDiagnosisRtVO {
    /**
     * 业务场景代码
     */
    private String businessFieldCode;
    /**
     * 医院
     */
    private String hospitalCode ;

    /**
     * 就诊类型
     */
    private String paadMEncounterTypeCode ;
    /**
     * 就诊号码
     */
    private String paadMVisitNumber ;
    /**
     * 诊断信息
     */
    private NcefyPaadmDiagnoseListVO paadmDiagnoseList ;
    /**
     * 患者登记
     */
    private String patPatientID ;
    /**
     * 更新日期
     */
    private String updateDate ;
    /**
     * 更新时间
     */
    private String updateTime ;
    /**
     * 更新人员代码
     */
    private String updateUserCode ;

}
