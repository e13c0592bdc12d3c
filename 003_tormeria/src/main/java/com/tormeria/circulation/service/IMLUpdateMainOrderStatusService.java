/*
 * Defines one call that updates the status of a main order from an MLUpdateOrderStatusCommonVO and
 * returns an Integer.
 */
package com.tormeria.circulation.service;

import com.tormeria.ml.pojo.vo.MLUpdateOrderStatusCommonVO;

public interface IMLUpdateMainOrderStatusService {

    Integer updateStatus(MLUpdateOrderStatusCommonVO reqVO);
}
