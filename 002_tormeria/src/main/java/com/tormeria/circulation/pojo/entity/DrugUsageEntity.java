/*
 * Lombok-generated data holder for a drug usage, with a code, a description and a hospital-name
 * initial letter alongside x-prefixed record fields; unlike the unit entity, its version is a
 * String here.
 */
package com.tormeria.circulation.pojo.entity;

import lombok.Data;
import lombok.ToString;

import java.util.Date;

@Data
@ToString(callSuper = true)
public class DrugUsageEntity  {
    private static final long serialVersionUID = 1L;

    /**
     * 主键id
     */
    private String xId;

    /**
     * 创建时间
     */
    private Date xCreateTime;

    /**
     * 更新时间
     */
    private Date xUpdateTime;

    /**
     * 版本无
     */
    private String xVersion;

    /**
     * 备注信息
     */
    private String xRemark;

    /**
     * 数据签名无
     */
    private String xDateSign;

    /**
     * Integer row id with no description; it stays null until it is set.
     */
    private Integer xRowid;

    /**
     * 用法描述
     */
    private String usageDesc;

    /**
     * 用法编码
     */
    private String usageCode;

    /**
     * 用法医院编码区分的首字母
     */
    private String hospitalNameFirstLetter;
}
