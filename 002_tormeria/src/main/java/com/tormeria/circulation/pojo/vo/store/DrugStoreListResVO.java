package com.tormeria.circulation.pojo.vo.store;

import lombok.Data;

/**
 * 可用药房列表返回对象
 */
@Data
public class DrugStoreListResVO {
}
