/*
 * Tests the prescription top-up administration endpoints: per-company service configuration, store
 * discounts, per-store quota statistics, top-up order lists, and their Excel exports, including
 * how results are narrowed by the calling account. Setup seeds one company with two stores, three
 * accounts and two prescriptions at store A. pharmUser carries the company as total_id, and
 * storeUser is linked only to store B. Paid orders are produced through the pay-notify callback
 * rather than by writing the status directly, so the program itself sets the Redis quota counters.
 * The clean step deletes those counters along with the rows.
 */
package com.tormeria.circulation.topup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;
import com.tormeria.circulation.utils.RedisUtil;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/** H31: top-up service config, store discount, statistics, top-up lists and their Excel exports. */
class TopUpAdminTest extends JobTestSupport {

    /**
     * Used only in clean, to delete the per-store counters that the pay notify writes under
     * "pres_top_up_count:" followed by the store id.
     */
    @Autowired
    private RedisUtil redisUtil;

    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String pharmId = "ta-ph-" + sfx;
    private final String storeA = "ta-sa-" + sfx;
    private final String storeB = "ta-sb-" + sfx;
    private final String admin = "ta-admin-" + sfx;
    private final String storeUser = "ta-store-" + sfx;
    private final String pharmUser = "ta-pharm-" + sfx;

    @BeforeEach
    void seed() {
        // pres_top_up_flag 1 is what makes this company appear in the getOpenPresBuyPharma result
        // checked later.
        jdbc.update("insert into pharmaceutical_company (id, pharmaceutical_company_name, status, pres_top_up_flag) values (?,?,1,1)",
                pharmId, "充值药商" + sfx);
        jdbc.update("insert into mos_drug_store (x_id, store_name, status, pharmaceutical_company_id) values (?,?,1,?)", storeA, "甲店" + sfx, pharmId);
        jdbc.update("insert into mos_drug_store (x_id, store_name, status, pharmaceutical_company_id) values (?,?,1,?)", storeB, "乙店" + sfx, pharmId);
        // The three accounts differ in account_type and auth_type. pharmUser's total_id and
        // storeUser's link to storeB decide which orders and stores each account sees in the list
        // test.
        jdbc.update("insert into account_info (id, login_name, account_type, auth_type) values (?,?,1,0)", admin, "admin" + sfx);
        jdbc.update("insert into account_info (id, login_name, account_type, auth_type) values (?,?,2,3)", storeUser, "store" + sfx);
        jdbc.update("insert into account_info (id, login_name, account_type, auth_type, total_id) values (?,?,2,2,?)", pharmUser, "pharm" + sfx, pharmId);
        jdbc.update("insert into user_store_reg (id, user_id, store_id, status) values (?,?,?,1)", "ta-usr-" + sfx, storeUser, storeB);
        // Two prescriptions at storeA and none at storeB. These give the allCount of 2 and 0 in
        // the statistics.
        jdbc.update("insert into mos_drug_main (x_id, status, store_id) values (?,1,?)", "ta-m1-" + sfx, storeA);
        jdbc.update("insert into mos_drug_main (x_id, status, store_id) values (?,1,?)", "ta-m2-" + sfx, storeA);
    }

    @AfterEach
    void clean() {
        jdbc.update("delete from pharmaceutical_company where id = ?", pharmId);
        jdbc.update("delete from mos_drug_store where x_id in (?,?)", storeA, storeB);
        jdbc.update("delete from account_info where id in (?,?,?)", admin, storeUser, pharmUser);
        jdbc.update("delete from user_store_reg where id = ?", "ta-usr-" + sfx);
        jdbc.update("delete from mos_drug_main where x_id in (?,?)", "ta-m1-" + sfx, "ta-m2-" + sfx);
        jdbc.update("delete from mos_store_pres_order where store_id in (?,?)", storeA, storeB);
        jdbc.update("delete from pres_top_up_service_config where pharmaceutical_company_id = ?", pharmId);
        // Redis counters are outside the database, so without these deletes a quota credited in
        // one test would remain in Redis after the test.
        redisUtil.del("pres_top_up_count:" + storeA);
        redisUtil.del("pres_top_up_count:" + storeB);
    }

