// Stands in for the partner services whose URLs are database rows: e-invoice (/dyn/invoice), ZK warehouse (/dyn/zk), ML store system (/dyn/ml) and supplier ERP (/erp).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class PartnerController {

    private static final long ERP_TOKEN_MILLIS = 7_200_000L;

    /** busNo → blue invoice; billNo → any invoice (blue or red) */
    private final Map<String, JSONObject> invoicesByBusNo = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> invoicesByBillNo = new ConcurrentHashMap<>();
    /** orgCode + "/" + orderNo → ZK warehouse order (status PUSHED or CANCELLED) */
    private final Map<String, JSONObject> zkOrders = new ConcurrentHashMap<>();
    /** mainId → ML store-system prescription, with its status updates */
    private final Map<String, JSONObject> mlOrders = new ConcurrentHashMap<>();
    /** ERP appId → RSA public key; accessToken → expiry millis; pushes received */
    private final Map<String, PublicKey> erpApps = new ConcurrentHashMap<>();
    private final Map<String, Long> erpTokens = new ConcurrentHashMap<>();
    private final List<JSONObject> erpPushes = new CopyOnWriteArrayList<>();
    private final AtomicLong seq = new AtomicLong();

    @GetMapping("/dyn/_records")
    public Map<String, Object> records() {
        JSONObject all = new JSONObject(true);
        all.put("invoices", new ArrayList<>(invoicesByBillNo.values()));
        all.put("zk", new ArrayList<>(zkOrders.values()));
        all.put("ml", new ArrayList<>(mlOrders.values()));
        return Reply.ok(all);
    }

    /** Issues the e-invoice of a business number (the same one again for a repeated busNo). */
    @PostMapping("/dyn/invoice/create")
    public Map<String, Object> createInvoice(@RequestBody String body, HttpServletRequest request) {
        JSONObject invoice = Reply.body(body);
        String busNo = invoice.getString("busNo");
        if (busNo == null || busNo.isEmpty()) {
            return Reply.fail("业务流水号不能为空");
        }
        JSONObject bill = invoicesByBusNo.computeIfAbsent(busNo, k -> bill(invoice, "BLUE", request));
        return Reply.ok(bill);
    }

    /** Red-letter reversal of the invoice issued for the business number. */
    @PostMapping("/dyn/invoice/reverse")
    public Map<String, Object> reverseInvoice(@RequestBody String body, HttpServletRequest request) {
        JSONObject invoice = Reply.body(body);
        JSONObject blue = invoicesByBusNo.get(String.valueOf(invoice.getString("busNo")));
        if (blue == null || blue.getString("redBillNo") != null) {
            return Reply.fail("未找到可冲红的票据:" + invoice.getString("busNo"));
        }
        JSONObject red = bill(invoice, "RED", request);
        blue.put("redBillNo", red.getString("billNo"));
        return Reply.ok(red);
    }

    /** An issued invoice (the pictureNetUrl handed out). */
    @GetMapping("/dyn/invoice/bill/{billNo}")
    public Map<String, Object> invoice(@PathVariable String billNo) {
        JSONObject bill = invoicesByBillNo.get(billNo);
        return bill == null ? Reply.fail("票据不存在") : Reply.ok(bill);
    }

    @PostMapping("/dyn/zk/push")
    public Map<String, Object> zkPush(@RequestBody String body) {
        JSONObject order = Reply.body(body);
        if (order.getString("orderNo") == null || order.getString("orgCode") == null) {
            return zkReply("1001", "orderNo和orgCode不能为空");
        }
        JSONObject old = zkOrders.get(order.getString("orgCode") + "/" + order.getString("orderNo"));
        if (old != null && "PUSHED".equals(old.getString("status"))) {
            return zkReply("1002", "订单已存在");
        }
        order.put("status", "PUSHED");
        zkOrders.put(order.getString("orgCode") + "/" + order.getString("orderNo"), order);
        return zkReply("1000", "成功");
    }

    @PostMapping("/dyn/zk/cancel")
    public Map<String, Object> zkCancel(@RequestBody String body) {
        JSONObject cancel = Reply.body(body);
        JSONObject order = zkOrders.get(cancel.getString("orgCode") + "/" + cancel.getString("orderNo"));
        if (order == null || !"PUSHED".equals(order.getString("status"))) {
            return zkReply("1003", "订单不存在或已撤销");
        }
        order.put("status", "CANCELLED");
        return zkReply("1000", "成功");
    }

    @PostMapping("/dyn/ml/push")
    public Map<String, Object> mlPush(@RequestBody String body, @RequestHeader(value = "appId", required = false) String appId,
                                      @RequestHeader(value = "mchId", required = false) String mchId,
                                      @RequestHeader(value = "sign", required = false) String sign) {
        JSONObject order = Reply.body(body);
        if (blank(appId) || blank(mchId) || blank(sign)) {
            return Reply.of("401", "缺少appId、mchId或sign请求头", null);
        }
        if (order.getString("mainId") == null) {
            return Reply.of("400", "mainId不能为空", null);
        }
        order.put("statusUpdates", new CopyOnWriteArrayList<>());
        mlOrders.put(order.getString("mainId"), order);
        return Reply.of("200", "成功", order.getString("mainId"));
    }

    @PostMapping("/dyn/ml/status")
    public Map<String, Object> mlStatus(@RequestBody String body, @RequestHeader(value = "appId", required = false) String appId,
                                        @RequestHeader(value = "mchId", required = false) String mchId,
                                        @RequestHeader(value = "sign", required = false) String sign) {
        JSONObject update = Reply.body(body);
        if (blank(appId) || blank(mchId) || blank(sign)) {
            return Reply.of("401", "缺少appId、mchId或sign请求头", null);
        }
        JSONObject order = mlOrders.get(String.valueOf(update.getString("mainId")));
        if (order == null) {
            return Reply.of("404", "处方未推送:" + update.getString("mainId"), null);
        }
        order.put("status", update.getString("status"));
        order.getJSONArray("statusUpdates").add(update);
        return Reply.of("200", "成功", update.getString("mainId"));
    }

    /** Registers an ERP app: {"appId":..., "publicKey": base64 X.509 RSA key matching pharmaceutical_company.private_key}. */
    @PostMapping("/erp/_apps")
    public Map<String, Object> erpApp(@RequestBody String body) {
        JSONObject app = Reply.body(body);
        try {
            byte[] der = Base64.getDecoder().decode(app.getString("publicKey").replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", ""));
            erpApps.put(app.getString("appId"), KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der)));
        } catch (GeneralSecurityException | RuntimeException e) {
            return Reply.fail("公钥无效:" + e.getMessage());
        }
        return Reply.ok(app.getString("appId"));
    }

    @GetMapping("/erp/_records")
    public Map<String, Object> erpRecords() {
        return Reply.ok(erpPushes);
    }

    /** Access token for an app whose request is signed SHA256withRSA over the sorted k=v& content (sign left out). */
    @PostMapping("/erp/token")
    public Map<String, Object> erpToken(@RequestBody String body) {
        JSONObject request = Reply.body(body);
        PublicKey key = erpApps.get(String.valueOf(request.getString("appId")));
        if (key == null) {
            return Reply.of("40002", "应用不存在", null);
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(Reply.signContent(request, "sign").getBytes(StandardCharsets.UTF_8));
            if (!verifier.verify(Base64.getDecoder().decode(String.valueOf(request.getString("sign"))))) {
                return Reply.of("40004", "签名错误", null);
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return Reply.of("40004", "签名错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        erpTokens.put(token, System.currentTimeMillis() + ERP_TOKEN_MILLIS);
        JSONObject data = new JSONObject(true);
        data.put("appId", request.getString("appId"));
        data.put("accessToken", token);
        data.put("expireTimeMillis", String.valueOf(ERP_TOKEN_MILLIS));
        return Reply.of("10000", "成功", data);
    }

    /** Order push; a body carrying app_auth_token needs a live token from /erp/token. */
    @PostMapping("/erp/push")
    public Map<String, Object> erpPush(@RequestBody String body) {
        JSONObject push = Reply.body(body);
        if (push.containsKey("app_auth_token")) {
            Long expiry = erpTokens.get(String.valueOf(push.getString("app_auth_token")));
            if (expiry == null || expiry < System.currentTimeMillis()) {
                return erpReply("0", "token无效或已过期", "40001");
            }
        }
        if (push.isEmpty()) {
            return erpReply("0", "推送内容为空", "40000");
        }
        erpPushes.add(push);
        return erpReply("1", "成功", "10000");
    }

    /** The same push sent as GET (RabbitInfo method "get"): the query parameters are the body. */
    @GetMapping("/erp/push")
    public Map<String, Object> erpPushByGet(@RequestParam Map<String, String> params) {
        return erpPush(JSON.toJSONString(params));
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private JSONObject bill(JSONObject invoice, String color, HttpServletRequest request) {
        String billNo = String.format("%010d", seq.incrementAndGet());
        JSONObject bill = new JSONObject(true);
        bill.put("busNo", invoice.getString("busNo"));
        bill.put("color", color);
        bill.put("billBatchCode", "36010121");
        bill.put("billNo", billNo);
        bill.put("random", UUID.randomUUID().toString().substring(0, 6));
        bill.put("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        bill.put("pictureNetUrl", Reply.baseUrl(request) + "/dyn/invoice/bill/" + billNo);
        bill.put("request", invoice);
        invoicesByBillNo.put(billNo, bill);
        return bill;
    }

    /** The ZK warehouse answers with its result object as JSON text inside the reply. */
    private static Map<String, Object> zkReply(String resultCode, String resultMsg) {
        JSONObject result = new JSONObject(true);
        result.put("resultcode", resultCode);
        result.put("resultmsg", resultMsg);
        return Reply.of("1000".equals(resultCode) ? "1" : "0", resultMsg, JSON.toJSONString(result));
    }

    private static Map<String, Object> erpReply(String returnCode, String msg, String resultCode) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("returnCode", returnCode);
        reply.put("msg", msg);
        reply.put("result", Map.of("code", resultCode));
        return reply;
    }
}
