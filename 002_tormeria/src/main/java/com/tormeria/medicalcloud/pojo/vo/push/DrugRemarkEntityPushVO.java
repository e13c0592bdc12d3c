/*
 * Turns a remark entity into a push object holding the same property values, using getDrugMain.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;

import org.springframework.beans.BeanUtils;

public class DrugRemarkEntityPushVO extends DrugRemarkEntity {


    /**
     * 复制备注实体的属性，构建推送对象
     */
    public static DrugRemarkEntityPushVO getDrugMain(DrugRemarkEntity mainEntity) {
        DrugRemarkEntityPushVO mvo = new DrugRemarkEntityPushVO();
        // Shallow Spring copy; a null argument throws.
        BeanUtils.copyProperties(mainEntity, mvo);
        return mvo;
    }
}
