package com.tormeria.circulation.pojo.vo.log;

import lombok.Data;

/**
 * 业务推送日志列表查询条件
 */
@Data
public class BusiPushLogListReqVO {
}
