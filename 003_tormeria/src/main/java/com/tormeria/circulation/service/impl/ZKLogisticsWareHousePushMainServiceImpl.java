/*
 * Pushes a prescription order that awaits shipping to the ZK warehouse. invoke reads the
 * prescription, store and order from the dynamic server context, then loads extra prescription
 * detail and the drug lines through the mappers. It maps all of these into one
 * ZKRequestPushSendMainVO, and courier orders also get the delivery address from the logistics
 * order table. The assembled request goes to NCZKPushMainManage with the request URL from the
 * config entity; param is not used.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.common.enums.OrderTypeEnum;
import com.tormeria.circulation.manage.NCZKPushMainManage;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.pojo.bo.DrugDetailEntityBO;
import com.tormeria.circulation.pojo.entity.DrugLogisticsOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailReqVO;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailRespVO;
import com.tormeria.circulation.pojo.vo.dynamic.DynamicServerVO;
import com.tormeria.circulation.service.IDynamicServerService;
import com.tormeria.circulation.utils.BigDecimalUtil;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.three.zkhouse.pojo.vo.ZKRequestPushSendMainDrugInfoVO;
import com.tormeria.three.zkhouse.pojo.vo.ZKRequestPushSendMainVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@PresRoamProcessCode("LOGISTICS_ZK_PUSH_MAIN")
@Service("zKLogisticsWareHousePushMainServiceImpl")
public class ZKLogisticsWareHousePushMainServiceImpl implements IDynamicServerService {
    private static final Logger log = LoggerFactory.getLogger(ZKLogisticsWareHousePushMainServiceImpl.class);
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private MosDrugDetailMapper mosDrugDetailMapper;
    @Autowired
    private NCZKPushMainManage nczkPushMainManage;
    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Override
    public <T> void invoke(DynamicServerVO dynamicServerVO, T param) {
        log.info("当前执行了推送众康待发货的订单");
        DrugMainEntity drugMainEntity = dynamicServerVO.getDrugMainEntity();
        DrugStoreEntity storeEntity = dynamicServerVO.getDrugStoreEntity();
        DrugOrderEntity drugOrderEntity = dynamicServerVO.getDrugOrderEntity();
        PrescriptionDetailReqVO prescriptionDetailReqVO = new PrescriptionDetailReqVO();
        prescriptionDetailReqVO.setMainId(drugMainEntity.getxId());
        // queryPresDetailBack supplies the diagnosis, prescription image URL and logistics amount
        // used further down; it is called with only the main id set.
        PrescriptionDetailRespVO respVo = mosDrugMainMapper.queryPresDetailBack(prescriptionDetailReqVO);
        //1.封装处方推送参数
        ZKRequestPushSendMainVO zkRequestPushSendMainVO = new ZKRequestPushSendMainVO();
        // Same fixed org code as the cancel request; the order number is the drug order id, while
        // the prescription number is the main prescription id.
        zkRequestPushSendMainVO.setOrgCode("40001");
        zkRequestPushSendMainVO.setOrderNo(drugOrderEntity.getxId());
        zkRequestPushSendMainVO.setPrescriptionNo(drugMainEntity.getxId());
        zkRequestPushSendMainVO.setPatientName(drugMainEntity.getPatientName());
        zkRequestPushSendMainVO.setPatientPhone(drugMainEntity.getPatientPhone());
        // Only a gender equal to 1 maps to 男; any other value, including null, is sent as 女.
        zkRequestPushSendMainVO.setSex(Integer.valueOf(1).equals(drugMainEntity.getPatientGender()) ? "男" : "女");
        zkRequestPushSendMainVO.setIdCard(drugMainEntity.getPatientCredNo());
        zkRequestPushSendMainVO.setAdvice(drugMainEntity.getRemark() );
        zkRequestPushSendMainVO.setThirdDoctorName(drugMainEntity.getPresDoctorName());
        zkRequestPushSendMainVO.setThirdDeptName(drugMainEntity.getPresDeptName());
        // The creation time here and the pay time below are both sent as yyyy-MM-dd HH:mm:ss text.
        zkRequestPushSendMainVO.setPrescriptionTime(DateUtils.formatDate(drugMainEntity.getxCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        zkRequestPushSendMainVO.setDiagnosisName(respVo.getDiagnostic());
        zkRequestPushSendMainVO.setPrescriptionImg(respVo.getHtmlUrl());
        // The take type code is the order type's toString text, the same field tested against
        // COURIER_ORDER below.
        zkRequestPushSendMainVO.setTakeTypeCode(drugOrderEntity.getOrderType().toString());
        zkRequestPushSendMainVO.setOrderTakeSelfCode(drugMainEntity.getFetchMedicalCode());
        zkRequestPushSendMainVO.setShopCode(storeEntity.getxId());
        zkRequestPushSendMainVO.setShopName(storeEntity.getStoreName());
        // The shop address is the four store address parts joined with no separator.
        zkRequestPushSendMainVO.setShopAddress(storeEntity.getProvince() + storeEntity.getCity() + storeEntity.getDistrict() + storeEntity.getDetailAddress());
        //2.如果是配送订单则需要查询配送地址相关数据
        if (OrderTypeEnum.COURIER_ORDER.getValue().equals(drugOrderEntity.getOrderType())) {
            DrugLogisticsOrderEntity logisticsOrderEntity = mosDrugLogisticsOrderMapper.selectByMainId(drugMainEntity.getxId());
            if(Objects.nonNull(logisticsOrderEntity) ) {
                zkRequestPushSendMainVO.setBuyerName(logisticsOrderEntity.getDestName());
                zkRequestPushSendMainVO.setBuyerPhone(logisticsOrderEntity.getDestPhone());
                zkRequestPushSendMainVO.setProvinceName(logisticsOrderEntity.getDestProvince());
                zkRequestPushSendMainVO.setCityName(logisticsOrderEntity.getDestCity());
                zkRequestPushSendMainVO.setDistrictName(logisticsOrderEntity.getDestDistrict());
                zkRequestPushSendMainVO.setBuyerAddress(logisticsOrderEntity.getDestDetailAddress());
            }

        }
        // Pay mode, pay type and cost type are sent as the same fixed codes for every order.
        zkRequestPushSendMainVO.setPayMode("4");
        zkRequestPushSendMainVO.setPayType("1");
        zkRequestPushSendMainVO.setCostType("2");
        zkRequestPushSendMainVO.setPayDate(DateUtils.formatDate(drugOrderEntity.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
        zkRequestPushSendMainVO.setTransactNo(drugOrderEntity.getBankTradeNo());
        // The amount is the String.valueOf text of the order's pay amount, while the express fee
        // comes from the detail query rather than the order.
        zkRequestPushSendMainVO.setMoney(String.valueOf(drugOrderEntity.getPayAmount()));
        zkRequestPushSendMainVO.setExpressMoney(respVo.getLogisticsPayAmount());
        // The drug list is created empty here so each detail line can be appended; with no detail
        // rows it is sent empty.
        zkRequestPushSendMainVO.setDrugList(new ArrayList<>());
        List<DrugDetailEntityBO> drugDetailEntityList = mosDrugDetailMapper.getBOByMainId(drugMainEntity.getxId());
        for (DrugDetailEntityBO drugDetailEntity : drugDetailEntityList) {
            ZKRequestPushSendMainDrugInfoVO zkRequestPushSendMainDrugInfoVO = new ZKRequestPushSendMainDrugInfoVO();
            zkRequestPushSendMainDrugInfoVO.setDrugCode(drugDetailEntity.getDrugCommonCode());
            zkRequestPushSendMainDrugInfoVO.setDrugName(drugDetailEntity.getDrugName());
            // Unit price here and single dose below are passed through BigDecimalUtil.getNoZeros
            // before sending.
            zkRequestPushSendMainDrugInfoVO.setDrugPrice(BigDecimalUtil.getNoZeros(drugDetailEntity.getUnitPrice()));
            // No national drug code is sent for any line.
            zkRequestPushSendMainDrugInfoVO.setNationDrugCode(null);
            zkRequestPushSendMainDrugInfoVO.setSpecifications(drugDetailEntity.getDrugSpec());
            zkRequestPushSendMainDrugInfoVO.setManufacturer(drugDetailEntity.getManufacturer());
            // intValue drops any fraction, so an amount of 2.5 is sent as "2".
            zkRequestPushSendMainDrugInfoVO.setPackingCount(String.valueOf(drugDetailEntity.getAmount().intValue()));
            zkRequestPushSendMainDrugInfoVO.setPackingUnit(drugDetailEntity.getAmountUnit());
            zkRequestPushSendMainDrugInfoVO.setSingleDosage(BigDecimalUtil.getNoZeros(drugDetailEntity.getSingleDose()));
            zkRequestPushSendMainDrugInfoVO.setSingleDosageUnit(drugDetailEntity.getMeasureUnit());
            zkRequestPushSendMainDrugInfoVO.setUseName(drugDetailEntity.getUsageDesc());
            zkRequestPushSendMainDrugInfoVO.setFrequencyName(drugDetailEntity.getFrequencyDesc());
            // Duration is sent as its String.valueOf text, with one entry per detail line in
            // mapper order.
            zkRequestPushSendMainDrugInfoVO.setUseDays(String.valueOf(drugDetailEntity.getDuration()));
            zkRequestPushSendMainVO.getDrugList().add(zkRequestPushSendMainDrugInfoVO);
        }
        // Nothing is returned; the outcome of the push is left to NCZKPushMainManage.
        nczkPushMainManage.pushMainOrder(dynamicServerVO.getConfigEntity().getRequestUrl(), zkRequestPushSendMainVO);
    }
}
