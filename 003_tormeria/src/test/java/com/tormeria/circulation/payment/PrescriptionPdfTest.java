/*
 * Exercises prescription PDF generation and export. seed() stores two prescriptions (a, b) with
 * one drug line each and a third (c) with price 0 and no drug lines. It also stores a
 * hospital_config naming the wm template and a PDF address row whose oss_host is STANDIN + "/oss".
 * It then uploads the FreeMarker template there and records the organ name at the standin. The
 * tests call the single reload endpoint and both batch export endpoints, then inspect the stored
 * URLs, the uploaded PDF and the returned zip.
 */
package com.tormeria.circulation.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tormeria.circulation.JobTestSupport;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

class PrescriptionPdfTest extends JobTestSupport {

    /**
     * FreeMarker markup. The font-family names the CJK font that the tests later look for in the
     * PDF bytes.
     */
    private static final String TEMPLATE = "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><style>body{font-family:\"WenQuanYi Zen Hei\";}</style></head>"
            + "<body><p>处方 ${vo.presCode} ${vo.createTimeStr} 金额 ${price} 第${currentPage}/${totalpage}页</p>"
            + "<#list vo.drugInfos as d><p>${d.drugName} ${d.drugSpec} ${d.amount}</p></#list>"
            + "<img src=\"data:image/png;base64,${qrcode}\"/></body></html>";

    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    private final String app = "APP" + s;
    /**
     * "8" plus 0–99999 from the suffix hash, used both as organ_id and as
     * hospital_config.hospital_id.
     */
    private final String organ = "8" + Math.abs(s.hashCode() % 100000);
    /**
     * A bare RestTemplate for absolute URLs on the standin host, separate from rest, which the
     * tests use with application-relative paths.
     */
    private final RestTemplate plain = new RestTemplate();

    @BeforeEach
    void seed() {
        for (String m : new String[] {"a", "b"}) {
            jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, organ_id, patient_no_type, patient_cred_no, pres_type, x_create_time)"
                    + " VALUES (?,?,?,1,'360102199001011234',1,'2026-01-05 09:00:00')", m + s, app, organ);
            jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price, his_recipe_no) VALUES (?,?,12.50,?)", "p" + m + s, m + s, "R" + m + s);
            jdbc.update("INSERT INTO mos_drug_detail (x_id, main_id, pres_id, drug_name, drug_spec, amount, single_dose, measure_unit, usage_desc,"
                    + " frequency_desc, duration, unit_price, total_price) VALUES (?,?,?,'阿莫西林胶囊','0.25g',2,0.5,'g','口服','每日三次',3,6.25,12.50)",
                    "d" + m + s, m + s, "p" + m + s);
        }
        jdbc.update("INSERT INTO mos_drug_main (x_id, pres_organ, organ_id, patient_no_type, patient_cred_no, pres_type, x_create_time)"
                + " VALUES (?,?,?,1,'360102199001011234',1,'2026-01-04 09:00:00')", "c" + s, app, organ);
        // Main c gets price 0 and no mos_drug_detail row, so clean() deletes details only for a
        // and b.
        jdbc.update("INSERT INTO mos_drug_prescription (x_id, main_id, price, his_recipe_no) VALUES (?,?,0,?)", "pc" + s, "c" + s, "Rc" + s);
        jdbc.update("INSERT INTO hospital_config (hospital_id, app_code, wm_template, cm_template) VALUES (?,?,?,?)", organ, app, "wm" + s + ".ftl", "cm" + s + ".ftl");
        // html_path is the prefix the reload endpoint's returned URL must start with.
        jdbc.update("INSERT INTO mos_pdf_address (app_code, oss_host, html_path) VALUES (?,?,?)", app, STANDIN + "/oss", "http://h5.local/pres/");
        // Uploaded under prespdf/ with the same file name that hospital_config.wm_template holds.
        plain.put(STANDIN + "/oss/prespdf/wm" + s + ".ftl", TEMPLATE.getBytes(StandardCharsets.UTF_8));
        // Records the organ name for this organ id at the standin.
        standin(HttpMethod.POST, "/node/_records/organ?key=" + organ, Map.of("organName", "测试医院"));
    }

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM mos_drug_main WHERE x_id IN (?, ?, ?)", "a" + s, "b" + s, "c" + s);
        jdbc.update("DELETE FROM mos_drug_prescription WHERE main_id IN (?, ?, ?)", "a" + s, "b" + s, "c" + s);
        jdbc.update("DELETE FROM mos_drug_detail WHERE main_id IN (?, ?)", "a" + s, "b" + s);
        jdbc.update("DELETE FROM hospital_config WHERE app_code = ?", app);
        jdbc.update("DELETE FROM mos_pdf_address WHERE app_code = ?", app);
    }

    @Test
    void regenerateRendersTheHospitalTemplateUploadsThePdfAndStoresItsAddresses() {
        String url = rest.postForObject("/api/prescription/v1/reloadTemplate?mainId=a" + s + "&presId=pa" + s, null, String.class);
        // The returned URL is html_path + "byh-presc-" + the main id, ending in .pdf.
        assertTrue(url.startsWith("http://h5.local/pres/byh-presc-a" + s) && url.endsWith(".pdf"), url);
        Map<String, Object> pres = jdbc.queryForMap("SELECT html_url, oss_url FROM mos_drug_prescription WHERE x_id = ?", "pa" + s);
        assertEquals(url, pres.get("html_url"));
        String ossUrl = (String) pres.get("oss_url");
        assertTrue(ossUrl.startsWith(STANDIN + "/oss/prespdf/pdf/byh-presc-a" + s), ossUrl);
        // ISO-8859-1 maps each byte to exactly one char, so the binary PDF survives as a string
        // for the prefix and font-name checks.
        String pdf = new String(plain.getForObject(ossUrl, byte[].class), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("WenQuanYi"), "the CJK font is embedded");

        // Without mainId and presId, the endpoint answers the plain string ERROR.
        assertEquals("ERROR", rest.postForObject("/api/prescription/v1/reloadTemplate", null, String.class));
    }

    @Test
    void batchPrintZipsOnePdfPerPrescriptionWithOrWithoutDrugs() throws Exception {
        // Entries are named by his_recipe_no (Ra, Rb, Rc), not by main id. unzip's TreeMap sorts
        // them, so the expected list order is fixed.
        Map<String, String> entries = unzip(rest.getForObject("/api/prescription/v1/exportBatchPrescriptionPdf?mainIds=a" + s + ",b" + s + ",c" + s, byte[].class));
        assertEquals("[byh-presc-Ra" + s + ".pdf, byh-presc-Rb" + s + ".pdf, byh-presc-Rc" + s + ".pdf]", entries.keySet().toString());
        // c, with no drug lines, still yields a PDF with the font embedded.
        entries.values().forEach(pdf -> assertTrue(pdf.startsWith("%PDF") && pdf.contains("WenQuanYi")));

        // v2 takes mainIds in a JSON body instead of the query string.
        byte[] v2 = rest.postForObject("/api/prescription/v2/exportBatchPrescriptionPdf", Map.of("mainIds", "b" + s), byte[].class);
        assertEquals("[byh-presc-Rb" + s + ".pdf]", unzip(v2).keySet().toString());
    }

    private static Map<String, String> unzip(byte[] zip) throws Exception {
        Map<String, String> entries = new TreeMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // getNextEntry positions the stream at each entry in turn, and readAllBytes reads only
            // to that entry's end.
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                entries.put(e.getName(), new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            }
        }
        return entries;
    }
}
