package com.tormeria.circulation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.client.RestTemplate;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Jobs run the way a caller runs them: HTTP on the program, started on a random port against the services of
 * scripts/services.sh and the stand-in server (port 18090). Tokens come from the stand-in auth service; post and
 * get sign in as an operator whose role holds every permission that the manage endpoints ask for.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class JobTestSupport {

    protected static final String STANDIN = "http://127.0.0.1:18090";

    @Autowired
    protected TestRestTemplate rest;
    @Autowired
    protected JdbcTemplate jdbc;

    private final RestTemplate standin = new RestTemplate();

    /** The role holding every permission code of the manage endpoints, and the operator that post and get use. */
    private static final String ALL_PERMISSIONS_ROLE = "job-all-permissions";
    private static final String OPERATOR = "job-operator";
    private static boolean roleStored;
    private static String operatorToken;
    private static final List<String> PERMISSIONS = List.of("account-edit-option", "account-view-list",
            "busi-push-log-view-list", "hospital-store-reg", "hospital-view-list", "info-view-list", "main-store-push",
            "order-quit-edit", "order-view-list", "phar-edit-option", "phar-view-list", "pres-send-list",
            "role-edit-option", "role-view-list", "store-edit-option", "store-view-list");

    /** Sends a JSON body (or none) to the program and returns its BaseResponse as JSON. */
    protected JSONObject call(HttpMethod method, String path, Object body, String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        if (token != null) {
            headers.set("token", token);
        }
        String json = body == null ? null : body instanceof String ? (String) body : JSON.toJSONString(body);
        return JSON.parseObject(rest.exchange(path, method, new HttpEntity<>(json, headers), String.class).getBody());
    }

    protected JSONObject post(String path, Object body) {
        return call(HttpMethod.POST, path, body, operatorToken());
    }

    protected JSONObject get(String path) {
        return call(HttpMethod.GET, path, null, operatorToken());
    }

    /** Calls the stand-in server (records, merchants, tokens) and returns its JSON reply. */
    protected JSONObject standin(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String json = body == null ? null : JSON.toJSONString(body);
        return JSON.parseObject(standin.exchange(STANDIN + path, method, new HttpEntity<>(json, headers), String.class).getBody());
    }

    /** A token of the stand-in auth service for the account, as the program's callers send it. */
    protected String tokenFor(String accountId) {
        return standin(HttpMethod.POST, "/auth/api/auth/token?accountId=" + accountId, null).getString("data");
    }

    /** Gives a stored account the role holding every permission, as an administrator would. */
    protected void grant(String accountId) {
        if (!roleStored) {
            for (int i = 0; i < PERMISSIONS.size(); i++) {
                jdbc.update("INSERT IGNORE INTO auth_info (id, auth_name, `type`, permission, `status`) VALUES (?, ?, 2, ?, 1)",
                        900001 + i, PERMISSIONS.get(i), PERMISSIONS.get(i));
                jdbc.update("INSERT IGNORE INTO role_auth_reg (id, role_id, auth_id, `status`) VALUES (?, ?, ?, 1)",
                        ALL_PERMISSIONS_ROLE + i, ALL_PERMISSIONS_ROLE, 900001 + i);
            }
            jdbc.update("INSERT IGNORE INTO role_info (id, role_name, `status`) VALUES (?, ?, 1)", ALL_PERMISSIONS_ROLE, ALL_PERMISSIONS_ROLE);
            roleStored = true;
        }
        jdbc.update("INSERT INTO user_role_reg (account_id, role_id, `status`) SELECT ?, ?, 1 FROM DUAL WHERE NOT EXISTS"
                + " (SELECT 1 FROM user_role_reg WHERE account_id = ? AND role_id = ?)", accountId, ALL_PERMISSIONS_ROLE, accountId, ALL_PERMISSIONS_ROLE);
    }

    /** The token of a platform operator (data auth 0) holding every permission. */
    protected String operatorToken() {
        if (operatorToken == null) {
            jdbc.update("INSERT IGNORE INTO account_info (id, login_name, auth_type, `status`) VALUES (?, ?, 0, 1)", OPERATOR, OPERATOR);
            grant(OPERATOR);
            operatorToken = tokenFor(OPERATOR);
        }
        return operatorToken;
    }

    /** Waits up to 20 s for what a queue listener does (whichever test JVM took the message). */
    protected static void await(Supplier<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.get()) {
            assertThat(System.currentTimeMillis()).as("condition not met in 20 s").isLessThan(end);
            sleep(300);
        }
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
