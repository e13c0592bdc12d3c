/*
 * Exposes two endpoints under /api/busiPush, and both delegate to MosBusiPushLogService and return
 * its BaseResponse. The first triggers a third-party ERP push for a quick drug-purchase
 * prescription, identified by the xId of the posted body. The second returns a paged list of
 * push-log records and carries the OptionAuthProcess key "busi-push-log-view-list".
 */
package com.tormeria.circulation.controller.push;

import com.tormeria.circulation.annotation.OptionAuthProcess;
import com.tormeria.circulation.pojo.vo.log.BusiPushLogListReqVO;
import com.tormeria.circulation.pojo.vo.log.BusiPushLogListResVO;
import com.tormeria.circulation.service.MosBusiPushLogService;
import com.tormeria.framework.page.PageRequest;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.vo.push.DrugMainEntityPushVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 三方推送业务表 前端控制器
 * </p>
 */
@Api(tags = "推送erp API")
@RestController
@RequestMapping("/api/busiPush")
public class MosBusiPushLogController {

    private static final Logger log = LoggerFactory.getLogger(MosBusiPushLogController.class);

    @Autowired
    private MosBusiPushLogService mosBusiPushLogService;

    /**
     * 极速购药开处方
     */
    @PostMapping("/v1/threeErpPushMain")
    @ApiOperation(value = "极速购药开处方", notes = "极速购药开处方")
    public  BaseResponse<String> erpPushMain(@RequestBody @Validated DrugMainEntityPushVO drugMainEntityPushVO){
        // Only xId is passed to the service; the rest of the validated body is used only for
        // validation.
        return mosBusiPushLogService.threeErpPushMain(drugMainEntityPushVO.getxId());
    }
    /**
     * 三方业务推送列表
     */
    @OptionAuthProcess("busi-push-log-view-list")
    @PostMapping("/list")
    @ApiOperation(value = "三方业务推送列表", notes = "三方业务推送列表")
    public BaseResponse<PageResult<BusiPushLogListResVO>> list(@RequestBody @Validated PageRequest<BusiPushLogListReqVO> busiPushLogListReqVO, BindingResult bindingResult){
        // Because a BindingResult follows the @Validated parameter, validation failures do not
        // throw; they are collected here instead.
        if (bindingResult.hasErrors()) {
            // Only the first field error's default message is returned to the caller.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Reached only when the paged request passed validation.
        return mosBusiPushLogService.list(busiPushLogListReqVO);
    }

}
