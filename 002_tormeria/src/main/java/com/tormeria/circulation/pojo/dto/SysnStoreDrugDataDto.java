package com.tormeria.circulation.pojo.dto;

import com.tormeria.circulation.pojo.entity.MosDrugItemStoreRegEntity;
import lombok.Data;

/**
 * 同步药房药品关联数据
 */
@Data
public class SysnStoreDrugDataDto extends MosDrugItemStoreRegEntity {

}
