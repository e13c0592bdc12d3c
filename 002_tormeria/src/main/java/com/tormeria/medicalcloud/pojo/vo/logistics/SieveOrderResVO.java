/*
 * Result built through the all-args constructor as (flag, msg); flag is a primitive, so it
 * defaults to false.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 直连下单结果：flag 是否成功，msg 失败信息
 */
@Data
@AllArgsConstructor
public class SieveOrderResVO {

    private boolean flag;

    private String msg;
}
