/*
 * Issues an invoice for a paid drug order, registered under the process code INVOICE_BY_YC_CREATE.
 * invoke reads the order, prescription and endpoint config carried by the DynamicServerVO and
 * loads the prescription's drug detail rows. It maps those rows, the order totals and the patient
 * data into one InvoiceRequestBodyVO. The request goes through InvoiceManage to the configured
 * URL, and the returned bill number and picture URL are written back onto the order, which the
 * rewrite service later checks.
 */
package com.tormeria.circulation.service.impl;

import com.tormeria.circulation.annotation.PresRoamProcessCode;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.manage.InvoiceManage;
import com.tormeria.circulation.mapper.MosDrugDetailMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugOrderMapper;
import com.tormeria.circulation.pojo.entity.DrugDetailEntity;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugOrderEntity;
import com.tormeria.circulation.pojo.entity.DynamicServerConfigEntity;
import com.tormeria.circulation.pojo.vo.dynamic.DynamicServerVO;
import com.tormeria.circulation.service.IDynamicServerService;
import com.tormeria.circulation.utils.BigDecimalUtil;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.three.invoice.dto.InvoiceOperationResponseDTO;
import com.tormeria.three.invoice.vo.InvoiceRequestBodyVO;
import com.tormeria.three.invoice.vo.InvoiceRequestChargeDetailVO;
import com.tormeria.three.invoice.vo.InvoiceRequestListDetailVO;
import com.tormeria.three.invoice.vo.InvoiceRequestPayChannelDetailVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 功能描述：发票开票
 */
@PresRoamProcessCode("INVOICE_BY_YC_CREATE")
@Service("bYOrderInvoiceCreateServiceImpl")
public class BYOrderInvoiceCreateServiceImpl implements IDynamicServerService {

    private static final Logger log = LoggerFactory.getLogger(BYOrderInvoiceCreateServiceImpl.class);

    @Autowired
    private InvoiceManage invoiceManage;
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private MosDrugOrderMapper mosDrugOrderMapper;
    @Autowired
    private MosDrugDetailMapper mosDrugDetailMapper;

    /**西药费名称*/
    public static final String CHARGE_NAME_XY = "西药费";
    /**中药费名称*/
    public static final String CHARGE_NAME_ZY = "中药费";
    /**西药费类型*/
    public static final String CHARGE_CODE_XY = "44903";
    /**中药费类型*/
    public static final String CHARGE_CODE_ZY = "44901";


