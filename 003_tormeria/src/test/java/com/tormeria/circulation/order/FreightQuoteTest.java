/*
 * Tests the freight quote endpoint against a hospital_config row that each test seeds under a
 * fresh appCode and clean deletes afterwards. quote builds one request body that differs only in
 * weight and destination city, and fluentPut overrides single fields for the refusal cases.
 */
package com.tormeria.circulation.order;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.circulation.JobTestSupport;

import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** H8 freight quote through the SF medical logistics service. */
class FreightQuoteTest extends JobTestSupport {

    private static final String PATH = "/api/logistics/v1/extra/query";

    /**
     * A per-instance appCode, so the seeded hospital_config row can be found and deleted without
     * touching others.
     */
    private final String appCode = "APP" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);

    @BeforeEach
    void seed() {
        // overweight_amount 3.00 and pack_standard_money 2.50 are the two surcharges that the
        // expected totals add on top of the carrier price.
        jdbc.update("insert into hospital_config(app_code,hospital_code,secret_key,overweight_amount,pack_standard_money) values(?,'H001','hsecret',3.00,2.50)", appCode);
    }

    @AfterEach
    void clean() {
        jdbc.update("delete from hospital_config where app_code=?", appCode);
    }

    /**
     * The origin is fixed in 南昌市; passing the same city makes a same-city quote, and another city
     * in the province makes a same-province quote.
     */
    private JSONObject quote(String weight, String destCity) {
        return new JSONObject().fluentPut("appCode", appCode).fluentPut("expressType", "1").fluentPut("parcelWeighs", weight)
                .fluentPut("srcProvince", "江西省").fluentPut("srcCity", "南昌市").fluentPut("srcDistrict", "东湖区").fluentPut("srcAddress", "医院路1号")
                .fluentPut("destProvince", "江西省").fluentPut("destCity", destCity).fluentPut("destDistrict", "区").fluentPut("destAddress", "某路2号");
    }

    /**
     * Totals: 1000 + 200 cents is 12.00, plus 5.50 in surcharges, gives 17.50; 1200 + 800 cents is
     * 20.00, plus 5.50, gives 25.50.
     */
    @Test
    void quoteIsSfPricePlusHospitalSurcharges() {
        // same city, 2 kg: 1000 + 200 cents, plus 3.00 overweight and 2.50 packing
        assertEquals("17.50", post(PATH, quote("2", "南昌市")).getString("data"));
        // same province, 2.3 kg counted as 3: 1200 + 2 * 400 cents
        assertEquals("25.50", post(PATH, quote("2.3", "赣州市")).getString("data"));
    }

    @Test
    void refusalsComeBackAsErrors() {
        // A weight that isn't a number is refused with a format message.
        assertEquals("包裹重量格式错误", post(PATH, quote("abc", "南昌市")).getString("msg"));
        // An appCode with no hospital_config row comes back only as a generic system error, not a
        // specific message.
        assertEquals("系统异常", post(PATH, quote("2", "南昌市").fluentPut("appCode", "none-" + appCode)).getString("msg"));
        // An empty appCode is checked before any lookup and gets its own message.
        assertEquals("appCode不能为空", post(PATH, quote("2", "南昌市").fluentPut("appCode", "")).getString("msg"));
    }
}
