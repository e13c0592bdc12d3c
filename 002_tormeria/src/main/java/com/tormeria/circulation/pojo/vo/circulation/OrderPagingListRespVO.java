/*
 * Holds one row of the paged prescription-order management list: prescription identity,
 * prescriber, patient, price, pharmacy, update and remark data, all kept as plain fields. Callers
 * fill it through the setters and read it back through the getters. equals, hashCode and toString
 * each read all 21 fields through those getters in the same declared order, so two rows match only
 * when every field matches. No call order is needed: a new instance has every field null, and each
 * getter and the three methods accept that state.
 */
package com.tormeria.circulation.pojo.vo.circulation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 处方订单管理列表返回对象
 */
@ApiModel("处方订单管理列表返回对象")
public class OrderPagingListRespVO {
    /**
     * First field that equals compares and hashCode mixes in. Nothing here checks its format or
     * uniqueness, so two rows with the same id but a different remark or status still compare
     * unequal.
     */
    @ApiModelProperty("处方ID")
    private String mainId;

    @ApiModelProperty("处方号")
    private String recipeNo;

    @ApiModelProperty("处方开具时间")
    private String obtainTime;

    @ApiModelProperty("开单医生")
    private String presDoctorName;

    @ApiModelProperty("科室")
    private String presDeptName;

    @ApiModelProperty("患者姓名")
    private String patientName;

    /**
     * Integer rather than int, so an unset sex stays null instead of becoming 0. equals treats two
     * nulls as equal and hashCode maps null to 43.
     */
    @ApiModelProperty("患者性别")
    private Integer patientSex;

    /**
     * Age is text, so any unit or suffix that callers put in survives unchanged and takes part in
     * equality as written.
     */
    @ApiModelProperty("患者年龄")
    private String patientAge;

    /**
     * The amount is a String, so no numeric rules apply: "10.0" and "10.00" differ in equals and
     * hashCode, and any arithmetic must parse it elsewhere first.
     */
    @ApiModelProperty(value = "处方金额")
    private String price;

    @ApiModelProperty("处方笺地址")
    private String htmlUrl;

    /**
     * Nullable Integer. Because equals uses Integer.equals instead of ==, boxed values above the
     * small-integer cache still compare correctly.
     */
    @ApiModelProperty("处方状态")
    private Integer itemStatus;

    @ApiModelProperty("药商名称")
    private String pharmaceuticalCompanyName;

    @ApiModelProperty("药房名称")
    private String storeName;

    @ApiModelProperty("更新人")
    private String lastUpdateUser;

    @ApiModelProperty("更新时间")
    private String lastUpdateTime;

    /**
     * This source is a String while orderSource below is an Integer, so a caller testing this one
     * must compare against the text "1", not the number 1.
     */
    @ApiModelProperty("处方来源 1线下 2线上 3新特药")
    private String prescriptionSource;

    @ApiModelProperty("所属医院")
    private String hospitalName;

    /**
     * Unlike the annotated fields, this one and the two remark fields after orderSource carry no
     * ApiModelProperty description, yet all three still take part in equals, hashCode and toString
     * like every other field.
     */
    private String remarkInfo;

    /**
     * Null is one of the values the annotation accepts, so code that reads this getter must handle
     * null before unboxing it, or the unboxing throws a NullPointerException.
     */
    @ApiModelProperty("订单来源判断 1 or null 处方流转平台订单 2 电商订单 ")
    private Integer orderSource;

    private String remarkUser;

    private Integer remarkType;

    /**
     * Each getter returns the stored reference as it is. equals, hashCode and toString read fields
     * only through these getters, so a subclass that overrides a getter changes all three.
     */
    public String getMainId() {
        return mainId;
    }

    public String getRecipeNo() {
        return recipeNo;
    }

    public String getObtainTime() {
        return obtainTime;
    }

    public String getPresDoctorName() {
        return presDoctorName;
    }

    public String getPresDeptName() {
        return presDeptName;
    }

    public String getPatientName() {
        return patientName;
    }