    @Test
    void configureThenReportStoreQuota() {
        // The second call sends isOpen as null and warnNum as 3. The row check shows one row,
        // is_open still 1 and warn_num now 3, so the second call updates the same row and a null
        // field keeps the stored value.
        assertEquals("1", post("/api/prestopup/setServiceConfig", config(1, 5)).getString("code"));
        assertEquals("1", post("/api/prestopup/setServiceConfig", config(null, 3)).getString("code"));
        Map<String, Object> cfg = jdbc.queryForMap("select count(*) n, max(is_open) is_open, max(warn_num) warn_num from pres_top_up_service_config where pharmaceutical_company_id = ?", pharmId);
        assertEquals("1/1/3", cfg.get("n") + "/" + cfg.get("is_open") + "/" + cfg.get("warn_num"));
        // Read with the admin token; the same call with the store user's token is refused in the
        // next test.
        JSONObject read = call(HttpMethod.GET, "/api/prestopup/getServiceConfig?pharmaceuticalCompanyId=" + pharmId, null, tokenFor(admin));
        assertEquals(3, read.getJSONObject("data").getIntValue("warnNum"), read.toJSONString());
        assertEquals(1, read.getJSONObject("data").getIntValue("isOpen"));

        Map<String, Object> discount = new HashMap<>();
        // storeIds is one comma-joined string, and both listed stores end up with discount 0.85.
        discount.put("storeIds", storeA + "," + storeB);
        discount.put("discount", "0.85");
        assertEquals("1", post("/api/prestopup/setStoreDidcount", discount).getString("code"));
        assertEquals(2, jdbc.queryForObject("select count(*) from mos_drug_store where x_id in (?,?) and discount = 0.85", Integer.class, storeA, storeB));

        // storeA is credited 4 prescriptions through the notify; storeB buys nothing.
        String orderSeq = paidOrder(storeA, 4);
        JSONObject stats = post("/api/prestopup/getPresStatistics", page(pharmId));
        JSONArray rows = stats.getJSONObject("data").getJSONArray("content");
        assertEquals(2, rows.size(), stats.toJSONString());
        // The statistics rows have no fixed order, so storeA's row is picked by id and the other
        // row is taken as storeB's.
        JSONObject a = rows.getJSONObject(0).getString("id").equals(storeA) ? rows.getJSONObject(0) : rows.getJSONObject(1);
        JSONObject b = a == rows.getJSONObject(0) ? rows.getJSONObject(1) : rows.getJSONObject(0);
        // storeA has 4 remaining, 2 prescriptions and flag 0; storeB has 0, 0 and flag 1. With
        // warn_num 3, the warning is raised for 0 remaining but not for 4.
        assertEquals("4/2/0", a.getIntValue("remainingCount") + "/" + a.getIntValue("allCount") + "/" + a.getIntValue("warningFlag"));
        assertEquals("0/0/1", b.getIntValue("remainingCount") + "/" + b.getIntValue("allCount") + "/" + b.getIntValue("warningFlag"));

        JSONObject counts = get("/api/prestopup/getStoreTopUpCount?storeId=" + storeA).getJSONObject("data");
        // For storeA the month count and the overall count are both 2, matching the two seeded
        // prescriptions, and 4 remains from the purchase.
        assertEquals("2/2/4", counts.getIntValue("monthCount") + "/" + counts.getIntValue("allCount") + "/" + counts.getIntValue("remainingCount"));
        // The order inserted with status 0 reads back with status 2 after the notify.
        assertEquals(2, get("/api/prestopup/getStorePresOrderByOrderSeq?orderSeq=" + orderSeq).getJSONObject("data").getIntValue("status"));
        assertEquals("甲店" + sfx, get("/api/prestopup/getStoreInfo?storeId=" + storeA).getJSONObject("data").getString("storeName"));
        assertTrue(get("/api/prestopup/getOpenPresBuyPharma").getJSONArray("data").toJSONString().contains(pharmId));

        // The export is called without a token, and its sheet must name both stores and show the
        // triggered-warning label for storeB.
        String sheet = excel("/api/prestopup/exportPresStatistics", query(pharmId), null);
        assertTrue(sheet.contains("甲店" + sfx) && sheet.contains("乙店" + sfx) && sheet.contains("已触发"), sheet);
    }

