/*
 * Drug category shown in the catalog: its code, name, kind, icon address, sort order, whether the
 * mini program shows it, validity and timestamps.
 */
package com.tormeria.circulation.pojo.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 药品分类
 */
@Data
public class MosDrugItemClassificationEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("主键")
    private String id;

    /**
     * Other records refer to a category by this code rather than by its id, as
     * MosDrugItemClassificationRegEntity does.
     */
    @ApiModelProperty("分类编码【用作关联使用】")
    private String classificationCode;

    @ApiModelProperty("分类名称")
    private String classificationName;

    @ApiModelProperty("分类类别 1：药品分类")
    private String classificationType;

    @ApiModelProperty("分类图标地址")
    private String logoUrl;

    @ApiModelProperty("分类排序")
    private Integer sort;

    @ApiModelProperty("是否小程序显示")
    private Integer homeDisplay;

    /**
     * Validity uses 1 and -1, unlike the 0 and 1 pairs of the account, role and company status
     * fields.
     */
    @ApiModelProperty("数据是否有效 1：有效 -1：无效")
    private Integer status;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("修改时间")
    private Date updateTime;
}
