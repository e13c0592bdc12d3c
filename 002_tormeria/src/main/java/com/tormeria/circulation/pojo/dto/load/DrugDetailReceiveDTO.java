/*
 * Holds one drug row of exported recipient information, where each @Excel field becomes a
 * spreadsheet column with the given header and width, filled through Lombok-generated getters and
 * setters.
 */
package com.tormeria.circulation.pojo.dto.load;

import cn.afterturn.easypoi.excel.annotation.Excel;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 导出收件信息中药品信息
 *
 */
@Data
@ApiModel(value = "导出收件信息药品数据返回对象")
public class DrugDetailReceiveDTO {

    @Excel(name = "药品名称",width = 30)
    private String drugName;

    @Excel(name = "药品规格",width = 20)
    private String drugSpec;

    @Excel(name = "生产企业",width = 20)
    private String manufacturer;

    @Excel(name = "用法用量",width = 30)
    private String dosage;

    /**
     * Both quantity and unit price are strings but declare the pattern 0.00, which displays two
     * decimals, for example 3 as 3.00.
     */
    @Excel(name = "取药量",width = 10,numFormat = "0.00")
    private String amount;

    @Excel(name = "单价",width = 10,numFormat = "0.00")
    private String unitPrice;

}
