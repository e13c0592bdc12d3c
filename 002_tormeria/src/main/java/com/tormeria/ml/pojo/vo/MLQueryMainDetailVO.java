/*
 * Carries the request to view one prescription's details: the prescription id and the request
 * source, each kept in a plain field with a getter and setter and no checks.
 */
package com.tormeria.ml.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("美零查看处方详情请求对象")
public class MLQueryMainDetailVO extends MLCommonRequestVO {
    @ApiModelProperty(value = "处方id")
    private String mainId;
    @ApiModelProperty("请求源头")
    private String type;

    public String getMainId() {
        return mainId;
    }

    public String getType() {
        return type;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
