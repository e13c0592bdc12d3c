/*
 * Uploads a base64 image to a file-store endpoint under the configured node address and maps the
 * reply onto an OssFileVO. Any prefix before the last "64," is dropped, and the rest is wrapped as
 * {"base64Image": ...} and posted as UTF-8 JSON. The reply must parse as a BaseResponse with code
 * "1" and non-null data; otherwise a BusinessException is thrown.
 */
package com.tormeria.circulation.manage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.config.NodeConfig;
import com.tormeria.circulation.exception.BusinessException;
import com.tormeria.circulation.pojo.dto.OssFileVO;
import com.tormeria.circulation.utils.HttpUtils;
import com.tormeria.framework.response.BaseResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OSSManageManage {

    private static final Logger log = LoggerFactory.getLogger(OSSManageManage.class);

    @Autowired
    private NodeConfig nodeConfig;

    /**
     * 保存BASE64类型图片地址，并返回上传后的信息
     *
     * @param base64Image base64位字符串前缀不需要再拼接
     */
    public OssFileVO saveBase64Image(String base64Image) {
        // Null or empty input returns null at once, with no remote call.
        if (StringUtils.isEmpty(base64Image)) {
            return null;
        }

        try {
            // Keeps only what follows the last "64,", if any, e.g. "data:image/png;base64,AAAA" becomes
            // "AAAA".
            base64Image = base64Image.contains("64,") ? base64Image.substring(base64Image.lastIndexOf("64,") + 3) : base64Image;
        } catch (Exception e) {
            throw new BusinessException("上传图片失败", e);
        }

        log.info(">>>>调用上传BASE64图片参数为:{}", base64Image);

        OssFileVO ossFileVO = null;
        // 调用地址
        String url = nodeConfig.getAddress() + "cloud/doctoruser/oss/api/file/store/v1/saveBase64Image";
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("base64Image", base64Image);

        log.info("===>调用上传BASE64图片url是:{}", url);
        String result = null;
        try {
            result = HttpUtils.doPost(url, JSON.toJSONString(hashMap), Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
        } catch (IOException e) {
            // An IOException from the post becomes a BusinessException without its cause.
            throw new BusinessException("上传图片失败");
        }
        log.info("======>返回结果:{}", result);
        // fastjson returns null for a null or empty body, which the next check turns into a
        // BusinessException. Malformed JSON throws a fastjson runtime exception instead, which
        // this method does not catch.
        BaseResponse response = JSON.parseObject(result, BaseResponse.class);
        if (Objects.isNull(response)) {
            log.info("===>调用上传BASE64图片url是:{}", url);
            throw new BusinessException("上传OSS接口返回数据异常.");
        }
        if ("1".equals(response.getCode()) && response.getData() != null) {
            // The data field is read again from the raw reply text, and that JSON text is then
            // parsed into OssFileVO.
            String data = JSON.parseObject(result).getString("data");
            ossFileVO = JSONObject.parseObject(data, OssFileVO.class);
        } else {
            throw new BusinessException("上传OSS接口返回数据异常.");
        }

        return ossFileVO;
    }

}
