/*
 * Forwards a request to the HIS front machine and maps its reply into the common BaseResponse.
 * Callers get either a success with a typed body or an error with a message, and no exception
 * leaves the method.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.framework.utils.JsonUtil;
import com.tormeria.his.pojo.vo.base.FrontRequest;
import com.tormeria.his.pojo.vo.base.FrontResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HisManage {

    private static final Logger log = LoggerFactory.getLogger(HisManage.class);

    @Autowired
    private NodeConfig nodeConfig;

    /**
     * The url argument is a path appended directly to the node address. K is the payload type
     * inside FrontRequest, and T is the type the reply body is converted into.
     */
    public <T, K> BaseResponse<T> sendHis(String url, FrontRequest<K> param, Class<T> responseClass) {
        try {
            //1.拼接his前置机url
            url = new StringBuffer(nodeConfig.getAddress()).append(url).toString();
            //2. 发起http
            log.info("=======>调用HIS--->URL:{},参数:{}", url, JSON.toJSONString(param));
            String result = HttpUtils.doPost(url, JSON.toJSONString(param), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("=======>调用HIS--->结果:{}", result);
            if (StringUtils.isBlank(result)) {
                return BaseResponse.error("调用his前置机异常");
            }
            FrontResponse hisResponse = JsonUtil.convertObject(result, FrontResponse.class);
            // Only the string code "1" counts as success. Any other code returns an error carrying
            // the HIS message, while a blank reply or any exception gives the fixed front-machine
            // error text.
            if("1".equals(hisResponse.getCode())) {
                // The untyped body goes through the one-argument JsonUtil.convertObject first, and
                // that result is then converted into responseClass.
                T body = JsonUtil.convertObject(JsonUtil.convertObject(hisResponse.getBody()), responseClass);
                return BaseResponse.success(body);
            }
            return BaseResponse.error(hisResponse.getMessage());
        } catch (Exception e) {
            log.error("=======>调用HIS异常 - 获取异常", e);
            return BaseResponse.error("调用his前置机异常");
        }
    }

}
