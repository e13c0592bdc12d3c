// Stand-in for the maker's library of package com.tormeria.framework.utils, written from this project's callers.
package com.tormeria.framework.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

    private JsonUtil() {
    }

    public static String convertObject(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T convertObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
