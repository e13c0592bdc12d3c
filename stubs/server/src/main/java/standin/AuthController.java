// Stands in for the auth centre byh-auth-service (program setting authurl): sign-in tokens, pushed accounts, WeChat openIds.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Holds accounts, live token ids and openIds in memory maps, so nothing survives a restart. token
 * signs an HS256 JWT and records its id under the account; validTokennew accepts a token only when
 * signature and expiry pass and that id is still recorded, so tokenout, dropping the whole set,
 * ends every earlier token of the account. insert checks each entry against stored accounts before
 * storing any, refusing a phone held by another account with the same app code and user type. find
 * takes an app code exactly or as a prefix before an underscore: PEC finds an account of PEC_PRES.
 */
@RestController
@RequestMapping("/auth/api")
public class AuthController {

    private final byte[] key;
    private final long tokenMillis;
    /** accountId → account as pushed (AccountEntityVo fields, plus an optional openId) */
    private final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    /** accountId → ids of its tokens that are not logged out */
    private final Map<String, Set<String>> liveTokens = new ConcurrentHashMap<>();
    private final Map<String, String> openIds = new ConcurrentHashMap<>();

    public AuthController(@Value("${standin.auth.secret}") String secret, @Value("${standin.auth.token-hours}") long hours) {
        this.key = secret.getBytes(StandardCharsets.UTF_8);
        this.tokenMillis = hours * 3600_000L;
    }

    /** Sign-in: a token for the account (HS256, claim tokenJson = {"accountId":...}). */
    @PostMapping("/auth/token")
    public Map<String, Object> token(@RequestParam String accountId) {
        if (accountId.trim().isEmpty()) {
            return Reply.fail("accountId不能为空");
        }
        String id = UUID.randomUUID().toString();
        Date now = new Date();
        String token = Jwts.builder().setId(id).setIssuedAt(now).setExpiration(new Date(now.getTime() + tokenMillis))
                .claim("tokenJson", Collections.singletonMap("accountId", accountId))
                .signWith(SignatureAlgorithm.HS256, key).compact();
        liveTokens.computeIfAbsent(accountId, k -> ConcurrentHashMap.newKeySet()).add(id);
        return Reply.ok(token);
    }

    @GetMapping("/auth/validTokennew")
    public Map<String, Object> validTokennew(@RequestParam String token) {
        Claims claims;
        try {
            claims = Jwts.parser().setSigningKey(key).parseClaimsJws(token.trim()).getBody();
        } catch (ExpiredJwtException e) {
            return Reply.fail("token已过期");
        } catch (JwtException | IllegalArgumentException e) {
            return Reply.fail("token无效");
        }
        Object tokenJson = claims.get("tokenJson");
        String accountId = tokenJson instanceof Map ? Objects.toString(((Map<?, ?>) tokenJson).get("accountId"), null) : null;
        if (accountId == null || !liveTokens.getOrDefault(accountId, Collections.emptySet()).contains(claims.getId())) {
            return Reply.fail("token已失效，请重新登录");
        }
        return Reply.ok(Collections.singletonMap("tokenJson", Collections.singletonMap("accountId", accountId)));
    }

    /** Logout: every token of the account stops being valid. */
    @PostMapping("/auth/tokenout")
    public Map<String, Object> tokenout(@RequestParam String accountId) {
        Set<String> ended = liveTokens.remove(accountId);
        return Reply.ok(ended == null ? 0 : ended.size());
    }

    @PostMapping("/account/insert")
    public Map<String, Object> insert(@RequestBody String body) {
        JSONArray list = JSON.parseArray(body);
        if (list == null || list.isEmpty()) {
            return Reply.fail("账号列表为空");
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject account = list.getJSONObject(i);
            String accountId = account.getString("accountId");
            if (accountId == null || accountId.isEmpty()) {
                return Reply.fail("accountId不能为空");
            }
            JSONObject other = find(account.getString("appCode"), account.getString("mobilePhone"), account.getString("userType"));
            if (other != null && !accountId.equals(other.getString("accountId"))) {
                return Reply.fail("手机号已被其他账号使用:" + account.getString("mobilePhone"));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject account = list.getJSONObject(i);
            accounts.put(account.getString("accountId"), account);
            if (account.getString("openId") != null) {
                openIds.put(account.getString("accountId"), account.getString("openId"));
            }
        }
        return Reply.ok(list.size());
    }

    @PostMapping("/account/queryAccount")
    public Map<String, Object> queryAccount(@RequestBody String body) {
        JSONObject query = Reply.body(body);
        JSONObject account = find(query.getString("appCode"), query.getString("mobilePhone"), query.getString("userType"));
        return account == null ? Reply.fail("账号不存在") : Reply.ok(account);
    }

    @PostMapping("/account/setPassword")
    public Map<String, Object> setPassword(@RequestBody String body) {
        JSONObject request = Reply.body(body);
        JSONObject account = accounts.get(Objects.toString(request.getString("accountId"), ""));
        if (account == null) {
            return Reply.fail("账号不存在");
        }
        if (request.getString("password") == null || request.getString("password").isEmpty()) {
            return Reply.fail("密码不能为空");
        }
        account.put("password", request.getString("password"));
        return Reply.ok(null);
    }

    /** Binds a WeChat openId to an account (for tests and callers that sign in through WeChat). */
    @PostMapping("/account/bindWx")
    public Map<String, Object> bindWx(@RequestParam String accountId, @RequestParam String openId) {
        openIds.put(accountId, openId);
        return Reply.ok(null);
    }

    @GetMapping("/account/findWxUserUnique")
    public Map<String, Object> findWxUserUnique(@RequestParam String accountId) {
        String openId = openIds.get(accountId);
        return openId == null ? Reply.fail("该账号未绑定微信") : Reply.ok(openId);
    }

    /** An app code names a platform (PEC) or an application inside it (PEC_PRES): the platform's code finds its applications' accounts. */
    private JSONObject find(String appCode, String mobilePhone, String userType) {
        return accounts.values().stream()
                .filter(a -> (Objects.equals(appCode, a.getString("appCode")) || String.valueOf(a.getString("appCode")).startsWith(appCode + "_"))
                        && Objects.equals(mobilePhone, a.getString("mobilePhone"))
                        && Objects.equals(userType, a.getString("userType")))
                .findFirst().orElse(null);
    }
}
