/*
 * Calls an external logistics service for two operations, both sent as JSON POSTs to paths under
 * nodeConfig.getLogistics(). sieveOrder submits an order request built from source and destination
 * addresses and reports success or the service's msg. freightQuery asks for freight quotes and
 * turns the first price into the fee to charge. Both stamp appId and merchantId from commonConfig
 * and the hospital code and secret key from the hospital config onto the request. They then sign a
 * map of selected fields with the app secret through BYSignUtil. Empty responses and exceptions
 * after signing come back as null, not as a failure result.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.tormeria.circulation.common.enums.ReturnCodeEnum;
import com.tormeria.circulation.config.CommonConfig;
import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsOrderRegMapper;
import com.tormeria.circulation.mapper.MosDrugLogisticsRouteMapper;
import com.tormeria.circulation.mapper.MosDrugMainMapper;
import com.tormeria.circulation.pojo.entity.HospitalConfigEntity;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.circulation.utils.medicalcloud.BYSignUtil;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.logistics.FreightQueryReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.FreightQueryResVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.SieveOrderReqVO;
import com.tormeria.medicalcloud.pojo.vo.logistics.SieveOrderResVO;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

@Service
public class LogisticsManage {

    private static final Logger log = LoggerFactory.getLogger(LogisticsManage.class);

    @Autowired
    private NodeConfig nodeConfig;
    @Autowired
    private CommonConfig commonConfig;
    @Autowired
    private MosDrugMainMapper mosDrugMainMapper;
    @Autowired
    private MosDrugLogisticsOrderRegMapper mosDrugLogisticsOrderRegMapper;
    @Autowired
    private MosDrugLogisticsRouteMapper mosDrugLogisticsRouteMapper;
    @Autowired
    private PushManage pushManage;

    @Autowired
    private DoctorRetmoteManage doctorRetmoteManage;
    @Autowired
    private MosDrugLogisticsOrderMapper mosDrugLogisticsOrderMapper;

    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;


    private static final String VALUE = "value";

    /**
     * Key names shared by both signature maps, so the common fields are signed under identical
     * names in each request.
     */
    private static final String APPID = "appId";
    private static final String HOSPITAL_CODE = "hospitalCode";
    private static final String MERCHANTID = "merchantId";
    private static final String SECRETKEY = "secretKey";
    private static final String TIMESTAMP = "timestamp";

    /**
     * Returns true with no message when code equals ReturnCodeEnum.SUCCEED's value, and false with
     * the service msg for any other code. Returns null when the body is empty or the call throws.
     */
    public SieveOrderResVO sieveOrder(SieveOrderReqVO sieveOrderReqVO, HospitalConfigEntity hospitalConfigEntity) {

        sieveOrderReqVO.setAppId(commonConfig.getAppId());
        sieveOrderReqVO.setHospitalCode(hospitalConfigEntity.getHospitalCode());
        // merchantId is parsed with Long.valueOf, so a non-numeric configured value throws
        // NumberFormatException before any request; the signature map gets the unparsed string.
        sieveOrderReqVO.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        sieveOrderReqVO.setSecretKey(hospitalConfigEntity.getSecretKey());

        // Only the fields put into this map are signed, so a field added to the request body is
        // covered by the sign only if it is also added here.
        Map<String, String> signParam = new HashMap<>();
        signParam.put(APPID, commonConfig.getAppId());
        signParam.put(HOSPITAL_CODE, hospitalConfigEntity.getHospitalCode());
        signParam.put(MERCHANTID, commonConfig.getMerchantId());
        signParam.put("destAddress", sieveOrderReqVO.getDestAddress());
        signParam.put("srcAddress", sieveOrderReqVO.getSrcAddress());
        signParam.put(SECRETKEY, hospitalConfigEntity.getSecretKey());
        // The timestamp is in whole seconds, e.g. 12345678 ms becomes 12345, and the same value
        // goes on the request and into the signature map.
        Long timeStamp = System.currentTimeMillis() / 1000;
        sieveOrderReqVO.setTimestamp(timeStamp);
        signParam.put(TIMESTAMP, timeStamp.toString());
        String sign = null;
        // If signing throws, the error is only logged and the request is sent with a null sign;
        // freightQuery throws instead.
        try {
            sign = BYSignUtil.getSignature(signParam, commonConfig.getAppSecret());
        } catch (Exception e) {
            log.error("500", e);
        }
        sieveOrderReqVO.setSign(sign);
        String result;

        try {
            String url = new StringBuffer(nodeConfig.getLogistics()).append("/access/sfmedical/sieveOrder").toString();
            // keep the secret key out of the log
            SimplePropertyPreFilter logFilter = new SimplePropertyPreFilter();
            logFilter.getExcludes().add(SECRETKEY);
            log.info("=======>调用物流服务直连下单接口-->URL:{},参数:{}", url, JSON.toJSONString(sieveOrderReqVO, logFilter));
            result = HttpUtils.doPost(url, JSON.toJSONString(sieveOrderReqVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务直连下单接口结果----->{}", result);
            // A null or empty body returns null rather than a false result, so callers must handle
            // null separately from a service-reported failure.
            if (!StringUtils.isNotEmpty(result)) {
                return null;
            }

            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))) {
                return new SieveOrderResVO(true, null);
            } else {
                return new SieveOrderResVO(false, JSON.parseObject(result).getString("msg"));
            }
        } catch (Exception e) {
            log.error("=======>调用物流服务异常 - 获取异常", e);
            return null;
        }
    }

    /**
     * Returns success with the fee as a two-decimal string. Returns an error with the service msg
     * when the code is not success or data is missing. Returns null on an empty body, an empty
     * quote list or any exception during the call.
     */
    public BaseResponse<String> freightQuery(String logisticsType, FreightQueryReqVO freightQueryReqVO, HospitalConfigEntity hospitalConfigEntity) {
        freightQueryReqVO.setAppId(commonConfig.getAppId());
        freightQueryReqVO.setHospitalCode(hospitalConfigEntity.getHospitalCode());
        freightQueryReqVO.setMerchantId(Long.valueOf(commonConfig.getMerchantId()));
        freightQueryReqVO.setSecretKey(hospitalConfigEntity.getSecretKey());

        Map<String, String> signParam = new HashMap<>();
        signParam.put(APPID, commonConfig.getAppId());
        signParam.put(HOSPITAL_CODE, hospitalConfigEntity.getHospitalCode());
        signParam.put(MERCHANTID, commonConfig.getMerchantId());
        signParam.put("destAddress", freightQueryReqVO.getDestAddress());
        signParam.put("destCity", freightQueryReqVO.getDestCity());
        signParam.put("destDistrict", freightQueryReqVO.getDestDistrict());
        signParam.put("destProvince", freightQueryReqVO.getDestProvince());
        signParam.put("expressType", freightQueryReqVO.getExpressType());
        signParam.put("parcelWeighs", freightQueryReqVO.getParcelWeighs());
        signParam.put("srcAddress", freightQueryReqVO.getSrcAddress());
        signParam.put("srcCity", freightQueryReqVO.getSrcCity());
        signParam.put("srcDistrict", freightQueryReqVO.getSrcDistrict());
        signParam.put("srcProvince", freightQueryReqVO.getSrcProvince());
        signParam.put(SECRETKEY, hospitalConfigEntity.getSecretKey());
        Long timeStamp = System.currentTimeMillis() / 1000;
        freightQueryReqVO.setTimestamp(timeStamp);
        signParam.put(TIMESTAMP, timeStamp.toString());
        String sign = null;
        // A signing failure here throws BusinessException before the HTTP call, and because it
        // sits outside the later try, it reaches the caller instead of becoming null.
        try {
            sign = BYSignUtil.getSignature(signParam, commonConfig.getAppSecret());
        } catch (Exception e) {
            log.error("500", e);
            throw new BusinessException("出现错误", e);
        }
        freightQueryReqVO.setSign(sign);
        String result;
        try {
            String url = new StringBuffer(nodeConfig.getLogistics()).append("/access/sfmedical/freightQuery").toString();
            // keep the secret key out of the log
            SimplePropertyPreFilter logFilter = new SimplePropertyPreFilter();
            logFilter.getExcludes().add(SECRETKEY);
            log.info("=======>调用物流服务时效运费接口-->URL:{},参数:{}", url, JSON.toJSONString(freightQueryReqVO, logFilter));
            result = HttpUtils.doPost(url, JSON.toJSONString(freightQueryReqVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用物流服务时效运费接口结果----->{}", result);
            if (!StringUtils.isNotEmpty(result)) {
                return null;
            }

            // Success needs both the success code and a non-null data array; the body is parsed
            // again for each access.
            if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code")) && null != JSONObject.parseObject(result).getJSONArray("data")) {
                List<FreightQueryResVO> freightQueryResVOList = JSONObject.parseArray(JSONObject.parseObject(result).getJSONArray("data").toJSONString(), FreightQueryResVO.class);
                if (CollectionUtils.isNotEmpty(freightQueryResVOList)) {
                    // Only the first quote is used. Its price is divided by 100, and the
                    // hospital's overweight amount and pack standard money are added. E.g. 1250, 3
                    // and 2 give 12.5 + 3 + 2 = 17.5. A null price or amount throws, and the catch
                    // returns null.
                    BigDecimal price = freightQueryResVOList.get(0).getPrice().divide(new BigDecimal(100)).add(hospitalConfigEntity.getOverweightAmount()).add(hospitalConfigEntity.getPackStandardMoney());
                    // Rounds half up to two places, so 17.5 becomes 17.50 and 17.505 becomes
                    // 17.51.
                    BigDecimal logisticsFee = price.setScale(2, BigDecimal.ROUND_HALF_UP);
                    return BaseResponse.success(logisticsFee.toString());
                } else {
                    return null;
                }
            } else {
                // The service's msg is passed through as the error text unchanged.
                return BaseResponse.error(JSON.parseObject(result).getString("msg"));
            }
        } catch (Exception e) {
            // Parse errors and arithmetic failures also land here and yield null rather than an
            // exception.
            log.error("=======>调用物流服务异常 - 获取异常", e);
            return null;
        }
    }
}
