/*
 * Names one drug and how many to buy in an online pharmacy purchase, and CommerceCreateMainVO
 * holds a list of these.
 */
package com.tormeria.circulation.pojo.vo.main;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>电商购药时选择药品对象</p>
 *
 */
@ApiModel("电商购药时选择药品对象")
public class CommerceCreateMainDrugListVO {

    @ApiModelProperty("药品id")
    private String drugId;

    /**
     * Boxed Integer, so a quantity the caller leaves out stays null rather than becoming zero.
     */
    @ApiModelProperty("购买数量")
    private Integer buyQty;

    public String getDrugId() {
        return drugId;
    }

    public Integer getBuyQty() {
        return buyQty;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public void setBuyQty(Integer buyQty) {
        this.buyQty = buyQty;
    }
}
