/*
 * Defines one call that updates a main order's status from a ZKRequestSendMainUpdateStatusVO.
 */
package com.tormeria.circulation.service;

import com.tormeria.three.zkhouse.pojo.vo.ZKRequestSendMainUpdateStatusVO;

public interface IZKWareHouseMainService {
    public void updateOrderMainStatus(ZKRequestSendMainUpdateStatusVO reqVO);
}
