package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.vo.dynamic.DynamicServerVO;

/**
 * One generic entry point. The param type is chosen by the caller.
 */
public interface IDynamicServerService {

    /**
     * 通用调用接口
     * @param serverVo
     * @param param
     * @param <T>
     */
   <T> void invoke(DynamicServerVO serverVo, T param);
}
