/*
 * Turns a diagnostic entity into a push object holding the same property values, using
 * getDrugMain.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.circulation.pojo.entity.DiagnosticEntity;

import org.springframework.beans.BeanUtils;

public class DiagnosticEntityPushVO extends DiagnosticEntity {


    /**
     * 复制诊断实体的属性，构建推送对象
     */
    public static DiagnosticEntityPushVO getDrugMain(DiagnosticEntity mainEntity) {
        DiagnosticEntityPushVO mvo = new DiagnosticEntityPushVO();
        // Spring copies shallowly, so nested objects stay shared; a null source throws.
        BeanUtils.copyProperties(mainEntity, mvo);
        return mvo;
    }
}
