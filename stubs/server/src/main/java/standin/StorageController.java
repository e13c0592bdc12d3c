// Stands in for object storage (program setting oss.endpoint, objects at /oss/{key}) and the alarm webhook (alarm.webHookUrl).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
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
            return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
        }
        return ResponseEntity.ok().contentType(MediaType.parseMediaType(object.contentType)).body(object.bytes);
    }

    /** WeCom robot ({"msgtype":...}) or FeiShu bot ({"msg_type":...}) alarm message. */
    @PostMapping("/webhook")
    public Map<String, Object> alarm(@RequestBody String body) {
        JSONObject message = JSON.parseObject(body);
        if (message == null || (message.getString("msgtype") == null && message.getString("msg_type") == null)) {
            return Map.of("errcode", 40008, "errmsg", "invalid message type", "code", 9499, "msg", "invalid message type");
        }
        alarms.add(message);
        return Map.of("errcode", 0, "errmsg", "ok", "code", 0, "msg", "success");
    }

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
