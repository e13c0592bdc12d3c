/*
 * Handles a payment-success callback for a drug order. It checks the amounts, marks the order as
 * paid with its per-channel amounts, moves the linked main record to the to-take status, saves a
 * paid bill and writes a payment remark. All of these writes happen inside the single transaction
 * of updateStatus, so an exception undoes every earlier step. The static getAmount helper turns
 * each amount string into a BigDecimal and treats empty as zero. The bill's outTradeNo is set to
 * the order's orderSeq, which is the key the refund handler later uses to find this bill.
 */
package com.tormeria.circulation.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.common.enums.DrugMainStatusEnum;
import com.tormeria.circulation.common.enums.OrderStatusEnum;
import com.tormeria.circulation.common.enums.OrderTypeEnum;
import com.tormeria.circulation.common.enums.PayBillOrderStatusEnum;
import com.tormeria.circulation.common.enums.PayStatusEnum;
import com.tormeria.circulation.common.enums.RemarkTypeEnum;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DrugRemarkEntity;
import com.tormeria.circulation.pojo.entity.ServicePayBillEntity;
import com.tormeria.circulation.service.IMLUpdateMainOrderStatusService;
import com.tormeria.circulation.service.MosDrugMainService;
import com.tormeria.circulation.service.MosDrugOrderService;
import com.tormeria.circulation.service.MosDrugRemarkService;
import com.tormeria.circulation.service.ServicePayBillService;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.GenSeqUtils;
import com.tormeria.circulation.utils.HanyuPinyinUtil;
import com.tormeria.ml.pojo.vo.MLPaySuccessRequestVO;
import com.tormeria.ml.pojo.vo.MLUpdateOrderStatusCommonVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * PAY_ORDER:支付成功触发
 * 更新主订单状态、子单状态
 *
 */

@Service("mLUpdateOrderPaySuccessServiceImpl")
@PresRoamProcessCode("1_ML_UPDATE_PAY_ORDER_STATUS_SUFFIX")//处理指定后缀类型
public class MLUpdateOrderPaySuccessServiceImpl implements IMLUpdateMainOrderStatusService {
    private static final Logger log = LoggerFactory.getLogger(MLUpdateOrderPaySuccessServiceImpl.class);


    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;

    @Autowired
    private MosDrugOrderService mosDrugOrderService;

    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    private MosDrugMainService mosDrugMainService;

    @Autowired
    private ServicePayBillService servicePayBillService;

    @Autowired
    private MosDrugRemarkService mosDrugRemarkService;

