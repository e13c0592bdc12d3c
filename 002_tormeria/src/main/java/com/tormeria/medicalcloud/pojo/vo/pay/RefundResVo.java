/*
 * Both parts are set at once through the all-arguments constructor, in the order flag, msg.
 */
package com.tormeria.medicalcloud.pojo.vo.pay;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 申请退款结果：flag 是否成功，msg 失败信息
 */
@Data
@AllArgsConstructor
public class RefundResVo {

    private boolean flag;

    private String msg;
}
