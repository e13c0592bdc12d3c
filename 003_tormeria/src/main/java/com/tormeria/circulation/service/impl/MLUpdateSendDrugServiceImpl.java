/*
 * Handles a ship-drugs request. It checks that the send type and the fields that type needs are
 * present, builds a delivery-confirmation object from the request and passes it to the
 * prescription service's confirmDelivery. A successful response returns 1. A failed one becomes a
 * BusinessException carrying the response code and message, which rolls back the surrounding
 * transaction.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.service.IMLUpdateMainOrderStatusService;
import com.tormeria.circulation.service.MosDrugPrescriptionService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.ConfireResVO;
import com.tormeria.ml.pojo.vo.MLUpdateOrderStatusCommonVO;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("mLUpdateSendDrugServiceImpl")
@PresRoamProcessCode("503_ML_UPDATE_MAIN_ORDER")//处理指定后缀类型
public class MLUpdateSendDrugServiceImpl implements IMLUpdateMainOrderStatusService {
    private static final Logger log = LoggerFactory.getLogger(MLUpdateSendDrugServiceImpl.class);

    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Integer updateStatus(MLUpdateOrderStatusCommonVO mlUpdateOrderMainStatusVO){
        log.info("美零开始调用发货接口");
        if(Objects.isNull(mlUpdateOrderMainStatusVO.getMlUpdateOrderMainStatusVO().getSendType())){
            throw new BusinessException("请输入发货类型");
        }
        // Send type 1 needs a logistics name and mainNo, and send type 2 needs a distributor and a
        // distributor phone. Any other non-null send type passes without further field checks.
        if(Integer.valueOf(1).equals(mlUpdateOrderMainStatusVO.getMlUpdateOrderMainStatusVO().getSendType()) &&
                (StringUtils.isEmpty(mlUpdateOrderMainStatusVO.getMlUpdateOrderMainStatusVO().getLogisticsName()) ||
                StringUtils.isEmpty(mlUpdateOrderMainStatusVO.getMlUpdateOrderMainStatusVO().getMainNo()))){
            throw new BusinessException("请输入快递公司和订单号");
        }
        if(Integer.valueOf(2).equals(mlUpdateOrderMainStatusVO.getMlUpdateOrderMainStatusVO().getSendType()) &&
                (StringUtils.isEmpty(mlUpdateOrderMainStatusVO.getMlUpdateOrderMainStatusVO().getDistributor()) ||
                        StringUtils.isEmpty(mlUpdateOrderMainStatusVO.getMlUpdateOrderMainStatusVO().getDistributorPhone()))){
            throw new BusinessException("请输入配送员与配送电话");
        }
        ConfireResVO confireResVO = new ConfireResVO();
        // Spring copies the properties whose names and types match. Sender and sendRemark are set
        // afterwards because their sources, operationUser and remarkContent, have different names.
        BeanUtils.copyProperties(mlUpdateOrderMainStatusVO.getMlUpdateOrderMainStatusVO(),confireResVO);
        confireResVO.setSender(mlUpdateOrderMainStatusVO.getMlUpdateOrderMainStatusVO().getOperationUser());
        confireResVO.setSendRemark(mlUpdateOrderMainStatusVO.getMlUpdateOrderMainStatusVO().getRemarkContent());
        BaseResponse<Object> response = mosDrugPrescriptionService.confirmDelivery(confireResVO);
        if(response.isSuccess()){
            return 1;
        }
        throw new BusinessException(response.getCode(),response.getMsg());
    }
}
