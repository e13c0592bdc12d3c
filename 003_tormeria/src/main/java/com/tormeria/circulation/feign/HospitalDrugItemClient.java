/*
 * Feign client for the medical cloud service named in @FeignClient, used to look up drug items. It
 * fetches a list matching a free-form JSON filter, items matching a set of barcodes for an app
 * code and hospital, or one item by id. Each method maps to a POST on that service and returns its
 * BaseResponse.
 */
package com.tormeria.circulation.feign;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.framework.response.BaseResponse;

import java.util.List;
import java.util.Set;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @Description 药品项目服务调用
 *
 */
@Component
@FeignClient("byh-medicalcloud-service")
public interface HospitalDrugItemClient {

    /**
     * 查询药品项目列表
     */
    @PostMapping(value = "/api/manage/drugItem/findDrugItemList")
    BaseResponse findDrugItemList(@RequestBody JSONObject drugItemEntity);
    /**
     *
     * @Description 按条形码查询药品信息
     */
    @PostMapping("/api/manage/drugItem/queryByBarCodes")
    BaseResponse<List<Object>> queryByBarCodes(@RequestParam("appCode") String appCode,
                                               @RequestParam("hospitalId") String hospitalId,
                                               @RequestParam("barCodeSet") Set<String> barCodeSet);
    /**
     * drugId is sent as a request parameter rather than a body, even though the call is a POST.
     */
    @PostMapping("/api/manage/drugItem/findDrugItemById")
    BaseResponse<Object> findDrugItemById(@RequestParam("drugId") String drugId);
}
