/*
 * Fetches patient records from remote services under the configured node address, with the app
 * code as the first path segment: a visiting card by card number and user id, and a patient by id
 * and hospital. Each method builds a request VO, posts it as JSON through HttpUtils.post, and
 * accepts the reply only when its code matches ReturnCodeEnum.SUCCEED and its data field is
 * present. It then maps data onto the response VO. Errors from the HTTP call are logged rather
 * than thrown, and the two methods differ in what they return on failure.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.common.enums.ReturnCodeEnum;
import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.circulation.utils.StringUtil;
import com.tormeria.common.pojo.vo.card.CardDetailRespVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoReqVO;
import com.tormeria.medicalcloud.pojo.vo.PatientInfoRespVO;
import com.tormeria.medicalcloud.pojo.vo.card.CardDetailQueryReqVO;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PatientInfoRemoteManage {

    private static final Logger log = LoggerFactory.getLogger(PatientInfoRemoteManage.class);

    @Autowired
    private NodeConfig nodeConfig;



    /**
     * Returns null in any of these cases: the reply is empty, its code differs from SUCCEED
     * (compared case-sensitively), data is missing or is not a JSON object, or any exception
     * occurs, because the catch covers every Exception.
     */
    public CardDetailRespVO getCardInfo(String appCode, String patientNo, String userId) {

        // With appCode "x", the path ends in "x/usercenter/card/getByCardNo", so the address must
        // end with a slash for the segments to join.
        String url = new StringBuffer(nodeConfig.getAddress()).append(appCode)
                .append("/usercenter/card/getByCardNo").toString();

        CardDetailQueryReqVO reqVO = new CardDetailQueryReqVO();
        reqVO.setUserId(userId);
        reqVO.setCardNo(patientNo);
        try{
            log.info("=======>获取就诊卡详情------>url:{},参数:{}",url, JSON.toJSONString(reqVO));
            String result = HttpUtils.post(url,JSON.toJSONString(reqVO));
            log.info("=======>获取就诊卡详情返回结果:{}",result);

            if(StringUtils.isNotEmpty(result)){
                //判断code
                if(ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))){
                    if(null!=JSONObject.parseObject(result).getJSONObject("data")){
                        //返回data
                        return JSONObject.parseObject(JSONObject.parseObject(result).getString("data"),CardDetailRespVO.class);
                    }
                }
            }
        }catch (Exception  e){
            log.error("=======>获取就诊卡详情异常 - 获取异常",e);
        }
        return null;
    }

    /**
     * 根据患者id获取就诊人信息
     * @param id
     * @param appCode
     * @param hospitalId
     * @return
     */
    public PatientInfoRespVO getPatientInfoById(Long id, String appCode, String hospitalId) {
        // Built the same way as in getCardInfo: address, then appCode, then the service path.
        String url = new StringBuffer(nodeConfig.getAddress()).append(appCode)
                .append("/patientservice/getpatientinfobyid").toString();
        PatientInfoReqVO patientInfoReqVO = new PatientInfoReqVO();
        // id is dereferenced before the try, so a null id throws NullPointerException to the
        // caller instead of being logged.
        patientInfoReqVO.setPatientId(id.toString());
        patientInfoReqVO.setAppCode(appCode);
        patientInfoReqVO.setHospitalId(hospitalId);
        // The channel code is fixed for every call, whatever the caller is.
        patientInfoReqVO.setChannelCode("PATIENT_IOS");

        // Starts as an empty object and is returned unchanged when the call fails or the reply is
        // not a success. Callers therefore get a non-null object with unset fields, not null as
        // getCardInfo returns.
        PatientInfoRespVO patientInfoRespVO = new PatientInfoRespVO();
        try {
            log.info("获取患者信息请求URL:{},参数:{}", url, JSON.toJSONString(patientInfoReqVO));
            String respData = HttpUtils.post(url, JSON.toJSONString(patientInfoReqVO));
            log.info("使用HttpPost返回的信息是:{}", respData);

            // Unlike getCardInfo, the code match ignores case, and data only has to be non-null
            // rather than a JSON object.
            if (StringUtil.isNotEmpty(respData)) {
                //查看返回结果，判断是否返回成功
                if (ReturnCodeEnum.SUCCEED.getValue().equalsIgnoreCase(JSONObject.parseObject(respData).getString("code"))
                        && JSONObject.parseObject(respData).get("data") != null) {
                    //将返回的data转为患者信息对象
                    patientInfoRespVO = JSONObject.parseObject(JSONObject.parseObject(respData).getString("data"),PatientInfoRespVO.class);
                    log.info("患者信息是:{},=======患者姓名是:{}",JSONObject.toJSONString(patientInfoRespVO),patientInfoRespVO.getName());

                }
            }
        } catch (IOException | ExecutionException e) {
            // Only the checked exceptions of HttpUtils.post are caught. A fastjson parse error on
            // a malformed reply is a runtime exception and reaches the caller.
            log.info("出现异常：", e);
        } catch (InterruptedException e) {
            log.info("出现异常：", e);
            // Restores the interrupt flag that was cleared when InterruptedException was thrown,
            // so code further up the thread can still see the interruption.
            Thread.currentThread().interrupt();
        }
        log.info("根据医院id:{},查到的患者信息是:{}", hospitalId, JSONObject.toJSONString(patientInfoRespVO));
        return patientInfoRespVO;
    }

}
