/*
 * Exercises three operator export endpoints end to end against the database and HTTP stack: Excel
 * shipping and order sheets, zips of rendered list PDFs and of stored prescription PDFs, and
 * regeneration of a prescription PDF from a FreeMarker template into storage. seed() inserts one
 * main order with a drug line, prescription, payment order and logistics order, plus the registry
 * row tying them together, all keyed by a random suffix; clean() removes them after each test.
 * download() returns raw response bytes, which sheetText, unzip and pdfText turn into text or
 * entries for the assertions.
 */
package com.tormeria.circulation.catalogue;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.tormeria.circulation.JobTestSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

/** L1-L3: orders exported to Excel, prescription PDFs downloaded as a zip, a prescription PDF regenerated to storage. */
class LoadExportTest extends JobTestSupport {

    /**
     * Twelve hex characters of a random UUID. JUnit makes a new instance per test method, so each
     * test gets its own suffix, and every seeded key embeds it so clean() can target exactly those
     * rows.
     */
    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String app = "LD" + sfx;
    private final String mainId = "ld-m-" + sfx;
    private final String presId = "ld-p-" + sfx;
    /**
     * Where the prescription row first points. The zip test PUTs bytes here so the download can
     * fetch them, and the regeneration test checks that oss_url moves away from it.
     */
    private final String storedPdf = STANDIN + "/oss/ld/" + sfx + ".pdf";

    @BeforeEach
    void seed() {
        // The patient name, credential number and doctor name here are the values the exports are
        // later checked to mask or omit.
        jdbc.update("insert into mos_drug_main (x_id, pres_organ, app_code, pres_organ_name, patient_name, patient_no, patient_cred_no,"
                + " pres_doctor_name, order_type, item_status, pres_type, diagnostic, obtain_time, x_create_time)"
                + " values (?,?,?,'测试医院','张三丰','12345678','110101199001011234','李医生',2,90,1,'感冒','2026-12-01 10:00:00',NOW())",
                mainId, app, app);
        // single_dose 1, unit 粒, usage 口服 and frequency 每日两次 are what the exports join into
        // "每次1粒,口服,每日两次"; total_price 19 appears as 19.00 in the list PDF.
        jdbc.update("insert into mos_drug_detail (x_id, main_id, drug_name, drug_spec, single_dose, measure_unit, usage_desc, frequency_desc,"
                + " amount, unit_price, total_price, x_create_time) values (?,?,'布洛芬缓释胶囊','0.3g*20粒',1,'粒','口服','每日两次',2,9.5,19,NOW())",
                "ld-d-" + sfx, mainId);
        jdbc.update("insert into mos_drug_prescription (x_id, main_id, his_recipe_no, price, oss_url, x_create_time) values (?,?,?,19,?,NOW())",
                presId, mainId, "R" + sfx, storedPdf);
        jdbc.update("insert into mos_drug_order (x_id, main_id, pay_amount, pay_method, bank_trade_no, order_seq, pay_time, x_create_time)"
                + " values (?,?,19,'WECHAT',?,?,NOW(),NOW())", "ld-o-" + sfx, mainId, "BT" + sfx, "OS" + sfx);
        jdbc.update("insert into mos_drug_logistics_order (main_no, dest_name, dest_phone, dest_address, create_time) values (?,'王五','13800000000','北京市海淀区',NOW())",
                "SF" + sfx);
        // Uses insert…select on main_no because the logistics order's id is generated by the
        // database, so this insert must come after the one above.
        jdbc.update("insert into mos_drug_logistics_order_reg (x_id, main_id, logistics_order_id, x_create_time)"
                + " select ?, ?, id, NOW() from mos_drug_logistics_order where main_no = ?", "ld-r-" + sfx, mainId, "SF" + sfx);
    }

    @AfterEach
    void clean() {
        // Registry and child rows are deleted before mos_drug_main. The last two deletes only
        // match rows inserted by the regeneration test; otherwise they change nothing.
        jdbc.update("delete from mos_drug_logistics_order_reg where main_id = ?", mainId);
        jdbc.update("delete from mos_drug_logistics_order where main_no = ?", "SF" + sfx);
        jdbc.update("delete from mos_drug_order where main_id = ?", mainId);
        jdbc.update("delete from mos_drug_prescription where main_id = ?", mainId);
        jdbc.update("delete from mos_drug_detail where main_id = ?", mainId);
        jdbc.update("delete from mos_drug_main where x_id = ?", mainId);
        jdbc.update("delete from hospital_config where app_code = ?", app);
        jdbc.update("delete from mos_pdf_address where app_code = ?", app);
    }

    /**
     * Sends body as fastjson text with the operator token header and reads the response as byte[],
     * so xlsx and zip bodies are not decoded as JSON.
     */
    private byte[] download(String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("token", operatorToken());
        return rest.exchange(path, HttpMethod.POST, new HttpEntity<>(JSON.toJSONString(body), headers), byte[].class).getBody();
    }

