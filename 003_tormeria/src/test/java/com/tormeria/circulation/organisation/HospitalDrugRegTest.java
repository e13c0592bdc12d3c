/*
 * Tests the endpoints under /api/hospitalDrugReg that link hospital drugs to a supplier's drug
 * items. seed inserts two supplier drugs, d1 and d2, each with its own bar code, plus one existing
 * link from hospital drug hdHD to d1. Hospital-side drugs are posted through standin to the
 * drug-item API, and ref sends its parameters in the query string with no body. linkedDrug reads
 * mos_hospital_drug_reg directly to confirm what a link call wrote. clean also removes the store
 * stock, company-hospital and hospital-store rows that the auto-link test creates.
 */
package com.tormeria.circulation.organisation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** HO3 link hospital drugs to supplier drugs, HO4 resolve the links. */
class HospitalDrugRegTest extends JobTestSupport {

    /**
     * Ten random hex characters; every id below ends with them.
     */
    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String comp = "hdC" + s;
    private final String hosp = "hdH" + s;
    private final String app = "hdA" + s;
    private final String d1 = "hdD1" + s;
    private final String d2 = "hdD2" + s;

    @BeforeEach
    void seed() {
        // d1 has drug_type 1 and manage_type 1, and d2 has 3 and 2. Their product codes PC1 and
        // PC2 are what getHospitalIdByDrugCode is queried with.
        jdbc.update("INSERT INTO mos_drug_item (id, common_name, drug_type, manage_type, product_code, pharmaceutical_company_id, `status`)"
                + " VALUES (?, ?, 1, 1, ?, ?, 1), (?, ?, 3, 2, ?, ?, 1)", d1, "阿莫西林" + s, "PC1" + s, comp, d2, "板蓝根" + s, "PC2" + s, comp);
        // Bar code B1 belongs to d1 and B2 to d2. Hospital drugs created with one of these codes
        // are matched to that supplier drug.
        jdbc.update("INSERT INTO mos_drug_item_bar_code (bar_code, drug_id, pharmaceutical_company_id) VALUES (?, ?, ?), (?, ?, ?)",
                "B1" + s, d1, comp, "B2" + s, d2, comp);
        // The only link at the start: hospital drug hdHD to d1.
        jdbc.update("INSERT INTO mos_hospital_drug_reg (x_id, hospital_id, hospital_drug_id, pharmaceutical_id, pharmaceutical_drug_id)"
                + " VALUES (?, ?, ?, ?, ?)", "hdR" + s, hosp, "hdHD" + s, comp, d1);
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_item WHERE pharmaceutical_company_id = ?", comp);
        jdbc.update("DELETE FROM mos_drug_item_bar_code WHERE pharmaceutical_company_id = ?", comp);
        jdbc.update("DELETE FROM mos_hospital_drug_reg WHERE pharmaceutical_id = ? OR hospital_id = ?", comp, hosp);
        // Stock row the automatic link writes for store hdS.
        jdbc.update("DELETE FROM mos_drug_item_store_reg WHERE total_id = ?", "hdS" + s);
        jdbc.update("DELETE FROM pharmaceutical_company_hospital_reg WHERE id = ?", "hdP" + s);
        jdbc.update("DELETE FROM mos_hospital_store_reg WHERE hospital_id = ?", hosp);
    }

    /** Puts a drug of the hospital into the medical-cloud stand-in; returns its id. */
    private String hospitalDrug(String id, String barCode) {
        JSONObject item = new JSONObject();
        item.put("xId", id);
        item.put("appCode", app);
        item.put("hospitalId", hosp);
        item.put("commonName", "医院药" + id);
        item.put("price", 12.5);
        item.put("wholePackingNum", 10);
        // A single bar code, which ties the hospital drug to the supplier drug carrying the same
        // code.
        item.put("drugBarCodeList", List.of(barCode));
        standin(HttpMethod.POST, "/api/manage/drugItem/_items", item);
        return id;
    }

