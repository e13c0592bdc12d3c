/*
 * Lombok-generated data holder for a drug unit: a unit code, a unit name and an integer type, plus
 * x-prefixed fields for id, times, version, remark, date sign and row id.
 */
package com.tormeria.circulation.pojo.entity;

import lombok.Data;
import lombok.ToString;

import java.util.Date;

@Data
@ToString(callSuper = true)
public class DrugUnitEntity {

    private static final long serialVersionUID = 1L;

    private String xId;

    private Date xCreateTime;

    private Date xUpdateTime;

    private Integer xVersion;

    private String xRemark;

    private String xDateSign;

    private Integer xRowid;

    private String unitCode;

    private String unitName;

    private Integer unitType;

}
