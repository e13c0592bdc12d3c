package com.tormeria.circulation.pojo.vo.log;

import lombok.Data;

/**
 * 业务推送日志列表返回对象
 */
@Data
public class BusiPushLogListResVO {
}
