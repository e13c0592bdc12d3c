/*
 * Carries one entry of the other medical-insurance information list: a sequence number, a name, a
 * value and an extra field, all Strings with plain accessors and no checks.
 */
package com.tormeria.three.invoice.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "其它医保信息列表")
public class InvoiceRequestOtherMedicalListVO {

  /**
   * Uniqueness and the start-at-1 numbering are not enforced here; duplicates are stored as given.
   */
  @ApiModelProperty("序号 默认从1开始，每项数据序号值递增1，本次不允许重复 ")
  private String infoNo;

  @ApiModelProperty("医保信息名称  如费用报销类型编码 ")
  private String infoName;

  @ApiModelProperty("医保信息值 如费用报销金额")
  private String infoValue;

  /**
   * Free text; nothing ties it to infoValue.
   */
  @ApiModelProperty("医保其它信息 如医保报销比例")
  private String infoOther;

  public String getInfoNo() {
    return this.infoNo;
  }

  public String getInfoName() {
    return this.infoName;
  }

  public String getInfoValue() {
    return this.infoValue;
  }

  public String getInfoOther() {
    return this.infoOther;
  }

  public void setInfoNo(String infoNo) {
    this.infoNo = infoNo;
  }

  public void setInfoName(String infoName) {
    this.infoName = infoName;
  }

  public void setInfoValue(String infoValue) {
    this.infoValue = infoValue;
  }

  public void setInfoOther(String infoOther) {
    this.infoOther = infoOther;
  }
}
