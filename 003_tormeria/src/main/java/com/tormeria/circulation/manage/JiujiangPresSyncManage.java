/*
 * Pushes a prescription's delivery-completed status to a hospital HIS endpoint. presSync loads the
 * prescription detail for mainId through mosDrugMainMapper and copies its fields onto a status
 * request. It POSTs that request as JSON and returns the response's data field. Any failure is
 * rethrown from the single catch block as a BusinessException, so callers only ever see that type:
 * a failed query, a failed HTTP call, an empty body or a code other than "200".
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugPrescriptionMapper;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailReqVO;
import com.tormeria.circulation.pojo.vo.circulation.PrescriptionDetailRespVO;
import com.tormeria.circulation.pojo.vo.order.SendMainUpdateStatusRequestVO;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.HttpUtils;

import java.math.BigDecimal;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class JiujiangPresSyncManage {

    private static final Logger log = LoggerFactory.getLogger(JiujiangPresSyncManage.class);

    /**
     * The host comes from the jiujiang.hisHost property, with a default, and the fixed path is
     * appended after the placeholder, so overriding the property changes only the host part of the
     * URL.
     */
    @Value("${jiujiang.hisHost:https://app.hospital.example}/wehospital/treatment/presctransnotify")
    private String JIUJIANG_PRES_SYNC_URL;

    @Autowired
    MosDrugMainMapper mosDrugMainMapper;

    @Autowired
    MosDrugPrescriptionMapper mosDrugPrescriptionMapper;


    /**
     * Returns the string form of the response's data field, and only when the HIS answers with
     * code "200".
     */
    public String presSync(String mainId, Integer code) {
        log.info("开始执行示例医院HIS的处方状态同步接口:{}", mainId);
        try {
            SendMainUpdateStatusRequestVO requestVO = new SendMainUpdateStatusRequestVO();
            PrescriptionDetailReqVO reqVO = new PrescriptionDetailReqVO();
            reqVO.setMainId(mainId);
            // If the query returns null, the getters below throw NullPointerException, which the
            // catch turns into a BusinessException.
            PrescriptionDetailRespVO prescriptionDetailRespVO = mosDrugMainMapper.queryPresDetailBack(reqVO);

            // The status sent is always 700; nothing in the loaded record changes it.
            requestVO.setStatus(700);
            requestVO.setOrderId(prescriptionDetailRespVO.getRecipeNo());
            requestVO.setVerificationTime(prescriptionDetailRespVO.getVerifyTime());
            requestVO.setDeliveryFirmCode(prescriptionDetailRespVO.getStoreCode());
            requestVO.setDeliveryFirmName(prescriptionDetailRespVO.getStoreName());
            requestVO.setDeliveryPeopleName(prescriptionDetailRespVO.getSender());
            requestVO.setDeliverySTDate(prescriptionDetailRespVO.getSendTime());
            // The delivery end time is taken at the moment of the call rather than from the stored
            // record.
            requestVO.setDeliveryEndDate(DateUtils.getDate());
            // A missing logistics amount is sent as a null fee instead of being converted.
            requestVO.setDeliveryFee(Objects.isNull(prescriptionDetailRespVO.getLogisticsPayAmount()) ? null : new BigDecimal(prescriptionDetailRespVO.getLogisticsPayAmount()));
            requestVO.setTradeNo(prescriptionDetailRespVO.getDrugBankTradeNo());
            requestVO.setExpress(prescriptionDetailRespVO.getLogisticsName());
            requestVO.setExpressno(prescriptionDetailRespVO.getMainNo());
            log.info("调用示例医院HIS的处方状态同步接口，路径为:{}，参数为：{}", JIUJIANG_PRES_SYNC_URL, JSON.toJSONString(requestVO));
            String result = HttpUtils.post(JIUJIANG_PRES_SYNC_URL, JSON.toJSONString(requestVO));
            log.info("result : {}", result);
            // A null or empty body is treated as a failure before any parsing is attempted.
            if (StringUtils.isEmpty(result)) {
                throw new BusinessException("调用示例医院HIS的处方状态同步接口，返回数据为空");
            }
            JSONObject jsonObject = JSON.parseObject(result);
            // getString turns a numeric code into text, so both 200 and "200" in the response pass
            // this check.
            if (!"200".equals(jsonObject.getString("code"))) {
                log.error("调用示例医院HIS的处方状态同步接口，返回数据为失败:消息为：{},数据为{}", jsonObject.getString("msg"), jsonObject.getString("data"));
                throw new BusinessException("出现错误，状态为" + jsonObject.getString("msg") + ",消息为:" + jsonObject.getString("data"));
            }
            log.info("调用成功");
            return jsonObject.getString("data");
        } catch (Exception e) {
            log.error("调用示例医院HIS的处方状态同步接口，返回数据为失败" + e.getMessage(), e);
            throw new BusinessException("调用示例医院HIS接口，返回数据为失败" + e.getMessage());
        }
    }
}
