// Stands in for the medical-cloud drug service byh-medicalcloud-service (Feign HospitalDrugItemClient): hospital drug items by bar code or id.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/manage/drugItem")
public class DrugItemController {

    /** xId → drug item (DrugItemMedicalCloudEntity / AddDrugItemV2VO fields, plus appCode, hospitalId, drugBarCodeList) */
    private final Map<String, JSONObject> items = new ConcurrentHashMap<>();

    /** Puts drug items (one object or an array); an item without xId gets one. Replies with the ids. */
    @PostMapping("/_items")
    public Map<String, Object> put(@RequestBody String body) {
        Object parsed = JSON.parse(body);
        JSONArray list = parsed instanceof JSONArray ? (JSONArray) parsed : new JSONArray();
        if (parsed instanceof JSONObject) {
            list.add(parsed);
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (item.getString("appCode") == null || item.getString("hospitalId") == null) {
                return Reply.fail("appCode和hospitalId不能为空");
            }
        }
        List<String> ids = list.stream().map(o -> {
            JSONObject item = (JSONObject) o;
            item.putIfAbsent("xId", UUID.randomUUID().toString().replace("-", ""));
            items.put(item.getString("xId"), item);
            return item.getString("xId");
        }).collect(Collectors.toList());
        return Reply.ok(ids);
    }

    @PostMapping("/queryByBarCodes")
    public Map<String, Object> queryByBarCodes(@RequestParam String appCode, @RequestParam String hospitalId,
                                               @RequestParam(required = false) Set<String> barCodeSet) {
        if (barCodeSet == null || barCodeSet.isEmpty()) {
            return Reply.fail("条形码不能为空");
        }
        return Reply.ok(items.values().stream()
                .filter(i -> appCode.equals(i.getString("appCode")) && hospitalId.equals(i.getString("hospitalId")))
                .filter(i -> barCodes(i).stream().anyMatch(barCodeSet::contains))
                .collect(Collectors.toList()));
    }

    @PostMapping("/findDrugItemById")
    public Map<String, Object> findDrugItemById(@RequestParam String drugId) {
        JSONObject item = items.get(drugId);
        return item == null ? Reply.fail("药品不存在:" + drugId) : Reply.ok(item);
    }

    /** Items whose fields equal every plain field of the query (paging fields ignored). */
    @PostMapping("/findDrugItemList")
    public Map<String, Object> findDrugItemList(@RequestBody(required = false) String body) {
        JSONObject query = Reply.body(body);
        query.remove("pageNum");
        query.remove("pageSize");
        return Reply.ok(items.values().stream()
                .filter(i -> query.entrySet().stream().allMatch(e -> e.getValue() == null || e.getValue() instanceof Collection
                        || e.getValue() instanceof Map || Objects.equals(Reply.text(e.getValue()), Reply.text(i.get(e.getKey())))))
                .collect(Collectors.toList()));
    }

    private static List<String> barCodes(JSONObject item) {
        JSONArray codes = item.getJSONArray("drugBarCodeList");
        return codes == null ? List.of() : codes.toJavaList(String.class);
    }
}
