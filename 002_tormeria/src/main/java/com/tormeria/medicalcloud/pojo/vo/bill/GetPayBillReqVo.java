package com.tormeria.medicalcloud.pojo.vo.bill;

import lombok.Data;

/**
 * 查询支付账单请求对象
 */
@Data
public class GetPayBillReqVo {
}
