/*
 * Carries one diagnosis as mutable bean state: a diagDr value, doctor, organ and department codes,
 * admId and hisAdmId, the diagnostic text, ICD and TCM code and name pairs, a status,
 * transactionId and admType, plus the BaseEntity fields. Setters store what they receive with no
 * checks, so nothing here keeps icdCode matched to icdName or tcmCode to tcmName.
 */
package com.tormeria.circulation.pojo.entity;

/**
 * Declares no serialVersionUID, unlike its siblings, so Java computes one from the class shape and
 * any added, removed or retyped field changes the version a serialized instance must match.
 */
public class DiagnosticEntity extends BaseEntity {

	private String diagDr;
	private String doctorCode;
	private String doctorName;
	private String organCode;
	private String deptCode;
	private String admId;
	private String hisAdmId;
	private String diagnostic;
	private String icdCode;
	private String icdName;
	private String tcmCode;
	private String tcmName;
	/**
	 * Boxed and null until set; unboxing a null status into an int throws NullPointerException, so
	 * callers must check before comparing with int values.
	 */
	private Integer status;

	private String transactionId;  //交易单号
	private Integer admType; //就诊类型

	public String getDiagDr() {
		return diagDr;
	}

	public String getDoctorCode() {
		return doctorCode;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getOrganCode() {
		return organCode;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public String getAdmId() {
		return admId;
	}

	public String getHisAdmId() {
		return hisAdmId;
	}

	public String getDiagnostic() {
		return diagnostic;
	}

	public String getIcdCode() {
		return icdCode;
	}

	public String getIcdName() {
		return icdName;
	}

	public String getTcmCode() {
		return tcmCode;
	}

	public String getTcmName() {
		return tcmName;
	}

	public Integer getStatus() {
		return status;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public Integer getAdmType() {
		return admType;
	}

	public void setDiagDr(String diagDr) {
		this.diagDr = diagDr;
	}

	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setOrganCode(String organCode) {
		this.organCode = organCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public void setAdmId(String admId) {
		this.admId = admId;
	}

	public void setHisAdmId(String hisAdmId) {
		this.hisAdmId = hisAdmId;
	}

	public void setDiagnostic(String diagnostic) {
		this.diagnostic = diagnostic;
	}

	public void setIcdCode(String icdCode) {
		this.icdCode = icdCode;
	}

	public void setIcdName(String icdName) {
		this.icdName = icdName;
	}

	public void setTcmCode(String tcmCode) {
		this.tcmCode = tcmCode;
	}

	public void setTcmName(String tcmName) {
		this.tcmName = tcmName;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setAdmType(Integer admType) {
		this.admType = admType;
	}
}
