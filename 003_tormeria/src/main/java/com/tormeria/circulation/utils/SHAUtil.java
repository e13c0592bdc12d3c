/*
 * Builds SHA-1 request signatures and flattens objects into field-name maps. createSign sorts
 * parameters by key, joins non-empty key-value pairs after the secret and hashes them with
 * encodePassword; the Object overload first converts the object through JSON into a map.
 * getKeyAndValue gathers non-blank field values by reflection, superclasses first.
 */
package com.tormeria.circulation.utils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 加密
 */
public class SHAUtil {

     private static final Logger log = LoggerFactory.getLogger(SHAUtil.class);

    /**
     * 根据反射获取对象所有字段的字段名和字段值,并将结果记入Map集合
     * @param obj    对象
     * @param userCla 对象的类型
     * @param map 用来存储对象中不为空的字段名和字段值
     * @return Map<String, String>
     */
    public static Map<String, String> getKeyAndValue(Object obj,Class userCla,Map<String, String> map) {
        if(userCla.getSuperclass()!=null){
            // Recursing first puts superclass fields before the class's own, so a subclass field
            // with the same name overwrites them; the walk stops after Object.
            getKeyAndValue(obj,userCla.getSuperclass(),map);
        }
        Field[] fs = userCla.getDeclaredFields();
        for (Field f : fs) {
            f.setAccessible(true); // 设置些属性是可以访问的
            try {
                Object val = f.get(obj);
                // 得到此属性的值
                if (null == f.get(obj) || "".equals(f.get(obj).toString().trim())) {
                    continue;
                } else {
                    map.put(f.getName(), val.toString());
                }
            } catch (IllegalArgumentException | IllegalAccessException e) {
                log.info("出现异常",e);
            }
        }
        return map;
    }

    /**
     * 根据反射获取对象所有字段的字段名和字段值,并将结果记入Map集合
     * @param obj 对象或Map对象
     * @return Map<String, String>
     */
    public static Map<String, String> getKeyAndValue(Object obj) {
        Map<String, String> map = new HashMap<>(16);
        Class userCla =  obj.getClass();
        return getKeyAndValue(obj,userCla,map);
    }

    /**
     * 功能描述：SHA1加密
     */
    public static String encodePassword(String psw) {
        if (StringUtils.isEmpty(psw)) {
            return null;
        }
        // Lowercase 40-character hex SHA-1; null or empty input returns null.
        return DigestUtils.sha1Hex(psw);
    }


    /**
     * 功能描述：创建签名
     *
     * @param target  请求参数实体
     * @param signKey 密钥
     */
    public static String createSign(Object target, String signKey) {
        String jsonObject = JSON.toJSONString(target);
        // The JSON round trip yields a map whose values may be numbers or nested JSON objects,
        // which the map overload turns into text with String.valueOf.
        return createSign((Map) JSON.parseObject(jsonObject, HashMap.class), signKey);
    }

    /**
     * 功能描述：创建签名
     *
     * @param params  请求参数
     * @param signKey 密钥
     */
    public static String createSign(Map<String, String> params, String signKey) {
        // TreeSet orders keys in natural String order, e.g. {b=2, a=1, sign=x, c=""} with key K
        // gives the text "Ka1b2".
        Set<String> sortedParams = new TreeSet<>();
        sortedParams.addAll(params.keySet());
        StringBuilder strB = new StringBuilder();
        Iterator iterator = sortedParams.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if ("sign".equalsIgnoreCase(key)) {
                continue;
            }
            Object rawValue = params.get(key);
            String value = rawValue == null ? null : String.valueOf(rawValue);
            if (value == null || value.isEmpty()) {
                continue;
            }
            strB.append(key).append(value);
        }
        log.info("待签名字符串：" + strB);
        // The key is put in front only after logging, so the logged text leaves it out.
        strB.insert(0, signKey);
        String sign = encodePassword(strB.toString());
        log.info("签名：" + sign);
        log.info("---------参数签名结束----------");
        return sign;
    }
}
