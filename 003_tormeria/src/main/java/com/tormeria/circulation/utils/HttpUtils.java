/*
 * Each public method only builds a request and hands it to execute. execute sends it on the one
 * shared client, reads the whole entity as text and closes the response. Timeouts and pool limits
 * are set once in the static fields and apply to every request.
 */
package com.tormeria.circulation.utils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTP calls over a shared Apache HttpClient; bodies come back as text whatever the status; get(url, params) gives null instead of throwing.
 */
public class HttpUtils {

    private static final Logger log = LoggerFactory.getLogger(HttpUtils.class);

    /**
     * Allows up to 10 s to connect and 10 s to get a pooled connection. A read then times out
     * after 60 s with no data arriving.
     */
    private static final RequestConfig REQUEST_CONFIG = RequestConfig.custom()
            .setConnectTimeout(10000).setConnectionRequestTimeout(10000).setSocketTimeout(60000).build();

    /**
     * One client serves the whole JVM. It holds at most 200 connections in all and 50 per route
     * (scheme, host and port). Past those limits, a request waits up to the connection-request
     * timeout.
     */
    private static final CloseableHttpClient CLIENT = HttpClients.custom()
            .setDefaultRequestConfig(REQUEST_CONFIG).setMaxConnTotal(200).setMaxConnPerRoute(50).build();

    private HttpUtils() {
    }

    /**
     * url must be a valid URI, or the HttpGet constructor throws IllegalArgumentException.
     */
    public static String get(String url) throws IOException {
        return execute(new HttpGet(url));
    }

    public static String get(String url, Map<String, ?> params) {
        try {
            URIBuilder builder = new URIBuilder(url);
            if (params != null) {
                // Null values become empty parameters (k=), and other values go through
                // String.valueOf. URIBuilder percent-encodes the parameters and appends them to
                // any query already in url.
                params.forEach((k, v) -> builder.addParameter(k, v == null ? "" : String.valueOf(v)));
            }
            return execute(new HttpGet(builder.build()));
        } catch (IOException | URISyntaxException e) {
            log.error("GET {} failed", url, e);
            return null;
        }
    }

    public static String doPost(String url, String body, String charset, String mimeType) throws IOException {
        return doPost(url, body, charset, mimeType, null);
    }

    /**
     * Headers are applied first, and setHeader replaces any earlier value with the same name.
     */
    public static String doPost(String url, String body, String charset, String mimeType, Map<String, String> headers) throws IOException {
        HttpPost post = new HttpPost(url);
        if (headers != null) {
            // A Content-Type given in headers wins over the one built from mimeType and charset.
            // The client adds the entity's type only when the request has no such header.
            headers.forEach(post::setHeader);
        }
        // A null body is sent as an empty entity. charset both encodes the body and appears in the
        // header, so "text/xml" with "UTF-8" gives "text/xml; charset=UTF-8".
        post.setEntity(new StringEntity(body == null ? "" : body, ContentType.create(mimeType, charset)));
        return execute(post);
    }

    public static String post(String url, String json) throws IOException, ExecutionException, InterruptedException {
        // Sends the JSON string as UTF-8 with Content-Type application/json; charset=UTF-8.
        return doPost(url, json, Consts.UTF_8.name(), ContentType.APPLICATION_JSON.getMimeType());
    }

    public static String post(String url, Map<String, String> params) throws IOException {
        List<NameValuePair> pairs = new ArrayList<>();
        if (params != null) {
            // A null value becomes a pair with no value, and the form encoding writes it as the
            // bare name.
            params.forEach((k, v) -> pairs.add(new BasicNameValuePair(k, v)));
        }
        HttpPost post = new HttpPost(url);
        // The body is percent-encoded in UTF-8 and sent as application/x-www-form-urlencoded;
        // charset=UTF-8.
        post.setEntity(new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8));
        return execute(post);
    }

    private static String execute(HttpUriRequest request) throws IOException {
        // try-with-resources closes the response after the entity has been read in full, which
        // hands the connection back to the pool.
        try (CloseableHttpResponse response = CLIENT.execute(request)) {
            int status = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            // UTF-8 is only the fallback. EntityUtils.toString uses the charset from the response
            // Content-Type when there is one.
            String body = entity == null ? null : EntityUtils.toString(entity, StandardCharsets.UTF_8);
            // A status of 300 or more is only logged at warn, and the body is still returned to
            // the caller.
            if (status >= 300) {
                log.warn("{} {} returned HTTP {}", request.getMethod(), request.getURI(), status);
            }
            return body;
        }
    }
}
