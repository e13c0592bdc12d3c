/*
 * Sends a patient's store assignment to the patient-management service at the configured host and
 * raises a BusinessException on any reply that is not a success. The request VO is posted as UTF-8
 * JSON, and the reply must be non-empty, valid JSON with code "1".
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.config.PatientConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.three.patient.vo.RequestUpdatePatientVO;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatientManage {

    private static final Logger log = LoggerFactory.getLogger(PatientManage.class);

    @Autowired
    private PatientConfig patientConfig;

    /**
     * 医院同步，患者门店信息
     * @param requestBodyVO
     */
    public void syncPatientStore(RequestUpdatePatientVO requestBodyVO) {
        // The path begins with a slash, so the configured host is expected without a trailing one,
        // or the URL gets a double slash.
        String requestUrl = patientConfig.getPatientHostUrl() + "/api/patient/dtp/v1/updatePatientStore";

        log.info("请求患者管理接口，路径为:{}，参数为：{}", requestUrl, JSON.toJSONString(requestBodyVO));
        try {
            String result = HttpUtils.doPost(requestUrl, JSON.toJSONString(requestBodyVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("result : {}", result);
            if (StringUtils.isEmpty(result)) {
                throw new BusinessException("调用患者管理接口，返回数据为空");
            }

            JSONObject jsonObject = JSON.parseObject(result);

            // The code is read with getString, so both a string "1" and a numeric 1 pass. On a
            // mismatch, msg and data both go into the exception text.
            if (!"1".equals(jsonObject.getString("code"))) {
                log.error("调用患者管理接口，返回数据为失败:消息为：{},数据为{}", jsonObject.getString("msg"), jsonObject.getString("data"));
                throw new BusinessException("出现错误，状态为"+jsonObject.getString("msg") + ",消息为:" + jsonObject.getString("data"));
            }
            log.info("调用成功");
        } catch (Exception e) {
            log.error("调用患者管理接口，返回数据为失败" + e.getMessage(), e);
            // Catches the BusinessExceptions above as well as HTTP and JSON parse failures, and
            // re-throws one BusinessException whose text ends with the inner message. The original
            // exception is kept only in the log.
            throw new BusinessException("调用发票接口，返回数据为失败" + e.getMessage());
        }
    }
}
