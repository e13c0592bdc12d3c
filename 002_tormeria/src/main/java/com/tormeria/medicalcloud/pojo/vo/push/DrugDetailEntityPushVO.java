/*
 * Builds a drug detail push object from an entity by copying its matching bean properties.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.circulation.pojo.entity.DrugDetailEntity;

import org.springframework.beans.BeanUtils;

public class DrugDetailEntityPushVO extends DrugDetailEntity {
    /**
     * 复制药品明细实体的属性，构建推送对象
     */
    public static DrugDetailEntityPushVO getDrugMain(DrugDetailEntity mainEntity) {
        DrugDetailEntityPushVO mvo = new DrugDetailEntityPushVO();
        // The copy is shallow, so nested references are shared with the source.
        BeanUtils.copyProperties(mainEntity, mvo);
        return mvo;
    }
}
