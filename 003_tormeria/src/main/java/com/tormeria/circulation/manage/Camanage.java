/*
 * Fetches a doctor's stamp for an app code. It sends a GET with doctorId and appCode to the
 * NodeConfig address plus a fixed path, and returns the reply's data field as a string when its
 * code matches ReturnCodeEnum.SUCCEED.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.common.enums.ReturnCodeEnum;
import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Camanage {
    private static final Logger log = LoggerFactory.getLogger(Camanage.class);
    @Autowired
    private NodeConfig nodeConfig;


    public String getNCEFYStamp(String doctorId, String appCode){
        String url = new StringBuffer(nodeConfig.getAddress()).append("/cloud/ca/nd2/getNd2Stamp").toString();
        Map<String,String> param = new HashMap<>();
        param.put("doctorId",doctorId);
        param.put("appCode",appCode);
        try {
            log.info("=======>航医通获取签章--url:{},参数{}",url, JSON.toJSONString(param));
            String result = HttpUtils.get(url, param);
            log.info("=======>航医通获取签章--结果:{}",result);
            if (StringUtils.isNotEmpty(result)) {
                // The reply is parsed a second time to read data once the code has matched.
                if (ReturnCodeEnum.SUCCEED.getValue().equals(JSONObject.parseObject(result).getString("code"))) {
                   return JSONObject.parseObject(result).getString("data");
                }
            }
        } catch (Exception e) {
            log.error("=======>航医通获取签章 - 获取异常", e);
        }
        // Null is returned for an empty reply, a non-success code or any exception. Exceptions are
        // only logged here, so callers must test for null rather than catch.
        return null;
    }

}
