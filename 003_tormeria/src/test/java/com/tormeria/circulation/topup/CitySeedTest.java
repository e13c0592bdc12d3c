/*
 * Checks that POST /api/util/syncCityData adds the template's cities under parent ids 360000 and
 * 440000. The ids under those parents are recorded before each test. Afterwards only ids missing
 * from that record are deleted, so rows present before the test survive and a rerun starts from
 * the same count.
 */
package com.tormeria.circulation.topup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tormeria.circulation.JobTestSupport;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** H32: the city table is seeded from the classpath template/city.json. */
class CitySeedTest extends JobTestSupport {

    private List<String> before;

    @BeforeEach
    void remember() {
        // Snapshot taken per test, so clean can tell the rows the sync added from rows that
        // already existed.
        before = jdbc.queryForList("select id from mos_city_info where parent_id in ('360000','440000')", String.class);
    }

    @AfterEach
    void clean() {
        jdbc.queryForList("select id from mos_city_info where parent_id in ('360000','440000')", String.class).stream()
                .filter(id -> !before.contains(id))
                .forEach(id -> jdbc.update("delete from mos_city_info where id = ?", id));
    }

    @Test
    void syncCityDataInsertsTheTemplateCities() {
        assertEquals("1", post("/api/util/syncCityData", null).getString("code"));
        Map<String, Object> ganzhou = jdbc.queryForMap(
                "select name, parent_id, level from mos_city_info where code = '360700' and parent_id = '360000' limit 1");
        assertEquals("赣州市", ganzhou.get("name"));
        assertEquals(3, ((Number) ganzhou.get("level")).intValue());
        // The count under both parents must grow by exactly six. This holds for any number of rows
        // already present, because clean removes the six again.
        assertEquals(before.size() + 6, jdbc.queryForObject(
                "select count(*) from mos_city_info where parent_id in ('360000','440000')", Integer.class));
    }
}
