package com.tormeria.medicalcloud.pojo.dto;

import com.tormeria.circulation.pojo.entity.DrugMainEntity;

import lombok.Data;

/**
 * web端处方发货管理列表返回对象
 */
@Data
public class QueryPharmacistMainDto extends DrugMainEntity {
}