    @Test
    void topUpListsFollowTheAccountsAuthority() {
        // Two paid orders at different stores. The count also sets how far back each payTime lies.
        String orderA = paidOrder(storeA, 1);
        String orderB = paidOrder(storeB, 2);
        // orderSeqs sorts the sequences, and "ta-o-ta-sa-…" sorts before "ta-o-ta-sb-…", so orderA
        // comes first whatever order the list returns.
        assertEquals("[" + orderA + ", " + orderB + "]", orderSeqs(list(admin)));
        assertEquals("[" + orderA + ", " + orderB + "]", orderSeqs(list(pharmUser)));
        // storeUser sees only storeB's order, the store linked to it in user_store_reg.
        assertEquals("[" + orderB + "]", orderSeqs(list(storeUser)));
        // The export with storeUser's token is narrowed the same way as the list.
        String sheet = excel("/api/prestopup/exportPresTopUpList", query(pharmId), tokenFor(storeUser));
        assertTrue(sheet.contains(orderB) && !sheet.contains(orderA), sheet);

        // Store totals follow the same rule: 2 for admin, 2 for pharmUser and 1 for storeUser.
        assertEquals(2, stores(admin).getIntValue("total"));
        assertEquals(2, stores(pharmUser).getIntValue("total"));
        JSONObject own = stores(storeUser);
        assertEquals(1, own.getIntValue("total"));
        assertEquals(storeB, own.getJSONArray("content").getJSONObject(0).getString("id"));

        JSONObject refused = call(HttpMethod.GET, "/api/prestopup/getServiceConfig?pharmaceuticalCompanyId=" + pharmId, null, tokenFor(storeUser));
        assertEquals("药店权限无法查看", refused.getString("msg"));
        // An empty body is refused before anything is stored, because the company id is missing.
        assertEquals("药商pharmaceuticalCompanyId不可为空", post("/api/prestopup/setServiceConfig", new HashMap<>()).getString("msg"));
    }

    /** A paid top-up order: a TOPAY row, then the program's own pay notify. */
    private String paidOrder(String store, int count) {
        // The sequence is built from store and count, so calling this twice with the same pair
        // would collide on id and order_seq.
        String orderSeq = "ta-o-" + store + "-" + count;
        // The row starts unpaid with status 0; the callback below moves it to paid.
        jdbc.update("insert into mos_store_pres_order (id, order_seq, status, store_id, pres_buy_count, pay_amount, create_user_id) values (?,?,0,?,?,9.9,?)",
                orderSeq, orderSeq, store, count, "nobody");
        JSONObject notify = new JSONObject();
        notify.put("outTradeNo", orderSeq);
        // Each unit of count moves the pay time 10 000 ms earlier, so count 4 gives 40 000 ms
        // before now and the orders get distinct times.
        notify.put("payTime", System.currentTimeMillis() - 10000L * count);
        // The notify carries only outTradeNo and payTime, and the callback accepts that here.
        assertEquals("1", post("/api/prestopup/callback/payNotify", notify).getString("code"));
        return orderSeq;
    }

    private JSONObject list(String account) {
        return call(HttpMethod.POST, "/api/prestopup/getPresTopUpList", page(pharmId), tokenFor(account)).getJSONObject("data");
    }

    private JSONObject stores(String account) {
        return call(HttpMethod.POST, "/api/prestopup/getBuyPresStore", page(pharmId), tokenFor(account)).getJSONObject("data");
    }

    private String orderSeqs(JSONObject page) {
        // Sorts the order sequences and uses List.toString, giving "[a, b]" for comparison with
        // the expected string.
        return page.getJSONArray("content").stream().map(o -> ((JSONObject) o).getString("orderSeq")).sorted().collect(java.util.stream.Collectors.toList()).toString();
    }

    /**
     * A null argument is still put into the map, so the request carries the key with a null value.
     */
    private Map<String, Object> config(Integer isOpen, Integer warnNum) {
        Map<String, Object> body = new HashMap<>();
        body.put("pharmaceuticalCompanyId", pharmId);
        body.put("isOpen", isOpen);
        body.put("warnNum", warnNum);
        return body;
    }

    private Map<String, Object> query(String pharm) {
        Map<String, Object> query = new HashMap<>();
        query.put("pharmaceuticalCompanyId", pharm);
        return query;
    }

    /**
     * Page 1 of size 10 wraps the query; 10 is enough to hold every row these tests create.
     */
    private Map<String, Object> page(String pharm) {
        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", 1);
        page.put("pageSize", 10);
        page.put("query", query(pharm));
        return page;
    }

    /** Posts to an export endpoint and returns every cell of the first sheet as text. */
    private String excel(String path, Object body, String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // With a null token no header is sent, which is how the statistics export is called.
        if (token != null) {
            headers.set("token", token);
        }
        // Reads the raw bytes, because a successful response is a workbook rather than JSON.
        byte[] bytes = rest.exchange(path, HttpMethod.POST, new HttpEntity<>(JSON.toJSONString(body), headers), byte[].class).getBody();
        StringBuilder text = new StringBuilder();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(bytes))) {
            for (Row row : workbook.getSheetAt(0)) {
                for (Cell cell : row) {
                    // Each cell is followed by '|' and each row ends with a newline. The tests
                    // only look for substrings, so the exact layout does not matter.
                    text.append(cell.toString()).append('|');
                }
                text.append('\n');
            }
        } catch (Exception e) {
            // If the bytes are not a workbook, such as a JSON error reply, the failure message
            // shows them as text.
            throw new AssertionError(new String(bytes), e);
        }
        return text.toString();
    }
}