    /**
     * Runs as one transaction that rolls back on any exception, so the order update, main update,
     * bill insert and remark insert either all persist or none do. A BusinessException thrown
     * midway, such as from getAmount, also undoes the earlier writes.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Integer updateStatus(MLUpdateOrderStatusCommonVO mlUpdateOrderMainStatusVO) {
        log.info("美零调用了我方 支付 完成修改状态接口");

        MLPaySuccessRequestVO mlPaySuccessRequestVO = mlUpdateOrderMainStatusVO.getMlPaySuccessRequestVO();

        // Both amounts must be present before anything is read or written, and StringUtils.isEmpty
        // treats null and the empty string alike. The other amounts may be missing because
        // getAmount maps them to zero.
        if(StringUtils.isEmpty(mlPaySuccessRequestVO.getPayAmount()) || StringUtils.isEmpty(mlPaySuccessRequestVO.getOrderAmount())
                ){
            throw new BusinessException("支付、订单金额为空");
        }


        // 更新主子订单表信息
        // 查询主子订单表
        DrugOrderEntity drugOrderEntity = mosDrugOrderMapper.queryById(mlPaySuccessRequestVO.getOrderId());
        if(Objects.isNull(drugOrderEntity)){
            throw new BusinessException("该订单ID找不到对应的订单");
        }
        // A callback for an order already in PAID status returns 1 with no writes, so a repeated
        // callback does not add a second bill or remark.
        if(Objects.equals(drugOrderEntity.getStatus(), OrderStatusEnum.PAID.getValue())){
            log.info("订单已支付,忽略重复支付回调:{}", mlPaySuccessRequestVO.getOrderId());
            return 1;
        }

        // A new entity carrying only the key and the payment fields is passed to update, not the
        // loaded row.
        DrugOrderEntity drugOrderEntityNew = new DrugOrderEntity();
        drugOrderEntityNew.setxId(drugOrderEntity.getxId());
        drugOrderEntityNew.setStatus(OrderStatusEnum.PAID.getValue());
        drugOrderEntityNew.setPayTime(DateUtils.getDateByTimeStampSecond(mlPaySuccessRequestVO.getPayTime()));
        drugOrderEntityNew.setDealSeq(mlPaySuccessRequestVO.getThreeOrderId());
        drugOrderEntityNew.setBankTradeNo("");
        drugOrderEntityNew.setMchId("");
        drugOrderEntityNew.setPayAmount(getAmount(mlPaySuccessRequestVO.getPayAmount()));
        drugOrderEntityNew.setBankAmount(getAmount(mlPaySuccessRequestVO.getBankAmount()));
        drugOrderEntityNew.setRmbAmount(getAmount(mlPaySuccessRequestVO.getRmbAmount()));
        drugOrderEntityNew.setWxAmount(getAmount(mlPaySuccessRequestVO.getWxAmount()));
        drugOrderEntityNew.setZfbAmount(getAmount(mlPaySuccessRequestVO.getZfbAmount()));
        drugOrderEntityNew.setMeberAmount(getAmount(mlPaySuccessRequestVO.getMemberAmount()));
        drugOrderEntityNew.setCouponAmount(getAmount(mlPaySuccessRequestVO.getCouponAmount()));
        drugOrderEntityNew.setFundAmount(getAmount(mlPaySuccessRequestVO.getMedicalCardAmount()));
        // Self amount is the sum of the bank, rmb, wx and zfb amounts; member, coupon and fund
        // amounts are left out. For example, bank 10.50 and wx 5 with the other two empty gives
        // 15.50. No operand is null because getAmount returns zero for empty input.
        drugOrderEntityNew.setSelfAmount(drugOrderEntityNew.getBankAmount().add(
                drugOrderEntityNew.getRmbAmount()).add(
                drugOrderEntityNew.getWxAmount()).add(
                drugOrderEntityNew.getZfbAmount()));
        mosDrugOrderService.update(drugOrderEntityNew);

        //更新主单信息
        DrugMainEntity drugMainEntity = mosDrugMainMapper.selectByPrimaryKey(drugOrderEntity.getMainId());
        drugMainEntity.setOrderType(OrderTypeEnum.DRUG_ORDER.getValue());
        drugMainEntity.setItemStatus(DrugMainStatusEnum.TO_TAKE.getValue());
        mosDrugMainService.update(drugMainEntity);

        ServicePayBillEntity servicePayBillEntity = new ServicePayBillEntity();
        servicePayBillEntity.setAppCode(drugMainEntity.getPresOrgan());
        servicePayBillEntity.setApplyCode("");
        servicePayBillEntity.setDealAmount(drugOrderEntityNew.getPayAmount());
        servicePayBillEntity.setDealTradeNo(mlPaySuccessRequestVO.getThreeOrderId());
        servicePayBillEntity.setGoodsInfo("美零支付-互联网医院-药品费-服务费");
        servicePayBillEntity.setOrderAmount(getAmount(mlPaySuccessRequestVO.getOrderAmount()));
        servicePayBillEntity.setOrganId(drugMainEntity.getOrganId());
        // outTradeNo is the order's orderSeq. The refund handler finds this bill by that value
        // together with the PAID status set below.
        servicePayBillEntity.setOutTradeNo(drugOrderEntity.getOrderSeq());
        servicePayBillEntity.setPayChannel("ML_MANAGE_PAY_CHANNEL");
        String firstLettersUp = HanyuPinyinUtil.getFirstLettersUp(drugMainEntity.getPresOrganName());
        log.info("医院首字母大写:{}",firstLettersUp);
        // Joins the prescribing organ code, the uppercase initials of the organ name and a fixed
        // suffix; for example, organ H01 with initials ABC gives H01_ABC_yyy.
        servicePayBillEntity.setServiceCode(drugMainEntity.getPresOrgan()+"_"+firstLettersUp+"_"+"yyy");
        servicePayBillEntity.setOrganName(drugMainEntity.getPresOrganName());
        servicePayBillEntity.setTradeStatus(PayStatusEnum.SUCCESS.getValue());
        servicePayBillEntity.setStatus(PayBillOrderStatusEnum.PAID.getValue());
        servicePayBillEntity.setTradeNo("");
        // Trade time comes from the same payTime value and the same conversion as the order's pay
        // time, so both record the same instant.
        servicePayBillEntity.setTradeTime(DateUtils.getDateByTimeStampSecond(mlPaySuccessRequestVO.getPayTime()));
        servicePayBillEntity.setWorkServiceCode("yyy");
        log.info("药品支付回调保存账单信息:{}", JSON.toJSONString(servicePayBillEntity));
        servicePayBillService.save(servicePayBillEntity);

        DrugRemarkEntity drugRemarkEntity = new DrugRemarkEntity();
        drugRemarkEntity.setxId(GenSeqUtils.getUniqueNo());
        drugRemarkEntity.setxUpdateTime(new Date());
        drugRemarkEntity.setRemarkContent("美零调用康云支付接口");
        drugRemarkEntity.setMainId(drugMainEntity.getxId());
        drugRemarkEntity.setRemarkType(RemarkTypeEnum.PAY_SUCCESS.getValue());
        drugRemarkEntity.setRemarkUser("ADMIN");
        drugRemarkEntity.setxCreateTime(new Date());
        mosDrugRemarkService.insert(drugRemarkEntity);
        return 1;
    }

    /**
     * Parses an amount string into a BigDecimal, and null or empty becomes zero. A value
     * BigDecimal cannot parse, such as 12a, is rethrown as a BusinessException, which rolls back
     * the transaction when it occurs inside updateStatus. Scale follows the input, so 1.20 stays
     * 1.20.
     */
    public static BigDecimal getAmount(String amount){
        try {
            BigDecimal bigDecimal = new BigDecimal(StringUtils.isEmpty(amount)?"0":amount);
            return bigDecimal;
        }catch (Exception e){
            throw new BusinessException("金额格式错误");
        }

    }
}
