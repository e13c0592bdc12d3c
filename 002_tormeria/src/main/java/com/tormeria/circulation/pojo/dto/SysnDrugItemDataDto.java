package com.tormeria.circulation.pojo.dto;

import lombok.Data;

/**
 * 同步药品数据
 */
@Data
public class SysnDrugItemDataDto {

}
