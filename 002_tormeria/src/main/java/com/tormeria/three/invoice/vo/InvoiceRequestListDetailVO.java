/*
 * Holds one item of an invoice request's itemised list as plain String fields, each with a getter
 * and setter that store or return the value unchanged. The Swagger annotations only describe the
 * fields in generated API documentation and perform no checks, so this class does not enforce the
 * optional or required markings, code lists or value formats. Because prices, quantities and
 * amounts are all Strings, any parsing, arithmetic or format check has to happen wherever
 * instances are built or read.
 */
package com.tormeria.three.invoice.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "清单项目明细")
public class InvoiceRequestListDetailVO {

  /**
   * Nothing here checks that a supplied code exists in the charge item list the annotation refers
   * to; any string, null included, is accepted.
   */
  @ApiModelProperty("收费项目代码 填写业务系统内部编码值，由医疗平台配置对照,如：床位费、检查费 如填写，值必须在收费项目列表中存在 选填")
  private String chargeCode;

  @ApiModelProperty("收费项目名称 选填")
  private String chargeName;

  @ApiModelProperty("处方编码 选填")
  private String prescribeCode;

  @ApiModelProperty("药品类别编码 如药品分类编码01，有则填写 选填")
  private String listTypeCode;

  @ApiModelProperty("药品类别名称 如药品分类名称，抗生素类抗感染药物 选填")
  private String listTypeName;

  @ApiModelProperty("明细流水号 选填")
  private String listDetailNo;

  @ApiModelProperty("费用类型 选填")
  private String chrgtype;

  @ApiModelProperty("")
  private String chrgtypeCode;

  @ApiModelProperty("编码 如药品编码，有则填写 选填")
  private String code;

  @ApiModelProperty("药品名称 如药品名称，器材名称等")
  private String name;

  @ApiModelProperty("剂型 选填")
  private String form;

  @ApiModelProperty("规格 选填")
  private String specification;

  @ApiModelProperty("计量单位 选填")
  private String unit;

  /**
   * Kept as a String like the quantity and amounts below, so a value such as "12.50" is held
   * exactly as written, with no parsing, rounding or scale.
   */
  @ApiModelProperty("单价 ")
  private String std;

  @ApiModelProperty("数量")
  private String number;

  /**
   * No relation is enforced between amt, std and number: with std "2.00" and number "3", amt may
   * hold any text, not necessarily "6.00".
   */
  @ApiModelProperty("金额")
  private String amt;

  /**
   * Stored independently of amt; nothing here requires it to be no larger than amt.
   */
  @ApiModelProperty("自费金额")
  private String selfAmt;

  @ApiModelProperty("备注  选填")
  private String remark;

  @ApiModelProperty("应收费用 选填")
  private String receivableAmt;

  /**
   * The annotation lists codes 1, 2 and 3, but the field accepts any string, so an out-of-range
   * code passes through unchanged.
   */
  @ApiModelProperty("医保药品分类 1：无自负/甲\n" +
          "2：有自负/乙\n" +
          "3：全自负/丙\n 选填")
  private String medicalCareType;

  @ApiModelProperty("医保项目类型 选填")
  private String medCareItemType;

  @ApiModelProperty("医保报销比例 选填")
  private String medCareReimburseRate;

  /**
   * As a String, sort numbers compare as text if sorted directly, where "10" comes before "2".
   */
  @ApiModelProperty("序号 选填")
  private String sortNo;

  /**
   * Each getter returns null for a field that was never set, since no field has a default value.
   */
  public String getChargeCode() {
    return this.chargeCode;
  }

  public String getChargeName() {
    return this.chargeName;
  }

  public String getPrescribeCode() {
    return this.prescribeCode;
  }

  public String getListTypeCode() {
    return this.listTypeCode;
  }

  public String getListTypeName() {
    return this.listTypeName;
  }

  public String getListDetailNo() {
    return this.listDetailNo;
  }

  public String getChrgtype() {
    return this.chrgtype;
  }

  public String getChrgtypeCode() {
    return this.chrgtypeCode;
  }

  public String getCode() {
    return this.code;
  }

  public String getName() {
    return this.name;
  }

  public String getForm() {
    return this.form;
  }

  public String getSpecification() {
    return this.specification;
  }

  public String getUnit() {
    return this.unit;
  }

  public String getStd() {
    return this.std;
  }

  public String getNumber() {
    return this.number;
  }

  public String getAmt() {
    return this.amt;
  }

  public String getSelfAmt() {
    return this.selfAmt;
  }

  public String getRemark() {
    return this.remark;
  }

  public String getReceivableAmt() {
    return this.receivableAmt;
  }

  public String getMedicalCareType() {
    return this.medicalCareType;
  }

  public String getMedCareItemType() {
    return this.medCareItemType;
  }

  public String getMedCareReimburseRate() {
    return this.medCareReimburseRate;
  }

  public String getSortNo() {
    return this.sortNo;
  }

  /**
   * Setters keep the reference as given, with no trimming, null check or validation, so the last
   * call wins.
   */
  public void setChargeCode(String chargeCode) {
    this.chargeCode = chargeCode;
  }

  public void setChargeName(String chargeName) {
    this.chargeName = chargeName;
  }

  public void setPrescribeCode(String prescribeCode) {
    this.prescribeCode = prescribeCode;
  }

  public void setListTypeCode(String listTypeCode) {
    this.listTypeCode = listTypeCode;
  }

  public void setListTypeName(String listTypeName) {
    this.listTypeName = listTypeName;
  }

  public void setListDetailNo(String listDetailNo) {
    this.listDetailNo = listDetailNo;
  }

  public void setChrgtype(String chrgtype) {
    this.chrgtype = chrgtype;
  }

  public void setChrgtypeCode(String chrgtypeCode) {
    this.chrgtypeCode = chrgtypeCode;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setForm(String form) {
    this.form = form;
  }

  public void setSpecification(String specification) {
    this.specification = specification;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setStd(String std) {
    this.std = std;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setAmt(String amt) {
    this.amt = amt;
  }

  public void setSelfAmt(String selfAmt) {
    this.selfAmt = selfAmt;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setReceivableAmt(String receivableAmt) {
    this.receivableAmt = receivableAmt;
  }

  public void setMedicalCareType(String medicalCareType) {
    this.medicalCareType = medicalCareType;
  }

  public void setMedCareItemType(String medCareItemType) {
    this.medCareItemType = medCareItemType;
  }

  public void setMedCareReimburseRate(String medCareReimburseRate) {
    this.medCareReimburseRate = medCareReimburseRate;
  }

  public void setSortNo(String sortNo) {
    this.sortNo = sortNo;
  }
}
