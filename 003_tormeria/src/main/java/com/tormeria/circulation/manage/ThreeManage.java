/*
 * Pushes cash-register orders to a pharmacy company's ERP and records the outcome in a push-log
 * table. syncCashOrderSendToErp posts the request and checks the return code. For companies whose
 * erpPushAuthFlag is 1, it reads the nested result code instead. When such a push fails, it
 * rebuilds the request with a fresh access token, which getTheGreatForestAccessToken obtains by
 * signing a token request with the company's private key. insertMosBusiPushLog creates the log row
 * for a mainId, and selectAndUpdateMosBusiPushLog later finds that row by mainId to store status
 * and response.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.common.constants.GlobalConstant;
import com.tormeria.circulation.exception.ThirdBusinessException;
import com.tormeria.circulation.mapper.MosBusiPushLogMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.mapper.MosDrugStoreMapper;
import com.tormeria.circulation.mapper.PharmaceuticalCompanyMapper;
import com.tormeria.circulation.pojo.entity.DrugMainEntity;
import com.tormeria.circulation.pojo.entity.DrugStoreEntity;
import com.tormeria.circulation.pojo.entity.MosBusiPushLogEntity;
import com.tormeria.circulation.pojo.entity.PharmaceuticalCompanyEntity;
import com.tormeria.circulation.utils.AlipaySignature;
import com.tormeria.circulation.utils.DateUtils;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.circulation.utils.RedisUtil;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.three.push.dto.TheGreatForestPresPushDTO;
import com.tormeria.three.push.dto.TheGreatForestTokenDto;
import com.tormeria.three.push.vo.TheGreatForestTokenVO;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ThreeManage {
    private static final Logger log = LoggerFactory.getLogger(ThreeManage.class);

    @Autowired
    private MosBusiPushLogMapper mosBusiPushLogMapper;
    @Autowired
    private PharmaceuticalCompanyMapper pharmaceuticalCompanyMapper;
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private MosDrugStoreMapper mosDrugStoreMapper;
    @Autowired
    private RedisUtil redisUtil;

    /**
     * 同步收银单信息至ERP
     *
     * @param requestUrl
     * @param requestParams
     */
    public BaseResponse<String> syncCashOrderSendToErp(String requestUrl, String requestParams,String mainId) {
        // This default is returned if the call fails before the response's msg is read, for
        // example when the response body is empty.
        String msg = "同步ERP失败";
        log.info("向ERP同步收银单信息，路径为:{}，传参为：{}", requestUrl, requestParams);
        try {
            String result = HttpUtils.doPost(requestUrl, requestParams, Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("result : {}", result);
            if (StringUtils.isEmpty(result)) {
                throw new ThirdBusinessException("向ERP同步收银单信息，返回数据为空");
            }
            JSONObject jsonObject = JSON.parseObject(result);
            String code = jsonObject.getString("returnCode");
            msg = jsonObject.getString("msg");
            // The company is looked up only after the response is parsed, because its flag decides
            // how the code is read.
            PharmaceuticalCompanyEntity pharmaceuticalCompanyEntity = this.getPharmaceuticalCompanyInfo(mainId);
            //配置的需要json加密请求大参林的erp则返回的参数类型要单独处理一下
            Integer erpPushAuthFlag = pharmaceuticalCompanyEntity.getErpPushAuthFlag();
            if (1 == erpPushAuthFlag) {
                JSONObject respResultStr = jsonObject.getJSONObject("result");
                // The nested code becomes "1" when it equals GlobalConstant.TGT_STATUS_VALID, so
                // both response shapes share the success check below. Any other nested code is
                // passed on as its text form.
                code = GlobalConstant.TGT_STATUS_VALID.equals(respResultStr.getInteger("code")) ? String.valueOf(1) : String.valueOf(respResultStr.getInteger("code"));
                msg = jsonObject.getString("msg");
            }
            // This stays empty unless a failed flagged push rebuilds it, and an empty value leaves
            // the logged request parameters unchanged.
            String request = "";
            // A null or non-"1" code counts as failure. The log gets status 2, and the thrown
            // exception is caught below, so the caller receives an error response carrying the
            // ERP's msg.
            if(null==code||!String.valueOf(1).equals(code)){
                if (1 == erpPushAuthFlag) {
                    // Only the first comma-separated company URL is used. The sent request is
                    // reparsed as a push DTO carrying a fresh token, and that string replaces the
                    // logged request parameters.
                    try {
                        request = this.getRequestString(pharmaceuticalCompanyEntity.getUrl().split(",")[0], requestParams, pharmaceuticalCompanyEntity.getId());
                    } catch (Exception ex) {
                        // A failure to rebuild the request is only logged, so the log is still
                        // marked failed and keeps the original parameters.
                        log.error("向ERP同步收银单信息，获取请求参数失败" + ex.getMessage(), ex);
                    }
                }
                this.selectAndUpdateMosBusiPushLog(mainId, jsonObject.toJSONString(), request, 2);
                throw new ThirdBusinessException(msg);
            }
            // On success, the request string is empty, so only the status and response are written
            // to the log.
            this.selectAndUpdateMosBusiPushLog(mainId, jsonObject.toJSONString(), request, 1);
            return BaseResponse.success(msg);
        } catch (Exception e) {
            log.error("向ERP同步收银单信息，返回数据为失败" + e.getMessage(), e);
            return BaseResponse.error(msg);
        }
    }

    /**
     * Creates the log row with only the mainId, URL and request parameters. Status and response
     * are filled in later by selectAndUpdateMosBusiPushLog, which finds the row by mainId.
     */
    public MosBusiPushLogEntity insertMosBusiPushLog(String requestUrl, String mainId, String requestParams) {
        MosBusiPushLogEntity mosBusiPushLogEntity = new MosBusiPushLogEntity();
        mosBusiPushLogEntity.setMainId(mainId);
        mosBusiPushLogEntity.setUrl(requestUrl);
        mosBusiPushLogEntity.setRequestParams(requestParams);
        mosBusiPushLogMapper.insertSelective(mosBusiPushLogEntity);
        return mosBusiPushLogEntity;
    }

    /**
     * Does nothing when no log row exists for mainId. Callers pass status 1 for success and 2 for
     * failure, and the request parameters are overwritten only when the new request is non-empty.
     */
    public void selectAndUpdateMosBusiPushLog(String mainId, String msg, String request, Integer status) {
        MosBusiPushLogEntity mosBusiPushLogEntity = mosBusiPushLogMapper.selectByMainId(mainId);
        if (Objects.nonNull(mosBusiPushLogEntity)) {
            if (StringUtils.isNotEmpty(request)) {
                mosBusiPushLogEntity.setRequestParams(request);
            }
            mosBusiPushLogEntity.setStatus(status);
            mosBusiPushLogEntity.setResponseResult(msg);
            mosBusiPushLogMapper.updateByPrimaryKeySelective(mosBusiPushLogEntity);
        }
    }

    /**
     * 获取大参林erp的accessToken
     *
     * @param url
     * @param pharmaceuticalCompanyId
     */
    public String getTheGreatForestAccessToken(String url, String pharmaceuticalCompanyId) {
        //调用大参林的erp的获取toke
        PharmaceuticalCompanyEntity pharmaceuticalCompanyEntity = pharmaceuticalCompanyMapper.selectPharmacistById(pharmaceuticalCompanyId);
        String accessToken = "";
        try {
            // The token request carries the appId and a timestamp to the second. It is turned into
            // a map to build the sign content before sign is set, so the signature never covers
            // itself.
            TheGreatForestTokenDto theGreatForestTokenDto = new TheGreatForestTokenDto();
            theGreatForestTokenDto.setAppId(pharmaceuticalCompanyEntity.getAppId());
            theGreatForestTokenDto.setTimestamp(DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
            String content = AlipaySignature.getSignContent(JSON.parseObject(JSON.toJSONString(theGreatForestTokenDto), Map.class));
            /**调用算法加密sign**/
            String tokenSign = AlipaySignature.rsa256Sign(content, pharmaceuticalCompanyEntity.getPrivateKey(), "utf-8");
            theGreatForestTokenDto.setSign(tokenSign);
            log.error("调用大参林erp获取toke，url={},入参信息{}", url, JSON.toJSONString(theGreatForestTokenDto));
            String tokenResult = HttpUtils.doPost(url, JSON.toJSONString(theGreatForestTokenDto), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.error("调用大参林erp获取返参信息{}", tokenResult);
            // An empty response skips parsing and returns an empty token without any error.
            if (StringUtils.isNotEmpty(tokenResult)) {
                TheGreatForestTokenVO theGreatForestTokenVO = JSON.parseObject(tokenResult, TheGreatForestTokenVO.class);
                String msg = theGreatForestTokenVO.getMsg();
                // Only code "10000" counts as success. The token and the expiry from data are
                // stored through redisUtil before the token is returned.
                if ("10000".equals(theGreatForestTokenVO.getCode())) {
                    accessToken = theGreatForestTokenVO.getData().getAccessToken();
                    String expireTimeMillis = theGreatForestTokenVO.getData().getExpireTimeMillis();
                    redisUtil.set(accessToken, "theGreatForestToken", Long.valueOf(expireTimeMillis).longValue());
                } else {
                    throw new ThirdBusinessException("调用大参林erp获取toke，返回数据为失败" + msg);
                }
            }
            return accessToken;
        } catch (Exception e) {
            // Every failure, including the non-success code above, is logged and rethrown as a new
            // ThirdBusinessException, so the prefix appears twice in that message.
            log.error("调用大参林erp获取toke，返回数据为失败" + e.getMessage(), e);
            throw new ThirdBusinessException("调用大参林erp获取toke，返回数据为失败" + e.getMessage());
        }
    }

    public String getRequestString(String url, String notifyReqVo, String pharmaceuticalCompanyId) {
        // Each call asks for a new token; any token stored earlier is not read here.
        String accessToken = this.getTheGreatForestAccessToken(url, pharmaceuticalCompanyId);
        // The raw request JSON is parsed as the push DTO so the token can be set as
        // app_auth_token. When it is serialized back, any fields the DTO does not declare are
        // dropped.
        TheGreatForestPresPushDTO theGreatForestPresPushDTO = (TheGreatForestPresPushDTO) JSONObject.parseObject(notifyReqVo, TheGreatForestPresPushDTO.class);
        theGreatForestPresPushDTO.setApp_auth_token(accessToken);
        return JSON.toJSONString(theGreatForestPresPushDTO);
    }

    public PharmaceuticalCompanyEntity getPharmaceuticalCompanyInfo(String mainId) {
        // The company is found in two steps: the order record gives the store id, and the store
        // gives the company id.
        DrugMainEntity drugMainEntity = mosDrugMainMapper.queryById(mainId);
        DrugStoreEntity drugStoreEntity = mosDrugStoreMapper.queryById(drugMainEntity.getStoreId());
        return pharmaceuticalCompanyMapper.selectPharmacistById(drugStoreEntity.getPharmaceuticalCompanyId());
    }
}
