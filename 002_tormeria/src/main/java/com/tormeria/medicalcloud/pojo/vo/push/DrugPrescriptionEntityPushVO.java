/*
 * Builds a prescription push object from an entity by copying its bean properties into a new
 * subclass instance through getDrugMain.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.circulation.pojo.entity.DrugPrescriptionEntity;

import org.springframework.beans.BeanUtils;

public class DrugPrescriptionEntityPushVO extends DrugPrescriptionEntity {


    /**
     * 复制处方实体的属性，构建推送对象
     */
    public static DrugPrescriptionEntityPushVO getDrugMain(DrugPrescriptionEntity mainEntity) {
        DrugPrescriptionEntityPushVO mvo = new DrugPrescriptionEntityPushVO();
        // Nested references are shared, not cloned.
        BeanUtils.copyProperties(mainEntity, mvo);
        return mvo;
    }
}
