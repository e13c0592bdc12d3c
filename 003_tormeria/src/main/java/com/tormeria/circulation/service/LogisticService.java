/*
 * Defines one call that takes an ExtraQueryReqVO and returns the logistics track as a String
 * inside BaseResponse.
 */
package com.tormeria.circulation.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.logistics.ExtraQueryReqVO;

public interface LogisticService {

    /**
     * 获取物流轨迹
     * @param extraQueryReqVO
     * @return
     */
    BaseResponse<String> extraQuery(ExtraQueryReqVO extraQueryReqVO);
}
