// Stands in for the pay site (program setting node.paySite): creates trades, refund applications and aggregated QR codes, all left unpaid; it never calls a notify URL.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/pay")
public class PayController {

    /** The fixed sign PresTopUpServiceImpl sends for the aggregated QR payment instead of a signature. */
    private static final String UNSIGNED_QR = "000000";

    /** mchCode → applyKey */
    private final Map<String, String> merchants = new ConcurrentHashMap<>();
    /** mchCode + "/" + outTradeNo → trade */
    private final Map<String, JSONObject> trades = new ConcurrentHashMap<>();
    /** mchCode + "/" + outTradeNo → refund application */
    private final Map<String, JSONObject> refunds = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong();

    /** Registers a merchant: {"mchCode":..., "applyKey":...} (the mos_merchant_config merchant_seq / apply_key). */
    @PostMapping("/_merchants")
    public Map<String, Object> merchant(@RequestBody String body) {
        JSONObject merchant = Reply.body(body);
        if (merchant.getString("mchCode") == null || merchant.getString("applyKey") == null) {
            return Reply.fail("mchCode和applyKey不能为空");
        }
        merchants.put(merchant.getString("mchCode"), merchant.getString("applyKey"));
        return Reply.ok(merchant.getString("mchCode"));
    }

    @GetMapping("/_trades")
    public Map<String, Object> allTrades() {
        JSONObject all = new JSONObject(true);
        all.put("trades", new ArrayList<>(trades.values()));
        all.put("refunds", new ArrayList<>(refunds.values()));
        return Reply.ok(all);
    }

    /** A trade by its dealTradeNo (the payUrl / codeUrl handed out); it stays NOTPAY. */
    @GetMapping("/_trades/{dealTradeNo}")
    public Map<String, Object> trade(@PathVariable String dealTradeNo) {
        return trades.values().stream().filter(t -> dealTradeNo.equals(t.getString("dealTradeNo"))).findFirst()
                .<Map<String, Object>>map(Reply::ok).orElseGet(() -> Reply.fail("交易不存在"));
    }

    @PostMapping("/trade/create-order")
    public Map<String, Object> createOrder(@RequestBody String body, HttpServletRequest request) {
        JSONObject order = Reply.body(body);
        String refused = checkSign(order, false);
        if (refused != null) {
            return Reply.fail(refused);
        }
        Object trade = newTrade(order, request, "payUrl");
        return trade instanceof String ? Reply.fail((String) trade) : Reply.ok(trade);
    }

    /**
     * Aggregated QR payment. The program sends the fixed sign "000000" here (never a signature), and fails the
     * top-up when this call fails, so the channel is taken as one that does not sign: "000000" is accepted for a
     * registered merchant, while any other sign must be a valid one.
     */
    @PostMapping("/qr_code/prepayment")
    public Map<String, Object> qrPrepayment(@RequestBody String body, HttpServletRequest request) {
        JSONObject order = Reply.body(body);
        String refused = checkSign(order, true);
        if (refused != null) {
            return Reply.fail(refused);
        }
        Object trade = newTrade(order, request, "codeUrl");
        return trade instanceof String ? Reply.fail((String) trade) : Reply.ok(trade);
    }

    /** Refund application: recorded as PROCESSING; no refund result is ever reported by itself. */
    @PostMapping("/trade/refund")
    public Map<String, Object> refund(@RequestBody String body) {
        JSONObject refund = Reply.body(body);
        String refused = checkSign(refund, false);
        if (refused != null) {
            return Reply.fail(refused);
        }
        String outTradeNo = refund.getString("outTradeNo");
        BigDecimal amount = refund.getBigDecimal("refundAmount");
        if (outTradeNo == null || amount == null || amount.signum() <= 0) {
            return Reply.fail("outTradeNo和refundAmount不能为空");
        }
        String id = refund.getString("mchCode") + "/" + outTradeNo;
        JSONObject trade = trades.get(id);
        BigDecimal total = trade != null ? trade.getBigDecimal("totalAmount") : refund.getBigDecimal("totalAmount");
        if (total != null && amount.compareTo(total) > 0) {
            return Reply.fail("退款金额大于订单金额");
        }
        if (trade != null && refund.getString("dealTradeNo") != null && !refund.getString("dealTradeNo").equals(trade.getString("dealTradeNo"))) {
            return Reply.fail("交易号与订单号不匹配");
        }
        JSONObject application = new JSONObject(true);
        application.put("refundNo", "R" + number());
        application.put("outTradeNo", outTradeNo);
        application.put("dealTradeNo", refund.getString("dealTradeNo"));
        application.put("mchCode", refund.getString("mchCode"));
        application.put("refundAmount", amount);
        application.put("refundNotifyUrl", refund.getString("refundNotifyUrl"));
        application.put("refundStatus", "PROCESSING");
        if (refunds.putIfAbsent(id, application) != null) {
            return Reply.fail("该订单已申请退款");
        }
        return Reply.ok(application);
    }

    /** Null when the merchant is known and the sign is SignUtil's (uppercase MD5 of sorted k=v& + "&key=" + applyKey). */
    private String checkSign(JSONObject request, boolean unsignedAllowed) {
        String applyKey = merchants.get(String.valueOf(request.getString("mchCode")));
        if (applyKey == null) {
            return "商户不存在:" + request.getString("mchCode");
        }
        String sign = request.getString("sign");
        if (unsignedAllowed && UNSIGNED_QR.equals(sign)) {
            return null;
        }
        String expected = DigestUtils.md5Hex(Reply.signContent(request, "sign") + "&key=" + applyKey).toUpperCase();
        return expected.equalsIgnoreCase(sign) ? null : "签名错误";
    }

    /** The new NOTPAY trade, or the refusal text. */
    private Object newTrade(JSONObject order, HttpServletRequest request, String urlName) {
        String outTradeNo = order.getString("outTradeNo");
        BigDecimal total = order.getBigDecimal("totalAmount");
        BigDecimal actual = order.getBigDecimal("actuallyAmount");
        if (outTradeNo == null || total == null || total.signum() <= 0) {
            return "outTradeNo和totalAmount不能为空";
        }
        if (actual != null && actual.compareTo(total) > 0) {
            return "实付金额大于订单金额";
        }
        String id = order.getString("mchCode") + "/" + outTradeNo;
        JSONObject old = trades.get(id);
        if (old != null) {
            return old.getBigDecimal("totalAmount").compareTo(total) == 0 ? old : "商户订单号重复";
        }
        String dealTradeNo = "D" + number();
        JSONObject trade = new JSONObject(true);
        trade.put("dealTradeNo", dealTradeNo);
        trade.put("outTradeNo", outTradeNo);
        trade.put("mchCode", order.getString("mchCode"));
        trade.put("payChannel", order.getString("payChannel"));
        trade.put("payType", order.getString("payType"));
        trade.put("totalAmount", total);
        trade.put("actuallyAmount", actual == null ? total : actual);
        trade.put("productInfo", order.getString("productInfo"));
        trade.put("payNotifyUrl", order.getString("payNotifyUrl"));
        trade.put("tradeStatus", "NOTPAY");
        trade.put(urlName, Reply.baseUrl(request) + "/pay/_trades/" + dealTradeNo);
        trades.put(id, trade);
        return trade;
    }

    private String number() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%06d", seq.incrementAndGet());
    }
}
