/*
 * Seeds three prescriptions under a per-run app code and checks the management list, its money
 * summary, the data board, its chart, the Excel export and the delivery list against them. seed
 * inserts the mains plus prescription and order rows before each test, and clean removes orders,
 * prescriptions and mains for every id in mains. The expected figures follow from the seed: 12.50
 * paid for deploying and 7.25 refunded for refunded, 19.75 in all. Listing through the manage
 * endpoint also moves the expired unpaid row to item_status 40, which later assertions depend on.
 */
package com.tormeria.circulation.prescription;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/** H18: management list and summary, data board, chart, Excel export and the delivery list. */
class ManageListBoardTest extends JobTestSupport {

    private final String sfx = Long.toString(System.nanoTime() % 100000000L);
    /**
     * Stored as pres_organ on all three seeded mains, so each query filtered by this app code sees
     * exactly these rows.
     */
    private final String app = "J3B" + sfx;
    /**
     * The JVM's local date, used as both start and end of the board range, while rows are stamped
     * with the database NOW(); both clocks must fall on the same day.
     */
    private final String today = LocalDate.now().toString();
    private final List<String> mains = new ArrayList<>();
    /**
     * Reset by seed before each test.
     */
    private String expired;
    private String deploying;
    private String refunded;

    /** An expired unpaid prescription, a paid one in dispensing (12.50) and a refunded one (7.25). */
    @BeforeEach
    void seed() {
        // Status 30 with a failure time one hour ago: unpaid and already expired.
        expired = main("a", 30, -1);
        deploying = main("b", 70, 24);
        refunded = main("c", 80, 24);
        // The dispensing row has a 12.5 prescription price and a status-2 order paid now.
        jdbc.update("insert into mos_drug_prescription(x_id, main_id, price) values (?, ?, 12.5)", "j3bp" + sfx, deploying);
        jdbc.update("insert into mos_drug_order(x_id, main_id, status, pay_amount, pay_time) values (?, ?, 2, 12.5, NOW())", "j3bo" + sfx, deploying);
        // The refunded order has status 5 and a refund time; its 7.25 counts toward payAmount and
        // the board's refund fee but not toward receivedAmount.
        jdbc.update("insert into mos_drug_order(x_id, main_id, status, pay_amount, pay_time, refund_time) values (?, ?, 5, 7.25, NOW(), NOW())",
                "j3br" + sfx, refunded);
    }

    @AfterEach
    void clean() {
        mains.forEach(id -> {
            jdbc.update("delete from mos_drug_order where main_id = ?", id);
            jdbc.update("delete from mos_drug_prescription where main_id = ?", id);
            jdbc.update("delete from mos_drug_main where x_id = ?", id);
        });
    }

    /**
     * failure_time is NOW() plus failureHours hours, so a negative value gives an expired row; the
     * id "j3b" + name + sfx is registered for cleanup.
     */
    private String main(String name, int itemStatus, int failureHours) {
        String id = "j3b" + name + sfx;
        mains.add(id);
        jdbc.update("insert into mos_drug_main(x_id, pres_organ, item_status, failure_time, patient_name) values (?, ?, ?, DATE_ADD(NOW(), INTERVAL ? HOUR), '张三')",
                id, app, itemStatus, failureHours);
        return id;
    }

    /**
     * Reads xId from each row under data.content into a set, so row order is not checked.
     */
    private Set<String> ids(JSONObject reply) {
        return reply.getJSONObject("data").getJSONArray("content").stream()
                .map(o -> ((JSONObject) o).getString("xId")).collect(Collectors.toSet());
    }

    /**
     * One page of up to ten rows; a null itemStatus leaves the key out, as Map.of rejects null
     * values.
     */
    private JSONObject manage(Integer itemStatus) {
        Map<String, Object> filter = itemStatus == null ? Map.of("appCode", app) : Map.of("appCode", app, "itemStatus", itemStatus);
        return post("/api/prescription/v1/pagingList/manage", Map.of("pageNum", 1, "pageSize", 10, "content", List.of(filter)));
    }

