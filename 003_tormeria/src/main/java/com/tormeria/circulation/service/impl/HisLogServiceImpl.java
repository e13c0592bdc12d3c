/*
 * Records outbound HIS interface calls as log rows: one method creates and inserts a row holding
 * the serialized request, the target interface name and the organisation code, and returns it. The
 * other passes a row, changed by the caller, to the mapper's update and returns the mapper's
 * count.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.common.enums.BaseStatusEnum;
import com.tormeria.circulation.mapper.HisLogMapper;
import com.tormeria.circulation.pojo.entity.HisLogEntity;
import com.tormeria.circulation.service.HisLogService;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.his.pojo.vo.base.FrontRequest;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HisLogServiceImpl implements HisLogService {

    private static final Logger log = LoggerFactory.getLogger(HisLogServiceImpl.class);

    @Autowired
    private HisLogMapper hisLogMapper;

    /**
    *@Description 保存记录HIS接口日志
    */
    @Override
    public HisLogEntity savaEntity(FrontRequest frontRequest, String url, String hospitalId){
        HisLogEntity hisLogEntity = new HisLogEntity();
        // The id comes from the sequence utility rather than the database, so the returned entity
        // already carries the key that a later update call needs.
        hisLogEntity.setId(GenSeqUtils.getUniqueNo());
        hisLogEntity.setCreateTime(DateUtils.getThisDateTime(new Date()));
        // Creation and update times are taken from two separate Date objects, so they can differ
        // by the time between these two calls.
        hisLogEntity.setUpdateTime(DateUtils.getThisDateTime(new Date()));
        hisLogEntity.setStatus(BaseStatusEnum.NORMAL.getValue());
        hisLogEntity.setInterfaceName(url);
        hisLogEntity.setOrganCode(hospitalId);
        // The whole request object is stored as one JSON string, not as separate columns.
        hisLogEntity.setRequest(JSONObject.toJSONString(frontRequest));
        log.info("=======记录保存his接口日志的数据:{}",JSONObject.toJSONString(hisLogEntity));
        hisLogMapper.insert(hisLogEntity);
        return hisLogEntity;
    }

    @Override
    public int update(HisLogEntity hisLogEntity){
        return hisLogMapper.update(hisLogEntity);
    }
}
