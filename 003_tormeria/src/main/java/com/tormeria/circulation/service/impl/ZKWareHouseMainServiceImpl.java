/*
 * Validates a dispatch notice, finds the drug order it names, and asks MosDrugPrescriptionService
 * to confirm delivery for that order's main record. When that succeeds, it writes one shipment
 * remark; otherwise it turns the response into a BusinessException. Checks run in a fixed order:
 * send type, then the order lookup, then the remote confirmation, then the remark insert. So bad
 * input is rejected before any database read, and no remark is written unless confirmation
 * succeeded.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.common.enums.RemarkTypeEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.manage.NCZKPushMainManage;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;
import com.tormeria.circulation.service.IZKWareHouseMainService;
import com.tormeria.circulation.service.MosDrugPrescriptionService;
import com.tormeria.circulation.service.MosDrugRemarkService;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.ConfireResVO;
import com.tormeria.three.zkhouse.pojo.vo.ZKRequestSendMainUpdateStatusVO;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 描述: 物流更新订单状态接口
 **/
@Service("iZKWareHouseMainService")
public class ZKWareHouseMainServiceImpl implements IZKWareHouseMainService {

    private static final Logger log = LoggerFactory.getLogger(ZKWareHouseMainServiceImpl.class);

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosDrugDetailMapper mosDrugDetailMapper;

    @Autowired
    private NCZKPushMainManage nczkPushMainManage;

    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;

    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private MosDrugRemarkService mosDrugRemarkService;

    @Autowired
    private MosDrugPrescriptionService mosDrugPrescriptionService;


    /**
     * 医院名称
     */
    public static final String SPECIAL_HOSPITAL_NAME = "东屿安和医院";


    /**
     * The transaction rolls back on any exception, checked or not. If the remark insert fails, or
     * the response is rejected, this method leaves no remark row behind.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateOrderMainStatus(ZKRequestSendMainUpdateStatusVO mlUpdateOrderMainStatusVO) {

        log.info("安和开始调用发货接口");

        // Send type is required because the checks below depend on it. A value other than 1 or 2
        // passes both of them and goes on with no extra field checks.
        if(Objects.isNull(mlUpdateOrderMainStatusVO.getSendType())){
            throw new BusinessException("请输入发货类型");
        }
        // Type 1 needs a logistics company and a waybill number. For example, sendType 1 with an
        // empty mainNo stops here even if the distributor fields are filled.
        if(Integer.valueOf(1).equals(mlUpdateOrderMainStatusVO.getSendType()) && (StringUtils.isEmpty(mlUpdateOrderMainStatusVO.getLogisticsName()) || StringUtils.isEmpty(mlUpdateOrderMainStatusVO.getMainNo()))){
            throw new BusinessException("请输入快递公司和订单号");
        }

        // Type 2 needs a delivery person and their phone number instead. The logistics fields are
        // not checked for this type.
        if(Integer.valueOf(2).equals(mlUpdateOrderMainStatusVO.getSendType()) && (StringUtils.isEmpty(mlUpdateOrderMainStatusVO.getDistributor()) || StringUtils.isEmpty(mlUpdateOrderMainStatusVO.getDistributorPhone()))){
            throw new BusinessException("请输入配送员与配送电话");
        }

        // The order is looked up by the prescription number carried in the notice. Its mainId, not
        // any id from the notice, is what gets confirmed and remarked.
        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryById(mlUpdateOrderMainStatusVO.getPresNo());

        if(Objects.isNull(drugOrderEntity)){
            throw new BusinessException("找不到处方的订单了");
        }

        ConfireResVO confireResVO = new ConfireResVO();
        // Copies every property whose name and type match from the notice into the confirmation
        // object. The three setters below then overwrite sender, remark and mainId, whatever the
        // notice held for them.
        BeanUtils.copyProperties(mlUpdateOrderMainStatusVO,confireResVO);
        confireResVO.setSender("安和互联网医院处方流转平台");
        confireResVO.setSendRemark("");
        // mainId comes from the stored order, so any mainId copied from the request is replaced.
        confireResVO.setMainId(drugOrderEntity.getMainId());

        //物流发货接口
        BaseResponse<Object> response = mosDrugPrescriptionService.confirmDelivery(confireResVO);

        // Only a successful response produces a remark. Its id comes from GenSeqUtils.getUniqueNo
        // and both of its timestamps are the current time.
        if(response.isSuccess()){
            DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
            drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
            drugRemarkEntity.setxUpdateTime(new Date());
            drugRemarkEntity.setRemarkContent("安和调用远航发货接口");
            drugRemarkEntity.setMainId(drugOrderEntity.getMainId());
            drugRemarkEntity.setRemarkType(RemarkTypeEnum.CONFIRMSHIPMENT.getValue());
            drugRemarkEntity.setRemarkUser("安和互联网处方流转平台");
            drugRemarkEntity.setxCreateTime(new Date());
            mosDrugRemarkService.insert(drugRemarkEntity);
        }else{
            // The downstream code and message are passed on unchanged, so callers see the
            // confirmation service's own error rather than a local one.
            throw new BusinessException(response.getCode(),response.getMsg());
        }
    }
}