    /**
     * Parameters travel in the URL; the body is null.
     */
    private JSONObject ref(String op, String query) {
        return post("/api/hospitalDrugReg/" + op + "?" + query, null);
    }

    /**
     * Spring's queryForObject throws unless exactly one row matches, so this also asserts that the
     * hospital drug has a single link.
     */
    private String linkedDrug(String hospitalDrugId) {
        return jdbc.queryForObject("SELECT pharmaceutical_drug_id FROM mos_hospital_drug_reg WHERE hospital_drug_id = ? AND hospital_id = ?",
                String.class, hospitalDrugId, hosp);
    }

    @Test
    void manualLinkListsCheckedAndWritten() {
        // Both supplier drugs are listed for the company. The linked one, d1, shows refStatus 1,
        // type labels derived from drug_type 1 and manage_type 1, the hospitalName sent in the
        // query, and its bar code B1.
        JSONObject page = post("/api/hospitalDrugReg/pageList", Map.of("pageNum", 1, "pageSize", 10,
                "query", Map.of("hospitalId", hosp, "hospitalName", "医院" + s, "pharmaceuticalCompanyId", comp)));
        assertEquals("1", page.getString("code"), page.toJSONString());
        JSONArray rows = page.getJSONObject("data").getJSONArray("content");
        assertEquals(2, rows.size());
        JSONObject linked = rows.stream().map(o -> (JSONObject) o).filter(r -> d1.equals(r.getString("drugItemId"))).findFirst().orElseThrow();
        assertEquals("1", linked.getString("refStatus"));
        assertEquals("西药和中成药", linked.getString("drugTypeName"));
        assertEquals("处方Rx", linked.getString("manageTypeName"));
        assertEquals("医院" + s, linked.getString("hospitalName"));
        assertEquals("B1" + s, linked.getString("drugBarCode"));

        // hd shares bar code B2 with d2. Checking against d2 succeeds with null data, while
        // checking against d1 returns "1".
        String hd = hospitalDrug("hdX" + s, "B2" + s);
        JSONObject shared = ref("SDRelevancyCheck", "hospitalDrugItemId=" + hd + "&drugItemId=" + d2);
        assertEquals("1", shared.getString("code"), shared.toJSONString());
        assertNull(shared.get("data"));
        assertEquals("1", ref("SDRelevancyCheck", "hospitalDrugItemId=" + hd + "&drugItemId=" + d1).getString("data"));

        // After linking hd to d2, both supplier drugs are linked, so filtering by refStatus 2
        // finds none.
        assertEquals("1", ref("SDRelevancy", "pharmaceuticalCompanyId=" + comp + "&hospitalId=" + hosp
                + "&hospitalDrugItemId=" + hd + "&drugItemId=" + d2).getString("code"));
        assertEquals(d2, linkedDrug(hd));
        JSONObject unlinked = post("/api/hospitalDrugReg/pageList", Map.of("query", Map.of("hospitalId", hosp, "pharmaceuticalCompanyId", comp, "refStatus", 2)));
        assertEquals(0, unlinked.getJSONObject("data").getIntValue("total"));
    }

    @Test
    void manualLinkRepointsAnExistingLinkAndCheckRefusesUnknownDrugs() {
        // the hospital drug is linked already: its supplier drug is repointed
        ref("SDRelevancy", "pharmaceuticalCompanyId=" + comp + "&hospitalId=" + hosp + "&hospitalDrugItemId=hdHD" + s + "&drugItemId=" + d2);
        assertEquals(d2, linkedDrug("hdHD" + s));
        // the supplier drug is linked already: its hospital drug is repointed, no row is added
        ref("SDRelevancy", "pharmaceuticalCompanyId=" + comp + "&hospitalId=" + hosp + "&hospitalDrugItemId=hdNew" + s + "&drugItemId=" + d2);
        assertEquals(d2, linkedDrug("hdNew" + s));
        // The single row first moved to d2 and then to hdNew, so the supplier still has exactly
        // one link row.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM mos_hospital_drug_reg WHERE pharmaceutical_id = ?", Integer.class, comp));

        // An unknown hospital drug fails with code 0. An unknown supplier drug gets its own
        // message.
        assertEquals("0", ref("SDRelevancyCheck", "hospitalDrugItemId=none" + s + "&drugItemId=" + d1).getString("code"));
        String hd = hospitalDrug("hdZ" + s, "B1" + s);
        JSONObject noDrug = ref("SDRelevancyCheck", "hospitalDrugItemId=" + hd + "&drugItemId=none" + s);
        assertEquals("选择的药商药品不存在", noDrug.getString("msg"));
    }

