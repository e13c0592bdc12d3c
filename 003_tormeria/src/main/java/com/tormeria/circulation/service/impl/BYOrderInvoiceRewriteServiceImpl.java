/*
 * Reverses the invoice of a drug order, registered under the process code INVOICE_BY_YC_REWRITE.
 * invoke skips orders that carry no invoice data. Otherwise it sends a minimal request, with the
 * order id as business number, to the configured URL through InvoiceManage, and stores the
 * returned picture URL as the order's red invoice URL.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.manage.InvoiceManage;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DynamicServerConfigEntity;
import com.tormeria.circulation.pojo.vo.dynamic.DynamicServerVO;
import com.tormeria.circulation.service.IDynamicServerService;
import com.tormeria.three.invoice.dto.InvoiceOperationResponseDTO;
import com.tormeria.three.invoice.vo.InvoiceRequestBodyVO;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 功能描述：发票冲红
 */
@PresRoamProcessCode("INVOICE_BY_YC_REWRITE")
@Service("byOrderInvoiceCreateServiceImpl")
public class BYOrderInvoiceRewriteServiceImpl implements IDynamicServerService {

    private static final Logger log = LoggerFactory.getLogger(BYOrderInvoiceRewriteServiceImpl.class);

    @Autowired
    private InvoiceManage invoiceManage;
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;


    @Override
    public <T> void invoke(DynamicServerVO dynamicServerVO, T param) {
        // The parameter must be a String and is only logged.
        String mainId = (String) param;
        log.info("调用了云康生成发票的接口，参数为：{}", mainId);
        DrugOrderEntity drugOrderEntity = dynamicServerVO.getDrugOrderEntity();
        // Skips only when both the invoice URL and the invoice number are empty; if either one is
        // present, as written by the create service, the reversal proceeds.
        if (StringUtils.isEmpty(drugOrderEntity.getInvoiceUrl())&& StringUtils.isEmpty(drugOrderEntity.getInvoiceNo())){
            log.info("当前订单没有发票，不冲红！");
            return;
        }
        DrugMainEntity drugMainEntity = dynamicServerVO.getDrugMainEntity();
        DynamicServerConfigEntity configEntity = dynamicServerVO.getConfigEntity();
        // Checked after the early return, so orders without an invoice are skipped even when the
        // prescription is missing.
        if (Objects.isNull(drugMainEntity)) {
            throw new BusinessException("当前处方找不到了");
        }
        InvoiceRequestBodyVO invoiceRequestBodyVO = new InvoiceRequestBodyVO();

        // Same business number the create service sent, which identifies the invoice to reverse.
        invoiceRequestBodyVO.setBusNo(drugOrderEntity.getxId());//订单号
        invoiceRequestBodyVO.setPatientId(drugMainEntity.getPatientCredNo());//病人证件号码
        invoiceRequestBodyVO.setAppCode(drugMainEntity.getPresOrgan());
        invoiceRequestBodyVO.setHospitalId(drugMainEntity.getOrganId()); //平台标识ID
        invoiceRequestBodyVO.setServiceName("CFLZ");
        invoiceRequestBodyVO.setBusType("02");
        //发起请求
        InvoiceOperationResponseDTO responseDTO = invoiceManage.getInvoiceRequest(configEntity.getRequestUrl(), invoiceRequestBodyVO);
        //更新订单
        DrugOrderEntity orderEntityNew = new DrugOrderEntity();
        // Only the id and the red invoice URL are set, so the new entity leaves the original
        // invoice number and URL unset for the selective update.
        orderEntityNew.setxId(drugOrderEntity.getxId());
        orderEntityNew.setRedInvoiceUrl(responseDTO.getPictureNetUrl());
        mosDrugOrderMapper.updateByPrimaryKeySelective(orderEntityNew);
    }


}
