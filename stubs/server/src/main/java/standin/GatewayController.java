// Stands in for the platform gateway (program setting node.address): doctor, organ, patient, card and consultation look-ups, medical-cloud status pushes, SMS, WeChat push, client configuration and openIds.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/node")
public class GatewayController {

    /** kind → key → the data a look-up answers with (see each look-up for its kind and key) */
    private final Map<String, Map<String, Object>> records = new ConcurrentHashMap<>();
    /** channel (sms, wechat, medicalcloud) → what was sent, in order */
    private final Map<String, List<JSONObject>> sent = new ConcurrentHashMap<>();

    /** Adds a record for the look-ups: the body is the data answered for that kind and key. */
    @PostMapping("/_records/{kind}")
    public Map<String, Object> putRecord(@PathVariable String kind, @RequestParam String key, @RequestBody String body) {
        records.computeIfAbsent(kind, k -> new ConcurrentHashMap<>()).put(key, JSON.parse(body));
        return Reply.ok(key);
    }

    /** What was sent on a channel (sms, wechat, medicalcloud), optionally only for one mainId or phone. */
    @GetMapping("/_sent/{channel}")
    public Map<String, Object> sent(@PathVariable String channel, @RequestParam(required = false) String mainId,
                                    @RequestParam(required = false) String phone) {
        return Reply.ok(sent.getOrDefault(channel, List.of()).stream()
                .filter(m -> mainId == null || mainId.equals(m.getString("mainId")))
                .filter(m -> phone == null || phone.equals(m.getString("phone")))
                .collect(Collectors.toList()));
    }

    @PostMapping("/cloud/doctorbasedata/doctor/end/detailinfo")
    public Map<String, Object> doctor(@RequestBody String body) {
        return lookup("doctor", Reply.body(body).getString("id"));
    }

    @PostMapping("/cloud/doctorbasedata/organization/get_organ_info")
    public Map<String, Object> organ(@RequestBody String body) {
        return lookup("organ", Reply.body(body).getString("id"));
    }

    @PostMapping("/cloud/doctorbasedata/organDetail")
    public Map<String, Object> organDetail(@RequestBody String body) {
        return lookup("organDetail", Reply.body(body).getString("organId"));
    }

    @GetMapping("/cloud/doctorbasedata/department/getDepartmentDetail")
    public Map<String, Object> department(@RequestParam String deptId) {
        return lookup("department", deptId);
    }

    @PostMapping("/cloud/doctorbasedata/getOrganByOrganName")
    public Map<String, Object> organByName(@RequestParam String organName) {
        return lookup("organByName", organName);
    }

    @GetMapping("/cloud/doctorbasedata/doctor/getDoctorInfoByCode")
    public Map<String, Object> doctorByCode(@RequestParam String doctorCode, @RequestParam String organId) {
        return lookup("doctorByCode", organId + "/" + doctorCode);
    }

    @PostMapping("/cloud/doctoruser/cloudaccount/getLastLoginDevice")
    public Map<String, Object> doctorDevice(@RequestBody String body) {
        return lookup("device", "cloud/" + Reply.body(body).getString("userId"));
    }

    @PostMapping("/{appCode}/usercenter/user/getLastLoginDevice")
    public Map<String, Object> patientDevice(@PathVariable String appCode, @RequestBody String body) {
        return lookup("device", appCode + "/" + Reply.body(body).getString("userId"));
    }

    @PostMapping("/{appCode}/netinquiry/doctor_admission/getDoctorMedicalOpinion")
    public Map<String, Object> medicalOpinion(@PathVariable String appCode, @RequestBody String body) {
        return lookup("medicalOpinion", appCode + "/" + Reply.body(body).getString("admId"));
    }

    @PostMapping("/{appCode}/netinquiry/admission/querymedicalrecordslist")
    public Map<String, Object> medicalRecord(@PathVariable String appCode, @RequestBody String body) {
        return lookup("medicalRecord", appCode + "/" + Reply.body(body).getString("admissionId"));
    }

    @GetMapping("/{appCode}/netinquiry/manager/order/getOrderListBypatientId")
    public Map<String, Object> orderList(@PathVariable String appCode, @RequestParam String patientId) {
        return lookup("orderList", appCode + "/" + patientId);
    }

