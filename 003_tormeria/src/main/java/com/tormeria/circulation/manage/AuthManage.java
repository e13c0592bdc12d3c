/*
 * Asks the authority service for the openid tied to an account. It sends a GET with the account id
 * to the auth URL from PatientConfig and returns the reply's data field when its code is "1";
 * otherwise it raises a BusinessException.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.config.PatientConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthManage {
    private static final Logger log = LoggerFactory.getLogger(AuthManage.class);

    @Autowired
    private PatientConfig patientConfig;
    /**
     * 获取用户openid
     * @param accountId
     * @return
     */
    public String getUserOpenId(String accountId) {
        String requestUrl =patientConfig.getAuthUrl()+"/api/account/findWxUserUnique";
        log.info("请求权限中心获取open_id接口，路径为:{}，参数为：{}",requestUrl, JSON.toJSONString(accountId));
        try {
            Map<String,String> paramMap=new HashMap<>();
            paramMap.put("accountId",accountId);
            String result=  HttpUtils.get(requestUrl, paramMap);
            log.info("result : {}",result);
            // An empty reply counts as a failure and is not parsed.
            if(StringUtils.isEmpty(result)){
                throw new BusinessException("调用权限中心接口，返回数据为空");
            }
            JSONObject jsonObject = JSON.parseObject(result);
            // Success is the string "1" in code. The data field comes back as a raw string, so it
            // is null when the reply has no data.
            if ("1".equals(jsonObject.getString("code"))) {
                log.info("调用成功");
                return jsonObject.getString("data");

            } else {
                log.error("调用权限中心获取open_id接口，返回数据为失败:消息为：{},数据为{}",jsonObject.getString("msg"),jsonObject.getString("data"));
                throw new BusinessException("出现错误，状态为"+jsonObject.getString("msg")+",消息为:"+jsonObject.getString("data"));

            }
        } catch (Exception e) {
            // Every failure ends up here, including the BusinessException thrown above, because it
            // is unchecked. It is rethrown as a new BusinessException with the inner message
            // appended, so a failed call always reaches the caller as this one exception type.
            log.error("调用权限中心获取open_id接口，返回数据为失败"+e.getMessage() ,e);
            throw  new BusinessException("调用权限中心获取open_id，返回数据为失败"+e.getMessage());
        }
    }
}
