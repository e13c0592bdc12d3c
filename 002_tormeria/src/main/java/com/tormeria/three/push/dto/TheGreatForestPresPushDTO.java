/*
 * Receives an ERP push message through fastjson. app_auth_token binds to its own field, and every
 * other key goes through processExtra into an insertion-ordered map, so no part of the message is
 * lost.
 */
package com.tormeria.three.push.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessable;

import io.swagger.annotations.ApiModelProperty;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Data;

/**
 * 大参林erp业务推送报文
 */
@Data
public class TheGreatForestPresPushDTO implements ExtraProcessable {
    @ApiModelProperty(value = "访问令牌")
    private String app_auth_token;

    /**
     * The LinkedHashMap keeps keys in arrival order. With unwrapped = true, these entries are
     * written back at top level when the object is serialized.
     */
    @ApiModelProperty(value = "报文其余字段，原样保留")
    @JSONField(unwrapped = true)
    private Map<String, Object> fields = new LinkedHashMap<>();

    /**
     * fastjson calls this for a JSON key that has no matching field. A repeated key overwrites the
     * earlier value.
     */
    @Override
    public void processExtra(String key, Object value) {
        fields.put(key, value);
    }
}
