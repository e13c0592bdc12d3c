/*
 * Extends InvoiceBaseRequestVO with a business serial number and a patient number, the extra
 * fields of an invoice query request.
 */
package com.tormeria.three.invoice.vo;

public class QueryInvoiceVO extends InvoiceBaseRequestVO {

  /**
   * 业务流水号
   */
  private String busNo;
  /**
   * 患者编号
   */
  private String patientNo;

  public String getBusNo() {
    return this.busNo;
  }

  public String getPatientNo() {
    return this.patientNo;
  }

  public void setBusNo(String busNo) {
    this.busNo = busNo;
  }

  public void setPatientNo(String patientNo) {
    this.patientNo = patientNo;
  }
}
