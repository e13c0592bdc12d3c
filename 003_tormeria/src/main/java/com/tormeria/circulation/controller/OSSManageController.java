/*
 * Accepts a base64 string in an OssUploadVo, validates the request, and passes the string to
 * OSSManageManage.saveBase64Image. The OssFileVO it returns is sent back wrapped in success.
 */
package com.tormeria.circulation.controller;

import com.tormeria.circulation.manage.OSSManageManage;
import com.tormeria.circulation.pojo.dto.OssFileVO;
import com.tormeria.circulation.pojo.vo.OssUploadVo;
import com.tormeria.framework.response.BaseResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description OSS管理
 */
@Api(tags = "OssAPI")
@RequestMapping("/api/file")
@RestController
public class OSSManageController {

    /**
     * Stores uploaded content; this controller only calls its saveBase64Image.
     */
    @Autowired
    private OSSManageManage ossManageManage;

    @PostMapping("/v1/upload")
    @ApiOperation(value = "上传", notes = "上传")
    public BaseResponse<OssFileVO> upload(@RequestBody @Validated OssUploadVo ossUploadVo, BindingResult bindingResult) {
        // On validation failure only the first field error's message is returned, and nothing is
        // stored.
        if (bindingResult.hasErrors()){       // 如果验证失败
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Only the base64 string is taken from the request; other fields of the object are not
        // used here.
        OssFileVO ossFileVO = ossManageManage.saveBase64Image(ossUploadVo.getBase64String());
        return BaseResponse.success(ossFileVO);
    }

}
