/*
 * Chooses the roaming process code for a hospital by looking up a registration row by
 * hospital-name first letter, then by app code, and returns COMMON_PROCESS when neither lookup
 * finds a row.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.mapper.PresRoamProcessRegMapper;
import com.tormeria.circulation.pojo.entity.PresRoamProcessRegEntity;
import com.tormeria.circulation.service.PresRoamProcessRegService;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PresRoamProcessRegServiceImpl implements PresRoamProcessRegService {

    /**
     * Returned whenever neither lookup finds a registration row.
     */
    public static final String COMMON_PROCESS = "COMMON_PROCESS";

    @Autowired
    private PresRoamProcessRegMapper presRoamProcessRegMapper;

    /**
     * 通过appCode 或者 医院名称首字母匹配 适用的流程
     *
     * @param appCode
     * @param hospitalNameFirstLetter
     * @return
     */
    @Override
    public String getProcessCodeByAppCodeOrHospitalNameFirstLetter(String appCode, String hospitalNameFirstLetter) {

        //首先医院名称首字母匹配
        PresRoamProcessRegEntity presRoamProcessRegEntity = presRoamProcessRegMapper.selectByHospitalNameFirstLetter(hospitalNameFirstLetter);
        // A first-letter match wins even if the app code maps to a different row. Both arguments
        // go to the mapper unchecked, including null.
        if (Objects.nonNull(presRoamProcessRegEntity)) {
            return presRoamProcessRegEntity.getProcessCode();
        }

        //其次医院编码匹配
        presRoamProcessRegEntity = presRoamProcessRegMapper.selectByAppCode(appCode);
        if (Objects.nonNull(presRoamProcessRegEntity)) {
            return presRoamProcessRegEntity.getProcessCode();
        }

        return COMMON_PROCESS;
    }
}
