/*
 * Receives prescription push and revoke requests from an external platform and answers a query for
 * prescriptions together with their delivery details. Push and revoke validate the request body
 * and return the first field error message if there is one. Otherwise they delegate to
 * IPlatformMainService and return an empty success response. The query delegates to
 * MosDrugPrescriptionService and returns its response unchanged.
 */
package com.tormeria.circulation.controller.push;

import com.tormeria.circulation.service.IPlatformMainService;
import com.tormeria.circulation.service.MosDrugPrescriptionService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.pres.PresDetailResultDTO;
import com.tormeria.three.hismain.push.PlatformPushMainRequestVO;
import com.tormeria.three.hismain.push.PlatformRevokeMainRequestVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "外部对接平台处方逻辑控制 API")
@RestController
@RequestMapping(value = "/api/platformMain")
public class  PlatformMainController {

    private static final Logger log = LoggerFactory.getLogger(PlatformMainController.class);

    @Autowired
    private IPlatformMainService iPlatformMainService;


    @Autowired
    private MosDrugPrescriptionService drugPrescriptionService;


    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    @ApiOperation(value = "推送处方", notes = "推送处方")
    @PostMapping(value = "/v1/platformPushMain")
    public BaseResponse<Object> platformPushMain(@RequestBody @Validated PlatformPushMainRequestVO vo,
                                                 BindingResult bindingResult) {
        // Validation errors are reported before any service call, so the service never receives a
        // body that failed its declared constraints. Only the first field error's message is
        // returned.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
       // Success is reported only after platformPushMain returns. An exception thrown by it
       // propagates instead of producing an error BaseResponse.
       iPlatformMainService.platformPushMain(vo);
        return BaseResponse.success();
    }

    @ApiOperation(value = "撤销处方", notes = "撤销处方")
    @PostMapping(value = "/v1/platformRevokeMain")
    public BaseResponse<Object> platformRevokeMain(@RequestBody @Validated PlatformRevokeMainRequestVO vo,
                                                   BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // As with push, a service exception propagates, and success means the revoke call returned
        // normally.
        iPlatformMainService.platformRevokeMain(vo);
        return BaseResponse.success();
    }



    @ApiOperation(value = "提供给宜春集成平台查询处方信息和配送信息", notes = "提供给宜春集成平台查询处方信息和配送信息")
    @GetMapping(value = "/v1/queryPresAndExpress")
    public BaseResponse<List<PresDetailResultDTO>> queryPresAndExpress(
            @RequestParam(value = "date", defaultValue = "")String date,
            @RequestParam(value = "prsOrgan", defaultValue = "YCRMYY")String prsOrgan) {
        // date defaults to an empty string when omitted, and prsOrgan defaults to a fixed
        // organisation code. Both are passed on as plain strings with no parsing here, so the
        // service decides how an empty date is treated and builds the whole response.
        return drugPrescriptionService.queryPresAndExpress(date, prsOrgan);
    }
}
