/*
 * Every call looks up the endpoint at call time through SpringContextUtil. It throws
 * IllegalStateException until the context is set or while the setting is missing. Uploads and
 * downloads go through execute on one shared HttpClient. getViewUrl only builds a URL and sends no
 * request.
 */
package com.tormeria.circulation.utils.medicalcloud;

import com.tormeria.circulation.utils.SpringContextUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Object storage over plain HTTP at the base URL in setting "oss.endpoint": an object with key k lives at {endpoint}/k, written with PUT and read with GET. Failures throw UncheckedIOException.
 */
public class OSSClientUtil {

    private static final String ENDPOINT_KEY = "oss.endpoint";

    private static final CloseableHttpClient CLIENT = HttpClients.createDefault();

    /**
     * Protected, so the subclass in the parent utils package can extend it.
     */
    protected OSSClientUtil() {
    }

    public static void uploadFile2OSS(ByteArrayInputStream in, String key) {
        // The content type comes from the key's extension. Only the status of the response
        // matters, and the body is thrown away.
        HttpPut put = new HttpPut(objectUrl(endpoint(), key));
        put.setEntity(new ByteArrayEntity(in.readAllBytes(), contentType(key)));
        execute(put);
    }

    public static byte[] downloadLocal(String key) {
        // Reads the whole object into memory. A missing object returns a non-2xx status and so
        // ends in UncheckedIOException.
        return execute(new HttpGet(objectUrl(endpoint(), key)));
    }

    public static String getViewUrl(String host, String key) {
        // A null or blank host falls back to the endpoint, and any other host is trimmed and used
        // as the base.
        return objectUrl(host == null || host.trim().isEmpty() ? endpoint() : host.trim(), key);
    }

    private static String endpoint() {
        String endpoint = SpringContextUtil.getEnvironmentProperty(ENDPOINT_KEY);
        if (endpoint == null || endpoint.trim().isEmpty()) {
            throw new IllegalStateException("setting " + ENDPOINT_KEY + " is not available");
        }
        return endpoint.trim();
    }

    private static String objectUrl(String base, String key) {
        // One slash is removed on each side of the join so that exactly one separates base and
        // key. Base "h/" and key "/k.pdf" give "h/k.pdf".
        String trimmedBase = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        String trimmedKey = key.startsWith("/") ? key.substring(1) : key;
        return trimmedBase + "/" + trimmedKey;
    }

    private static ContentType contentType(String key) {
        // Matches the extension without regard to case, so "SCAN.PDF" is sent as application/pdf.
        // Any other extension is sent as octet-stream.
        String lower = key.toLowerCase();
        if (lower.endsWith(".pdf")) {
            return ContentType.create("application/pdf");
        }
        if (lower.endsWith(".png")) {
            return ContentType.IMAGE_PNG;
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return ContentType.IMAGE_JPEG;
        }
        return ContentType.APPLICATION_OCTET_STREAM;
    }

    private static byte[] execute(HttpUriRequest request) {
        try (CloseableHttpResponse response = CLIENT.execute(request)) {
            int status = response.getStatusLine().getStatusCode();
            // The body is read before the status check, so the entity is fully consumed on failure
            // too before the response closes.
            byte[] body = response.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
            // Any status outside 200 to 299 becomes an IOException that names the method, the URI
            // and the status.
            if (status < 200 || status >= 300) {
                throw new IOException(request.getMethod() + " " + request.getURI() + " returned HTTP " + status);
            }
            return body;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