    @PostMapping("/{appCode}/usercenter/card/getByCardNo")
    public Map<String, Object> card(@PathVariable String appCode, @RequestBody String body) {
        JSONObject request = Reply.body(body);
        Map<String, Object> reply = lookup("card", appCode + "/" + request.getString("cardNo"));
        Object card = reply.get("data");
        String owner = card instanceof JSONObject ? ((JSONObject) card).getString("userId") : null;
        if (owner != null && request.getString("userId") != null && !owner.equals(request.getString("userId"))) {
            return Reply.fail("就诊卡不属于该用户");
        }
        return reply;
    }

    @PostMapping("/{appCode}/patientservice/getpatientinfobyid")
    public Map<String, Object> patient(@PathVariable String appCode, @RequestBody String body) {
        return lookup("patient", appCode + "/" + Reply.body(body).getString("patientId"));
    }

    @PostMapping("/cloud/doctoruser/configuration/getdetail")
    public Map<String, Object> clientConfig(@RequestBody String body) {
        JSONObject request = Reply.body(body);
        return lookup("clientConfig", request.getString("appCode") + "/" + request.getString("configType"));
    }

    @GetMapping("/{appCode}/usercenter/node/account/getWxAuth")
    public Map<String, Object> wxAuth(@PathVariable String appCode, @RequestParam String userId) {
        return lookup("wxAuth", appCode + "/" + userId);
    }

    /** Status, order and logistics pushes of a prescription (NCEFY/YCRMYY); recorded per mainId. */
    @PostMapping("/{presOrgan}/medicalcloud/api/prescription/v1/{type:saveMainStatus|saveOrderInfo|saveLogisticsInfo}")
    public Map<String, Object> medicalCloudPush(@PathVariable String presOrgan, @PathVariable String type, @RequestBody String body) {
        JSONObject push = Reply.body(body);
        if (push.getString("mainId") == null) {
            return Reply.fail("mainId不能为空");
        }
        if ("saveMainStatus".equals(type) && push.getInteger("itemStatus") == null) {
            return Reply.fail("itemStatus不能为空");
        }
        JSONObject entry = new JSONObject(true);
        entry.put("mainId", push.getString("mainId"));
        entry.put("presOrgan", presOrgan);
        entry.put("type", type);
        entry.put("body", push);
        sent.computeIfAbsent("medicalcloud", k -> new CopyOnWriteArrayList<>()).add(entry);
        return Reply.ok(null);
    }

    @PostMapping("/cloud/push/alismsapi/sendAuthCodeWithPhone")
    public Map<String, Object> sms(@RequestBody String body) {
        JSONObject sms = Reply.body(body);
        if (!Objects.toString(sms.getString("phone"), "").matches("1\\d{10}")) {
            return Reply.fail("手机号格式错误");
        }
        if (sms.getString("templateCode") == null || sms.getString("appCode") == null) {
            return Reply.fail("appCode和templateCode不能为空");
        }
        sms.put("bizId", UUID.randomUUID().toString().replace("-", ""));
        sent.computeIfAbsent("sms", k -> new CopyOnWriteArrayList<>()).add(sms);
        return Reply.ok(Map.of("bizId", sms.getString("bizId")));
    }

    /** WeChat subscribe message; also the target of the DOCKING_WE_CHAT_PUSH database row. */
    @PostMapping("/cloud/push/wechat_message/subscribe_push")
    public Map<String, Object> wechat(@RequestBody String body) {
        JSONObject message = Reply.body(body);
        if (message.getString("openId") == null || message.getString("openId").isEmpty() || message.getString("templateCode") == null) {
            return Reply.fail("openId和templateCode不能为空");
        }
        sent.computeIfAbsent("wechat", k -> new CopyOnWriteArrayList<>()).add(message);
        return Reply.ok(null);
    }

    private Map<String, Object> lookup(String kind, String key) {
        Object data = records.getOrDefault(kind, Map.of()).get(Objects.toString(key));
        return data == null ? Reply.fail("未找到" + kind + ":" + key) : Reply.ok(data);
    }
}
