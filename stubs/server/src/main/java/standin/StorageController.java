// Stands in for object storage (program setting oss.endpoint, objects at /oss/{key}), the gateway's base64 image upload and the alarm webhook (alarm.webHookUrl).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.UriUtils;

/**
 * Keeps stored objects and alarm messages only in memory, so both are lost on restart; the /oss
 * handlers and the base64 upload share one key map.
 */
@RestController
public class StorageController {

    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private final List<JSONObject> alarms = new CopyOnWriteArrayList<>();

    @PutMapping("/oss/**")
    public ResponseEntity<Void> put(HttpServletRequest request, @RequestBody(required = false) byte[] bytes,
                                    @RequestHeader(value = "Content-Type", required = false) String contentType) {
        String key = key(request);
        if (key.isEmpty()) {
            return ResponseEntity.badRequest().build();
        }
        objects.put(key, new StoredObject(bytes == null ? new byte[0] : bytes,
                contentType == null ? MediaType.APPLICATION_OCTET_STREAM_VALUE : contentType));
        return ResponseEntity.ok().build();
    }

    @GetMapping("/oss/**")
    public ResponseEntity<byte[]> get(HttpServletRequest request) {
        StoredObject object = objects.get(key(request));
        if (object == null) {
            // A missing key gives an empty 404 here, whereas OSS also returns an XML NoSuchKey
            // error body.
            return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
        }
        return ResponseEntity.ok().contentType(MediaType.parseMediaType(object.contentType)).body(object.bytes);
    }

    /** The gateway's image upload (node.address + cloud/doctoruser/oss/...): {base64Image} stored as image/{uuid}.png|jpg. */
    @PostMapping("/node/cloud/doctoruser/oss/api/file/store/v1/saveBase64Image")
    public Map<String, Object> saveBase64Image(HttpServletRequest request, @RequestBody String body) {
        String base64 = Reply.body(body).getString("base64Image");
        if (base64 == null || base64.trim().isEmpty()) {
            return Reply.fail("图片不能为空");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            return Reply.fail("图片不是base64编码");
        }
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        String key = "image/" + UUID.randomUUID().toString().replace("-", "") + (png ? ".png" : ".jpg");
        objects.put(key, new StoredObject(bytes, png ? MediaType.IMAGE_PNG_VALUE : MediaType.IMAGE_JPEG_VALUE));
        return Reply.ok(Map.of("fileName", key, "fileUrl", Reply.baseUrl(request) + "/oss/" + key));
    }

    /** WeCom robot ({"msgtype":...}) or FeiShu bot ({"msg_type":...}) alarm message. */
    @PostMapping("/webhook")
    public Map<String, Object> alarm(@RequestBody String body) {
        JSONObject message = JSON.parseObject(body);
        if (message == null || (message.getString("msgtype") == null && message.getString("msg_type") == null)) {
            return Map.of("errcode", 40008, "errmsg", "invalid message type", "code", 9499, "msg", "invalid message type");
        }
        // Unlike a real robot, the message is only kept, delivered to nobody.
        alarms.add(message);
        return Map.of("errcode", 0, "errmsg", "ok", "code", 0, "msg", "success");
    }

    /**
     * Real webhooks have no such read-back.
     */
    @GetMapping("/webhook")
    public Map<String, Object> alarms() {
        return Reply.ok(alarms);
    }

    private static String key(HttpServletRequest request) {
        String path = request.getRequestURI().substring(request.getContextPath().length());
        return UriUtils.decode(path.substring("/oss".length()).replaceFirst("^/+", ""), StandardCharsets.UTF_8);
    }

    private static final class StoredObject {
        private final byte[] bytes;
        private final String contentType;

        private StoredObject(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }
}
