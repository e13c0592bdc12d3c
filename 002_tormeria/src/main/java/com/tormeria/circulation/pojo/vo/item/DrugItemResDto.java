package com.tormeria.circulation.pojo.vo.item;

import com.tormeria.circulation.pojo.entity.DrugItemMedicalCloudEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 医院端药品信息（按条形码查询的返回项），同步时作为 DrugItemMedicalCloudEntity 使用
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class DrugItemResDto extends DrugItemMedicalCloudEntity {
}
