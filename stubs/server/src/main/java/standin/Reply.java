// Reply envelope and signing helpers shared by the stand-in services ({"code":"1","msg":"成功","data":...}, failures code "0").
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

final class Reply {

    private Reply() {
    }

    static Map<String, Object> of(String code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> ok(Object data) {
        return of("1", "成功", data);
    }

    static Map<String, Object> fail(String msg) {
        return of("0", msg, null);
    }

    /** A JSON object body, keeping field order and exact decimals; empty object for a blank body. */
    static JSONObject body(String text) {
        JSONObject body = text == null || text.trim().isEmpty() ? null : JSON.parseObject(text, Feature.OrderedField);
        return body == null ? new JSONObject(true) : body;
    }

    /** A value as the program's signers write it: decimals plain, lists and objects as JSON text. */
    static String text(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value instanceof Map || value instanceof List ? JSON.toJSONString(value) : value.toString();
    }

    /** Sorted non-empty "k=v" pairs joined by '&', without the named keys. */
    static String signContent(Map<String, ?> params, String... skip) {
        List<String> skipped = Arrays.asList(skip);
        StringBuilder content = new StringBuilder();
        new TreeMap<String, Object>(params).forEach((name, value) -> {
            String text = text(value);
            if (!skipped.contains(name) && text != null && !text.trim().isEmpty()) {
                content.append(content.length() == 0 ? "" : "&").append(name).append('=').append(text);
            }
        });
        return content.toString();
    }

    static String baseUrl(HttpServletRequest request) {
        return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort();
    }
}
