/*
 * Carries a mainId together with the person, time and remark of a verify step, a deploy step and a
 * send step, the verifier's code, phone, sign, department and organ names, courier details, a
 * receipt time and an Integer auditStatus, plus the BaseEntity fields. The class imposes no order
 * among these steps: any time may be set or left null regardless of the others, and auditStatus is
 * never derived from them.
 */
package com.tormeria.circulation.pojo.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 
 * 医嘱扩展信息
 * 
 * 
 */
public class DrugExtendEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String mainId;
	private String verifier;
	/**
	 * java.util.Date is mutable and its getter returns this very object, so a caller calling
	 * setTime on it changes this entity; the same holds for deployTime, sendTime and receiptTime.
	 */
	private Date verifyTime;
	private String verifyRemark;
	private String verifySign;
	private String verifierCode;
	/**
	 * Stored as any string; no format or length check is made.
	 */
	private String verifierPhone;
	private String verifierDeptName;
	private String verifierOrganName;
	private String deployer;
	private Date deployTime;
	private String deployRemark;
	private String courierCompany;
	private String courierCompanyCode;
	private String courierNum;
	/**
	 * Stands alone: it is not added to DrugDetailEntity's totalPrice or any other amount in these
	 * classes.
	 */
	private BigDecimal courierPrice;
	private String sender;
	private Date sendTime;
	private String sendRemark;
	/**
	 * Can be set before sendTime or without it; nothing here requires receiptTime to follow
	 * sendTime.
	 */
	private Date receiptTime;
	/**
	 * Boxed and null until set, so it must be null-checked before unboxing to int.
	 */
	private Integer auditStatus;

	public String getMainId() {
		return mainId;
	}

	public String getVerifier() {
		return verifier;
	}

	public Date getVerifyTime() {
		return verifyTime;
	}

	public String getVerifyRemark() {
		return verifyRemark;
	}

	public String getVerifySign() {
		return verifySign;
	}

	public String getVerifierCode() {
		return verifierCode;
	}

	public String getVerifierPhone() {
		return verifierPhone;
	}

	public String getVerifierDeptName() {
		return verifierDeptName;
	}

	public String getVerifierOrganName() {
		return verifierOrganName;
	}

	public String getDeployer() {
		return deployer;
	}

	public Date getDeployTime() {
		return deployTime;
	}

	public String getDeployRemark() {
		return deployRemark;
	}

	public String getCourierCompany() {
		return courierCompany;
	}

	public String getCourierCompanyCode() {
		return courierCompanyCode;
	}

	public String getCourierNum() {
		return courierNum;
	}

	public BigDecimal getCourierPrice() {
		return courierPrice;
	}

	public String getSender() {
		return sender;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public String getSendRemark() {
		return sendRemark;
	}

	public Date getReceiptTime() {
		return receiptTime;
	}

	public Integer getAuditStatus() {
		return auditStatus;
	}

	public void setMainId(String mainId) {
		this.mainId = mainId;
	}

	public void setVerifier(String verifier) {
		this.verifier = verifier;
	}

	/**
	 * Setting verifyTime does not touch verifier or verifySign; callers update each field
	 * themselves.
	 */
	public void setVerifyTime(Date verifyTime) {
		this.verifyTime = verifyTime;
	}

	public void setVerifyRemark(String verifyRemark) {
		this.verifyRemark = verifyRemark;
	}

	public void setVerifySign(String verifySign) {
		this.verifySign = verifySign;
	}

	public void setVerifierCode(String verifierCode) {
		this.verifierCode = verifierCode;
	}

	public void setVerifierPhone(String verifierPhone) {
		this.verifierPhone = verifierPhone;
	}

	public void setVerifierDeptName(String verifierDeptName) {
		this.verifierDeptName = verifierDeptName;
	}

	public void setVerifierOrganName(String verifierOrganName) {
		this.verifierOrganName = verifierOrganName;
	}

	public void setDeployer(String deployer) {
		this.deployer = deployer;
	}

	public void setDeployTime(Date deployTime) {
		this.deployTime = deployTime;
	}

	public void setDeployRemark(String deployRemark) {
		this.deployRemark = deployRemark;
	}

	public void setCourierCompany(String courierCompany) {
		this.courierCompany = courierCompany;
	}

	public void setCourierCompanyCode(String courierCompanyCode) {
		this.courierCompanyCode = courierCompanyCode;
	}

	public void setCourierNum(String courierNum) {
		this.courierNum = courierNum;
	}

	public void setCourierPrice(BigDecimal courierPrice) {
		this.courierPrice = courierPrice;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public void setSendRemark(String sendRemark) {
		this.sendRemark = sendRemark;
	}

	public void setReceiptTime(Date receiptTime) {
		this.receiptTime = receiptTime;
	}

	/**
	 * Takes any Integer, including null; there is no list of allowed status values here.
	 */
	public void setAuditStatus(Integer auditStatus) {
		this.auditStatus = auditStatus;
	}
}
