/*
 * Tree node for data-permission choices: each node carries an id, a name, checked and disabled
 * flags and child nodes of the same type, so a whole permission hierarchy nests in one object.
 * Accessors are written by hand.
 */
package com.tormeria.circulation.pojo.dto.auth;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("数据权限基础数据列表")
public class DataAuthBaseListDto {

    @ApiModelProperty("权限id")
    private String authId;

    @ApiModelProperty("权限名称")
    private String authName;

    /**
     * Starts false so a new node is unchecked, though the setter can still store null.
     */
    @ApiModelProperty("是否 被选中  false 否 true 是")
    private Boolean isCheck = false;

    @ApiModelProperty("是否 被禁用  false 否 true 是")
    private Boolean isDisable = false;

    /**
     * Left null rather than empty, so code walking the tree must check before iterating.
     */
    @ApiModelProperty("子级列表")
    private List<DataAuthBaseListDto> childList;

    public String getAuthId() {
        return authId;
    }

    public String getAuthName() {
        return authName;
    }

    /**
     * Named after the field, so bean-style tools derive the property name isCheck rather than
     * check.
     */
    public Boolean getIsCheck() {
        return isCheck;
    }

    public Boolean getIsDisable() {
        return isDisable;
    }

    public List<DataAuthBaseListDto> getChildList() {
        return childList;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setIsCheck(Boolean aCheck) {
        isCheck = aCheck;
    }

    public void setIsDisable(Boolean disable) {
        isDisable = disable;
    }

    public void setChildList(List<DataAuthBaseListDto> childList) {
        this.childList = childList;
    }
}
