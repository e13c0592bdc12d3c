/*
 * One row of a pharmacy import spreadsheet; easypoi binds each column to a field by matching the
 * header text given in the field's Excel annotation.
 */
package com.tormeria.circulation.pojo.dto.load;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 导入药房Excel行数据
 */
@Data
@ApiModel(value = "导入药房数据对象")
public class StoreExcelDTO {

    /**
     * Every column, coordinates included, is read into a String, so any number parsing or range
     * check has to happen after import.
     */
    @Excel(name = "药房编号")
    private String storeCode;

    @Excel(name = "药房名称")
    private String storeName;

    @Excel(name = "药房地址")
    private String storeAddress;

    @Excel(name = "联系电话")
    private String storeTelephone;

    @Excel(name = "药房LOGO")
    private String storeLogo;

    @Excel(name = "经度")
    private String longitude;

    @Excel(name = "纬度")
    private String latitude;

    @Excel(name = "省")
    private String province;

    @Excel(name = "市")
    private String city;

    @Excel(name = "区")
    private String district;

}
