package com.tormeria.circulation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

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
 * scripts/services.sh and the stand-in server (port 18090). Requests come from this machine, which the JWT
 * interceptor lets through; controllers that read the token header get one from the stand-in auth service.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class JobTestSupport {

    protected static final String STANDIN = "http://127.0.0.1:18090";

    @Autowired
    protected TestRestTemplate rest;
    @Autowired
    protected JdbcTemplate jdbc;

    private final RestTemplate standin = new RestTemplate();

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
        return call(HttpMethod.POST, path, body, null);
    }

    protected JSONObject get(String path) {
        return call(HttpMethod.GET, path, null, null);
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
