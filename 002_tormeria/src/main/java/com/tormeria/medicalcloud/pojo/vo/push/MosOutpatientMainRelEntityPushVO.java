/*
 * Copies a MosOutpatientMainRelEntity into this push subclass, which adds no fields, so the result
 * carries the same property values under the push type.
 */
package com.tormeria.medicalcloud.pojo.vo.push;

import com.tormeria.circulation.pojo.entity.MosOutpatientMainRelEntity;

import org.springframework.beans.BeanUtils;

/**
 * 处方与就诊流水号关联信息推送对象
 */
public class MosOutpatientMainRelEntityPushVO extends MosOutpatientMainRelEntity {

    public static MosOutpatientMainRelEntityPushVO getDrugMain(MosOutpatientMainRelEntity mainEntity){

        MosOutpatientMainRelEntityPushVO mosOutpatientMainRelEntityPushVO =new MosOutpatientMainRelEntityPushVO();
        // Spring asserts a non-null source, so a null mainEntity throws here.
        BeanUtils.copyProperties(mainEntity,mosOutpatientMainRelEntityPushVO);
        return mosOutpatientMainRelEntityPushVO;
    }
}
