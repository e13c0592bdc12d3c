/*
 * Holds one hospital drug reference row for a response; Lombok generates the accessors, and
 * chained accessors make each setter return this so calls can be strung together.
 */
package com.tormeria.circulation.pojo.vo.item;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class HospitalDrugRefResVO {

    private String hospitalName;

    private String commonCode;

    private String commonName;

    private String refStatus;

    /**
     * Each Integer code field is paired with the String name field after it, and the two are set
     * separately.
     */
    private Integer drugType;

    private String drugTypeName;

    private Integer specialPolicyType;

    private String specialPolicyTypeName;

    private Integer manageType;

    private String manageTypeName;

    private Integer insuranceType;

    private String insuranceTypeName;

    private Integer specialNewType;

    private String specialNewTypeName;

    private String drugApprovalNumber;

    private String drugBarCode;

    private String price;

    private Integer wholePackingUnitNum;

    private String minBillPackingUnitName;

    private String manufacturer;

    private String drugItemId;

}