    @Test
    void listsSummaryBoardChartAndDeliveryList() {
        JSONObject list = manage(null);
        // This list call is what moves the expired row from 30 to 40, checked two lines on.
        assertEquals(3, list.getJSONObject("data").getIntValue("total"));
        assertEquals(Set.of(expired, deploying, refunded), ids(list));
        assertEquals(40, jdbc.queryForObject("select item_status from mos_drug_main where x_id = ?", Integer.class, expired));

        JSONObject desc = post("/api/prescription/v1/pagingList/manage/desc", Map.of("appCode", app)).getJSONObject("data");
        assertEquals(3, desc.getIntValue("orderCount"));
        // payAmount adds both orders, 12.50 + 7.25 = 19.75, while receivedAmount counts only the
        // status-2 order; both come back with two decimals.
        assertEquals("19.75", desc.getString("payAmount"));
        assertEquals("12.50", desc.getString("receivedAmount"));

        // For today: three new, two with payment, a 7.25 refund and one voided row (the expired
        // one).
        JSONObject board = post("/api/prescription/v1/getDataBoard", Map.of("appCode", app, "startTime", today, "endTime", today)).getJSONObject("data");
        assertEquals(3, board.getJSONObject("newData").getIntValue("count"));
        assertEquals(2, board.getJSONObject("payData").getIntValue("count"));
        assertEquals("7.25", board.getJSONObject("refundData").getString("fee"));
        assertEquals(1, board.getJSONObject("uselessData").getIntValue("count"));

        JSONObject chart = post("/api/prescription/v1/getDataBoardEChart",
                Map.of("appCode", app, "startTime", today, "endTime", today, "granularityType", 0)).getJSONObject("data");
        // Granularity 0 gives one x-axis point per day, so a one-day range yields [today]; series
        // 0 carries the new count 3.0 and series 2 the void count 1.0.
        assertEquals(List.of(today), chart.getJSONArray("xAxis").toJavaList(String.class));
        assertEquals(List.of(3.0), chart.getJSONArray("series").getJSONObject(0).getJSONArray("data").toJavaList(Double.class));
        assertEquals(List.of(1.0), chart.getJSONArray("series").getJSONObject(2).getJSONArray("data").toJavaList(Double.class));

        // userType 1 returns only the two rows with orders; userType 0 in the status test returns
        // all three.
        JSONObject delivery = post("/api/prescription/v1/getDeliveryList", Map.of("appCode", app, "pageIndex", 1, "pageSize", 10, "userType", 1));
        assertEquals(Set.of(deploying, refunded), ids(delivery));
    }

    @Test
    void exportExcelDataBoardWritesTheWorkbook() throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String body = JSON.toJSONString(Map.of("appCode", app, "startTime", today, "endTime", today, "granularityType", 0));
        // Sent through rest.exchange instead of post because the reply is a binary workbook, not
        // JSON.
        ResponseEntity<byte[]> file = rest.exchange("/api/prescription/v1/exportExcelDataBoard", HttpMethod.POST, new HttpEntity<>(body, headers), byte[].class);
        assertTrue(file.getHeaders().getFirst("content-Type").startsWith("application/vnd.ms-excel"));
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(file.getBody()))) {
            Sheet figures = workbook.getSheet("指标数据");
            // The checked cells are text cells, so the numbers are compared as strings such as "3"
            // and "3.0".
            assertEquals("3", figures.getRow(4).getCell(1).getStringCellValue());
            assertEquals("1", figures.getRow(16).getCell(1).getStringCellValue());
            assertEquals("3.0", workbook.getSheet("指标对比").getRow(5).getCell(1).getStringCellValue());
        }
    }

    @Test
    void statusGroupsFilterListAndSummary() {
        // The unfiltered list runs first so the expired row is already at 40 before the
        // status-group filters are used.
        manage(null);
        // Group 1200 returns the voided (40) and refunded (80) rows and group 1000 the dispensing
        // (70) row; the summary with 1200 counts 2.
        assertEquals(Set.of(expired, refunded), ids(manage(1200)));
        assertEquals(Set.of(deploying), ids(manage(1000)));
        assertEquals(2, post("/api/prescription/v1/pagingList/manage/desc", Map.of("appCode", app, "itemStatus", 1200))
                .getJSONObject("data").getIntValue("orderCount"));
        assertEquals(3, ids(post("/api/prescription/v1/getDeliveryList", Map.of("appCode", app, "pageIndex", 1, "pageSize", 10, "userType", 0))).size());
        assertEquals("appCode不能为空", post("/api/prescription/v1/pagingList/manage/desc", Map.of()).getString("msg"));
        // A plain item status of 120 matches none of the seeded rows.
        assertTrue(manage(120).getJSONObject("data").getJSONArray("content").isEmpty());
    }
}
