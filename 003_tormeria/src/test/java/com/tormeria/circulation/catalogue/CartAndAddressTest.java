/*
 * Drives the cart and shipping-address endpoints through post and checks both the JSON replies and
 * the rows left in shopping_cart and ship_address through jdbc. Every request body comes from
 * body(), which stamps this instance's account and store on it. clean() deletes by those same keys
 * after each test. The cart test seeds two drugs with store prices itself, while the address test
 * creates its rows only through the endpoints.
 */
package com.tormeria.circulation.catalogue;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** C1, C2: a buyer's shopping cart in a pharmacy and their shipping addresses. */
class CartAndAddressTest extends JobTestSupport {

    /**
     * Twelve hex characters from a random UUID. Under JUnit's default per-method lifecycle each
     * test gets its own suffix, so the account, store and item ids below differ between tests and
     * runs.
     */
    private final String sfx = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final String account = "ca-acc-" + sfx;
    private final String storeId = "ca-st-" + sfx;

    /**
     * Deletes only rows carrying this test's ids: cart and address rows by account, store links by
     * store id, and drugs by their two ids.
     */
    @AfterEach
    void clean() {
        jdbc.update("delete from shopping_cart where account_no = ?", account);
        jdbc.update("delete from ship_address where account_no = ?", account);
        jdbc.update("delete from mos_drug_item_store_reg where total_id = ?", storeId);
        jdbc.update("delete from mos_drug_item where id in (?,?)", "ca-a-" + sfx, "ca-b-" + sfx);
    }

