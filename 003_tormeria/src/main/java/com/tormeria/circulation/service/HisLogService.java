package com.tormeria.circulation.service;

import com.tormeria.circulation.pojo.entity.HisLogEntity;
import com.tormeria.his.pojo.vo.base.FrontRequest;

/**
 * @Description 记录日志表
 */
public interface HisLogService {

    /*
    *@Description 保存记录
    *@Param [frontRequest, serviceName, logType]
    *@Return com.tormeria.circulation.pojo.entity.HisLogEntity
    */
    HisLogEntity savaEntity(FrontRequest frontRequest, String serviceName, String logType);

    /*
    *@Description 更新日志状态
    *@Param [frontLogResponse]
    *@Return int
    */
    int update(HisLogEntity frontLogResponse);
}
