/*
 * Handles the strategy key "700_ML_UPDATE_MAIN_ORDER", which confirms a medicine pick-up. It
 * requires a fetch code, copies the wrapped main-status request into a ConfirmMedicineReqVO, and
 * passes it to MosDrugPrescriptionService.confirmMedicine.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.service.IMLUpdateMainOrderStatusService;
import com.tormeria.circulation.service.MosDrugPrescriptionService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.ConfirmMedicineReqVO;
import com.tormeria.ml.pojo.vo.MLUpdateOrderStatusCommonVO;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("mLUpdateMainSuccessServiceImpl")
@PresRoamProcessCode("700_ML_UPDATE_MAIN_ORDER")
public class MLUpdateMainSuccessServiceImpl implements IMLUpdateMainOrderStatusService {

    private static final Logger log = LoggerFactory.getLogger(MLUpdateMainSuccessServiceImpl.class);

    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Integer updateStatus(MLUpdateOrderStatusCommonVO mlUpdateOrderMainStatusVO) {

        log.info("美零开始调用取药接口");

        // A pick-up without a fetch code is rejected before any service call.
        if (StringUtils.isEmpty(mlUpdateOrderMainStatusVO.getMlUpdateOrderMainStatusVO().getFetchMedicalCode())) {
            throw new BusinessException("请输入取药码");
        }
        ConfirmMedicineReqVO confirmMedicineReqVO = new ConfirmMedicineReqVO();

        // Fields are copied by matching property name into the confirmation request.
        BeanUtils.copyProperties(mlUpdateOrderMainStatusVO.getMlUpdateOrderMainStatusVO(), confirmMedicineReqVO);

        BaseResponse<Object> response = mosDrugPrescriptionService.confirmMedicine(confirmMedicineReqVO);

        // Returns 1 only on success. Otherwise it throws with the response's code and message, so
        // callers never receive a failure value.
        if (response.isSuccess()) {
            return 1;
        } else {
            throw new BusinessException(response.getCode(), response.getMsg());
        }
    }
}
