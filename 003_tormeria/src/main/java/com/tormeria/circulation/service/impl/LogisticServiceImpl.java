/*
 * Answers an extra freight query. It first looks up the hospital configuration for the caller's
 * app code. It then copies the request's matching properties into a freight query and hands that
 * query to LogisticsManage, together with the logistics type and that configuration. When no
 * configuration matches, a generic error response is returned and the logistics layer is not
 * called.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.manage.LogisticsManage;
import com.tormeria.circulation.mapper.HospitalConfigMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugPrescriptionMapper;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.service.LogisticService;
import com.tormeria.circulation.service.MosDrugPrescriptionService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.logistics.ExtraQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.FreightQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.SieveOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.SieveOrderResVO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LogisticServiceImpl implements LogisticService {

    private static final Logger log = LoggerFactory.getLogger(LogisticServiceImpl.class);
    @Autowired
    private LogisticsManage logisticsManage;
    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;
    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private MosDrugPrescriptionService prescriptionService;
    @Autowired
    private MosDrugPrescriptionMapper mosDrugPrescriptionMapper;
    @Autowired
    private HospitalConfigMapper hospitalConfigMapper;


    @Override
    public BaseResponse<String> extraQuery(ExtraQueryReqVO vo) {
        // The app code selects the hospital configuration. A null result skips the whole branch
        // and ends in the error response at the bottom.
        HospitalConfigEntity configEntity = hospitalConfigMapper.selectByAppcode(vo.getAppCode());
        DrugMainEntity drugMainEntity = null;
        if (configEntity != null) {
            SieveOrderReqVO sieveOrderReqVO = new SieveOrderReqVO();
            sieveOrderReqVO.setDestAddress(vo.getDestProvince() + vo.getDestCity() + vo.getDestDistrict() + vo.getDestAddress());
            sieveOrderReqVO.setSrcAddress(vo.getSrcProvince() + vo.getSrcCity() + vo.getSrcDistrict()  + vo.getSrcAddress());
            SieveOrderResVO sieveOrderResVO = null;
            FreightQueryReqVO freightQueryReqVO = new FreightQueryReqVO();

            // BeanUtils.copyProperties copies only properties whose names and types line up
            // between the two classes, so any freight field without a same-named counterpart in
            // ExtraQueryReqVO stays unset.
            BeanUtils.copyProperties(vo, freightQueryReqVO);

            // The result of freightQuery is returned unchanged, so success or error comes straight
            // from LogisticsManage.
            return logisticsManage.freightQuery(vo.getLogisticsType(), freightQueryReqVO, configEntity);
        }
        // Reached only when no hospital configuration exists for the given app code.
        return BaseResponse.error("系统异常");
    }

}