    /**
     * Flattens the first sheet into cell strings, each followed by '|', in row then cell order.
     * The assertions only look for substrings, so column layout is not checked.
     */
    private static String sheetText(byte[] xlsx) throws IOException {
        StringBuilder text = new StringBuilder();
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            Sheet sheet = book.getSheetAt(0);
            for (Row row : sheet) {
                for (Cell cell : row) {
                    text.append(cell.toString()).append('|');
                }
            }
        }
        return text.toString();
    }

    /**
     * Reads every entry into memory keyed by its name; if a name repeats, only the last entry's
     * bytes are kept.
     */
    private static Map<String, byte[]> unzip(byte[] zip) throws IOException {
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // transferTo stops at the end of the current entry, so each entry's bytes are
                // captured separately.
                in.transferTo(out);
                entries.put(e.getName(), out.toByteArray());
            }
        }
        return entries;
    }

    private static String pdfText(byte[] pdf) throws IOException {
        PdfReader reader = new PdfReader(pdf);
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1, hence the inclusive 1..getNumberOfPages loop.
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, i));
        }
        reader.close();
        return text.toString();
    }

    @Test
    void exportsShippingAndOrderSheets() throws IOException {
        String express = sheetText(download("/api/load/manage/v1/excel/express", Collections.singletonMap("mainIds", Collections.singletonList(mainId))));
        assertTrue(express.contains("R" + sfx), express);
        assertTrue(express.contains("SF" + sfx) && express.contains("王五") && express.contains("布洛芬缓释胶囊"), express);
        assertTrue(express.contains("每次1粒,口服,每日两次"), express);

        String main = sheetText(download("/api/load/manage/v1/excel/main", Collections.singletonMap("mainIds", Collections.singletonList(mainId))));
        assertTrue(main.contains("R" + sfx) && main.contains("张三丰") && main.contains("BT" + sfx), main);
        // The order sheet carries the patient name and bank trade number but must not show the
        // prescribing doctor.
        assertFalse(main.contains("李医生"), main);
    }

    @Test
    void downloadsRenderedListsAndStoredPrescriptionsAsZips() throws IOException {
        Map<String, byte[]> lists = unzip(download("/api/load/manage/v1/pdf/main", Collections.singletonMap("mainIds", Collections.singletonList(mainId))));
        // Entries are named "byh-" plus the main id. The credential number keeps its first six and
        // last four digits (110101199001011234 becomes 110101********1234), and the name keeps its
        // first and last characters (张*丰).
        String text = pdfText(lists.get("byh-" + mainId + ".pdf"));
        assertTrue(text.contains("R" + sfx) && text.contains("110101********1234") && text.contains("19.00"), text);
        assertTrue(text.contains("布洛芬缓释胶囊") && text.contains("张*丰") && !text.contains("张三丰"), text);

        // These bytes need not form a real PDF. They are compared byte for byte, which shows
        // stored files are returned unchanged rather than re-rendered.
        byte[] stored = ("%PDF-1.4 stored " + sfx).getBytes(StandardCharsets.UTF_8);
        new RestTemplate().put(storedPdf, stored);
        Map<String, byte[]> prescriptions = unzip(download("/api/load/v1/pdf/prescriptionMainPdf",
                Collections.singletonMap("mainIds", Collections.singletonList(mainId))));
        // Exactly one entry, named by the prescription x_id rather than the main id used in the
        // list zip.
        assertEquals(Collections.singleton(presId + ".pdf"), prescriptions.keySet());
        assertArrayEquals(stored, prescriptions.get(presId + ".pdf"));
    }

    @Test
    void regeneratesThePrescriptionPdfIntoStorage() throws IOException {
        // Both the template name (wm_template) and the storage host and html_path are looked up by
        // app_code, so these rows and the uploaded template must exist before the reload call.
        jdbc.update("insert into hospital_config (hospital_id, app_code, wm_template) values (?,?,?)", "ld-h-" + sfx, app, "ld-" + sfx + ".ftl");
        jdbc.update("insert into mos_pdf_address (app_code, oss_host, html_path) values (?,?,?)", app, STANDIN + "/oss", "http://h5.local/pres/");
        // Uses the model keys vo.recipeNo, vo.patientName, vo.drugInfos, currentPage, totalpage
        // and qrcode; the final assertion shows they are filled in.
        String template = "<html><body style=\"font-family: SimSun, 'WenQuanYi Zen Hei'\"><p>${vo.recipeNo} ${vo.patientName} ${currentPage}/${totalpage}</p>"
                + "<#list vo.drugInfos as d><p>${d.drugName} ${d.dosage}</p></#list><img src=\"data:image/png;base64,${qrcode}\"/></body></html>";
        new RestTemplate().put(STANDIN + "/oss/prespdf/ld-" + sfx + ".ftl", template.getBytes(StandardCharsets.UTF_8));

        assertEquals(200, rest.getForEntity("/api/load/v1/reloadTemplate?mainId=" + mainId, String.class).getStatusCodeValue());
        Map<String, Object> pres = jdbc.queryForMap("select oss_url, html_url from mos_drug_prescription where x_id = ?", presId);
        String ossUrl = (String) pres.get("oss_url");
        // The new file sits under oss/prespdf/pdf/ with a name starting byh-pres- plus the main
        // id. html_url is html_path followed by that same file name.
        assertNotEquals(storedPdf, ossUrl);
        assertTrue(ossUrl.startsWith(STANDIN + "/oss/prespdf/pdf/byh-pres-" + mainId), ossUrl);
        assertEquals("http://h5.local/pres/" + ossUrl.substring(ossUrl.lastIndexOf('/') + 1), pres.get("html_url"));
        String text = pdfText(new RestTemplate().getForObject(ossUrl, byte[].class));
        // A one-page result renders "1/1", and d.dosage resolves to the same joined usage string
        // the Excel export shows.
        assertTrue(text.contains("R" + sfx + " 张三丰 1/1") && text.contains("每次1粒,口服,每日两次"), text);
    }
}