    public Integer getPatientSex() {
        return patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getPrice() {
        return price;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public Integer getItemStatus() {
        return itemStatus;
    }

    public String getPharmaceuticalCompanyName() {
        return pharmaceuticalCompanyName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getPrescriptionSource() {
        return prescriptionSource;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public Integer getOrderSource() {
        return orderSource;
    }

    public String getRemarkUser() {
        return remarkUser;
    }

    public Integer getRemarkType() {
        return remarkType;
    }

    /**
     * Each setter stores its argument without validation, including null and empty strings.
     * Changing a field after the object is placed in a hash-based collection changes its hashCode,
     * and the collection may no longer find it.
     */
    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setRecipeNo(String recipeNo) {
        this.recipeNo = recipeNo;
    }

    public void setObtainTime(String obtainTime) {
        this.obtainTime = obtainTime;
    }

    public void setPresDoctorName(String presDoctorName) {
        this.presDoctorName = presDoctorName;
    }

    public void setPresDeptName(String presDeptName) {
        this.presDeptName = presDeptName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientSex(Integer patientSex) {
        this.patientSex = patientSex;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setItemStatus(Integer itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setPharmaceuticalCompanyName(String pharmaceuticalCompanyName) {
        this.pharmaceuticalCompanyName = pharmaceuticalCompanyName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPrescriptionSource(String prescriptionSource) {
        this.prescriptionSource = prescriptionSource;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
    }

    public void setRemarkUser(String remarkUser) {
        this.remarkUser = remarkUser;
    }

    public void setRemarkType(Integer remarkType) {
        this.remarkType = remarkType;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference is a quick success before any field is read, so a.equals(a) holds even
        // when every field is null.
        if (o == this) return true;
        // instanceof also rejects null, so equals(null) returns false without throwing.
        if (!(o instanceof OrderPagingListRespVO)) return false;
        final OrderPagingListRespVO other = (OrderPagingListRespVO) o;
        // Asking the other object whether it accepts this one keeps equality symmetric when a
        // subclass overrides canEqual. Without this check, a plain instance could equal a subclass
        // instance that refuses the reverse comparison.
        if (!other.canEqual((Object) this)) return false;
        final Object this$mainId = this.getMainId();
        final Object other$mainId = other.getMainId();
        // Null-safe pattern repeated for every field: both null counts as equal, exactly one null
        // counts as unequal, otherwise the values' own equals decides. The first field that
        // differs returns false at once, so later fields are not read.
        if (this$mainId == null ? other$mainId != null : !this$mainId.equals(other$mainId)) return false;
        final Object this$recipeNo = this.getRecipeNo();
        final Object other$recipeNo = other.getRecipeNo();
        if (this$recipeNo == null ? other$recipeNo != null : !this$recipeNo.equals(other$recipeNo)) return false;
        final Object this$obtainTime = this.getObtainTime();
        final Object other$obtainTime = other.getObtainTime();
        if (this$obtainTime == null ? other$obtainTime != null : !this$obtainTime.equals(other$obtainTime))
            return false;
        final Object this$presDoctorName = this.getPresDoctorName();
        final Object other$presDoctorName = other.getPresDoctorName();
        if (this$presDoctorName == null ? other$presDoctorName != null : !this$presDoctorName.equals(other$presDoctorName))
            return false;
        final Object this$presDeptName = this.getPresDeptName();
        final Object other$presDeptName = other.getPresDeptName();
        if (this$presDeptName == null ? other$presDeptName != null : !this$presDeptName.equals(other$presDeptName))
            return false;
        final Object this$patientName = this.getPatientName();
        final Object other$patientName = other.getPatientName();
        if (this$patientName == null ? other$patientName != null : !this$patientName.equals(other$patientName))
            return false;
        final Object this$patientSex = this.getPatientSex();
        final Object other$patientSex = other.getPatientSex();
        if (this$patientSex == null ? other$patientSex != null : !this$patientSex.equals(other$patientSex))
            return false;
        final Object this$patientAge = this.getPatientAge();
        final Object other$patientAge = other.getPatientAge();
        if (this$patientAge == null ? other$patientAge != null : !this$patientAge.equals(other$patientAge))
            return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$htmlUrl = this.getHtmlUrl();
        final Object other$htmlUrl = other.getHtmlUrl();
        if (this$htmlUrl == null ? other$htmlUrl != null : !this$htmlUrl.equals(other$htmlUrl)) return false;
        final Object this$itemStatus = this.getItemStatus();
        final Object other$itemStatus = other.getItemStatus();
        if (this$itemStatus == null ? other$itemStatus != null : !this$itemStatus.equals(other$itemStatus))
            return false;
        final Object this$pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        final Object other$pharmaceuticalCompanyName = other.getPharmaceuticalCompanyName();
        if (this$pharmaceuticalCompanyName == null ? other$pharmaceuticalCompanyName != null : !this$pharmaceuticalCompanyName.equals(other$pharmaceuticalCompanyName))
            return false;
        final Object this$storeName = this.getStoreName();
        final Object other$storeName = other.getStoreName();
        if (this$storeName == null ? other$storeName != null : !this$storeName.equals(other$storeName))
            return false;
        final Object this$lastUpdateUser = this.getLastUpdateUser();
        final Object other$lastUpdateUser = other.getLastUpdateUser();
        if (this$lastUpdateUser == null ? other$lastUpdateUser != null : !this$lastUpdateUser.equals(other$lastUpdateUser))
            return false;
        final Object this$lastUpdateTime = this.getLastUpdateTime();
        final Object other$lastUpdateTime = other.getLastUpdateTime();
        if (this$lastUpdateTime == null ? other$lastUpdateTime != null : !this$lastUpdateTime.equals(other$lastUpdateTime))
            return false;
        final Object this$prescriptionSource = this.getPrescriptionSource();
        final Object other$prescriptionSource = other.getPrescriptionSource();
        if (this$prescriptionSource == null ? other$prescriptionSource != null : !this$prescriptionSource.equals(other$prescriptionSource))
            return false;
        final Object this$hospitalName = this.getHospitalName();
        final Object other$hospitalName = other.getHospitalName();
        if (this$hospitalName == null ? other$hospitalName != null : !this$hospitalName.equals(other$hospitalName))
            return false;
        final Object this$remarkInfo = this.getRemarkInfo();
        final Object other$remarkInfo = other.getRemarkInfo();
        if (this$remarkInfo == null ? other$remarkInfo != null : !this$remarkInfo.equals(other$remarkInfo))
            return false;
        final Object this$orderSource = this.getOrderSource();
        final Object other$orderSource = other.getOrderSource();
        if (this$orderSource == null ? other$orderSource != null : !this$orderSource.equals(other$orderSource))
            return false;
        final Object this$remarkUser = this.getRemarkUser();
        final Object other$remarkUser = other.getRemarkUser();
        if (this$remarkUser == null ? other$remarkUser != null : !this$remarkUser.equals(other$remarkUser))
            return false;
        final Object this$remarkType = this.getRemarkType();
        final Object other$remarkType = other.getRemarkType();
        if (this$remarkType == null ? other$remarkType != null : !this$remarkType.equals(other$remarkType))
            return false;
        // Reached only when all 21 field pairs have matched.
        return true;
    }

    /**
     * Counterpart of the check in equals. A subclass that adds state should override this to
     * accept only its own type, and then an instance of this class and an instance of that
     * subclass never compare equal.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OrderPagingListRespVO;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals uses, so objects that equals accepts always
        // produce the same hash. Each step multiplies the running total by 59 and adds the field's
        // hash, or 43 for null.
        final int PRIME = 59;
        int result = 1;
        final Object $mainId = this.getMainId();
        // Worked case with every field null: 1 * 59 + 43 = 102 after this line, then 102 * 59 + 43
        // = 6061 after the next. Later steps exceed the int range and wrap silently, which is
        // harmless for a hash.
        result = result * PRIME + ($mainId == null ? 43 : $mainId.hashCode());
        final Object $recipeNo = this.getRecipeNo();
        result = result * PRIME + ($recipeNo == null ? 43 : $recipeNo.hashCode());
        final Object $obtainTime = this.getObtainTime();
        result = result * PRIME + ($obtainTime == null ? 43 : $obtainTime.hashCode());
        final Object $presDoctorName = this.getPresDoctorName();
        result = result * PRIME + ($presDoctorName == null ? 43 : $presDoctorName.hashCode());
        final Object $presDeptName = this.getPresDeptName();
        result = result * PRIME + ($presDeptName == null ? 43 : $presDeptName.hashCode());
        final Object $patientName = this.getPatientName();
        result = result * PRIME + ($patientName == null ? 43 : $patientName.hashCode());
        final Object $patientSex = this.getPatientSex();
        result = result * PRIME + ($patientSex == null ? 43 : $patientSex.hashCode());
        final Object $patientAge = this.getPatientAge();
        result = result * PRIME + ($patientAge == null ? 43 : $patientAge.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $htmlUrl = this.getHtmlUrl();
        result = result * PRIME + ($htmlUrl == null ? 43 : $htmlUrl.hashCode());
        final Object $itemStatus = this.getItemStatus();
        // Integer.hashCode is the int value itself, so an itemStatus of 2 adds exactly 2 at this
        // step. A null adds 43, and so does an itemStatus of 43, so the two collide here.
        result = result * PRIME + ($itemStatus == null ? 43 : $itemStatus.hashCode());
        final Object $pharmaceuticalCompanyName = this.getPharmaceuticalCompanyName();
        result = result * PRIME + ($pharmaceuticalCompanyName == null ? 43 : $pharmaceuticalCompanyName.hashCode());
        final Object $storeName = this.getStoreName();
        result = result * PRIME + ($storeName == null ? 43 : $storeName.hashCode());
        final Object $lastUpdateUser = this.getLastUpdateUser();
        result = result * PRIME + ($lastUpdateUser == null ? 43 : $lastUpdateUser.hashCode());
        final Object $lastUpdateTime = this.getLastUpdateTime();
        result = result * PRIME + ($lastUpdateTime == null ? 43 : $lastUpdateTime.hashCode());
        final Object $prescriptionSource = this.getPrescriptionSource();
        result = result * PRIME + ($prescriptionSource == null ? 43 : $prescriptionSource.hashCode());
        final Object $hospitalName = this.getHospitalName();
        result = result * PRIME + ($hospitalName == null ? 43 : $hospitalName.hashCode());
        final Object $remarkInfo = this.getRemarkInfo();
        result = result * PRIME + ($remarkInfo == null ? 43 : $remarkInfo.hashCode());
        final Object $orderSource = this.getOrderSource();
        result = result * PRIME + ($orderSource == null ? 43 : $orderSource.hashCode());
        final Object $remarkUser = this.getRemarkUser();
        result = result * PRIME + ($remarkUser == null ? 43 : $remarkUser.hashCode());
        final Object $remarkType = this.getRemarkType();
        result = result * PRIME + ($remarkType == null ? 43 : $remarkType.hashCode());
        // Because every field feeds the result, changing any one of them through a setter changes
        // the hash.
        return result;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with nulls printed as the text "null". The
        // output includes the patient's name, age and sex, so any log that prints this object
        // records them.
        return "OrderPagingListRespVO(mainId=" + this.getMainId() + ", recipeNo=" + this.getRecipeNo() + ", obtainTime=" + this.getObtainTime() + ", presDoctorName=" + this.getPresDoctorName() + ", presDeptName=" + this.getPresDeptName() + ", patientName=" + this.getPatientName() + ", patientSex=" + this.getPatientSex() + ", patientAge=" + this.getPatientAge() + ", price=" + this.getPrice() + ", htmlUrl=" + this.getHtmlUrl() + ", itemStatus=" + this.getItemStatus() + ", pharmaceuticalCompanyName=" + this.getPharmaceuticalCompanyName() + ", storeName=" + this.getStoreName() + ", lastUpdateUser=" + this.getLastUpdateUser() + ", lastUpdateTime=" + this.getLastUpdateTime() + ", prescriptionSource=" + this.getPrescriptionSource() + ", hospitalName=" + this.getHospitalName() + ", remarkInfo=" + this.getRemarkInfo() + ", orderSource=" + this.getOrderSource() + ", remarkUser=" + this.getRemarkUser() + ", remarkType=" + this.getRemarkType() + ")";
    }
}