    @Test
    void autoLinkImportsTheHospitalDrugsMatchingBarCodes() {
        // Auto-linking needs the company registered to the hospital under app, and a store linked
        // to the hospital. hd carries d1's bar code B1.
        jdbc.update("INSERT INTO pharmaceutical_company_hospital_reg (id, pharmaceutical_company_id, organ_id, app_code, `status`) VALUES (?, ?, ?, ?, 1)",
                "hdP" + s, comp, hosp, app);
        jdbc.update("INSERT INTO mos_hospital_store_reg (hospital_id, store_id, pharmaceutical_id, `status`) VALUES (?, ?, ?, 1)", hosp, "hdS" + s, comp);
        String hd = hospitalDrug("hdY" + s, "B1" + s);

        // Linking d1 succeeds with null data. hd is imported into mos_drug_item under app for the
        // company, and stock of 999 is created for store hdS.
        JSONObject one = ref("ZDRelevancy", "appCode=" + app + "&pharmaceuticalCompanyId=" + comp + "&hospitalId=" + hosp + "&drugItemId=" + d1);
        assertEquals("1", one.getString("code"), one.toJSONString());
        assertNull(one.get("data"));
        assertEquals(comp, jdbc.queryForObject("SELECT pharmaceutical_company_id FROM mos_drug_item WHERE id = ? AND app_code = ?", String.class, hd, app));
        assertEquals(999, jdbc.queryForObject("SELECT qty FROM mos_drug_item_store_reg WHERE drug_id = ? AND total_id = ?", Integer.class, hd, "hdS" + s));

        // all the supplier's drugs: one hospital drug found for two unlinked ones
        JSONObject all = ref("ZDRelevancy", "appCode=" + app + "&pharmaceuticalCompanyId=" + comp + "&hospitalId=" + hosp);
        assertEquals("2", all.getString("data"), all.toJSONString());

        // hd is not among the supplier drugs that can match, so the no-matching-drug message is
        // returned.
        JSONObject none = ref("ZDRelevancy", "appCode=" + app + "&pharmaceuticalCompanyId=" + comp + "&hospitalId=" + hosp + "&drugItemId=" + hd);
        assertEquals("关联失败，没有查到符合条件的药品", none.getString("msg"));
    }

    @Test
    void resolveLinksForServices() {
        // Of d1 and d2, only d1 is linked, so one row comes back, holding hospital drug hdHD.
        // Without drugItemSet the call still succeeds, with null data.
        JSONObject regs = ref("getHospitalDrugReg", "hospitalId=" + hosp + "&drugItemSet=" + d1 + "," + d2);
        assertEquals("1", regs.getString("code"), regs.toJSONString());
        assertEquals(1, regs.getJSONArray("data").size());
        assertEquals("hdHD" + s, regs.getJSONArray("data").getJSONObject(0).getString("hospitalDrugId"));
        JSONObject empty = ref("getHospitalDrugReg", "hospitalId=" + hosp);
        assertEquals("1", empty.getString("code"));
        assertNull(empty.get("data"));

        // PC1 is d1's product code and resolves to its linked hospital drug. PC2 belongs to the
        // unlinked d2 and is not a success.
        assertEquals("hdHD" + s, ref("getHospitalIdByDrugCode", "pharmaceuticalCompanyId=" + comp + "&drugCode=PC1" + s).getString("data"));
        assertNotEquals("1", ref("getHospitalIdByDrugCode", "pharmaceuticalCompanyId=" + comp + "&drugCode=PC2" + s).getString("code"));
    }
}
