// Stands in for the hosts the code names itself (settings gn.rscHost, gn.recipeCloseHost, jiujiang.hisHost): the GN RSC token/sign service, GN recipe_close and the Jiujiang HIS notify.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class FixedHostController {

    private final String gnSignKey;
    private final long gnTokenMillis;
    /** GN access token → expiry millis */
    private final Map<String, Long> gnTokens = new ConcurrentHashMap<>();
    private final List<JSONObject> recipeCloses = new CopyOnWriteArrayList<>();
    private final List<JSONObject> hisNotifies = new CopyOnWriteArrayList<>();

    public FixedHostController(@Value("${standin.gn.sign-key}") String gnSignKey, @Value("${standin.gn.token-seconds}") long seconds) {
        this.gnSignKey = gnSignKey;
        this.gnTokenMillis = seconds * 1000;
    }

    @GetMapping("/gn/api/thirdApi/rsc/getRscAccessToken")
    public Map<String, Object> gnToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        gnTokens.put(token, System.currentTimeMillis() + gnTokenMillis);
        return Reply.ok(token);
    }

    /** Signs the posted JSON object: uppercase MD5 of its sorted non-empty k=v& pairs + "&key=" + the GN sign key. */
    @PostMapping("/gn/api/thirdApi/rsc/getRscSign")
    public Map<String, Object> gnSign(@RequestBody String body) {
        JSONObject params = Reply.body(body);
        return params.isEmpty() ? Reply.fail("待签名参数为空") : Reply.ok(gnSign(params));
    }

    /** Prescription close: needs a live Access_Token and the Sign getRscSign gives for the same fields. */
    @PostMapping("/gn/ganzhou/medRsc/rsc/api/recipe_close")
    public Map<String, Object> recipeClose(@RequestBody String body) {
        JSONObject close = Reply.body(body);
        Long expiry = gnTokens.get(String.valueOf(close.getString("Access_Token")));
        if (expiry == null || expiry < System.currentTimeMillis()) {
            return Reply.fail("Access_Token无效或已过期");
        }
        if (!gnSign(close).equals(close.getString("Sign"))) {
            return Reply.fail("签名错误");
        }
        if (close.getString("Recipe_ID") == null || close.getInteger("Close_Type") == null) {
            return Reply.fail("Recipe_ID和Close_Type不能为空");
        }
        recipeCloses.add(close);
        return Reply.ok(close.getString("Recipe_ID"));
    }

    @GetMapping("/gn/_records")
    public Map<String, Object> gnRecords() {
        return Reply.ok(recipeCloses);
    }

    /** HIS prescription status notify; replies code "200" with the notified orderId as data. */
    @PostMapping("/his/wehospital/treatment/presctransnotify")
    public Map<String, Object> hisNotify(@RequestBody String body) {
        JSONObject notify = Reply.body(body);
        if (notify.getString("orderId") == null || notify.getInteger("status") == null) {
            return Reply.of("400", "orderId和status不能为空", null);
        }
        hisNotifies.add(notify);
        return Reply.of("200", "成功", notify.getString("orderId"));
    }

    @GetMapping("/his/_records")
    public Map<String, Object> hisRecords() {
        return Reply.ok(hisNotifies);
    }

    private String gnSign(JSONObject params) {
        return DigestUtils.md5Hex(Reply.signContent(params, "Sign", "sign") + "&key=" + gnSignKey).toUpperCase();
    }
}
