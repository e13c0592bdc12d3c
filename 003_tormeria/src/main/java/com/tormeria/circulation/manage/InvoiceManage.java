/*
 * Posts an invoice request body as JSON to a third-party URL supplied by the caller and returns
 * the reply's "data" part as an InvoiceOperationResponseDTO. Every failure reaches the caller as a
 * BusinessException.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.three.invoice.dto.InvoiceOperationResponseDTO;
import com.tormeria.three.invoice.vo.InvoiceRequestBodyVO;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class InvoiceManage {

    private static final Logger log = LoggerFactory.getLogger(InvoiceManage.class);

    /**
     * 请求第三方发票接口处理
     * @param requestUrl
     * @param requestBodyVO
     * @return
     */
    public InvoiceOperationResponseDTO getInvoiceRequest(String requestUrl, InvoiceRequestBodyVO requestBodyVO) {
        // Unlike the HIS and prescription calls, the URL is used exactly as given, with no node
        // address prefix.
        log.info("请求远程调用发票接口，路径为:{}，参数为：{}", requestUrl, JSON.toJSONString(requestBodyVO));
        try {
            String result = HttpUtils.doPost(requestUrl, JSON.toJSONString(requestBodyVO), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
            log.info("result : {}", result);
            if (StringUtils.isEmpty(result)) {
                throw new BusinessException("调用发票接口，返回数据为空");
            }
            JSONObject jsonObject = JSON.parseObject(result);

            // Any code other than the string "1" is a failure, and the exception text combines the
            // reply's msg and data fields.
            if(!"1".equals(jsonObject.getString("code"))){
                log.error("调用发票接口，返回数据为失败:消息为：{},数据为{}",jsonObject.getString("msg"),jsonObject.getString("data"));
                throw new BusinessException("出现错误，状态为"+jsonObject.getString("msg")+",消息为:"+jsonObject.getString("data"));
            }

            InvoiceOperationResponseDTO responseDTO = JSON.parseObject(jsonObject.getString("data"), InvoiceOperationResponseDTO.class);
            return responseDTO;
        } catch (Exception e) {
            log.error("调用发票接口，返回数据为失败"+e.getMessage(),e);
            throw new BusinessException("调用发票接口，返回数据为失败"+e.getMessage());
        }
    }
}