    @Override
    public <T> void invoke(DynamicServerVO dynamicServerVO, T param) {
        // The parameter must be a String and is only logged; all working data comes from
        // dynamicServerVO.
        String mainId = (String) param;
        log.info("调用了云康生成发票的接口，参数为：{}", mainId);
        DrugOrderEntity drugOrderEntity = dynamicServerVO.getDrugOrderEntity();
        DrugMainEntity drugMainEntity = dynamicServerVO.getDrugMainEntity();
        DynamicServerConfigEntity configEntity = dynamicServerVO.getConfigEntity();
        // Detail rows are looked up by the prescription's xId; finding none aborts before any
        // invoice request is sent.
        List<DrugDetailEntity> drugDetailEntityList = mosDrugDetailMapper.getByMainId(drugMainEntity.getxId());
        if (CollectionUtils.isEmpty(drugDetailEntityList)) {
            throw new BusinessException("当前药品列表找不到了");
        }
        InvoiceRequestBodyVO invoiceRequestBodyVO = new InvoiceRequestBodyVO();
        //组建明细
        List<InvoiceRequestChargeDetailVO> chargeDetail = new ArrayList<>();
        List<InvoiceRequestListDetailVO> listDetail = new ArrayList<>();
        for (int i = 0; i < drugDetailEntityList.size(); i++) {
            DrugDetailEntity drugDetailEntity = drugDetailEntityList.get(i);
            InvoiceRequestListDetailVO invoiceRequestListDetailVO = new InvoiceRequestListDetailVO();
            // Standard, amount and self-paid amount all take the row's total price through
            // getNoZeros, so the three always agree for a row.
            invoiceRequestListDetailVO.setStd(BigDecimalUtil.getNoZeros(drugDetailEntity.getTotalPrice()));

            invoiceRequestListDetailVO.setCode(drugDetailEntity.getDrugCommonCode());
            invoiceRequestListDetailVO.setAmt(BigDecimalUtil.getNoZeros(drugDetailEntity.getTotalPrice()));
            // Sort numbers are 1-based strings: the first row gets "1", the third gets "3".
            invoiceRequestListDetailVO.setSortNo((i + 1)+"");
            invoiceRequestListDetailVO.setNumber(BigDecimalUtil.getNoZeros(drugDetailEntity.getAmount()));
            invoiceRequestListDetailVO.setName(drugDetailEntity.getDrugName());
            invoiceRequestListDetailVO.setSelfAmt(BigDecimalUtil.getNoZeros(drugDetailEntity.getTotalPrice()));
            // Every row uses the same fixed charge name and code as CHARGE_NAME_XY and
            // CHARGE_CODE_XY, whatever the drug.
            invoiceRequestListDetailVO.setChargeName("西药费");
            invoiceRequestListDetailVO.setChargeCode("44903");
            listDetail.add(invoiceRequestListDetailVO);
            // The body holds this same list object, so setting it on each pass still leaves all
            // rows in it after the loop; the empty case never gets here because it is rejected
            // above.
            invoiceRequestBodyVO.setListDetail(listDetail);
        }
        //组建收费明细
        InvoiceRequestChargeDetailVO invoiceRequestChargeDetailVO = new InvoiceRequestChargeDetailVO();
        // The charge summary is a single line with quantity one, and its amounts are the order's
        // total drug amount rather than a sum of the detail rows.
        invoiceRequestChargeDetailVO.setSortNo("1");
        invoiceRequestChargeDetailVO.setNumber("1");
        invoiceRequestChargeDetailVO.setUnit("项");
        invoiceRequestChargeDetailVO.setStd(BigDecimalUtil.getNoZeros(drugOrderEntity.getTotalDrugAmount()));
        invoiceRequestChargeDetailVO.setAmt(BigDecimalUtil.getNoZeros(drugOrderEntity.getTotalDrugAmount()));
        invoiceRequestChargeDetailVO.setSelfAmt(BigDecimalUtil.getNoZeros(drugOrderEntity.getTotalDrugAmount()));
        invoiceRequestChargeDetailVO.setChargeName("西药费");
        invoiceRequestChargeDetailVO.setChargeCode("44903");
        chargeDetail.add(invoiceRequestChargeDetailVO);
        //组建明细
        invoiceRequestBodyVO.setChargeDetail(chargeDetail);
        invoiceRequestBodyVO.setAppCode(drugMainEntity.getPresOrgan()); // 第三方用户标识
        invoiceRequestBodyVO.setHospitalId(drugMainEntity.getOrganId());//平台标识ID
        invoiceRequestBodyVO.setServiceName("CFLZ");//接口名
        // The patient credential number is reused for patientId, cardNo, patientNo and idCardNo.
        invoiceRequestBodyVO.setPatientId(drugMainEntity.getPatientCredNo());//病人证件号码
        invoiceRequestBodyVO.setPayer(drugMainEntity.getPatientName());//病人姓名
        invoiceRequestBodyVO.setCardNo(drugMainEntity.getPatientCredNo());//病人证件号码
        // Self cash pay comes from the total drug amount, while the pay channel and ownPay below
        // come from the order's pay amount.
        invoiceRequestBodyVO.setSelfCashPay(BigDecimalUtil.getNoZeros(drugOrderEntity.getTotalDrugAmount()));
        invoiceRequestBodyVO.setTel(drugMainEntity.getPatientPhone());
        invoiceRequestBodyVO.setMedicalCareType("自费");
        invoiceRequestBodyVO.setBusType("02");
        invoiceRequestBodyVO.setPatientNo(drugMainEntity.getPatientCredNo());

        // Business time is the moment this call runs, while consultationDate below uses the
        // prescription's creation time; both use the same pattern.
        invoiceRequestBodyVO.setBusDateTime(DateUtils.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
        // Total amount is the plain toString of the order total rather than the getNoZeros form
        // used on the charge line.
        invoiceRequestBodyVO.setTotalAmt(drugOrderEntity.getTotalDrugAmount().toString());
        invoiceRequestBodyVO.setPatientCategoryCode(drugMainEntity.getPresDeptCode());
        invoiceRequestBodyVO.setIdCardNo(drugMainEntity.getPatientCredNo());
        invoiceRequestBodyVO.setPatientCategory(drugMainEntity.getPresDeptName());

        List<InvoiceRequestPayChannelDetailVO> payChannelDetail = new ArrayList<>();
        InvoiceRequestPayChannelDetailVO invoiceRequestPayChannelDetailVO = new InvoiceRequestPayChannelDetailVO();
        // A single pay channel entry carries the whole pay amount.
        invoiceRequestPayChannelDetailVO.setPayChannelCode("02");
        invoiceRequestPayChannelDetailVO.setPayChannelValue(drugOrderEntity.getPayAmount().toString());
        payChannelDetail.add(invoiceRequestPayChannelDetailVO);
        invoiceRequestBodyVO.setPayChannelDetail(payChannelDetail);
        // Gender 1 maps to 男; any other value, such as 0 or 2, maps to 女.
        invoiceRequestBodyVO.setSex(drugMainEntity.getPatientGender().intValue()==1?"男":"女");
        invoiceRequestBodyVO.setCardType("1101");
        invoiceRequestBodyVO.setOwnPay(drugOrderEntity.getPayAmount().toString());
        invoiceRequestBodyVO.setOtherfundPay("0");
        invoiceRequestBodyVO.setPayerType("1");
        invoiceRequestBodyVO.setConsultationDate(DateUtils.formatDate(drugMainEntity.getxCreateTime(),"yyyy-MM-dd HH:mm:ss"));
        // The order id is the business number; the rewrite service sends the same value to
        // identify which invoice to reverse.
        invoiceRequestBodyVO.setBusNo(drugOrderEntity.getxId());
        //发起请求
        InvoiceOperationResponseDTO responseDTO = invoiceManage.getInvoiceRequest(configEntity.getRequestUrl(), invoiceRequestBodyVO);
        //更新订单
        DrugOrderEntity orderEntityNew = new DrugOrderEntity();
        // The fresh entity carries only the id plus the invoice number and URL from the response;
        // these two fields are what the rewrite service checks before reversing.
        orderEntityNew.setxId(drugOrderEntity.getxId());
        orderEntityNew.setInvoiceNo(responseDTO.getBillNo());
        orderEntityNew.setInvoiceUrl(responseDTO.getPictureNetUrl());
        mosDrugOrderMapper.updateByPrimaryKeySelective(orderEntityNew);
    }


}
