/*
 * Builds a logistics order push object by copying each matching readable property of the given
 * entity into a fresh subclass instance.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderEntity;

import org.springframework.beans.BeanUtils;

public class DrugLogisticsOrderEntityPushVO extends DrugLogisticsOrderEntity {


    /**
     * 复制物流订单实体的属性，构建推送对象
     */
    public static DrugLogisticsOrderEntityPushVO getDrugMain(DrugLogisticsOrderEntity mainEntity) {
        DrugLogisticsOrderEntityPushVO mvo = new DrugLogisticsOrderEntityPushVO();
        // Shallow copy: mutable nested values remain shared with the source.
        BeanUtils.copyProperties(mainEntity, mvo);
        return mvo;
    }
}
