package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.circulation.pojo.vo.circulation.ConfirmTakeReqVO;

/**
 * 线下取药确认取药请求对象（处方ID、取药码）
 */
public class ConfirmMedicineReqVO extends ConfirmTakeReqVO {
}
