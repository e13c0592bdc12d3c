/*
 * Checks the two catalogue import endpoints, one taking a JSON list of drug items and one a list
 * of store stock rows. The second test shows that a batch is all or nothing: when one row clashes
 * with an existing id, no row of that batch is written and the existing row keeps its values.
 */
package com.tormeria.circulation.payment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DrugCatalogueImportTest extends JobTestSupport {

    private final String s = UUID.randomUUID().toString().replace("-", "").substring(0, 10);

    @AfterEach
    void clean() {
        // Ids are a letter prefix plus the suffix, so matching the suffix at the end with LIKE
        // removes every row these tests create.
        jdbc.update("DELETE FROM mos_drug_item WHERE id LIKE ?", "%" + s);
        jdbc.update("DELETE FROM mos_drug_item_store_reg WHERE id LIKE ?", "%" + s);
    }

    private int count(String table, String id) {
        // Counts rows with exactly this id, giving 1 when a row was written and 0 when it was not.
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE id = ?", Integer.class, id);
    }

    @Test
    void importsItemsAndStoreStockInOneBatch() {
        // Item b has no price or xId and is still inserted, as the count below shows.
        JSONObject items = post("/api/manage/drugItem/sysnDrugItemDataInfo", List.of(
                Map.of("id", "a" + s, "commonName", "头孢克肟片", "drugSpec", "0.1g", "price", 18.8, "status", 1, "xId", "xa" + s),
                Map.of("id", "b" + s, "commonName", "氯雷他定片", "drugSpec", "10mg", "status", 1)));
        assertEquals("1", items.getString("code"), items.toJSONString());
        Map<String, Object> row = jdbc.queryForMap("SELECT common_name, drug_spec, price, x_id FROM mos_drug_item WHERE id = ?", "a" + s);
        assertEquals("头孢克肟片", row.get("common_name"));
        // The 18.8 sent as a double is read back as 18.80; compareTo ignores the difference in
        // scale.
        assertEquals(0, new BigDecimal("18.80").compareTo((BigDecimal) row.get("price")));
        assertEquals("xa" + s, row.get("x_id"));
        assertEquals(1, count("mos_drug_item", "b" + s));

        // The stock row links item a to store st plus the suffix; the price arrives as a string,
        // and qty 7 is read back by all three keys.
        JSONObject stock = post("/api/manage/drugItem/sysnStoreDrugDataInfo", List.of(
                Map.of("id", "r" + s, "drugId", "a" + s, "totalId", "st" + s, "price", "16.5", "qty", 7, "status", 1, "isPharmaceuticalCompany", 0)));
        assertEquals("1", stock.getString("code"), stock.toJSONString());
        assertEquals(7, jdbc.queryForObject("SELECT qty FROM mos_drug_item_store_reg WHERE id = ? AND drug_id = ? AND total_id = ?",
                Integer.class, "r" + s, "a" + s, "st" + s));
    }

    @Test
    void aBatchWithOneBadRowWritesNothing() {
        // This call seeds item a; its reply isn't checked, but the final assertion on common_name
        // relies on it having succeeded.
        post("/api/manage/drugItem/sysnDrugItemDataInfo", List.of(Map.of("id", "a" + s, "commonName", "头孢克肟片")));
        // Item c is new but item a repeats the seeded id, so the whole batch fails.
        JSONObject reply = post("/api/manage/drugItem/sysnDrugItemDataInfo", List.of(
                Map.of("id", "c" + s, "commonName", "新药"), Map.of("id", "a" + s, "commonName", "重复")));
        assertNotEquals("1", reply.getString("code"), reply.toJSONString());
        assertEquals(0, count("mos_drug_item", "c" + s));
        assertEquals("头孢克肟片", jdbc.queryForObject("SELECT common_name FROM mos_drug_item WHERE id = ?", String.class, "a" + s));
    }
}
