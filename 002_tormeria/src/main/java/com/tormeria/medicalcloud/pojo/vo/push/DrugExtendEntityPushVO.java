/*
 * Turns a drug extend entity into a push object with identical property values via getDrugMain.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.circulation.pojo.entity.DrugExtendEntity;

import org.springframework.beans.BeanUtils;

public class DrugExtendEntityPushVO extends DrugExtendEntity {


    /**
     * 复制药品扩展实体的属性，构建推送对象
     */
    public static DrugExtendEntityPushVO getDrugMain(DrugExtendEntity mainEntity) {
        DrugExtendEntityPushVO mvo = new DrugExtendEntityPushVO();
        // A null source makes Spring BeanUtils throw IllegalArgumentException.
        BeanUtils.copyProperties(mainEntity, mvo);
        return mvo;
    }
}
