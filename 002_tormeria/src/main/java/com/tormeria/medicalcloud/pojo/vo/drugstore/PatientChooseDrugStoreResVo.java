/*
 * Response describing one pharmacy offer, with store details, supplier, cost figures and a drug
 * list of PatientChooseDrugVO entries; Lombok's @Data supplies the accessors.
 */
package com.tormeria.medicalcloud.pojo.vo.drugstore;

import com.tormeria.medicalcloud.pojo.vo.PatientChooseDrugVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class PatientChooseDrugStoreResVo {

    /**
     * Primitive boolean, so it is false when never set, and Lombok names its getter
     * isLastChooseFlag.
     */
    @ApiModelProperty(value = "是否为上次选择药房 【true:是 false:否】")
    private boolean lastChooseFlag;

    @ApiModelProperty(value = "药房ID")
    private String storeId;

    @ApiModelProperty(value = "药房名称")
    private String storeName;

    @ApiModelProperty(value = "药房地址")
    private String storeAddress;

    @ApiModelProperty(value = "联系电话")
    private String storeTelephone;

    @ApiModelProperty(value = "营业时间")
    private String businessTime;

    @ApiModelProperty(value = "药商id")
    private String pharmaceuticalCompanyId;

    @ApiModelProperty(value = "药商名称")
    private String pharmaceuticalCompanyName;

    /**
     * Money amounts here and in expressFee and serviceFee are held as strings, not numbers.
     */
    @ApiModelProperty(value = "总价")
    private String price;

    /**
     * Boxed Integer, so it may be null as well as 0 or 1.
     */
    @ApiModelProperty(value = "是否开启配送 0否 1 是")
    private Integer distributionStatus;

    @ApiModelProperty(value = "配送费")
    private String expressFee;

    @ApiModelProperty(value = "服务费")
    private String serviceFee;

    @ApiModelProperty(value = "药品清单")
    private List<PatientChooseDrugVO> drugItemList;


}
