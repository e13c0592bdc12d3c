// Stands in for the patient-management service (program setting remote.patient.hostUrl): the store each patient last ordered from.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/patient")
public class PatientController {

    /** patientInfoId → {patientInfoId, patientNewStoreCode, newPatientStoreId} */
    private final Map<String, JSONObject> stores = new ConcurrentHashMap<>();

    @PostMapping("/api/patient/dtp/v1/updatePatientStore")
    public Map<String, Object> updatePatientStore(@RequestBody String body) {
        JSONObject update = Reply.body(body);
        if (update.getString("patientInfoId") == null || update.getString("patientNewStoreCode") == null) {
            return Reply.fail("patientInfoId和patientNewStoreCode不能为空");
        }
        stores.put(update.getString("patientInfoId"), update);
        return Reply.ok(null);
    }

    @GetMapping("/_records")
    public Map<String, Object> records() {
        return Reply.ok(stores.values());
    }
}
