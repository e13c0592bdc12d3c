/*
 * Extends the user data-authority entity with three display names: a hospital name, a
 * pharmaceutical company name and a store name. A data-authority record can then carry readable
 * labels next to its inherited fields. The added fields are plain properties with getters and
 * setters, and nothing checks them.
 */
package com.tormeria.circulation.pojo.bo;

import com.tormeria.circulation.pojo.entity.UserDataAuthsEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "数据权限bo")
public class DataAuthListBO extends UserDataAuthsEntity {

    @ApiModelProperty("医院名称")
    private String hospitalName;

    @ApiModelProperty("药商id")
    private String pharmaceuticalCompanyName;

    @ApiModelProperty("药房名称")
    private String storeName;


    public String getHospitalName() {
        return hospitalName;
    }

    public String getPharmaceuticalCompanyName() {
        return pharmaceuticalCompanyName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setPharmaceuticalCompanyName(String pharmaceuticalCompanyName) {
        this.pharmaceuticalCompanyName = pharmaceuticalCompanyName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
