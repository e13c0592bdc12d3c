/*
 * Lists pharmaceutical companies over HTTP. The v1 endpoint takes no input and returns the
 * service's full list. The v2 endpoint passes the request DTO to listByCode.
 */
package com.tormeria.circulation.controller.medicalcloud;

import com.tormeria.circulation.pojo.dto.PharmaceuticalCompanyDTO;
import com.tormeria.circulation.service.AccountService;
import com.tormeria.circulation.service.PharmaceuticalCompanyService;
import com.tormeria.circulation.service.RoleService;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.medicalcloud.pojo.dto.PharmaceuticalCompanyBO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 药商 Contoller
 */
@Api(tags = "药商 Api")
@RestController
@RequestMapping("/api/pharmaceuticalcompany")
public class PharmaceuticalCompanyMedicalController {

    @Autowired
    private PharmaceuticalCompanyService pharmaceuticalCompanyService;

    @Autowired
    private AccountService accountService;

    @Autowired
    private RoleService roleService;

    @PostMapping(value = "/v1/list")
    @ApiOperation(value = "药商列表", notes = "药商列表")
    public BaseResponse<List<PharmaceuticalCompanyBO>> list() {
        // The service builds the whole response, including its success or error state.
        return pharmaceuticalCompanyService.list();
    }

    @PostMapping(value = "/v2/list")
    @ApiOperation(value = "药商列表v2", notes = "药商列表v2")
    public BaseResponse<List<PharmaceuticalCompanyBO>> listByCode(@RequestBody PharmaceuticalCompanyDTO dto) {
        // The DTO is passed through unchanged. It is not validated here, so any selection by code
        // happens in the service.
        return pharmaceuticalCompanyService.listByCode(dto);
    }


}
