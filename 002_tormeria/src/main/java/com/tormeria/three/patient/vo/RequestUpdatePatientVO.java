/*
 * Carries a request to move a patient record to a new ordering store: the patient id plus the
 * store's code and id, exposed through plain getters and setters. The Swagger @ApiModelProperty
 * labels only document the fields; no value is checked or converted here.
 */
package com.tormeria.three.patient.vo;

import io.swagger.annotations.ApiModelProperty;

public class RequestUpdatePatientVO {

    @ApiModelProperty("患者id")
    private String patientInfoId;
    @ApiModelProperty("下单门店Code")
    private String patientNewStoreCode;
    @ApiModelProperty("下单门店id")
    private String newPatientStoreId;

    public String getPatientInfoId() {
        return patientInfoId;
    }

    public String getPatientNewStoreCode() {
        return patientNewStoreCode;
    }

    public String getNewPatientStoreId() {
        return newPatientStoreId;
    }

    public void setPatientInfoId(String patientInfoId) {
        this.patientInfoId = patientInfoId;
    }

    public void setPatientNewStoreCode(String patientNewStoreCode) {
        this.patientNewStoreCode = patientNewStoreCode;
    }

    public void setNewPatientStoreId(String newPatientStoreId) {
        this.newPatientStoreId = newPatientStoreId;
    }
}
