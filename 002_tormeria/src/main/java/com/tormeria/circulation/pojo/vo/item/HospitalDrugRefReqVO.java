/*
 * Filter for hospital-drug links by hospital, supplier and link status, with no validation or API
 * documentation annotations.
 */
package com.tormeria.circulation.pojo.vo.item;

import lombok.Data;

/**
 *  医院药品关联列表查询条件
 */
@Data
public class HospitalDrugRefReqVO {

    private String hospitalId;

    private String hospitalName;

    private String pharmaceuticalCompanyId;

    private Integer refStatus;
}
