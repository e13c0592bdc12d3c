// Stands in for the SF medical logistics service (program setting node.logistics): signed freight quotes and address checks.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sf/access/sfmedical")
public class LogisticsController {

    private static final long MAX_CLOCK_SKEW_SECONDS = 600;

    private final String appId;
    private final String appSecret;

    public LogisticsController(@Value("${standin.logistics.app-id}") String appId, @Value("${standin.logistics.app-secret}") String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    /**
     * Freight in cents for the parcel weight (whole kg, at least 1): same city 1000 + 200 per extra kg,
     * same province 1200 + 400, elsewhere 2200 + 1000.
     */
    @PostMapping("/freightQuery")
    public Map<String, Object> freightQuery(@RequestBody String body) {
        JSONObject request = Reply.body(body);
        String refused = check(request);
        if (refused != null) {
            return Reply.fail(refused);
        }
        BigDecimal weight;
        try {
            weight = new BigDecimal(Objects.toString(request.getString("parcelWeighs"), "").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("包裹重量格式错误");
        }
        if (weight.signum() <= 0 || request.getString("srcProvince") == null || request.getString("destProvince") == null
                || request.getString("srcCity") == null || request.getString("destCity") == null) {
            return Reply.fail("寄件、收件省市和包裹重量不能为空");
        }
        int kg = Math.max(1, weight.setScale(0, RoundingMode.CEILING).intValue());
        boolean sameProvince = request.getString("srcProvince").equals(request.getString("destProvince"));
        boolean sameCity = sameProvince && request.getString("srcCity").equals(request.getString("destCity"));
        int first = sameCity ? 1000 : sameProvince ? 1200 : 2200;
        int extra = sameCity ? 200 : sameProvince ? 400 : 1000;
        JSONObject quote = new JSONObject(true);
        quote.put("expressType", request.getString("expressType"));
        quote.put("weight", kg);
        quote.put("price", BigDecimal.valueOf(first + (long) extra * (kg - 1)));
        return Reply.ok(List.of(quote));
    }

    /** Direct ordering check: both addresses must be given. */
    @PostMapping("/sieveOrder")
    public Map<String, Object> sieveOrder(@RequestBody String body) {
        JSONObject request = Reply.body(body);
        String refused = check(request);
        if (refused != null) {
            return Reply.fail(refused);
        }
        if (isBlank(request.getString("srcAddress")) || isBlank(request.getString("destAddress"))) {
            return Reply.fail("寄件地址和收件地址不能为空");
        }
        return Reply.ok(null);
    }

    /** Null when appId, timestamp and the BYSignUtil sign (hex SHA-256 of sorted k=v& + "&key=" + appSecret) are right. */
    private String check(JSONObject request) {
        if (!appId.equals(request.getString("appId"))) {
            return "appId错误";
        }
        Long timestamp = request.getLong("timestamp");
        if (timestamp == null || Math.abs(System.currentTimeMillis() / 1000 - timestamp) > MAX_CLOCK_SKEW_SECONDS) {
            return "时间戳无效";
        }
        String expected = DigestUtils.sha256Hex(Reply.signContent(request, "sign") + "&key=" + appSecret);
        return expected.equalsIgnoreCase(request.getString("sign")) ? null : "签名错误";
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
