package com.tormeria.circulation.pojo.dto;

import com.tormeria.circulation.pojo.entity.DrugItemEntity;
import lombok.Data;

/**
 * 同步药品数据
 */
@Data
public class SysnDrugItemDataDto extends DrugItemEntity {

}
