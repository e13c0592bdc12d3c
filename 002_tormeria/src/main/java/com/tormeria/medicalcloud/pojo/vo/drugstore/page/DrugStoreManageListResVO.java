package com.tormeria.medicalcloud.pojo.vo.drugstore.page;

import lombok.Data;

/**
 * 管理端药房列表返回对象
 */
@Data
public class DrugStoreManageListResVO {
}
