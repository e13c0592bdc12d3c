/*
 * Turns a drug main entity into a push object holding the same property values.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.circulation.pojo.entity.DrugMainEntity;

import org.springframework.beans.BeanUtils;

public class DrugMainEntityPushVO extends DrugMainEntity {


    /**
     * 复制药品主实体的属性，构建推送对象
     */
    public static DrugMainEntityPushVO getDrugMain(DrugMainEntity mainEntity) {
        DrugMainEntityPushVO mvo = new DrugMainEntityPushVO();
        // The copy is shallow; a null source throws IllegalArgumentException.
        BeanUtils.copyProperties(mainEntity, mvo);
        return mvo;
    }
}
