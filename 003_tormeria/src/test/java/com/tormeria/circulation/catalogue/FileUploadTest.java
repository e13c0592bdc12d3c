/*
 * Posts base64 data URLs to the upload endpoint and checks the reply. A real image is stored, and
 * its returned address serves back the same bytes. An empty string is accepted with no data, and
 * malformed base64 fails with the upload error message.
 */
package com.tormeria.circulation.catalogue;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.web.client.RestTemplate;

/** F1: a base64 image (data URL) uploaded to file storage through the platform gateway. */
class FileUploadTest extends JobTestSupport {

    @Test
    void uploadStoresTheImageAndReturnsItsAddress() {
        // ISO-8859-1 maps each char to one byte, so the PNG-style header plus the current nanoTime
        // gives bytes that differ on each run.
        byte[] png = ("\u0089PNG\r\n\u001a\n" + System.nanoTime()).getBytes(StandardCharsets.ISO_8859_1);
        JSONObject up = post("/api/file/v1/upload",
                Collections.singletonMap("base64String", "data:image/png;base64," + Base64.getEncoder().encodeToString(png)));
        assertEquals("1", up.getString("code"), up.toJSONString());
        String url = up.getJSONObject("data").getString("fileUrl");
        assertEquals(true, url.endsWith(up.getJSONObject("data").getString("fileName")));
        // A fresh RestTemplate fetches the returned address directly and must get the exact
        // uploaded bytes.
        assertArrayEquals(png, new RestTemplate().getForObject(url, byte[].class));
    }

    @Test
    void emptyImageUploadsNothingAndARefusedUploadIsAnError() {
        JSONObject empty = post("/api/file/v1/upload", Collections.singletonMap("base64String", ""));
        assertEquals("1", empty.getString("code"));
        assertNull(empty.get("data"));
        assertEquals("上传OSS接口返回数据异常.", post("/api/file/v1/upload",
                Collections.singletonMap("base64String", "data:image/png;base64,%%%")).getString("msg"));
    }
}
