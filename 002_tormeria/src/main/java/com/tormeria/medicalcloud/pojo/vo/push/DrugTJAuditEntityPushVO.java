/*
 * Builds a TJ audit push object by copying the given entity's matching bean properties into a new
 * subclass instance.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.circulation.pojo.entity.DrugTJAuditEntity;

import org.springframework.beans.BeanUtils;

public class DrugTJAuditEntityPushVO extends DrugTJAuditEntity {

    /**
     * 复制TJ审核实体的属性，构建推送对象
     */
    public static DrugTJAuditEntityPushVO getDrugMain(DrugTJAuditEntity mainEntity) {
        DrugTJAuditEntityPushVO mvo = new DrugTJAuditEntityPushVO();
        // Copy is shallow; a null source throws IllegalArgumentException.
        BeanUtils.copyProperties(mainEntity, mvo);
        return mvo;
    }
}
