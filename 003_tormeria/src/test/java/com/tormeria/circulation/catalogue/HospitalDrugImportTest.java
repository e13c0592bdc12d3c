/*
 * Checks importing hospital drugs into a pharmaceutical company's catalogue through
 * syncHospitalDrug. drug() builds one drug record, and sync() posts a batch for this test's
 * hospital, company and app code. The import is refused until the company is bound to the hospital
 * and the hospital has stores; after that, every drug gets one stock row per store. clean()
 * deletes the stock rows, drugs, hospital-store links and the binding by this test's ids.
 */
package com.tormeria.circulation.catalogue;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** D3: hospital drugs (medical-cloud records) imported into a supplier's catalogue and its stores. */
class HospitalDrugImportTest extends JobTestSupport {

    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String pharmId = "hd-ph-" + sfx;
    private final String hospitalId = "hd-ho-" + sfx;
    private final String app = "HD" + sfx;
    /**
     * Two stores, so each imported drug should end up with two store rows.
     */
    private final List<String> stores = Arrays.asList("hd-st1-" + sfx, "hd-st2-" + sfx);

    @AfterEach
    void clean() {
        jdbc.update("delete from mos_drug_item_store_reg where total_id in (?,?)", stores.get(0), stores.get(1));
        jdbc.update("delete from mos_drug_item where app_code = ?", app);
        jdbc.update("delete from mos_hospital_store_reg where hospital_id = ?", hospitalId);
        jdbc.update("delete from pharmaceutical_company_hospital_reg where id = ?", "hd-r-" + sfx);
    }

    /**
     * wholePackingNum 24.9 and specialNewType 2 let the test check how those fields land in the
     * drug row, and xId becomes the drug's id.
     */
    private Map<String, Object> drug(String id, String price) {
        Map<String, Object> d = new HashMap<>();
        d.put("xId", id);
        d.put("type", 1);
        d.put("commonName", "布洛芬" + id);
        d.put("commonCode", "cc-" + id);
        d.put("productCode", "pc-" + id);
        d.put("drugSpec", "0.2g*24粒");
        d.put("wholePackingNum", new BigDecimal("24.9"));
        d.put("price", new BigDecimal(price));
        d.put("specialNewType", 2);
        return d;
    }

    /**
     * Each call's drugs become drugItemEntityList, under a fixed hospital, company, app code and
     * status 1.
     */
    private JSONObject sync(Map<String, Object>... drugs) {
        Map<String, Object> vo = new HashMap<>();
        vo.put("hospitalId", hospitalId);
        vo.put("pharmaceuticalCompanyId", pharmId);
        vo.put("appCode", app);
        vo.put("status", 1);
        vo.put("drugItemEntityList", Arrays.asList(drugs));
        return post("/api/drugItem/syncHospitalDrug", vo);
    }

    @Test
    void importLinksEveryDrugToEveryStoreOfTheHospital() {
        // Without a binding row the import is refused. With the binding but no hospital stores it
        // is refused again, and neither refusal writes a drug.
        assertEquals("药商和医院未绑定", sync(drug("hd-a-" + sfx, "10")).getString("msg"));
        jdbc.update("insert into pharmaceutical_company_hospital_reg (id, pharmaceutical_company_id, organ_id, app_code, status) values (?,?,?,?,1)",
                "hd-r-" + sfx, pharmId, hospitalId, app);
        assertEquals("该药商无药店可供选择", sync(drug("hd-a-" + sfx, "10")).getString("msg"));
        assertEquals(0, jdbc.queryForObject("select count(*) from mos_drug_item where app_code = ?", Integer.class, app));

        for (String store : stores) {
            jdbc.update("insert into mos_hospital_store_reg (status, hospital_id, store_id, pharmaceutical_id) values (1,?,?,?)",
                    hospitalId, store, pharmId);
        }
        // 1E+1 is 10 in scientific notation; the stored price for store two compares equal to 10
        // below.
        JSONObject done = sync(drug("hd-a-" + sfx, "1E+1"), drug("hd-b-" + sfx, "3.5"));
        assertEquals("1", done.getString("code"), done.toJSONString());
        // data counts the imported drugs, 2. The stock rows number 2 drugs × 2 stores = 4, each
        // with qty 999 and status 1.
        assertEquals(2, done.getIntValue("data"));
        Map<String, Object> item = jdbc.queryForMap("select * from mos_drug_item where id = ?", "hd-a-" + sfx);
        assertEquals(pharmId, item.get("pharmaceutical_company_id"));
        // The 24.9 packing count reads back as 24 through intValue.
        assertEquals(24, ((Number) item.get("whole_packing_unit_num")).intValue());
        assertEquals(2, ((Number) item.get("special_policy_type")).intValue());
        assertEquals(4, jdbc.queryForObject("select count(*) from mos_drug_item_store_reg where drug_id in (?,?) and qty = 999 and status = 1",
                Integer.class, "hd-a-" + sfx, "hd-b-" + sfx));
        assertEquals(0, new BigDecimal("10").compareTo(jdbc.queryForObject(
                "select price from mos_drug_item_store_reg where drug_id = ? and total_id = ?", BigDecimal.class, "hd-a-" + sfx, stores.get(1))));
    }
}