    /**
     * Builds a request with accountNo and storeId already set, then adds the kv pairs in order, so
     * a later key overrides an earlier one. kv must alternate String keys and values: an odd
     * length reads past the array end, and a non-String key fails the cast. body() with no
     * arguments gives just the account and store.
     */
    private Map<String, Object> body(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        m.put("accountNo", account);
        m.put("storeId", storeId);
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Sums item_num over the account's cart rows for one item. coalesce turns the no-row case into
     * 0 instead of null, which lets the test check that an item has left the cart.
     */
    private int qty(String item) {
        return jdbc.queryForObject("select coalesce(sum(item_num), 0) from shopping_cart where account_no = ? and item_id = ?", Integer.class, account, item);
    }

    @Test
    void cartAddsCountsTotalsAndRemovesItems() {
        for (String id : new String[] {"ca-a-" + sfx, "ca-b-" + sfx}) {
            jdbc.update("insert into mos_drug_item (id, product_name, status) values (?,?,1)", id, "药" + id);
        }
        jdbc.update("insert into mos_drug_item_store_reg (id, drug_id, total_id, price, qty, status) values (?,?,?,12.50,9,1)", "ca-ra-" + sfx, "ca-a-" + sfx, storeId);
        jdbc.update("insert into mos_drug_item_store_reg (id, drug_id, total_id, price, qty, status) values (?,?,?,3,9,1)", "ca-rb-" + sfx, "ca-b-" + sfx, storeId);
        Map<String, Object> a = body("itemId", "ca-a-" + sfx, "drugItemStoreRegId", "ca-ra-" + sfx);
        Map<String, Object> b = body("itemId", "ca-b-" + sfx, "drugItemStoreRegId", "ca-rb-" + sfx);
        // Adding the same item twice must raise one row's quantity rather than insert a second
        // row; the next two checks confirm quantity 2 and row count 1.
        assertEquals("1", post("/api/special/v1/addItem", a).getString("code"));
        assertEquals("1", post("/api/special/v1/addItem", a).getString("code"));
        assertEquals("1", post("/api/special/v1/addItem", b).getString("code"));
        assertEquals(2, qty("ca-a-" + sfx));
        assertEquals(1, jdbc.queryForObject("select count(*) from shopping_cart where account_no = ? and item_id = ?", Integer.class, account, "ca-a-" + sfx));

        // The totals trace as 2 × 12.50 + 1 × 3 = 28.00 over allCount 2 + 1 = 3, with one list
        // entry per distinct item.
        JSONObject cart = post("/api/special/v1/getItem", body()).getJSONObject("data");
        assertEquals(3, cart.getIntValue("allCount"), cart.toJSONString());
        assertEquals("28.00", cart.getString("priceSum"));
        assertEquals(2, cart.getJSONArray("list").size());

        // delItem takes off one unit: the first call drops item a from 2 to 1, the second removes
        // its row, and a third on the now-absent item returns the delete-failure message.
        assertEquals("1", post("/api/special/v1/delItem", a).getString("code"));
        assertEquals(1, qty("ca-a-" + sfx));
        assertEquals("1", post("/api/special/v1/delItem", a).getString("code"));
        assertEquals(0, jdbc.queryForObject("select count(*) from shopping_cart where account_no = ? and item_id = ?", Integer.class, account, "ca-a-" + sfx));
        assertEquals("购物车删除失败！", post("/api/special/v1/delItem", a).getString("msg"));
        // A body without drugItemStoreRegId is refused with code "0".
        assertEquals("0", post("/api/special/v1/addItem", body("itemId", "ca-a-" + sfx)).getString("code"));

        assertEquals("1", post("/api/special/v1/delAllItem", body()).getString("code"));
        assertEquals(0, jdbc.queryForObject("select count(*) from shopping_cart where account_no = ?", Integer.class, account));
    }

    @Test
    void addressesKeepOneDefault() {
        // Only one default address may exist: a second isDefault 1 insert is refused with a
        // message, while the same receiver with isDefault 0 is stored.
        assertEquals("1", post("/api/special/v1/addShipAddress", body("receiver", "甲", "telephone", "13800000001", "isDefault", 1)).getString("code"));
        assertEquals("只能添加一个默认地址！", post("/api/special/v1/addShipAddress", body("receiver", "乙", "isDefault", 1)).getString("msg"));
        assertEquals("1", post("/api/special/v1/addShipAddress", body("receiver", "乙", "detailAddress", "二号楼", "isDefault", 0)).getString("code"));
        String first = jdbc.queryForObject("select x_id from ship_address where account_no = ? and receiver = '甲'", String.class, account);
        String second = jdbc.queryForObject("select x_id from ship_address where account_no = ? and receiver = '乙'", String.class, account);

        // The default address is listed first.
        JSONArray list = post("/api/special/v1/getShipAddress", body("pageNum", 1, "pageSize", 10)).getJSONObject("data").getJSONArray("list");
        assertEquals(2, list.size());
        assertEquals(first, list.getJSONObject(0).getString("xId"));

        // Making the second address the default clears the first one's flag. Fields not sent, such
        // as detailAddress, keep their stored values.
        JSONObject updated = post("/api/special/v1/updateShipAddress", body("xId", second, "receiver", "乙改", "isDefault", 1));
        assertEquals("1", updated.getString("code"), updated.toJSONString());
        assertEquals(0, jdbc.queryForObject("select is_default from ship_address where x_id = ?", Integer.class, first));
        Map<String, Object> row = jdbc.queryForMap("select * from ship_address where x_id = ?", second);
        assertEquals(1, ((Number) row.get("is_default")).intValue());
        assertEquals("乙改", row.get("receiver"));
        assertEquals("二号楼", row.get("detail_address"));

        // Deleting sets status to 0 instead of removing the row, and the listing then leaves that
        // address out.
        assertEquals("1", post("/api/special/v1/delShipAddress", body("xId", first)).getString("code"));
        assertEquals(0, jdbc.queryForObject("select status from ship_address where x_id = ?", Integer.class, first));
        list = post("/api/special/v1/getShipAddress", body("pageNum", 1, "pageSize", 10)).getJSONObject("data").getJSONArray("list");
        assertEquals(1, list.size());
        assertEquals(second, list.getJSONObject(0).getString("xId"));
    }
}
