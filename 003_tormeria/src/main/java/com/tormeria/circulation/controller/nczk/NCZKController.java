/*
 * Receives shipment status updates at /api/nczk/main/updateOrderMainStatus, checks the body
 * through @Validated and passes it to the warehouse service. On a validation error it answers with
 * the first field error's message.
 */
package com.tormeria.circulation.controller.nczk;

import com.tormeria.circulation.service.IZKWareHouseMainService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.three.zkhouse.pojo.vo.ZKRequestSendMainUpdateStatusVO;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/nczk/main")
public class NCZKController {

    @Autowired
    private IZKWareHouseMainService izkWareHouseMainService;

    @PostMapping("/updateOrderMainStatus")
    @ApiOperation(value = "众康调用我方医嘱订单修改接口  主要操作有 发货",
            notes = "众康调用我方医嘱订单修改接口  主要操作有 发货"

    )
    public BaseResponse<Integer> updateOrderMainStatus(@RequestBody @Validated ZKRequestSendMainUpdateStatusVO mlUpdateOrderMainStatusVO,
                                                       BindingResult bindingResult) {
        // Because the body is marked @Validated, constraint violations land in this BindingResult
        // instead of being thrown, so they are turned into an error response here.
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Any result of this call is ignored, so the response is success with 1 whenever it
        // returns without throwing.
        izkWareHouseMainService.updateOrderMainStatus(mlUpdateOrderMainStatusVO);
        return BaseResponse.success(1);
    }

}
