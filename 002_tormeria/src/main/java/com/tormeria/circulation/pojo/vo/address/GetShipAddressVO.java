/*
 * Asks for shipping addresses by account and store, one page at a time; Bean Validation rejects a
 * blank account or store id.
 */
package com.tormeria.circulation.pojo.vo.address;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class GetShipAddressVO {

    @ApiModelProperty(value ="账号")
    @NotBlank
    private String accountNo;

    @ApiModelProperty(value ="药房id")
    @NotBlank
    private String storeId;

    /**
     * These are primitive ints, so an omitted page number or size arrives as 0, not null.
     */
    private int pageNum;

    private int pageSize;

}
