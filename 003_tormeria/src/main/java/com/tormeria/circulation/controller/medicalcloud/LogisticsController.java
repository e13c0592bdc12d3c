/*
 * Exposes one POST endpoint that passes a validated ExtraQueryReqVO to LogisticService and returns
 * its response, or returns the first field error's message when validation fails.
 */
package com.tormeria.circulation.controller.medicalcloud;

import com.tormeria.circulation.service.LogisticService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.logistics.ExtraQueryReqVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "物流 API")
@RequestMapping(value = "/api/logistics")
public class LogisticsController {

    private static final Logger log = LoggerFactory.getLogger(LogisticsController.class);

    @Resource
    private LogisticService logisticService;

    @PostMapping("/v1/extra/query")
    @ApiModelProperty(value = "获取时效运费", notes = "获取时效运费")
    public BaseResponse<String> extraQuery(@RequestBody @Validated ExtraQueryReqVO vo, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The service builds the whole BaseResponse, so both the string payload and any failure
        // status come from it.
        return logisticService.extraQuery(vo);
    }
}
