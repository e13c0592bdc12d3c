/*
 * Describes one drug row of an exported Excel sheet through easypoi @Excel annotations: each name
 * becomes a column header and each width sets that column's width, while Lombok @Data supplies the
 * accessors.
 */
package com.tormeria.circulation.pojo.dto.load;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * @Description : 导出excel药品信息
 **/
@Data
@ApiModel("导出订单信息药品数据返回对象")
public class DrugDetailExcelInfoDTO {
    @Excel(name = "药品名称", width = 30)
    private String drugName;

    @Excel(name = "药品规格", width = 20)
    private String drugSpec;

    @Excel(name = "生产企业", width = 20)
    private String manufacturer;

    @Excel(name = "用法用量", width = 30)
    private String dosage;

    /**
     * Declares a two-decimal display pattern, which the unit price and total price columns below
     * share.
     */
    @Excel(name = "取药量", width = 10, numFormat = "0.00")
    private String amount;

    @Excel(name = "单价", width = 10, numFormat = "0.00")
    private String unitPrice;

    @Excel(name = "总价", width = 10, numFormat = "0.00")
    private String totalPrice;
}
